/*
 * Routes activity results on the main screen by request code. Codes 185, 187, 188, 189 and 190 are
 * handled here and return at once, so their results never reach a fragment, whatever the result
 * code. Any other code goes to the fragment in R.id.container. When that container is empty, the
 * result goes to the conversation list container instead, and a captured image is also delivered
 * again after 1 second. handlePendingResult finishes code 188 after a 200 ms delay and acts only
 * when the host is a MessengerActivity.
 */
package xyz.fenvaria.messenger.activity.main

import android.app.Activity
import android.content.Intent
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.activity.PrivateActivity
import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentListener
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.TimeUtils

class MainResultHandler(private val activity: AppCompatActivity) {

    fun handle(requestCode: Int, resultCode: Int, result: Intent?) {
        when (requestCode) {
            185 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val editor = Settings.getSharedPrefs(activity).edit()
                    val passcode = Settings.privateConversationsPasscode

                    // The disclaimer flag is true when no passcode is set: a null or blank
                    // passcode, such as "" or "  ", gives true, and "1234" gives false. commit
                    // writes before startActivity runs.
                    editor.putBoolean(
                        "private_conversation_security_disclainer",
                        !(passcode != null && !passcode.isBlank())
                    ).commit()

                    activity.startActivity(Intent(activity, PrivateActivity::class.java))

                    // After 200 ms the conversation drawer item is checked; only a
                    // MessengerActivity has the drawer.
                    Handler().postDelayed({
                        if (activity is MessengerActivity) {
                            activity.navView.menu.findItem(R.id.drawer_conversation).isChecked = true
                        }
                    }, 200)
                    // Stores the time of this passcode entry under the last-entry preference; 187
                    // and 190 do the same on success.
                    Settings.setValue(activity, activity.getString(R.string.pref_private_conversation_passcode_last_entry),TimeUtils.now)
                } else {
                    // On cancel or failure, the main screen goes to the conversation list instead.
                    if (activity is MessengerActivity) {
                        activity.navController.onNavigationItemSelected(R.id.drawer_conversation)
                    }
                }
                return
            }
            187 -> {
                if (resultCode == Activity.RESULT_OK) {

                    // Private settings open 50 ms later; 190 repeats the same steps.
                    Handler().postDelayed({
                        SettingsActivity.startPrivatesSettings(activity)
                    }, 50)
                    Settings.setValue(activity, activity.getString(R.string.pref_private_conversation_passcode_last_entry),TimeUtils.now)
                }
                return
            }
            190 -> {
                if (resultCode == Activity.RESULT_OK) {

                    Handler().postDelayed({
                        SettingsActivity.startPrivatesSettings(activity)
                    }, 50)
                    Settings.setValue(activity, activity.getString(R.string.pref_private_conversation_passcode_last_entry),TimeUtils.now)
                }
                return
            }
            188 -> {
                if (resultCode == Activity.RESULT_OK) {
                    Handler().postDelayed({ handlePendingResult(this) }, 200)
                }
                return
            }
            189 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // the delayed task does nothing
                    Handler().postDelayed({ }, 200)
                }
                return
            }
        }

        val containerFragment = this.activity.supportFragmentManager.findFragmentById(R.id.container)
        if (containerFragment != null) {
            containerFragment.onActivityResult(requestCode, resultCode, result)
        } else {
            // deliver a captured image once more after a delay, in case the container fragment appears
            if (requestCode == AttachmentListener.RESULT_CAPTURE_IMAGE_REQUEST) {
                Handler().postDelayed(Runnable {
                    activity.supportFragmentManager.findFragmentById(R.id.container)
                        ?.onActivityResult(requestCode, resultCode, result)
                }, 1000)
            }
            // The conversation list container receives the result only when the main container is
            // empty.
            activity.supportFragmentManager
                .findFragmentById(R.id.conversation_list_container)?.onActivityResult(requestCode, resultCode, result)
        }
    }

    companion object {
        /** The passcode is set up: the selection waiting for it is made private (androidx.activity.p case 23). */
        @JvmStatic
        fun handlePendingResult(handler: MainResultHandler) {
            val activity = handler.activity
            if (activity is MessengerActivity) {
                activity.fab.hide()
                // Does nothing when there is no conversation list fragment or its adapter is null;
                // otherwise passes "slide_bar" to multiHelper's private.
                activity.navController.conversationListFragment?.let {
                    if (it.adapter != null) {
                        it.adapter?.multiHelper?.`private`("slide_bar")
                    }
                }

            }
        }
    }
}
