package xyz.fenvaria.messenger.shared.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.ActivityUtils

/**
 * Host of a settings screen: the window's action bar in the app's colour, with an up arrow, over
 * the settings_content container that a subclass fills with its fragment.
 */
abstract class AbstractSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val color = Settings.mainColorSet.color
        supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ActivityUtils.setStatusBarColor(this, Settings.mainColorSet.colorDark)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
