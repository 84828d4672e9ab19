package xyz.fenvaria.messenger.activity.main

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.util.PermissionsUtils

/**
 * Asks, once per screen, to become the default SMS app, or for the messaging permissions when
 * the app already is; a refused permission is told to the user.
 */
class MainPermissionHelper(private val activity: Activity) {

    private var requested = false

    fun requestDefaultSmsApp() {
        if (requested) return
        requested = true
        if (PermissionsUtils.checkIsNotDefaultSmsApp(activity)) {
            PermissionsUtils.setDefaultSmsApp(activity)
        } else if (PermissionsUtils.checkRequestMainPermissions(activity)) {
            PermissionsUtils.startMainPermissionRequest(activity)
        }
    }

    fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PermissionsUtils.REQUEST_MAIN_PERMISSIONS &&
            grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            Toast.makeText(activity, R.string.permissions_denied, Toast.LENGTH_LONG).show()
        }
    }
}
