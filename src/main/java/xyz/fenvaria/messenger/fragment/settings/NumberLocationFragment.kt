/*
 * A settings screen that looks up where a phone number comes from, using a typed or contact-picked
 * number plus a country chosen in a country code picker. A click on the start button checks the
 * input, may first show a tip dialog, and then builds a query that the presenter sends. The
 * presenter reports back through the private contract object, which fills in the result views or
 * shows the error text. Each request shows the progress overlay, and each callback hides it again.
 * Picking a contact puts that contact's number into the input and, for international numbers, also
 * sets the picker's country.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.hbb20.CountryCodePicker
import com.welvelix.ui.presenter.NumberLocationPresenter
import contract.NumberLocationContract
import util.AppInfo
import dialog.NumberLocationDialog
import app.util.ParamEncoder
import app.numberlocation.NumberLocation
import presenter.BasePresenter
import model.NumberLocationQuery
import app.settings.AppPreferences
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.ContactSingleSelectFragment
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils
import xyz.fenvaria.messenger.shared.util.listener.ContactSingleClickedListener
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * Acts as the listener handed to ContactSingleSelectFragment, so a picked contact comes back
 * through onClicked.
 */
class NumberLocationFragment : Fragment(),ContactSingleClickedListener {

    /**
     * Set in onCreateView; every view lookup and context access below goes through it, so they all
     * see null before inflation.
     */
    var rootView: View? = null
    private var mNumberLocationPresenter: NumberLocationPresenter? = null
    private var rlNumberLocationStartBtn: View? = null
    private var etNumberLocationInput: EditText? = null
    private var ivNumberLocationContact: View? = null
    private var tvNumberLocationIncorrect: TextView? = null
    private var llNumberLocationResultContainer: View? = null
    private var tvNumberLocationCountry: TextView? = null
    private var tvNumberLocationState: TextView? = null
    private var tvNumberLocationOperate: TextView? = null
    private var tvNumberLocationNumber: TextView? = null
    private var ccpNumberLocation: CountryCodePicker? = null
    private var flRequestProgressContainer: View? = null

    /**
     * Puts the screen into its loading state first (overlay shown, error and old results hidden),
     * so only a contract callback can show a result again.
     */
    internal fun onRequestNumberLocation(number: String) {
        flRequestProgressContainer?.visibility = View.VISIBLE
        tvNumberLocationIncorrect?.visibility = View.GONE
        llNumberLocationResultContainer?.visibility = View.GONE
        val numberLocationRequest = NumberLocationQuery()
        numberLocationRequest.phoneNumber = number
        numberLocationRequest.deviceId = ParamEncoder.orEmpty(AppInfo.getRegion(rootView?.context))
        // The picker holds only the digits of the code, so a selected code of 44 becomes "+44"
        // here.
        numberLocationRequest.countryCode = "+${ccpNumberLocation?.selectedCountryCode}"
        // The presenter is null until onCreateView runs, and in that case no request is sent.
        if (mNumberLocationPresenter != null) {
            mNumberLocationPresenter!!.requestNumberLocation(numberLocationRequest)
        }
        dismissKeyboard()
    }

    private fun setupView() {
        rlNumberLocationStartBtn = rootView?.findViewById(R.id.rl_number_location_start_btn)
        etNumberLocationInput = rootView?.findViewById(R.id.et_number_location_input)
        ivNumberLocationContact = rootView?.findViewById(R.id.iv_number_location_contact)
        tvNumberLocationIncorrect = rootView?.findViewById(R.id.tv_number_location_incorrect)
        llNumberLocationResultContainer =
            rootView?.findViewById(R.id.ll_number_location_result_container)
        tvNumberLocationCountry = rootView?.findViewById(R.id.tv_number_location_country)
        tvNumberLocationState = rootView?.findViewById(R.id.tv_number_location_state)
        tvNumberLocationOperate = rootView?.findViewById(R.id.tv_number_location_operator)
        tvNumberLocationNumber = rootView?.findViewById(R.id.tv_number_location_result_number)
        flRequestProgressContainer = rootView?.findViewById(R.id.fl_progress_container)
        // The start button and the contact icon are wired only after the views they use have been
        // looked up above.
        rlNumberLocationStartBtn?.setOnClickListener { startNumberLookup(it) }
        ivNumberLocationContact?.setOnClickListener { openContactPicker(it) }
        ccpNumberLocation = rootView?.findViewById(R.id.ccp_number_location)
        // Swallow clicks so they don't reach the views under the progress overlay
        flRequestProgressContainer?.setOnClickListener {}
        ccpNumberLocation?.setDialogBackground(R.drawable.shape_picker_bg)
        // The picker starts on the country from AppInfo.getRegion, so a lookup without a manual
        // choice uses that region's code.
        ccpNumberLocation?.setCountryForNameCode(ParamEncoder.orEmpty(AppInfo.getRegion(rootView?.context)))
    }

    /**
     * Reads the input once and captures it in the dialog listener, so edits made while the dialog
     * is open do not change what is looked up.
     */
    private fun startNumberLookup(view: View) {
        val number = etNumberLocationInput?.text.toString()
        if (number.isNotEmpty()) {
            // When the tip is enabled, the request waits until the dialog calls its listener;
            // otherwise it goes out at once.
            if (AppPreferences.isShowTipForNumberLocation(rootView?.context)) {
                val numberLocationDialog = NumberLocationDialog(false)
                numberLocationDialog.setListener(object : NumberLocationDialog.Listener {
                    override fun onRequestNumberLocation() {
                        this@NumberLocationFragment.onRequestNumberLocation(number)
                    }
                })
                numberLocationDialog.showSafely(
                    activity,
                    NumberLocationDialog::class.simpleName
                )
            } else onRequestNumberLocation(number)
        } else ToastUtils.makeToast(
            rootView?.context,
            getString(R.string.enter_phone_number_lookup)
        )
    }

    /**
     * Receives presenter results. Registered through takeView in onCreateView, it writes straight
     * into this fragment's views.
     */
    private val numberLocationContract: NumberLocationContract = object : NumberLocationContract {
        fun getPresenter(): BasePresenter? {
            return null
        }

        // A null result shows neither the results nor the error text, but the overlay below is
        // still hidden.
        override fun onRequestSuccess(numberLocation: NumberLocation?) {
            if (numberLocation != null) {
                // A number marked invalid shows the error text and leaves the result container
                // hidden.
                if (numberLocation.valid) {
                    tvNumberLocationIncorrect?.visibility = View.GONE
                    llNumberLocationResultContainer?.visibility = View.VISIBLE
                    tvNumberLocationCountry?.text = numberLocation.country
                    tvNumberLocationState?.text = numberLocation.region
                    tvNumberLocationOperate?.text = numberLocation.operator
                    tvNumberLocationNumber?.text = numberLocation.internationalNumber
                } else tvNumberLocationIncorrect?.visibility = View.VISIBLE
            }
            flRequestProgressContainer?.visibility = View.GONE
        }

        // Any failure, whatever its code or message, shows the same error text as an invalid
        // number.
        override fun onRequestFailed(code: Int, message: String?) {
            tvNumberLocationIncorrect?.visibility = View.VISIBLE
            flRequestProgressContainer?.visibility = View.GONE
        }
    }

    private fun openContactPicker(view: View) {
        val contactSingleSelectFragment = ContactSingleSelectFragment(this)
        contactSingleSelectFragment.showSafely(
            activity!!,
            ContactSingleSelectFragment::class.simpleName
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter gets the contract before setupView wires the clicks, so no request can be
        // started without a registered view.
        rootView = inflater.inflate(R.layout.fragment_number_location, container, false)
        mNumberLocationPresenter = NumberLocationPresenter()
        mNumberLocationPresenter!!.takeView(numberLocationContract)
        // This sets the activity's window, not just this fragment's, so the pan mode stays in
        // place after the fragment goes.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setupView()
        return rootView
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * Clears the field first so the picked number replaces any earlier input instead of adding to
     * it.
     */
    override fun onClicked(conversation: Conversation) {
        etNumberLocationInput?.setText("")
        // Numbers with a '+' are parsed so the country code goes to the picker and only the
        // national part goes into the field. For example, "+44 20 7946 0958" gives code 44 and
        // 2079460958.
        if (conversation.phoneNumbers?.contains("+") == true) {
            val phoneNumberUtil = PhoneNumberUtil.getInstance()
            var phoneNumber: Phonenumber.PhoneNumber? = null
            try {
                phoneNumber = phoneNumberUtil.parse(conversation.phoneNumbers, null)
                val countryCode = phoneNumber.countryCode
                ccpNumberLocation?.setCountryForPhoneCode(countryCode)
                etNumberLocationInput?.append(phoneNumber.nationalNumber.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else etNumberLocationInput?.append(PhoneNumbersUtils.clearFormatting(conversation.phoneNumbers))
    }

    /**
     * Hides the keyboard using the window token of the activity's content view. Any exception is
     * printed rather than thrown.
     */
    fun dismissKeyboard() {
        try {
            val inputMethodManager = activity
                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(
                activity?.findViewById<View>(android.R.id.content)?.windowToken,
                0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
