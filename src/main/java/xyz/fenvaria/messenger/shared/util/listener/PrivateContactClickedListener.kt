package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.Private

/** A private number opened or deleted from the private contacts list. */
interface PrivateContactClickedListener {
    fun onItemClicked(pos: Int, privateContact: Private)
    fun onDelete(pos: Int, privateContact: Private)
}
