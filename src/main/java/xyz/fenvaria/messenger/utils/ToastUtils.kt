package xyz.fenvaria.messenger.utils

import android.content.Context
import android.widget.Toast

/** Short toasts, for callers that may hold no context. */
object ToastUtils {

    @JvmStatic
    fun makeToast(context: Context?, text: String?) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
