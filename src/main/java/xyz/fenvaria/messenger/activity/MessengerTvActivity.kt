/*
 * Launches the TV interface. Without an account id it opens InitialLoadTvActivity and closes
 * itself; otherwise it shows TvBrowseFragment as the whole content view. If drawing over other
 * apps is not yet allowed, it opens the system overlay-permission screen for this package, and the
 * night theme is applied on every start.
 */
package xyz.fenvaria.messenger.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import xyz.fenvaria.messenger.api.implementation.Account
import xyz.fenvaria.messenger.fragment.TvBrowseFragment
import xyz.fenvaria.messenger.shared.util.TimeUtils

class MessengerTvActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Account.accountId == null) {
            // not logged in
            startActivity(Intent(this, InitialLoadTvActivity::class.java))
            finish()
            return
        }

        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, TvBrowseFragment())
            .commit()

        if (!Settings.canDrawOverlays(this)) {
            try {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:$packageName")
                )
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        TimeUtils.setupNightTheme(this)
    }
}
