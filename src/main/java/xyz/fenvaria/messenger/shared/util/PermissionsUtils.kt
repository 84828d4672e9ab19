package xyz.fenvaria.messenger.shared.util

import android.Manifest
import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Telephony
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The app's runtime permissions and its role as the default SMS app.
 */
object PermissionsUtils {

    const val REQUEST_MAIN_PERMISSIONS = 1
    const val REQUEST_DEFAULT_SMS_APP = 2

    private val MAIN_PERMISSIONS = arrayOf(
        Manifest.permission.READ_SMS,
        Manifest.permission.SEND_SMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_PHONE_STATE
    )

    /** Whether one of the permissions the app needs to message is still missing. */
    fun checkRequestMainPermissions(context: Context): Boolean =
        MAIN_PERMISSIONS.any { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }

    fun startMainPermissionRequest(activity: Activity) {
        ActivityCompat.requestPermissions(activity, MAIN_PERMISSIONS, REQUEST_MAIN_PERMISSIONS)
    }

    /** Whether this result is the main permission request and all of it was granted. */
    fun processPermissionRequest(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean =
        requestCode == REQUEST_MAIN_PERMISSIONS && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    fun isDefaultSmsApp(context: Context): Boolean =
        context.packageName == Telephony.Sms.getDefaultSmsPackage(context)

    fun checkIsNotDefaultSmsApp(context: Context): Boolean = !isDefaultSmsApp(context)

    /** Asks the user to make this the default SMS app; the answer comes back under request code 2. */
    fun setDefaultSmsApp(activity: Activity) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = activity.getSystemService(RoleManager::class.java)
            roleManager?.createRequestRoleIntent(RoleManager.ROLE_SMS)
        } else {
            Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
                .putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, activity.packageName)
        } ?: return
        try {
            activity.startActivityForResult(intent, REQUEST_DEFAULT_SMS_APP)
        } catch (e: Exception) {
        }
    }
}
