package xyz.fenvaria.messenger.fragment.message

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import events.ConversationBackgroundChangedEvent
import events.ConversationNameChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.conversation.MultipleFunctionAdapter
import xyz.fenvaria.messenger.model.MultipleFunctionModel
import xyz.fenvaria.messenger.model.MultipleFunctionType
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentListener
import xyz.fenvaria.messenger.fragment.message.load.MessageListLoader
import xyz.fenvaria.messenger.fragment.message.load.ViewInitializerDeferred
import xyz.fenvaria.messenger.fragment.message.load.ViewInitializerNonDeferred
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.ActivityUtils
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

    /** Messages long-pressed into a selection, which the function bar acts on. */
    val selectedMessages = ArrayList<Message>()
    private val functionAdapter = MultipleFunctionAdapter(MultipleFunctionType.Message)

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

    /** Back first ends a selection of messages. */
    private val selectionBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = clearSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, selectionBackCallback)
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
        val functionBar = rootView!!.findViewById<RecyclerView>(R.id.message_function_bar)
        functionBar.layoutManager = GridLayoutManager(context, MultipleFunctionModel.getMessageFunctions().size)
        functionAdapter.setData(MultipleFunctionModel.getMessageFunctions())
        functionAdapter.setClickListener { model, position, view -> handleFunctionItemClick(this, model, position, view) }
        functionBar.adapter = functionAdapter
        messageLoader.initRecycler()
        if (argManager.conversationId == -1L) return
        Handler(Looper.getMainLooper()).post { runMessagesUpdate(this) }
    }

    /** The thread's own menu has no actions beyond what the host adds. */
    open fun initMenuItem(item: MenuItem) {
    }

    fun isSelected(message: Message): Boolean = selectedMessages.any { it.id == message.id }

    fun toggleSelection(message: Message) {
        if (!selectedMessages.removeAll { it.id == message.id }) selectedMessages.add(message)
        updateSelection()
    }

    fun clearSelection() {
        selectedMessages.clear()
        updateSelection()
    }

    /** While messages are selected the function bar stands in for the send bar. */
    private fun updateSelection() {
        val root = rootView ?: return
        val selecting = selectedMessages.isNotEmpty()
        selectionBackCallback.isEnabled = selecting
        root.findViewById<View>(R.id.message_function_bar).visibility = if (selecting) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.send_bar).visibility = if (selecting) View.GONE else View.VISIBLE
        functionAdapter.setIsMultiple(selectedMessages.size > 1)
        functionAdapter.setSelectedMessage(selectedMessages)
        messageLoader.adapter?.notifyDataSetChanged()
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
        // A rename or background made while another screen was in front shows now.
        argManager.conversationId?.let { id -> DataSource.getConversation(requireContext(), id)?.let { argManager.setData(it) } }
        rootView?.findViewById<Toolbar>(R.id.toolbar)?.title = argManager.title
        deferredInitializer.showBackground()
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
        private const val FORWARD_ACTIVITY = "xyz.fenvaria.messenger.activity.MessageForwardActivity"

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

        /**
         * The function bar: star or unstar the selected messages, delete them, copy or forward the
         * one selected, or (under More) lock them so cleaning up old messages keeps them.
         */
        @JvmStatic
        fun handleFunctionItemClick(fragment: MessageListFragment, model: MultipleFunctionModel, position: Int, view: View) {
            val context = fragment.context ?: return
            val messages = ArrayList(fragment.selectedMessages)
            val single = messages.singleOrNull()
            when (model) {
                MultipleFunctionModel.Delete -> messages.forEach { DataSource.deleteMessage(context, it.id) }
                MultipleFunctionModel.Star -> {
                    val star = messages.none { it.starred }
                    messages.forEach { DataSource.updateMessageStarred(context, it.id, star) }
                }
                MultipleFunctionModel.Copy -> {
                    val text = single?.data ?: return
                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("message", text))
                    Toast.makeText(context, R.string.message_copied_to_clipboard, Toast.LENGTH_SHORT).show()
                }
                MultipleFunctionModel.Forward -> {
                    if (single == null) return
                    context.startActivity(ActivityUtils.buildForComponent(FORWARD_ACTIVITY)
                        .putExtra("extra_message_forward_data", single.data)
                        .putExtra("extra_message_forward_type", single.mimeType))
                }
                MultipleFunctionModel.More, MultipleFunctionModel.Lock -> {
                    val lock = messages.none { it.locked }
                    val popup = PopupMenu(context, view)
                    popup.menu.add(if (lock) R.string.lock else R.string.unlock)
                    popup.setOnMenuItemClickListener {
                        messages.forEach { DataSource.updateMessageLocked(context, it.id, lock) }
                        fragment.clearSelection()
                        fragment.messageLoader.loadMessages()
                        true
                    }
                    popup.show()
                    return
                }
                else -> return
            }
            fragment.clearSelection()
            fragment.messageLoader.loadMessages()
        }

        /** The thread's dialogs only close on their buttons. */
        @JvmStatic
        fun onDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
