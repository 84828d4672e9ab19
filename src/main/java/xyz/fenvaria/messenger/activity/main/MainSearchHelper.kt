/*
 * Puts a SearchFragment over the main container while the toolbar search is open and passes it
 * every change of the query. open replaces R.id.container and hides the fab; close removes the
 * fragment and shows the fab again. The stored fragment is the open state: isOpen reads it, and
 * search does nothing once it is null.
 */
package xyz.fenvaria.messenger.activity.main

import androidx.appcompat.widget.SearchView
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.fragment.SearchFragment

/**
 * The search of the main screen's toolbar: while it is open, the search results cover the list
 * and follow what is typed.
 */
class MainSearchHelper(private val activity: MessengerActivity) : SearchView.OnQueryTextListener {

    private var searchFragment: SearchFragment? = null

    fun open() {
        val fragment = SearchFragment.newInstance()
        searchFragment = fragment
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        activity.fab.hide()
    }

    fun close() {
        searchFragment?.let { activity.supportFragmentManager.beginTransaction().remove(it).commitNow() }
        searchFragment = null
        activity.fab.show()
    }

    val isOpen: Boolean
        get() = searchFragment != null

    override fun onQueryTextChange(newText: String?): Boolean {
        search(this, newText ?: "")
        return true
    }

    /**
     * Submitting runs the same search as typing, and a null query is searched as an empty string.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = onQueryTextChange(query)

    companion object {
        @JvmStatic
        fun search(helper: MainSearchHelper, query: String) {
            helper.searchFragment?.search(query)
        }
    }
}
