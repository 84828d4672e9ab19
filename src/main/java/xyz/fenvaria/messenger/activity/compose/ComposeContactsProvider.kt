package xyz.fenvaria.messenger.activity.compose

import android.os.Handler
import android.os.Looper

import xyz.fenvaria.messenger.shared.data.DataSource

/**
 * Reads the contacts the compose screen offers as recipients off the main thread and hands them to
 * the screen on the main thread.
 */
class ComposeContactsProvider(private val activity: ComposeActivity) {

    companion object {
        @JvmStatic
        fun loadContacts(provider: ComposeContactsProvider) {
            val handler = Handler(Looper.getMainLooper())
            Thread { loadContacts(provider, handler) }.start()
        }

        @JvmStatic
        fun loadContacts(provider: ComposeContactsProvider, handler: Handler) {
            val contacts = DataSource.getAllContactAsList(provider.activity)
            handler.post { if (!provider.activity.isFinishing) provider.activity.showContacts(contacts) }
        }
    }
}
