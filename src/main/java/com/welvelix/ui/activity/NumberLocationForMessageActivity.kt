/*
 * Shows where phone numbers passed in by another activity are located. start() puts the numbers
 * into an intent extra, and onCreate reads it back, shows the progress container, builds a
 * NumberLocationQuery with the device id and sends it to the presenter. The presenter holds the
 * listener given to it through takeView, and the listener switches between the result, empty and
 * progress views. finish() is overridden so that while the "look up more" fragment is shown,
 * closing removes that fragment instead of the activity.
 */
package com.welvelix.ui.activity

import utils.PcUtils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welvelix.ui.presenter.NumberLocationPresenter
import app.numberlocation.NumberLocation
import model.NumberLocationQuery
import app.util.ParamEncoder
import app.ui.listeners.ClickDispatcher
import contract.NumberLocationContract
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.settings.NumberLocationFragment
import xyz.fenvaria.messenger.shared.util.ActivityUtils

class NumberLocationForMessageActivity : AppCompatActivity() {

  companion object {
    const val DEFAULT_FLAG = 0

    @JvmStatic
    fun start(phoneNumbers: String?, activity: Activity) {
      val intent = Intent(activity, NumberLocationForMessageActivity::class.java)
      // The key must match the one read in onCreate, or no request is made.
      intent.putExtra("number_location_phone_numbers", phoneNumbers)
      activity.startActivity(intent)
    }
  }

  var presenter: NumberLocationPresenter? = null

  /**
   * Each lazy view is looked up on first use, so it must not be touched before setContentView; the
   * !! throws if the layout lacks the id.
   */
  private val countryView by lazy { findViewById<TextView>(R.id.tv_number_location_country)!! }

  private val stateView by lazy { findViewById<TextView>(R.id.tv_number_location_state)!! }

  private val operatorView by lazy { findViewById<TextView>(R.id.tv_number_location_operator)!! }

  private val resultNumberView by lazy { findViewById<TextView>(R.id.tv_number_location_result_number)!! }

  var fragment: NumberLocationFragment? = null

  private val progressContainer by lazy { findViewById<View>(R.id.fl_progress_container)!! }

  private val resultContainer by lazy { findViewById<View>(R.id.ll_number_location_result_container)!! }

  private  val emptyView by lazy { findViewById<View>(R.id.empty_view)!! }

  private val listener: NumberLocationContract = object : NumberLocationContract {
    // The code and message are ignored, so every failure shows the empty view.
    override fun onRequestFailed(code: Int, message: String) {
      progressContainer.visibility = View.GONE
      emptyView.visibility = View.VISIBLE
      resultContainer.visibility = View.GONE
    }

    override fun onRequestSuccess(numberLocation: NumberLocation?) {
      // A null result changes neither the result view nor the empty view, so both stay hidden from
      // onCreate and only the progress view is dismissed.
      if (numberLocation != null) {
        val valid = numberLocation.valid
        if (valid) {
          countryView.text = numberLocation.country
          stateView.text = numberLocation.region
          operatorView.text = numberLocation.operator
          resultNumberView.text = numberLocation.internationalNumber
          resultContainer.visibility = View.VISIBLE
        } else {
          emptyView.visibility = View.VISIBLE
          resultContainer.visibility = View.GONE
        }
      }
      // Runs for valid, invalid and null results alike.
      progressContainer.visibility = View.GONE
    }
  }

  // Removes the shown lookup fragment first instead of closing the activity
  override fun finish() {
    if (fragment == null) {
      super.finish()
    } else {
      val manager = supportFragmentManager
      val transaction = manager.beginTransaction()
      transaction.remove(fragment!!)
      transaction.commit()
      // Clearing the reference lets the next finish() close the activity itself.
      fragment = null
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_number_location_for_message)
    ActivityUtils.setStatusBarColor(this, getColor(R.color.white))
    // takeView has to run before requestNumberLocation below, so the presenter has a view to
    // report to.
    presenter = NumberLocationPresenter()
    presenter?.takeView(listener)
    // Both stay hidden until a result or failure arrives.
    resultContainer.visibility = View.GONE
    emptyView.visibility = View.GONE
    val lookupLl: View? = findViewById(R.id.rl_number_location_lookup_more)
    // "Look up more" opens the number lookup screen over this one; finish() takes it away again
    lookupLl?.setOnClickListener {
      val lookupFragment = NumberLocationFragment()
      supportFragmentManager.beginTransaction().add(android.R.id.content, lookupFragment).commit()
      fragment = lookupFragment
    }
    val backIv: View? = findViewById(R.id.iv_number_location_back)
    backIv?.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.c(this, 5))
    val intent = intent
    if (intent != null) {
      val phoneNumbers: String? = intent.getStringExtra("number_location_phone_numbers")
      // Without numbers no request is sent and no progress is shown.
      if (phoneNumbers != null) {
        progressContainer.visibility = View.VISIBLE
        val request = NumberLocationQuery()
        request.phoneNumber = phoneNumbers
        request.deviceId = ParamEncoder.orEmpty(PcUtils.getDeviceId(this))
        presenter?.requestNumberLocation(request)
      }
    }
    val x = ClickDispatcher.numberLocationClick
    progressContainer.setOnClickListener(x)
  }

}
