/*
 * Shows a popup over incoming-message notifications as a swipeable pager of QuickMessage pages,
 * from which the user can reply, call, open the conversation, copy a one-time code or view the
 * sender's contact. Every intent, from onCreate or onNewIntent, goes through parseIntent, which
 * either removes entries for a thread id or appends a new QuickMessage, skipping duplicates by
 * unSeenMessageId. mMessageList, mCurrentPage and mCurrentQm are shared state that the page
 * callback, parseIntent and removeMatchingMessages keep pointing at the same entry, and updateBtn
 * reloads msg from it to label the second button. Replies are posted to a Handler after
 * Settings.delayedSendingTimeout while the popup finishes at once. When screen-lock support is on,
 * a full wake lock may be taken, and mScreenUnlocked then makes finishing or stopping clear
 * notifications through ClearAllReceiver.
 */
package xyz.fenvaria.messenger.shared.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.PowerManager
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager2.widget.ViewPager2

import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.DrawableIndicator

import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.adapter.QuickMessageViewHolder
import xyz.fenvaria.messenger.shared.adapter.QuickViewPagerAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.model.QuickMessage
import xyz.fenvaria.messenger.shared.receiver.ClearAllReceiver
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.AudioWrapper
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.DensityUtil
import xyz.fenvaria.messenger.shared.util.DualSimUtils
import xyz.fenvaria.messenger.shared.util.ManageWakeLock
import xyz.fenvaria.messenger.shared.util.OneTimePasswordParser
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.SendUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils

class QuickMessagePopupActivity : Activity() {
    private lateinit var mPowerManager: PowerManager
    private lateinit var mKeyguardManager: KeyguardManager
    /**
     * Set true only in unlockScreen after the wake lock is acquired; finishWithAnimation resets it
     * after clearing, and onStop reads it.
     */
    private var mScreenUnlocked: Boolean = false

    private val closeButton by lazy { findViewById<View>(R.id.iv_close) }
    private val viewpager by lazy { findViewById<BannerViewPager<QuickMessage, QuickMessageViewHolder>>(R.id.viewpager) }
    private val indicatorView by lazy { findViewById<DrawableIndicator>(R.id.indicator) }
    private val messageCount by lazy { findViewById<TextView>(R.id.tv_count) }
    private val editMessage by lazy { findViewById<EditText>(R.id.et_message) }
    private val send by lazy { findViewById<ImageView>(R.id.send) }
    private val editBtn by lazy { findViewById<TextView>(R.id.btn_edit) }
    private val secondBtn by lazy { findViewById<TextView>(R.id.btn_second) }
    private val callBtn by lazy { findViewById<TextView>(R.id.btn_call) }
    private val llIndicator by lazy { findViewById<View>(R.id.ll_quick_message_popup_indicator) }
    private val vIndicatorPlaceholder by lazy { findViewById<View>(R.id.v_quick_message_popup_indicator_placeholder) }


    /**
     * Backing list for the pager, in page order; new messages are appended and parseIntent keeps
     * each unSeenMessageId at most once.
     */
    private var mMessageList = arrayListOf<QuickMessage>()
    private val mPagerAdapter: QuickViewPagerAdapter = QuickViewPagerAdapter()
    /**
     * -1 means no page has been chosen yet; parseIntent tests for it to decide between keeping the
     * current page and jumping to the newest one.
     */
    private var mCurrentPage = -1

    /**
     * Filled by parseIntent with each message it shows, keyed by unSeenMessageId; a key already
     * present is not overwritten.
     */
    private val mReadMsgMap = HashMap<Long, QuickMessage>()
    /**
     * The stored Message for the current page, reloaded by updateBtn; copyOtpOrOpenContact reuses
     * it so its OTP check matches the button label.
     */
    private var msg: Message? = null

    /**
     * A no-argument Handler binds to the looper of the thread that first reads it, here the main
     * thread through the send click.
     */
    private val delayedSendingHandler by lazy { Handler() }

    private var mCurrentQm: QuickMessage? = null

    /**
     * Uses position directly as an index into mMessageList, then refreshes the counter and the
     * second button for the newly shown message.
     */
    private val pageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mCurrentPage = position
            mCurrentQm = mMessageList[position]
            updateMessageCounter()
            Log.d("QuickMessage", "onPageSelected: $position")
            updateBtn()
        }
    }

    companion object {
        /**
         * Intent extra keys read by parseIntent; the senders of the intent must use the same
         * strings.
         */
        const val QR_SHOW_KEYBOARD_EXTRA = "com.android.mms.QR_SHOW_KEYBOARD"
        const val QR_REMOVE_MESSAGES_EXTRA = "com.android.mms.QR_REMOVE_MESSAGES"
        const val SMS_NOTIFICATION_OBJECT_EXTRA = "com.android.mms.NOTIFICATION_OBJECT"
        const val QR_THREAD_ID_EXTRA = "QR_THREAD_ID_EXTRA"
        const val Test = "test"
        /**
         * Set in onStart and onResume, and cleared in onPause.
         */
        var gIsRunning = false

        /**
         * Static entry point used by the send button's click listener; it forwards to
         * requestPermissionAndSendInternal.
         */
        @JvmStatic
        fun requestPermissionAndSend(activity: QuickMessagePopupActivity, view: View) = activity.requestPermissionAndSendInternal(view)
    }

    /**
     * Clears notifications only when this popup woke the screen; resetting the flag means onStop,
     * which follows finish, skips its own clearAll(true).
     */
    private fun finishWithAnimation() {
        if (mScreenUnlocked) {
            ClearAllReceiver.removeCancel(applicationContext)
            ClearAllReceiver.clearAll(false)
            mScreenUnlocked = false
        }
        finish()
        overridePendingTransition(R.anim.animation_scale_enter, R.anim.animation_scale_exit)
    }

    /**
     * fromO is true only from onNewIntent, where an already shown page is kept instead of jumping
     * to the new message.
     */
    private fun parseIntent(bundle: Bundle, fromO: Boolean) {
        if (bundle.getBoolean(QR_REMOVE_MESSAGES_EXTRA, false)) {
            val threadId = bundle.getLong(QR_THREAD_ID_EXTRA, -1)
            // The -1 default means the thread id extra is absent, and nothing is removed.
            if (threadId != -1L) {
                removeMatchingMessages(threadId)
            }
        } else {
            // The non-null assertion throws when the notification object extra is missing and the
            // remove flag is not set.
            mCurrentQm = bundle.getParcelable<Parcelable>(SMS_NOTIFICATION_OBJECT_EXTRA)!! as QuickMessage
            Log.d(
                "NotificationService",
                "parseIntent: ${mCurrentQm == null} dataId: ${mCurrentQm!!.unSeenMessageId}"
            )
            // Linear scan by unSeenMessageId; with ids 5 and 9 in the list, a second intent for 9
            // adds no page.
            var isDuplicateMessage = false
            for (i in 0 until mMessageList.size) {
                if (mCurrentQm!!.unSeenMessageId == mMessageList[i].unSeenMessageId) {
                    isDuplicateMessage = true
                    break
                }
            }
            if (isDuplicateMessage) {
                // On a duplicate, mCurrentQm is set back to the visible page's entry; with no page
                // yet it keeps the parcelled message.
                if (mCurrentPage != -1) {
                    mCurrentQm = mMessageList[mCurrentPage]
                }
                return
            }

            // New messages go to the end of the list, the page shown next.
            mMessageList.add(mCurrentQm!!)
            viewpager.refreshData(mMessageList)
            mPagerAdapter.notifyDataSetChanged()
            if (bundle.getBoolean(QR_SHOW_KEYBOARD_EXTRA, false)) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
            // Example: viewing page 0 of two when a third arrives via onNewIntent keeps page 0
            // with size 3; from onCreate mCurrentPage is -1, so it becomes size - 1.
            if (fromO && mCurrentPage != -1) {
                viewpager.setCurrentItem(mCurrentPage)
            } else {
                Log.d("NotificationService", "parseIntent: ${mMessageList.size}")
                mCurrentPage = mMessageList.size - 1
                viewpager.setCurrentItem(mCurrentPage)
            }

            // Both branches above leave mCurrentPage at a valid list index, so this lookup stays
            // in range.
            val message = mMessageList[mCurrentPage]
            mCurrentQm = message
            if (!mReadMsgMap.containsKey(message.unSeenMessageId)) {
                mReadMsgMap[message.unSeenMessageId] = message
            }
            updateMessageCounter()
        }
    }

    /**
     * Drops every entry whose unSeenMessageId equals the given id, using the iterator so the list
     * can be changed while walking it. The page is then clamped: page 2 with two entries left
     * becomes page 1. An emptied list closes the popup.
     */
    private fun removeMatchingMessages(threadId: Long) {
        val iterator = mMessageList.iterator()
        while (iterator.hasNext()) {
            val message = iterator.next()
            if (message.unSeenMessageId == threadId) {
                iterator.remove()
                mPagerAdapter.notifyDataSetChanged()
            }
        }
        if (mMessageList.size > 0) {
            mCurrentPage = mCurrentPage.coerceIn(0, mMessageList.size - 1)
            mCurrentQm = mMessageList[mCurrentPage]
            viewpager.setCurrentItem(mCurrentPage)
            updateMessageCounter()
            updateBtn()
        } else {
            finishWithAnimation()
        }
    }

    /**
     * Permission requests and the default-SMS-app prompt return early without finishing, so the
     * user stays on the popup; the trimmed text only decides whether a send is scheduled.
     */
    private fun requestPermissionThenSend() {
        val text = editMessage.text.toString().trim { it <= ' ' }
        // An existing account whose device is not primary skips the SMS permission check.
        if (Account.exists() && !Account.primary) {
        } else if (PermissionsUtils.checkRequestMainPermissions(this)) {
            PermissionsUtils.startMainPermissionRequest(this)
            return
        }
        if (Account.primary && !PermissionsUtils.isDefaultSmsApp(this)) {
            PermissionsUtils.setDefaultSmsApp(this)
            return
        }
        // The popup finishes at once, empty text or not; the delayed sendMessage reads editMessage
        // and mCurrentQm again when it runs.
        if (text.isNotEmpty()) {
            delayedSendingHandler.postDelayed(
                { sendMessageAfterPermissionCheck() }, Settings.delayedSendingTimeout
            )
        }
        finishWithAnimation()
    }

    private fun sendMessageAfterPermissionCheck() {
        sendMessage()
    }

    /**
     * Nothing is stored or sent when no conversation matches the numbers or it cannot be loaded;
     * the ping plays whenever a conversation is found, even if the text is empty by then.
     */
    private fun sendMessage() {
        val text = editMessage.text.toString().trim { it <= ' ' }
        val addresses = mCurrentQm!!.phoneNumbers
        val conversationId = DataSource.findConversationId(this, addresses)
        if (conversationId != null) {
            val conversation = DataSource.getConversation(this, conversationId)
            if (conversation != null) {
                // Sends through the conversation's SIM subscription, which may be null.
                val sendUtils = SendUtils(conversation.simSubscriptionId).setForceNoSignature(false)
                val message = Message()
                message.conversationId = conversationId
                message.type = Message.TYPE_SENDING
                message.read = true
                message.seen = true
                message.from = null
                message.simPhoneNumber = conversation.simSubscriptionId?.let { subId ->
                    DualSimUtils.getPhoneNumberFromSimSubscription(subId)
                }
                // The account's device id is parsed as a Long; -1 marks a message sent without an
                // account.
                message.sentDeviceId = if (Account.exists()) {
                    Account.deviceId!!.toLong()
                } else {
                    -1
                }
                message.color = null
                if (text.isNotEmpty()) {
                    message.timestamp = TimeUtils.now
                    message.data = text
                    message.mimeType = MimeType.TEXT_PLAIN
                    // The message is inserted as TYPE_SENDING before SendUtils sends it to the
                    // conversation's numbers.
                    DataSource.insertMessage(this, message, message.conversationId)
                    sendUtils.send(this, text, conversation.phoneNumbers!!)
                }
                AudioWrapper(this, R.raw.message_ping).play()
            }
        }
    }

    /**
     * Must run before parseIntent, since it sets the adapter, indicator and page callback that
     * refreshData and setCurrentItem rely on.
     */
    private fun setupViews() {
        indicatorView.setForegroundGravity(Gravity.CENTER)
        // The same value, 6 converted by DensityUtil.toDp, sets the gap and all four indicator
        // sizes.
        indicatorView.setIndicatorGap(DensityUtil.toDp(this, 6))
        indicatorView.setIndicatorSize(
            DensityUtil.toDp(this, 6),
            DensityUtil.toDp(this, 6),
            DensityUtil.toDp(this, 6),
            DensityUtil.toDp(this, 6)
        )

        indicatorView.setIndicatorDrawable(R.drawable.ic_unselect_indicator, R.drawable.ic_select_indicator)
        viewpager.setAdapter(mPagerAdapter)
        viewpager.setAutoPlay(false)
        viewpager.setIndicatorView(indicatorView)
        viewpager.setPageStyle(4, 1.0f)
        viewpager.setOffScreenPageLimit(1)
        viewpager.setCanLoop(true)
        // Page taps update only mCurrentPage and the counter; mCurrentQm and the button label
        // follow the page-change callback.
        viewpager.setOnPageClickListener(BannerViewPager.OnPageClickListener { position -> handlePageSelected(position) })
        viewpager.registerOnPageChangeCallback(pageChangeCallback)
        viewpager.refreshData(mMessageList)

        closeButton.setOnClickListener { closePopupOnClick(it) }

        callBtn.setOnClickListener {
            dialContact(it)
        }

        send.setOnClickListener { requestPermissionAndSend(this, it) }

        editMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Icon and enabled state follow whether the field holds any character;
                // whitespace-only text enables the button, but requestPermissionThenSend trims it
                // and schedules nothing.
                if (s == null || s.isEmpty()) {
                    send.setImageDrawable(getDrawable(R.drawable.ic_unable_send))
                } else {
                    send.setImageDrawable(getDrawable(R.drawable.ic_able_send))
                }
                send.isEnabled = s != null && !s.isEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        editBtn.setOnClickListener {
            openConversationFromPopup(it)
        }

        secondBtn.setOnClickListener {
            copyOtpOrOpenContact(it)
        }
    }

    private fun handlePageSelected(position: Int) {
        mCurrentPage = position
        updateMessageCounter()
    }

    private fun closePopupOnClick(view: View) {
        finishWithAnimation()
    }

    /**
     * ACTION_CALL needs call permission; a SecurityException falls back to the dialer with the
     * same tel: number prefilled.
     */
    private fun dialContact(view: View) {
        val data =
            "tel:" + mMessageList[mCurrentPage].phoneNumbers
        val intent =
            Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse(data)
        try {
            startActivity(intent)
        } catch (e: SecurityException) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(data)))
        }
        finishWithAnimation()
    }

    private fun requestPermissionAndSendInternal(view: View) {
        requestPermissionThenSend()
    }

    /**
     * The non-null assertion on conversationId throws when no conversation matches the page's
     * numbers.
     */
    private fun openConversationFromPopup(view: View) {
        val address =
            mMessageList[mCurrentPage].phoneNumbers
        val conversationId = DataSource.findConversationId(this, address)
        val conversation = DataSource.getConversation(this, conversationId!!)
        if (conversation != null) {
            addContentIntents(conversation)
        }
        finishWithAnimation()
    }

    /**
     * Tries the text-only OTP parser first, then the one taking a Context; a found code goes to
     * the clipboard with a toast. Otherwise the matching contact is opened, or an insert form when
     * findContactId throws NoSuchElementException. The popup finishes in every case.
     */
    private fun copyOtpOrOpenContact(view: View) {
        var otp= msg?.let { OneTimePasswordParser.getOtp(it.data.toString()) }
        if (otp ==null && msg != null){
            otp= OneTimePasswordParser.getOtp(this,msg!!.data.toString())
        }
        if (otp!=null) {
            val data = ClipData.newPlainText("opt code", otp)
            val clipboard: ClipboardManager? =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            if (clipboard != null) {
                clipboard.setPrimaryClip(data)
            }
            Toast.makeText(this,R.string.message_copied_to_clipboard,Toast.LENGTH_SHORT).show()
        } else {
            var intent: Intent? = null
            try {
                intent = Intent(Intent.ACTION_VIEW)
                intent.setData(
                    Uri.withAppendedPath(
                        ContactsContract.Contacts.CONTENT_URI,
                        "${
                            ContactUtils.findContactId(
                                mMessageList[mCurrentPage].phoneNumbers,
                                this
                            )
                        }"
                    )
                )
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
                try {
                    intent = Intent(Intent.ACTION_INSERT)
                    intent.setType(ContactsContract.Contacts.CONTENT_TYPE)
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, mMessageList[mCurrentPage].phoneNumbers)
                } catch (e1: ActivityNotFoundException) {
                    intent = null
                }
            }
            // A failure to start the contact intent shows a toast instead of crashing.
            if (intent != null) {
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
                }
            }
        }
        finishWithAnimation()
    }

    /**
     * Takes a full wake lock when the keyguard restricts input or the screen is off, and records
     * that so finishing or stopping clears notifications.
     */
    private fun unlockScreen() {
        val isScreenOn = mPowerManager.isScreenOn
        val isKeyguardLocked = mKeyguardManager.inKeyguardRestrictedInputMode()
        if (isKeyguardLocked || !isKeyguardLocked && !isScreenOn) {
            ManageWakeLock.acquireFull(this)
            mScreenUnlocked = true
        }
    }

    /**
     * With no current message nothing changes; when getMessage returns null the label keeps its
     * previous text while msg becomes null.
     */
    private fun updateBtn() {
        mCurrentQm?.let {
            msg = DataSource.getMessage(this, it.unSeenMessageId)
            if (msg != null) {
                var otp = OneTimePasswordParser.getOtp(msg!!.data.toString())
                if (otp == null) {
                    otp = OneTimePasswordParser.getOtp(this, msg!!.data.toString())
                }
                if (otp != null) {
                    // the code itself is not logged
                    Log.d("QuickMessage", "setupViewPager: otp found")
                    secondBtn.text = getString(R.string.copy_otp)
                } else {
                    secondBtn.text = getString(R.string.profile)
                }
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK starts the conversation screen in a fresh task; open_private is
     * added only for private conversations.
     */
    fun addContentIntents(conversation: Conversation) {
        val intent = ActivityUtils.buildForComponent(ActivityUtils.MESSENGER_ACTIVITY)
        intent.putExtra("conversation_id", conversation.id)
        intent.putExtra("from_notification", true)
        if (conversation.private) {
            intent.putExtra("open_private", true)
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        com.velvotra.core.AdManager.getInstance().skipNextAppOpenAd()
        startActivity(intent)
    }

    /**
     * setContentView must precede setupViews because the lazy views resolve through findViewById;
     * missing extras make the assertion below throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taps outside the popup window do not close it.
        setFinishOnTouchOutside(false)
        Log.d("NotificationService", "onCreate: ")
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_quick_message_popup)
        mPowerManager = getSystemService(POWER_SERVICE) as PowerManager
        mKeyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        invalidateOptionsMenu()
        setupViews()
        val bundle = intent.extras
        parseIntent(bundle!!, false)
        updateBtn()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent rather than the one that created the
        // activity.
        setIntent(intent)
        val bundle = intent.extras
        parseIntent(bundle!!, true)
        if (Settings.supportQuickMessageForScreenLock) {
            unlockScreen()
        }
        updateBtn()
    }

    override fun onPause() {
        super.onPause()
        gIsRunning = false
    }

    override fun onResume() {
        super.onResume()
        gIsRunning = true
        if (Settings.supportQuickMessageForScreenLock) {
            unlockScreen()
        }
    }

    override fun onStart() {
        super.onStart()
        gIsRunning = true
        window.statusBarColor = getColor(R.color.transparent)
        window.navigationBarColor = getColor(R.color.transparent)
    }

    /**
     * Clears with true only when the flag is still set, that is when the popup stops without
     * having gone through finishWithAnimation.
     */
    override fun onStop() {
        super.onStop()
        if (mScreenUnlocked) {
            ClearAllReceiver.removeCancel(applicationContext)
            ClearAllReceiver.clearAll(true)
        }
    }


    /**
     * With one message the indicator row is hidden; otherwise page index 1 of three shows "(2",
     * the separator string, then "3)".
     */
    @SuppressLint("SetTextI18n")
    fun updateMessageCounter() {
        if (mMessageList.size == 1) {
            llIndicator.visibility = View.GONE
            vIndicatorPlaceholder.visibility = View.VISIBLE
        } else {
            val messageCounterSeparator =
                getString(R.string.message_counter_separator)
            llIndicator.visibility = View.VISIBLE
            vIndicatorPlaceholder.visibility = View.GONE
            messageCount.text = "(" + "${mCurrentPage + 1}" + messageCounterSeparator + "" + mMessageList.size + ")"
        }
    }

}
