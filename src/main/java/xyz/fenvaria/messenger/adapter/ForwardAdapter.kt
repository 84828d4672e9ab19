/*
 * Supplies the forward screen's ViewPager2 with exactly two pages, creating a new fragment for
 * each and giving both the activity, which must be both a FragmentActivity and a
 * MessageForwardClickedListener.
 */
package xyz.fenvaria.messenger.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import xyz.fenvaria.messenger.fragment.ForwardContactSelectedFragment
import xyz.fenvaria.messenger.fragment.ForwardConversationSelectedFragment
import xyz.fenvaria.messenger.shared.util.listener.MessageForwardClickedListener

/**
 * The forward screen's two pages: conversations first, then contacts. The activity hears which
 * one was picked.
 */
class ForwardAdapter<T>(private val activity: T) : FragmentStateAdapter(activity)
    where T : FragmentActivity, T : MessageForwardClickedListener {

    override fun getItemCount(): Int = 2

    /**
     * Position 0 is the conversation page; any other position, here only 1, is the contact page.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) ForwardConversationSelectedFragment(activity) else ForwardContactSelectedFragment(activity)
}
