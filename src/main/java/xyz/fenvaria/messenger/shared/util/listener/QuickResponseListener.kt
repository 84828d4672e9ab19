package xyz.fenvaria.messenger.shared.util.listener

/** The quick responses screen closed. */
interface QuickResponseListener {
    fun onClose()
}
