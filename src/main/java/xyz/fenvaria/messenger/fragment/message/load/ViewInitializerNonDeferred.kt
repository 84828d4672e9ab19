package xyz.fenvaria.messenger.fragment.message.load

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.message.CreateNewMessageListFragment
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.view.TemplateManagerView

/**
 * What the thread sets up at once, before its conversation is read: the toolbar and the send bar
 * with its quick responses.
 */
class ViewInitializerNonDeferred(private val fragment: MessageListFragment) {

    fun init() {
        initToolbar(fragment !is CreateNewMessageListFragment)
        fragment.sendManager.initSendbar()
        fragment.rootView?.let {
            it.findViewById<TemplateManagerView>(R.id.template_manager).bind(fragment.sendManager, it.findViewById(R.id.quick_responses))
        }
        fragment.attachInitializer.initAttachments()
    }

    /**
     * With [visible] the thread shows its own toolbar: the conversation's title and colour, a back
     * arrow, and the conversation's menu; a host with a toolbar of its own passes false.
     */
    fun initToolbar(visible: Boolean) {
        val toolbar = fragment.rootView?.findViewById<Toolbar>(R.id.toolbar) ?: return
        toolbar.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) return
        toolbar.title = fragment.argManager.title
        if (fragment.argManager.color != 0) toolbar.setBackgroundColor(fragment.argManager.color)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { fragment.activity?.onBackPressedDispatcher?.onBackPressed() }
        if (toolbar.menu.size() == 0) {
            toolbar.inflateMenu(if (fragment.argManager.isGroup) R.menu.fragment_messages_group else R.menu.fragment_messages)
        }
        toolbar.setOnMenuItemClickListener { handleMenuItemClick(this, it) }
    }

    companion object {
        @JvmStatic
        fun handleMenuItemClick(initializer: ViewInitializerNonDeferred, item: MenuItem): Boolean {
            initializer.fragment.initMenuItem(item)
            return true
        }
    }
}
