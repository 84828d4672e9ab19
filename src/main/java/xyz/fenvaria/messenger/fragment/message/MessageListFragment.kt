package xyz.fenvaria.messenger.fragment.message

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import events.ConversationBackgroundChangedEvent
import events.ConversationNameChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentListener
import xyz.fenvaria.messenger.fragment.message.load.MessageListLoader
import xyz.fenvaria.messenger.fragment.message.load.ViewInitializerDeferred
import xyz.fenvaria.messenger.fragment.message.load.ViewInitializerNonDeferred
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.receiver.MessageListUpdatedReceiver

/**
 * One conversation's thread: its messages, the send bar with attachments, and the toolbar. Each
 * part is its own class; this fragment builds them, starts them and hands them on to each other.
 */
open class MessageListFragment : Fragment() {

    var rootView: View? = null
    val fragmentActivity: FragmentActivity?
        get() = activity

    val argManager = MessageListArguments(this)
    val messageLoader = MessageListLoader(this)
    val sendManager = SendMessageManager(this)
    val attachListener = AttachmentListener(this)
    val attachInitializer = AttachmentInitializer(this)
    val smartReplyManager = SmartReplyManager(this)
    val deferredInitializer = ViewInitializerDeferred(this)
    val nonDeferredInitializer = ViewInitializerNonDeferred(this)
    val notificationManager = MessageNotificationManager(this)

    /** The suggestions shown while recipients of a new message are typed. */
    var inputRecycler: RecyclerView? = null
    var mBottomAdsContainer: View? = null

    /** Conversations made on this screen for recipients picked while writing a new message. */
    private val newCreateConversations = ArrayList<Conversation>()

    private val updatedReceiver = MessageListUpdatedReceiver { conversationId ->
        if (conversationId == argManager.conversationId && isAdded) messageLoader.loadMessages()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_message_list, container, false)
        mBottomAdsContainer = rootView!!.findViewById(R.id.ads_bottom_card_container)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInputView()
        initContent()
    }

    /** The plain thread types no recipients: the suggestion list stays hidden. */
    open fun initInputView() {
        inputRecycler = rootView!!.findViewById(R.id.input_message_list)
        inputRecycler!!.visibility = View.GONE
    }

    /**
     * Sets up what needs no stored data at once; the conversation's messages, draft and
     * background follow on the next turn of the main thread.
     */
    open fun initContent() {
        nonDeferredInitializer.init()
        messageLoader.initRecycler()
        if (argManager.conversationId == -1L) return
        Handler(Looper.getMainLooper()).post { runMessagesUpdate(this) }
    }

    /** The thread's own menu has no actions beyond what the host adds. */
    open fun initMenuItem(item: MenuItem) {
    }

    fun getNewCreateConversations(): MutableList<Conversation> = newCreateConversations

    /** A conversation made for a new message and left without a sent or received message is deleted. */
    fun deleteEmptyConversationIfNeed(conversationId: Long) {
        val context = context ?: return
        val messages = DataSource.getMessages(context, conversationId)
        if (messages.all { it.type == 5 }) {
            messages.forEach { DataSource.deleteMessage(context, it.id) }
            DataSource.deleteConversation(context, conversationId)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        attachListener.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /** A rename of this conversation shows in the thread's own toolbar. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTitle(event: ConversationNameChangedEvent) {
        if (event.conversationId != argManager.conversationId) return
        DataSource.getConversation(requireContext(), event.conversationId)?.let { argManager.setData(it) }
        rootView?.findViewById<Toolbar>(R.id.toolbar)?.title = event.newName
    }

    /** A background chosen in the conversation's settings shows at once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateConversationBackground(event: ConversationBackgroundChangedEvent) {
        if (isAdded) deferredInitializer.showBackground()
    }

    override fun onResume() {
        super.onResume()
        context?.let { updatedReceiver.register(it) }
        notificationManager.dismissNotification()
    }

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(updatedReceiver)
        sendManager.saveDraft()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        attachListener.clear()
    }

    companion object {

        /** Loads the messages and everything else that reads the stored conversation. */
        @JvmStatic
        fun runMessagesUpdate(fragment: MessageListFragment) {
            if (!fragment.isAdded) return
            fragment.deferredInitializer.init()
            fragment.messageLoader.loadMessages()
            fragment.notificationManager.setDismissNotification(true)
            fragment.notificationManager.dismissNotification()
        }

        @JvmStatic
        fun runMessagesRefresh(fragment: MessageListFragment) {
            if (fragment.isAdded) fragment.messageLoader.loadMessages()
        }

        @JvmStatic
        fun refreshMessageList(fragment: MessageListFragment) = runMessagesRefresh(fragment)

        /** A tap on the thread's background closes the keyboard and the attach panel. */
        @JvmStatic
        fun onViewClick(fragment: MessageListFragment, view: View) {
            fragment.attachInitializer.hidePanel()
            xyz.fenvaria.messenger.shared.util.KeyBoardUtils.hideKeyboard(fragment.sendManager.messageEntry)
        }

        /** The thread's dialogs only close on their buttons. */
        @JvmStatic
        fun onDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
