package xyz.fenvaria.messenger.shared.util

import java.io.Closeable

/** Closes without throwing; null is ignored. */
fun closeSilent(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (e: Exception) {
    }
}
