/*
 * Runs the first-run steps as a chain of system callbacks: onCreate asks to become the default SMS
 * app, onActivityResult moves on to the permission request, onRequestPermissionsResult starts the
 * import, and finishLoad opens the main screen. The loading flag is the state these steps share.
 * It is saved across recreation so an interrupted import starts again, and it is checked so that
 * one instance imports only once.
 */
package xyz.fenvaria.messenger.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import events.TransactionEndEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.sync.SyncDataHelper

/**
 * The first run's last step: the app asks to become the default SMS app and for the messaging
 * permissions, then imports the phone's messages and contacts through SyncDataHelper. This phone
 * is then the primary device, and the main screen opens.
 */
class InitialLoadActivity : AppCompatActivity() {

    /**
     * True from the moment startLoad begins the import; it is never reset, because finishLoad
     * closes this screen.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_initial_load)
        // A fresh start begins the chain. A restored screen resumes only an import already under
        // way; otherwise it waits for the pending system answer to arrive through the callbacks
        // below.
        if (savedInstanceState == null) requestDefaultSms()
        else if (savedInstanceState.getBoolean("loading")) startLoad(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("loading", loading)
    }

    private fun requestDefaultSms() {
        // Already the default SMS app: skip straight to permissions. Otherwise the system prompt's
        // answer comes back through onActivityResult.
        if (PermissionsUtils.isDefaultSmsApp(this)) requestPermissions() else PermissionsUtils.setDefaultSmsApp(this)
    }

    private fun requestPermissions() {
        // When the check returns true a request is started and the import waits for
        // onRequestPermissionsResult; otherwise the import starts now.
        if (PermissionsUtils.checkRequestMainPermissions(this)) {
            PermissionsUtils.startMainPermissionRequest(this)
        } else {
            startLoad(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the default-SMS answer is handled here; any other request code is ignored.
        if (requestCode != PermissionsUtils.REQUEST_DEFAULT_SMS_APP) return
        if (PermissionsUtils.isDefaultSmsApp(this)) {
            requestPermissions()
        } else {
            // Still not the default SMS app. The dialog cannot be cancelled, so the user must
            // choose to try again or leave.
            AlertDialog.Builder(this)
                .setMessage(R.string.default_sms_required)
                .setPositiveButton(R.string.try_again) { dialog, which -> onDialogClick(this, dialog, which) }
                .setNegativeButton(R.string.cancel) { dialog, which -> onDialogClick(this, dialog, which) }
                .setCancelable(false)
                .show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any answer to the main permission request moves on to the import.
        if (requestCode == PermissionsUtils.REQUEST_MAIN_PERMISSIONS) startLoad(this)
    }

    private fun finishLoad() {
        // Marks this phone as the primary device before the main screen opens. finish() keeps Back
        // from returning here.
        Account.primary = true
        EventBus.getDefault().post(TransactionEndEvent())
        startActivity(Intent(this, MessengerActivity::class.java))
        finish()
    }

    companion object {
        /** Imports the phone's messages and contacts, then opens the main screen. */
        @JvmStatic
        fun startLoad(activity: InitialLoadActivity) {
            // Guards against a second import, for example when a restore and a permission answer
            // both call this.
            if (activity.loading) return
            activity.loading = true
            activity.findViewById<View>(R.id.progress).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.status).setText(R.string.importing_messages)
            activity.lifecycleScope.launch {
                // The sync runs on the IO dispatcher. lifecycleScope resumes on the main thread
                // for finishLoad. If the screen is destroyed first, the scope is cancelled and
                // finishLoad is never reached; the saved loading flag restarts the import after
                // recreation.
                withContext(Dispatchers.IO) {
                    SyncDataHelper.syncMessage(activity.applicationContext, activity.lifecycleScope)
                }
                activity.finishLoad()
            }
        }

        /** The dialog after the default-SMS request was refused: ask again, or leave. */
        @JvmStatic
        fun onDialogClick(activity: InitialLoadActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // Try again repeats the whole default-SMS check; Cancel closes the first-run screen.
            if (which == DialogInterface.BUTTON_POSITIVE) activity.requestDefaultSms() else activity.finish()
        }
    }
}
