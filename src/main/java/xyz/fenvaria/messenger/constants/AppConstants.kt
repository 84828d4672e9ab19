/*
 * Builds two paths under the external storage root once, when the object is first used: the
 * Android/data folder, and a DataRecovery folder inside DCIM.
 */
package xyz.fenvaria.messenger.constants

import android.os.Environment
import java.io.File

object AppConstants {
    val DEEP_ROOT_PATH: String =
        Environment.getExternalStorageDirectory().absolutePath + File.separator + "Android" + File.separator + "data"

    val RECOVERY_FILE_PATH: String =
        Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "DataRecovery"

    val GIPHY_API_KEY: String = "YOUR_GIPHY_API_KEY"
}
