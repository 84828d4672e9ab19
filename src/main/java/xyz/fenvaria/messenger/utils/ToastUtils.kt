package xyz.fenvaria.messenger.utils

import android.content.Context
import android.widget.Toast

/** Toasts (short unless asked otherwise), for callers that may hold no context. */
object ToastUtils {

    @JvmStatic
    @JvmOverloads
    fun makeToast(context: Context?, text: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (context != null) Toast.makeText(context, text, duration).show()
    }
}
