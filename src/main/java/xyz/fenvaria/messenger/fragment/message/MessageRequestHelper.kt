package xyz.fenvaria.messenger.fragment.message

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.welvelix.ui.presenter.NumberLocationPresenter
import contract.NumberLocationContract
import dialog.NumberLocationDialog
import app.util.ParamEncoder
import lookup.NumberLookupRequest
import app.numberlocation.NumberLocation
import presenter.BasePresenter
import app.settings.AppPreferences
import utils.PcUtils
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings

/**
 * Ties a number-location lookup to the status TextView. init must run first, because the lookup
 * path and callbacks read rootView and the presenter it sets up.
 */
class MessageRequestHelper(private val fragment: MessageListFragment) {
    private var rootView: View? = null
    private var tvNumberInfoStatus: TextView? = null
    private var mNumberLocationPresenter: NumberLocationPresenter? = null

    /**
     * The presenter reports results here. A null NumberLocation leaves the status text unchanged,
     * and an invalid one shows the same unknown text as a failure.
     */
    private val numberLocationContract = object : NumberLocationContract {
        fun getPresenter(): BasePresenter? {
            return null
        }

        @SuppressLint("SetTextI18n")
        override fun onRequestSuccess(numberLocation: NumberLocation?) {
            if (numberLocation != null) {
                if (!numberLocation.valid) {
                    tvNumberInfoStatus?.text = rootView?.context?.getString(R.string.unknown_number_info)
                    tvNumberInfoStatus?.paint?.isUnderlineText = false
                    // Assumes init received a non-null rootView; otherwise this throws.
                    tvNumberInfoStatus?.setTextColor(rootView!!.context.getColor(R.color.text_private_tip_color))
                } else {
                    Log.d("NumberLocation", "onRequestSuccess: ${numberLocation.country} ${numberLocation.region}")
                    tvNumberInfoStatus?.text = "${numberLocation.country}" + "," + "${numberLocation.region}"
                    tvNumberInfoStatus?.setTextColor(rootView!!.context.getColor(R.color.text_private_tip_color))
                    tvNumberInfoStatus?.paint?.isUnderlineText = false
                }
            }
        }

        override fun onRequestFailed(code: Int, message: String?) {
            Log.d("NumberLocation", "onRequestFailed: $code $message")
            tvNumberInfoStatus?.text = rootView?.context?.getString(R.string.unknown_number_info)
            tvNumberInfoStatus?.setTextColor(rootView!!.context.getColor(R.color.text_private_tip_color))
            tvNumberInfoStatus?.paint?.isUnderlineText = false
        }

    }

    fun init(rootView: View?) {
        this.rootView = rootView
        mNumberLocationPresenter = NumberLocationPresenter()
        mNumberLocationPresenter?.takeView(numberLocationContract)

        tvNumberInfoStatus = rootView?.findViewById(R.id.tv_number_info_status)
        // A tap re-runs the dialog-or-lookup flow with the fragment's phone numbers. It does
        // nothing when those numbers or the activity are null.
        tvNumberInfoStatus?.setOnClickListener { handleNumberInfoClick(this@MessageRequestHelper, it) }
    }


    fun requestNumberLocation(phoneNumber: String, context: FragmentActivity) {
        val showBottomSheet = AppPreferences.isShowTipForNumberLocation(context)
        if (showBottomSheet) {
            val dialog = NumberLocationDialog(true)
            dialog.setListener(object : NumberLocationDialog.Listener {
                override fun onRequestNumberLocation() {
                    requestNumberLocation(phoneNumber)
                    tvNumberInfoStatus?.text = rootView?.context?.getString(R.string.look_up_number_info)
                    tvNumberInfoStatus?.paint?.isUnderlineText = false
                    tvNumberInfoStatus?.setTextColor(rootView!!.context.getColor(R.color.text_private_tip_color))
                }

            })
            // A zero delay still defers showing until the current main-thread work finishes. The
            // isAdded check keeps repeated taps from adding the same dialog twice.
            Handler().postDelayed({ showNumberLocationDialog(dialog, context) }, 0)
            tvNumberInfoStatus?.text = rootView?.context?.getString(R.string.allow_number_location_lookup)
            tvNumberInfoStatus?.paint?.isUnderlineText = true
            tvNumberInfoStatus?.setTextColor(Settings.mainColorSet.color)
        } else {
            requestNumberLocation(phoneNumber)
        }
    }

    fun requestNumberLocationIfNeed(phoneNumber: String, context: FragmentActivity) {
        val preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
        // When this flag is true, neither the dialog nor a lookup starts. Only the underlined
        // prompt is shown, and tapping it goes through requestNumberLocation(phoneNumber,
        // context).
        val first = preferences?.getBoolean("user_cancel_use_number_location", false) ?: false
        if (!first) {
            val showBottomSheet = AppPreferences.isShowTipForNumberLocation(context)
            if (showBottomSheet) {
                val dialog = NumberLocationDialog(true)
                dialog.setListener(object : NumberLocationDialog.Listener {
                    override fun onRequestNumberLocation() {
                        requestNumberLocation(phoneNumber)
                        tvNumberInfoStatus?.text = rootView?.context?.getString(R.string.look_up_number_info)
                        tvNumberInfoStatus?.paint?.isUnderlineText = false
                        tvNumberInfoStatus?.setTextColor(rootView!!.context.getColor(R.color.text_private_tip_color))
                    }

                })
                // Unlike the tap path, this automatic prompt waits 1500 ms before the dialog
                // opens.
                Handler().postDelayed({ showNumberLocationDialogIfNeed(dialog, context) }, 1500)
                tvNumberInfoStatus?.text = rootView?.context?.getString(R.string.allow_number_location_lookup)
                tvNumberInfoStatus?.paint?.isUnderlineText = true
                tvNumberInfoStatus?.setTextColor(Settings.mainColorSet.color)
            } else {
                requestNumberLocation(phoneNumber)
            }
        } else {
            tvNumberInfoStatus?.text = rootView?.context?.getString(R.string.allow_number_location_lookup)
            tvNumberInfoStatus?.paint?.isUnderlineText = true
            tvNumberInfoStatus?.setTextColor(Settings.mainColorSet.color)
        }
    }


    fun requestNumberLocation(phoneNumber: String) {
        // An empty string or one holding a comma (more than one number) is never sent. It shows
        // the unknown text instead.
        if (phoneNumber.isEmpty() || phoneNumber.contains(",")) {
            tvNumberInfoStatus?.text = rootView?.context?.getString(R.string.unknown_number_info)
            tvNumberInfoStatus?.paint?.isUnderlineText = false
            tvNumberInfoStatus?.setTextColor(rootView!!.context.getColor(R.color.text_private_tip_color))
            return
        }
        val request = NumberLookupRequest()
        // Only numbers with "+" are parsed, since no default region is given. For example, "+1 650
        // 555 0100" gives countryCode "+1" and number "6505550100". If parsing throws, the request
        // is still sent with those fields unset.
        if (phoneNumber.contains("+")) {
            val phoneUtil = PhoneNumberUtil.getInstance()
            try {
                val numberObject = phoneUtil.parse(phoneNumber, null)
                val countryCode = numberObject.countryCode
                request.countryCode = "+$countryCode"
                request.number = numberObject.nationalNumber.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Without "+", the raw string is sent and countryCode stays unset.
            request.number = phoneNumber
        }
        // Every request carries the encoded device id.
        request.deviceId = ParamEncoder.encode(PcUtils.getDeviceId(rootView?.context))
        mNumberLocationPresenter?.requestNumberLocation(request)
    }

    companion object {
        @JvmStatic
        fun handleNumberInfoClick(helper: MessageRequestHelper, view: View) {
            val phoneNumbers = helper.fragment.argManager.phoneNumbers ?: return
            val activity = helper.fragment.fragmentActivity ?: return
            helper.requestNumberLocation(phoneNumbers, activity)
        }

        @JvmStatic
        fun showNumberLocationDialog(dialog: NumberLocationDialog, context: FragmentActivity) {
            if (!dialog.isAdded) {
                dialog.showSafely(context, NumberLocationDialog::class.simpleName)
            }
        }

        /**
         * Same check as showNumberLocationDialog. It is used by the delayed automatic prompt.
         */
        private fun showNumberLocationDialogIfNeed(dialog: NumberLocationDialog, context: FragmentActivity) {
            if (!dialog.isAdded) {
                dialog.showSafely(context, NumberLocationDialog::class.simpleName)
            }
        }
    }
}
