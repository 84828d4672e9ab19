package battery

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The system's battery optimization of this app. */
object BatteryOptimizationUtils {

    /** Asks Android to stop optimizing this app; the answer comes back under the request code. */
    @SuppressLint("BatteryLife")
    @JvmStatic
    fun requestIgnoreBatteryOptimization(activity: Activity, requestCode: Int) {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName))
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            activity.startActivityForResult(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), requestCode)
        }
    }
}
