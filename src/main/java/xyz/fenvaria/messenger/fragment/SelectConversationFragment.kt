/*
 * Shows a picker over a conversation list where the user checks conversations and then moves them
 * into the private list or the blacklist. Which of the two depends on the type of the wrapped
 * `fragment`. `onCreateView` inflates the layout and calls `initView`, which wires the toolbar
 * back button, the apply button and the bottom banner. The list calls `selectedConversation` to
 * turn the apply button on or off. Applying writes through `DataSource` on a background thread,
 * then on the main thread notifies the listener and removes this fragment.
 */
package xyz.fenvaria.messenger.fragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.viewmodel.CreationExtras
import com.velvotra.core.AdManager
import com.blankj.utilcode.util.ThreadUtils
import app.log.DeviceIdHelper
import common.AppContext
import app.pro.purchase.ProRestoreChecker
import analytics.EventTracker
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.shared.view.WhitableToolbar
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * `fragment` only decides the mode. Any type other than PrivateConversationListFragment takes the
 * blacklist path when applying and when choosing the ad place id, but analytics events fire only
 * for the two named list types.
 */
class SelectConversationFragment(val fragment: ConversationListFragment) : ConversationListFragment() {

    private var achieve: ImageView? = null
    private var listener: SelectConversationDoneListener? = null

    /**
     * Written only by `selectedConversation`. While it is false, taps on the apply button do
     * nothing.
     */
    private var selectUsable: Boolean = false
    private var mBannerAdPresenter: AdManager.BannerAd? = null
    private var mBottomAdsPlaceHolder: View? = null
    private var mBottomAdsContainer: FrameLayout? = null
    private var mBottomAdsRootContainer: View? = null

    /**
     * Used when the system recreates the fragment. It wraps a plain ConversationListFragment, so
     * it would take the blacklist path, but `onCreate` removes a recreated instance anyway.
     */
    constructor() : this(ConversationListFragment())

    override val isPicker: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without what it was opened with, so it closes.
        if (savedInstanceState != null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initView() {
        // `rootView` must already be inflated, which is why `onCreateView` assigns it before
        // calling `initView`.
        recyclerManager.loadConversations()
        rootView!!.findViewById<WhitableToolbar>(R.id.toolbar).apply {
            this.setBackgroundColor(Settings.mainColorSet.color)
            this.setNavigationOnClickListener {
                dismiss()
                if (fragment is PrivateConversationListFragment) {
                    EventTracker.getInstance().sendEvent("CLK_ExitSelectConversations_PrivateMessages", null)
                } else if (fragment is BlacklistConversationFragment) {
                    EventTracker.getInstance().sendEvent("CLK_ExitSelectConversations_Blacklist", null)
                }
            }
            // This second background call overrides the plain main color set above with the
            // activity's possibly overridden color.
            this.setBackgroundColor(
                ActivityUtils.possiblyOverrideColorSelection(
                    requireActivity(),
                    Settings.mainColorSet.color
                )
            )
        }
        // Starts in the disabled tint until `selectedConversation` reports a usable selection.
        achieve = rootView!!.findViewById<ImageView>(R.id.iv_achieve)
        achieve!!.imageTintList = ColorStateList.valueOf(rootView!!.context.getColor(R.color.achieve_color))
        achieve!!.setOnClickListener {
            if (!selectUsable) return@setOnClickListener
            if (fragment is PrivateConversationListFragment) {
                EventTracker.getInstance().sendEvent("CLK_ApplySelectConversations_PrivateMessages", null)
            } else if (fragment is BlacklistConversationFragment) {
                EventTracker.getInstance().sendEvent("CLK_ApplySelectConversations_Blacklist", null)
            }
            // apply the checked conversations off the main thread
            Thread {
                // The adapter's conversations carry the check state set in the list, and only
                // checked ones are written.
                val adapter = recyclerManager.adapter!!
                adapter.conversations.forEach {
                    if (it.isChecked) {
                        if (fragment is PrivateConversationListFragment) {
                            it.private = true
                            // `phoneNumbers` holds comma-separated numbers, so a group
                            // conversation "111,222" yields two Private rows. `return@forEach`
                            // skips only a number that is already private, and the conversation is
                            // still flagged and saved below.
                            it.phoneNumbers!!.split(",").forEach {
                                if (PrivateUtils.isPrivateNumber(rootView!!.context, it)) {
                                    // The toast is pushed to the UI thread because this loop runs
                                    // on a worker thread.
                                    ThreadUtils.runOnUiThread { ToastUtils.makeToast(rootView!!.context, rootView!!.context!!.getString(R.string.already_private_contact)) }
                                    EventTracker.getInstance().sendEvent("ACT_FailToAddPrivateContact", mutableMapOf<String, Any>("reason" to "already_added"))
                                    return@forEach
                                }
                                val mPrivate = Private()
                                mPrivate.phoneNumber = it
                                DataSource.insertPrivate(activity!!, mPrivate)
                                EventTracker.getInstance().sendEvent("ACT_SuccessAddPrivateContact", mutableMapOf<String, Any>("source" to "conversation_list"))
                            }
                        } else {
                            // Blacklist numbers are stripped of formatting before insertion, while
                            // private numbers are stored as they appear in the conversation.
                            it.phoneNumbers!!.split(",").map { PhoneNumbersUtils.clearFormatting(it) }.forEach {
                                val blacklist = Blacklist()
                                blacklist.phoneNumber = it
                                DataSource.insertBlacklist(activity!!, blacklist)
                                EventTracker.getInstance().sendEvent("ACT_SuccessAddBlacklistContact", mutableMapOf<String, Any>("source" to "conversation_list"))
                            }
                            it.blocked = true
                        }
                        // Saves the `private` or `blocked` flag once per checked conversation,
                        // after all of its numbers are handled.
                        DataSource.updateConversationSettings(activity!!, it)
                        if (fragment is PrivateConversationListFragment) {
                            EventTracker.getInstance().sendEvent("ACT_SuccessAddPrivateConversation", mutableMapOf<String, Any>("source" to "conversation_list"))
                        } else if (fragment is BlacklistConversationFragment) {
                            EventTracker.getInstance().sendEvent("ACT_SuccessAddBlacklistConversation", mutableMapOf<String, Any>("source" to "conversation_list"))
                        }
                    }
                }
                // Runs 200 ms later on the main looper, so the listener and the fragment
                // transaction are not touched from the worker thread. `listener` stays null if
                // `setListener` was never called.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        listener?.onSelectConversationDone()
                        dismiss()
                    }, 200
                )
            }.start()
        }
        // These views are looked up before `loadBottomAds`, which relies on them being set.
        mBottomAdsPlaceHolder = rootView!!.findViewById(R.id.bottom_banner_pro_place_view)
        mBottomAdsContainer = rootView!!.findViewById(R.id.ads_bottom_card_container)
        mBottomAdsRootContainer = rootView!!.findViewById(R.id.view_ad_bottom_root_container)
        loadBottomAds()
    }

    private fun loadBottomAds() {

        // swallow clicks on the placeholder
        mBottomAdsPlaceHolder?.setOnClickListener(::onPlaceholderClick)

        // check ads
        val isPro: Boolean = ProRestoreChecker.getInstance(AppContext.context).isRestoreProValid()
        // The whole banner area is hidden when the user holds a valid restored pro purchase or
        // when ads are not allowed for this device.
        val allowRequestAd: Boolean = DeviceIdHelper.shouldShowAds()
        if (isPro || !allowRequestAd) {
            mBottomAdsRootContainer!!.setVisibility(View.GONE)
            return
        }

        loadAndShowBannerAdIfNeeded()
    }

    private fun loadAndShowBannerAdIfNeeded() {
        // Any wrapped type other than the private list gets the block place id.
        val placeId: String = if (fragment is PrivateConversationListFragment)
            "B_PrivateSelectConversation"
        else
            "B_BlockSelectConversation"
        mBannerAdPresenter = AdManager.getInstance().showBannerAd(
            activity,
            mBottomAdsContainer,
            placeId,
            object : AdManager.BannerAdCallback {
            // The banner is requested as non-collapsible and with no extra local parameters.
            override fun isCollapsible(): Boolean {
                    return false;
                }

                override fun getLocalExtraParameters(): MutableMap<String, Any>? {
                    return null
                }

                override fun onAdShowed() {
                    // The area is revealed and the placeholder removed only after an ad is shown.
                    // On failure nothing changes, so the placeholder keeps its current state.
                    mBottomAdsRootContainer!!.visibility= View.VISIBLE
                    mBottomAdsContainer?.removeView(mBottomAdsPlaceHolder)
                }

                override fun onAdFailedToShow() {
                }
            }
        )
    }

    fun dismiss() {
        // Removal finds this fragment by the tag "SelectConversationFragment", so it only takes
        // effect if the fragment was added under that tag. The list is reloaded in either case.
        requireFragmentManager().findFragmentByTag("SelectConversationFragment")?.also {
            if (it is SelectConversationFragment) {
                requireFragmentManager().beginTransaction().run {
                    remove(it)
                    commit()
                }
            }
        }
        recyclerManager.loadConversations()
    }

    /**
     * With empty extras, view models made by the default factory get none of the extras a fragment
     * normally supplies, such as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is assigned before `initView`, which dereferences `rootView` with `!!` throughout.
        rootView = inflater.inflate(R.layout.fragment_select_conversation, container, false)
        initView()
        if (fragment is PrivateConversationListFragment) {
            EventTracker.getInstance().sendEvent("ACT_EnterSelectConversations_PrivateMessages", null)
        } else if (fragment is BlacklistConversationFragment) {
            EventTracker.getInstance().sendEvent("ACT_EnterSelectConversations_Blacklist", null)
        }
        // Hides the tab area that the inherited list manager would otherwise show in this picker.
        recyclerManager.isTabNeedVisibility(false)
        return rootView!!
    }

    /**
     * Called by the list when the selection changes. It stores whether applying is allowed and
     * switches the apply icon between the enabled tint and the disabled achieve tint.
     */
    @SuppressLint("ResourceAsColor")
    override fun selectedConversation(selectUsable: Boolean) {
        this.selectUsable = selectUsable
        if (selectUsable) {
            achieve!!.imageTintList = ColorStateList.valueOf(rootView!!.context.getColor(R.color.nativeAdTextColor))
        } else {
            achieve!!.imageTintList = ColorStateList.valueOf(rootView!!.context.getColor(R.color.achieve_color))
        }
    }

    /**
     * Must be set before the user applies, or the 200 ms callback finishes without notifying
     * anyone.
     */
    fun setListener(listener: SelectConversationDoneListener) {
        this.listener = listener
    }

    /**
     * Fired on the main thread after the checked conversations have been written, just before this
     * fragment removes itself.
     */
    interface SelectConversationDoneListener {
        fun onSelectConversationDone()
    }

    companion object {
        /** Takes taps on the ad placeholder, so the views beneath don't get them. */
        @JvmStatic
        fun onPlaceholderClick(view: View) {
        }
    }
}
