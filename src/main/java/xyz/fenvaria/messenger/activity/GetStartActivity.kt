/*
 * First-run screen that shows a pulsing setup button and records that it was shown. On creation it
 * hands itself to AdDirector.handleUmp with a callback that only logs completion. Tapping the
 * button, or agreeing in the privacy dialog, starts InitialLoadActivity and finishes this one so
 * it is not left on the back stack. The dialog's policy link opens in an external app, and the
 * pulse animator started in initView is cancelled in onDestroy.
 */
package xyz.fenvaria.messenger.activity

import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.log.Logger2
import analytics.EventTracker
import utils.AnimationUtils2
import com.velvotra.director.AdDirector
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.PrivacyDetailDialogFragment
import xyz.fenvaria.messenger.shared.util.ActivityUtils

class GetStartActivity : AppCompatActivity() {

    private var mAnimator: ObjectAnimator? = null
    val gDebug = Logger2("GetStartActivity")

    private fun initView() {
        val btn = findViewById<TextView>(R.id.btn)
        btn.setOnClickListener {
            EventTracker.getInstance().sendEvent("CLK_SetupMSGPlus", null)
            val intent = Intent(this, InitialLoadActivity::class.java)
            startActivity(intent)
            finish()
        }
        // Pulses the button to 1.1 times its size on both axes over 1000 ms; the animator is kept
        // so onDestroy can cancel it.
        mAnimator = AnimationUtils2.createPulseAnimator(btn, 1.1f, 1.1f, 1000)
        mAnimator!!.start()
    }

    private fun openWebsite(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.service_network_problem, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showDialog() {
        val dialogFragment = PrivacyDetailDialogFragment.newInstance()
        dialogFragment.setListener(object : PrivacyDetailDialogFragment.OnAgreeClickListener {
            override fun onAgreeClick() {
                val intent = Intent(this@GetStartActivity, InitialLoadActivity::class.java)
                startActivity(intent)
                finish()

            }

            override fun onPrivacyClick() {
                openWebsite("https://policy.example/privacy_policy.html")
            }

        })
        dialogFragment.show(supportFragmentManager, "PrivacyDetailDialogFragment")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            Settings.canDrawOverlays(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_default_message)
        gDebug.debug("Handle ump start")
        AdDirector.handleUmp(this) {
            gDebug.debug("Handle ump complete")
        }
        EventTracker.getInstance().sendEvent("ACT_ShowSetUp", null)
        initView()
    }

    override fun onDestroy() {
        // Cancelled before super so the running pulse stops together with the activity.
        AnimationUtils2.cancelAnimator(mAnimator)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart rather than onCreate, so it is set again each time the screen returns
        // to the foreground.
        ActivityUtils.setStatusBarColor(this, getColor(R.color.white))
    }

    companion object {
        const val REQUEST_CODE = 100

        /**
         * JvmStatic lets Java code call this as a static method of GetStartActivity; it logs the
         * same message as the callback in onCreate.
         */
        @JvmStatic
        fun onUmpCompleteCallback(activity: GetStartActivity) = activity.gDebug.debug("Handle ump complete")
    }
}
