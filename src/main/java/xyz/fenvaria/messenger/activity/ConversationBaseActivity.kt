/*
 * Base screen for conversation-style activities: it inflates a shared layout with a toolbar, asks
 * to become the default SMS app, and colours the toolbar, status bar and navigation bar from the
 * main colour setting. onCreate sets the content view before setupView, which calls the
 * initToolbar and fillFragment hooks that subclasses override. The bottom banner area is filled
 * only when a subclass calls loadBottomAds, which either hides the area or shows a banner that
 * replaces the placeholder. Menu items are redrawn as text-under-icon views that pass taps back to
 * onOptionsItemSelected.
 */
package xyz.fenvaria.messenger.activity

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.app.AppCompatActivity
import com.velvotra.core.AdManager
import common.AppContext
import app.log.DeviceIdHelper
import app.pro.purchase.ProRestoreChecker
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.main.MainPermissionHelper
import xyz.fenvaria.messenger.activity.main.MainColorController
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.view.WhitableToolbar

open class ConversationBaseActivity : AppCompatActivity() {

    /**
     * Looked up on first access, so it must not be touched before setContentView in onCreate.
     */
    val toolbar: WhitableToolbar by lazy { findViewById(R.id.toolbar) }

    private val permissionHelper = MainPermissionHelper(this)

    private fun loadAndShowBannerAdIfNeeded(adScene: String) {
        // Once a banner shows, the root container is made visible and the placeholder view is
        // removed; a failure leaves the area as it was.
        mBannerAdPresenter = AdManager.getInstance().showBannerAd(this, mBottomAdsContainer, adScene, object : AdManager.BannerAdCallback {
            override fun isCollapsible(): Boolean {
                return false
            }

            override fun onAdShowed() {
                mBottomAdsRootContainer.visibility = View.VISIBLE
                mBottomAdsContainer.removeView(mBottomAdsPlaceHolder)
            }

            override fun onAdFailedToShow() {
            }

            override fun getLocalExtraParameters(): Map<String, Any>? {
                return null
            }

        })
    }

    private fun setupView() {
        initToolbar()

        fillFragment()

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val color = Settings.mainColorSet.color
        toolbar?.setBackgroundColor(color)
        ActivityUtils.setStatusBarColor(this, color, color)

        ColorUtils.checkBlackBackground(this)
        MainColorController(this).configureNavigationBarColor()
    }


    val tab: View by lazy { findViewById(R.id.tab) }
    val mBottomAdsPlaceHolder: View by lazy { findViewById(R.id.bottom_banner_pro_place_view) }
    val mBottomAdsContainer: FrameLayout by lazy { findViewById(R.id.ads_bottom_card_container) }
    val mBottomAdsRootContainer: View by lazy { findViewById<View>(R.id.view_ad_bottom_root_container) }

    /**
     * Holds the banner returned by showBannerAd; stays null unless loadBottomAds reaches the ad
     * branch.
     */
    private var mBannerAdPresenter: AdManager.BannerAd? = null

    open fun fillFragment() {}

    open fun initToolbar() {
        setSupportActionBar(toolbar)
        val ab = supportActionBar!!
        ab.setHomeAsUpIndicator(R.drawable.ic_back)
        ab.setDisplayHomeAsUpEnabled(true)
    }

    fun loadBottomAds(adScene: String){
        // Clicks on the placeholder are consumed without any action
        mBottomAdsPlaceHolder.setOnClickListener {
        }

        val isProValid = ProRestoreChecker.getInstance(AppContext.context).isRestoreProValid
        val is_ok = DeviceIdHelper.shouldShowAds()
        // Pro users, and devices for which shouldShowAds is false, get no ad area at all; only the
        // remaining case loads a banner.
        if (isProValid || !is_ok) {
            mBottomAdsRootContainer.visibility = View.GONE
        } else {
            loadAndShowBannerAdIfNeeded(adScene)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_conversation_base)

        toolbar?.let { setSupportActionBar(it) }
        permissionHelper.requestDefaultSmsApp()
        setupView()
    }

    /**
     * Each item of the bar shows its title under its icon, in the bar's text colour, and a tap on
     * it is the item's tap. Subclasses call this after inflating and tinting their items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        for (item in menu.children) {
            item.actionView = TextView(this).apply {
                text = item.title
                textSize = 10f
                gravity = Gravity.CENTER
                // Converts 12dp of side padding to pixels: at density 2.0 this gives 24px on each
                // side.
                val side = (12 * resources.displayMetrics.density).toInt()
                setPadding(side, 0, side, 0)
                setTextColor(toolbar.textColor)
                setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null)
                // A menu item with its own action view does not send taps to onOptionsItemSelected
                // by itself, so the view forwards them.
                setOnClickListener { onOptionsItemSelected(item) }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every result also goes to the helper after the default handling.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // Re-read on every start, so the colours follow the current setting rather than the one
        // applied in onCreate.
        val color = Settings.mainColorSet.color
        toolbar?.setBackgroundColor(color)
        ActivityUtils.setStatusBarColor(this, color, color)
        ActivityUtils.setTaskDescription(this)
    }
}
