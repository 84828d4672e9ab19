package xyz.fenvaria.messenger.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import xyz.fenvaria.messenger.R

/**
 * The TV's first run: a TV has no SMS of its own and shows a phone's messages through its sync
 * account, so until this device belongs to an account it says how to get one.
 */
class InitialLoadTvActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_initial_load)
        findViewById<TextView>(R.id.status).setText(R.string.tv_needs_account)
    }
}
