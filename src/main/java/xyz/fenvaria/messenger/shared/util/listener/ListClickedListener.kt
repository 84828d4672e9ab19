package xyz.fenvaria.messenger.shared.util.listener

/** A row of a list clicked, by position. */
interface ListClickedListener {
    fun onClick(position: Int)
}
