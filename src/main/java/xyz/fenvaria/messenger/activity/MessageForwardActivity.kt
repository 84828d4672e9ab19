/*
 * Lets the user pick a conversation or contact from two ViewPager2 pages and forward one piece of
 * message data, a text or an attachment URI, taken from the intent extras. Tapping an entry shows
 * a ForwardSendDialog, and confirming it stores the chosen conversation in forwardConversation and
 * runs requestPermissionThenSend. That method may first send the user to the default-SMS or
 * runtime-permission prompts, and the send then resumes from onActivityResult or
 * onRequestPermissionsResult. Every path ends in a delayed sendAndToastAfterPermission, which
 * calls sendMessage, so forwardConversation must be set before any of them fires. Tab clicks and
 * page swipes both drive the same two tab-styling methods.
 */
package xyz.fenvaria.messenger.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Telephony
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.activity.BaseActivity
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.ForwardAdapter
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.dialog.ForwardSendDialog
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.AudioWrapper
import xyz.fenvaria.messenger.shared.util.DualSimUtils
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.SendUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.MessageForwardClickedListener
import xyz.fenvaria.messenger.utils.ToastUtils

@Suppress("DEPRECATION")
@SuppressLint(value = ["NonConstantResourceId"])
class MessageForwardActivity : BaseActivity(), MessageForwardClickedListener {
    companion object {
        /**
         * Holds the forwarded payload as a string: plain text for MimeType.TEXT_PLAIN, otherwise a
         * URI string that sendMessage parses with Uri.parse.
         */
        const val EXTRA_MESSAGE_FORWARD_DATA = "extra_message_forward_data"
        /**
         * Holds the MIME type of the payload, which decides which send path sendMessage takes.
         */
        const val EXTRA_MESSAGE_FORWARD_TYPE = "extra_message_forward_type"

        /**
         * Restyles the tabs at once and then scrolls the pager to page 0; pageChangeCallback
         * restyles again only if the page actually changes.
         */
        @JvmStatic
        fun onConversationTabClicked(activity: MessageForwardActivity, view: View) {
            activity.conversationSelected()
            activity.vpForwardView.setCurrentItem(0, true)
        }

        /** The contacts tab. */
        @JvmStatic
        fun onViewClicked(activity: MessageForwardActivity, view: View) {
            activity.contactSelected()
            // Page 1 holds the contacts list, matching the non-zero branch of pageChangeCallback.
            activity.vpForwardView.setCurrentItem(1, true)
        }

        /** The success toast follows the start of the send, not its completion. */
        @JvmStatic
        fun sendAndToastAfterPermission(activity: MessageForwardActivity) {
            // sendMessage returns without sending or finishing if no conversation was chosen, but
            // the toast is still shown.
            activity.sendMessage()
            ToastUtils.makeToast(activity, activity.getString(R.string.forward_success))
        }
    }

    /**
     * Set by the dialog listener, then replaced inside sendMessage by the copy loaded from
     * DataSource for the resolved conversation id.
     */
    var forwardConversation: Conversation? = null
    /**
     * Either value is null when the intent lacks the extra, and both send branches in sendMessage
     * then skip.
     */
    private var forwardMessageData: String? = null
    private var forwardMessageType: String? = null
    /**
     * These views are lazy so findViewById runs only after setContentView in onCreate; touching
     * them earlier would yield null.
     */
    private val vpForwardView by lazy {
        findViewById<ViewPager2>(R.id.vp_forward)
    }
    private val forwardAdapter = ForwardAdapter(this)
    private val tabForwardConversationContainer by lazy {
        findViewById<View>(R.id.tab_forward_conversation)
    }
    private val ivForwardConversationTabIcon by lazy {
        findViewById<ImageView>(R.id.iv_forward_conversation)
    }
    private val tvForwardConversationTabTitle by lazy {
        findViewById<TextView>(R.id.tv_forward_conversation)
    }
    private val tabForwardContactContainer by lazy {
        findViewById<View>(R.id.tab_forward_contact)
    }
    private val ivForwardContactTabIcon by lazy {
        findViewById<ImageView>(R.id.iv_forward_contact)
    }
    private val tvForwardContactTabTitle by lazy {
        findViewById<TextView>(R.id.tv_forward_contact)
    }
    /**
     * Keeps the tab styling in step with swipes: position 0 styles the conversations tab, and
     * every other position styles the contacts tab.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            if (position == 0) {
                conversationSelected()
            } else {
                contactSelected()
            }
        }
    }
    private val forwardSendDialogClickListener = object : ForwardSendDialog.ForwardSendDialogClickListener {
        override fun onForwardSendDialogClick(conversation: Conversation) {
            // Stored before the permission checks because the send may resume later from a result
            // callback that reads this field.
            forwardConversation = conversation
            requestPermissionThenSend()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_forward)

        // Extras are read before setupView, so the adapter's click callbacks can already use
        // forwardMessageData and forwardMessageType.
        parseIntent()
        ActivityUtils.setStatusBarColor(this, getColor(R.color.white))
        setupView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any exception from permission processing is printed and swallowed, so the activity stays
        // open without a toast.
        try {
            if (PermissionsUtils.processPermissionRequest(
                    this,
                    requestCode,
                    permissions,
                    grantResults
                )
            ) {
                // Posted with a delay of Settings.delayedSendingTimeout on the Handler of the
                // calling thread; this path does not check that the forward data is non-empty.
                Handler().postDelayed({ sendAndToastAfterPermission(this) }, Settings.delayedSendingTimeout)
            } else {
                ToastUtils.makeToast(this, getString(R.string.forward_failed))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun contactSelected() {
        tvForwardConversationTabTitle.setTextColor(getColor(R.color.tab_unselect_color))
        tvForwardContactTabTitle.setTextColor(Settings.mainColorSet.color)
        ivForwardConversationTabIcon.setImageDrawable(
            getDrawable(R.drawable.ic_private_conversation_unable)
        )
        ivForwardConversationTabIcon.imageTintList =
            ColorStateList.valueOf(getColor(R.color.tab_unselect_color))
        ivForwardContactTabIcon.setImageDrawable(
            getDrawable(R.drawable.ic_private_contact_able)
        )
        ivForwardContactTabIcon.imageTintList =
            ColorStateList.valueOf(Settings.mainColorSet.color)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun conversationSelected() {
        tvForwardConversationTabTitle.setTextColor(Settings.mainColorSet.color)
        tvForwardContactTabTitle.setTextColor(getColor(R.color.tab_unselect_color))
        ivForwardConversationTabIcon.setImageDrawable(
            getDrawable(R.drawable.ic_private_conversation_able)
        )
        ivForwardConversationTabIcon.imageTintList =
            ColorStateList.valueOf(Settings.mainColorSet.color)
        ivForwardContactTabIcon.setImageDrawable(
            getDrawable(R.drawable.ic_private_contact_unable)
        )
        ivForwardContactTabIcon.imageTintList =
            ColorStateList.valueOf(getColor(R.color.tab_unselect_color))
    }

    private fun parseIntent() {
        forwardMessageData = intent.getStringExtra(EXTRA_MESSAGE_FORWARD_DATA)
        forwardMessageType = intent.getStringExtra(EXTRA_MESSAGE_FORWARD_TYPE)
    }

    private fun requestPermissionThenSend() {
        // A primary account must be the default SMS app. If it is not, the prompt is started and
        // the send is left to onActivityResult.
        if (Account.primary) {
            if (!PermissionsUtils.isDefaultSmsApp(this)) {
                PermissionsUtils.setDefaultSmsApp(this)
                return
            }
        }

        // Runs when there is no account or the account is primary. If checkRequestMainPermissions
        // returns true, the runtime request starts and onRequestPermissionsResult continues the
        // send.
        if (!Account.exists() || Account.primary) {
            if (PermissionsUtils.checkRequestMainPermissions(this)) {
                PermissionsUtils.startMainPermissionRequest(this)
                return
            }
        }

        // Once both gates pass, the send is posted only when there is data; otherwise nothing
        // happens and the activity stays open.
        if (!forwardMessageData.isNullOrEmpty()) {
            Handler().postDelayed({ sendAndToastAfterPermission(this) }, Settings.delayedSendingTimeout)
        }
    }

    private fun sendMessage() {
        if (forwardConversation != null) {
            // Looks up an existing conversation by phone numbers and unarchives it. When none is
            // found, the elvis branch creates one from the same numbers, and that new id is used.
            val conversationId = forwardConversation!!.let {
                DataSource.findConversationId(this, it.phoneNumbers!!)
            }?.also {
                DataSource.unarchiveConversation(this, it)
            } ?: run {
                Message().let { message ->
                    message.id = -1
                    message.type = 5
                    message.data = getString(R.string.no_messages_with_contact)
                    message.timestamp = TimeUtils.now
                    message.mimeType = MimeType.TEXT_PLAIN
                    message.read = true
                    message.seen = true
                    message.sentDeviceId = -1
                }

                DataSource.createConversation(forwardConversation!!.phoneNumbers!!, this)
            }

            // Reloads from the database so the id and SIM subscription match the stored row; the
            // !! assumes the id just resolved or created always loads.
            forwardConversation =
                DataSource.getConversation(this, conversationId)!!
            forwardConversation?.let { conversation ->
                val sendUtils = SendUtils(conversation.simSubscriptionId)
                    .setForceNoSignature(false)

                val message = Message()
                message.conversationId = conversation.id
                message.type = 2
                message.read = true
                message.seen = true
                message.from = null
                message.color = null
                // The SIM phone number is filled only when the conversation is tied to a
                // subscription; otherwise it stays null.
                message.simPhoneNumber =
                    if (conversation.simSubscriptionId != null)
                        DualSimUtils.getPhoneNumberFromSimSubscription(conversation.simSubscriptionId!!)
                    else null
                // Uses the account's device id when an account exists, and -1 otherwise.
                message.sentDeviceId =
                    if (Account.exists()) Account.deviceId!!.toLong() else -1L

                // Text path: the message is stored first, then the same text is sent on the
                // calling thread to the conversation's numbers.
                if (!forwardMessageData.isNullOrEmpty()
                    && !forwardMessageType.isNullOrEmpty()
                    && forwardMessageType == MimeType.TEXT_PLAIN) {
                    message.timestamp = TimeUtils.now
                    message.data = forwardMessageData
                    message.mimeType = forwardMessageType

                    DataSource.insertMessage(
                        this,
                        message,
                        message.conversationId
                    )

                    sendUtils.send(
                        this,
                        forwardMessageData!!,
                        conversation.phoneNumbers!!
                    )
                }

                // Attachment path, exclusive with the text branch. The row is inserted with the
                // extra true flag, and its id is kept for the later update.
                if (!forwardMessageData.isNullOrEmpty()
                    && !forwardMessageType.isNullOrEmpty()
                    && forwardMessageType != MimeType.TEXT_PLAIN) {
                    message.timestamp = TimeUtils.now
                    message.data = forwardMessageData
                    message.mimeType = forwardMessageType

                    val messageId =
                        DataSource.insertMessage(
                            this,
                            message,
                            message.conversationId,
                            true
                        )

                    // The send runs off the main thread with empty text and the parsed URI. If it
                    // returns a URI, the stored row's data is rewritten to it.
                    Thread(Runnable {
                        val uri = forwardConversation!!.phoneNumbers?.let {
                            sendUtils.send(
                                this,
                                "",
                                it,
                                Uri.parse(forwardMessageData),
                                forwardMessageType!!
                            )
                        }
                        uri?.let {
                            DataSource.updateMessageData(
                                this,
                                messageId,
                                it.toString()
                            )
                        }
                    }).start()
                }
            }

            // Ping and finish follow right after the background thread starts, so an attachment
            // send may still be running when the activity closes.
            AudioWrapper(this, R.raw.message_ping).play()
            finish()
        }
    }

    private fun setupView() {
        // The adapter is attached before the page callback is registered.
        vpForwardView.adapter = forwardAdapter
        tabForwardConversationContainer.setOnClickListener { onConversationTabClicked(this, it) }
        tabForwardContactContainer.setOnClickListener { onViewClicked(this, it) }
        vpForwardView.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun forwardClicked(conversation: Conversation) {
        // Called by the adapter's pages when an entry is tapped. It shows a confirmation dialog
        // with the payload, and its listener starts the permission and send chain.
        ForwardSendDialog(conversation, forwardMessageData, forwardMessageType).also {
            it.forwardSendDialogClickListener = forwardSendDialogClickListener
        }.showSafely(this, "ForwardSendDialog")
    }

    override fun onClose() {
        finish()
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles the return from the default-SMS prompt. It fails only when another app is still
        // the default; if no default is set, the send proceeds.
        if (requestCode == 2) {
            val defaultPackage = Telephony.Sms.getDefaultSmsPackage(this)
            if (!defaultPackage.isNullOrBlank() && !PermissionsUtils.isDefaultSmsApp(this)) {
                ToastUtils.makeToast(this, getString(R.string.forward_failed))
            } else {
                Handler().postDelayed({ sendAndToastAfterPermission(this) }, Settings.delayedSendingTimeout)
            }
        }
    }

}
