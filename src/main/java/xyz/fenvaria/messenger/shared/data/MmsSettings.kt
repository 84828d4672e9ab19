package xyz.fenvaria.messenger.shared.data

import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * MMS options, kept in the same preferences as [Settings].
 */
object MmsSettings {

    private const val MAX_IMAGE_SIZE = "mms_max_image_size"

    /** Largest image, in bytes, sent without being scaled down. */
    var maxImageSize: Int
        get() = Settings.getSharedPrefs(Utils.getApp()).getInt(MAX_IMAGE_SIZE, 500 * 1024)
        set(value) = Settings.getSharedPrefs(Utils.getApp()).edit().putInt(MAX_IMAGE_SIZE, value).apply()

    fun setValue(context: Context, key: String, value: Boolean) {
        Settings.setValue(context, key, value)
    }
}
