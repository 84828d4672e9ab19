/*
 * Shows the conversations marked as blocked and lets the user add new blacklist entries, with a
 * settings shortcut and an optional bottom banner ad. onCreateView inflates the layout and calls
 * initView, which wires the buttons and then decides whether to load the ad. The add button opens
 * a picker dialog whose choice is routed by onPattenModelSelected to a conversation picker, a
 * contact list or a number dialog. Each path ends by reloading the list through the inherited
 * recyclerManager. The static companion handlers work on the fragment passed to them through
 * with().
 */
package xyz.fenvaria.messenger.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.viewmodel.CreationExtras
import com.velvotra.core.AdManager
import com.google.android.material.navigation.NavigationView
import app.log.DeviceIdHelper
import common.AppContext
import app.pro.purchase.ProRestoreChecker
import analytics.EventTracker
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.MessengerActivity
import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.adapter.view_holder.ConversationViewHolder
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment
import xyz.fenvaria.messenger.model.PattenModel
import xyz.fenvaria.messenger.model.SelectType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Blacklist
import xyz.fenvaria.messenger.shared.util.BlacklistUtils
import xyz.fenvaria.messenger.utils.ToastUtils
import java.util.HashMap

class BlacklistConversationFragment : ConversationListFragment() {

    /**
     * Add button, colored with the current main color and routed to onAddClicked.
     */
    private var addBtn: View? = null

    /**
     * The banner goes into this container; the root view is shown or hidden as a whole, and the
     * placeholder fills the slot until an ad appears.
     */
    private var mBottomAdsContainer: FrameLayout? = null
    private var mBottomAdsRootContainer: View? = null
    private var mBottomAdsPlaceHolder: View? = null

    /**
     * Holds the handle returned by showBannerAd for the current banner.
     */
    private var mBannerAdPresenter: AdManager.BannerAd? = null

    /** The blacklist lists the blocked conversations. */
    override fun queryConversations(context: Context): List<Conversation> =
        DataSource.getAllConversationsAsList(context).filter { it.blocked }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initView(view: View) {
        // Runs first, before this fragment adjusts the list, such as hiding its tabs below.
        recyclerManager.setupViews()
        addBtn = view.findViewById<View>(R.id.ll_add_container)
        addBtn!!.setBackgroundColor(Settings.mainColorSet.color)
        addBtn!!.setOnClickListener { onAddClicked(this, it) }
        view.findViewById<View>(R.id.ll_setting_container)!!.setOnClickListener {
            SettingsActivity.startBlacklistSettings(activity!!)
            EventTracker.getInstance().sendEvent("CLK_SettingsBlock", null)
        }
        view.findViewById<ImageView>(R.id.iv_setting)!!.imageTintList = ColorStateList.valueOf(Settings.mainColorSet.color)
        view.findViewById<TextView>(R.id.tv_setting)!!.setTextColor(ColorStateList.valueOf(Settings.mainColorSet.color))
        mBottomAdsPlaceHolder = view.findViewById<View>(R.id.bottom_banner_pro_place_view)
        mBottomAdsContainer = view.findViewById<FrameLayout>(R.id.ads_bottom_card_container)
        mBottomAdsRootContainer = view.findViewById<View>(R.id.view_ad_bottom_root_container)
        recyclerManager.isTabNeedVisibility(false)
        // Must run after the three ad views are looked up, since it reads them and forces the root
        // non-null.
        loadBottomAds()
    }

    private fun loadAndShowBannerAdIfNeeded() {
        mBannerAdPresenter = AdManager.getInstance().showBannerAd(activity, mBottomAdsContainer, "B_BlockMessage", object : AdManager.BannerAdCallback {
            override fun onAdShowed() {
                // An ad has been displayed, so the hidden root is revealed and the placeholder is
                // dropped from the container.
                mBottomAdsRootContainer!!.visibility = View.VISIBLE
                mBottomAdsContainer?.removeView(mBottomAdsPlaceHolder)
            }

            // A failed ad leaves the views as they are, so the placeholder stays in place.
            override fun onAdFailedToShow() {
            }

            override fun getLocalExtraParameters(): Map<String, Any>? {
                return null
            }

            override fun isCollapsible(): Boolean {
                return false
            }
        })
    }

    private fun loadBottomAds() {
        // An empty listener makes the placeholder absorb taps instead of passing them to views
        // beneath it.
        mBottomAdsPlaceHolder?.setOnClickListener {
            //do nothing
        }
        val isProValid = ProRestoreChecker.getInstance(AppContext.context).isRestoreProValid
        val shouldShowAd = DeviceIdHelper.shouldShowAds()
        // Pro users, and devices for which DeviceIdHelper reports no ads, get the whole ad area
        // collapsed with GONE and no request is made.
        if (isProValid || !shouldShowAd) {
            mBottomAdsRootContainer!!.visibility = View.GONE
            return
        }
        loadAndShowBannerAdIfNeeded()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun addBlacklist() {
        // The chosen PattenModel is forwarded to onPattenModelSelected together with this
        // fragment.
        val dialog = PrivateSelectDialog.newInstance(PrivateSelectDialog.ViewType.Blacklist)
        dialog.setListener { onPattenModelSelected(this, it) }
        dialog.showSafely(activity, "PrivateSelectDialog")
        EventTracker.getInstance().sendEvent("ACT_ShowAddBlacklist", null)
    }

    /**
     * View models built through the default factory receive no creation extras from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    companion object {
        @JvmStatic
        fun onPhoneNumberSubmitted(fragment: BlacklistConversationFragment, number: String?): Unit = with(fragment) {
            if (BlacklistUtils.isSameBlacklistPhoneNumber(activity!!, number!!)) {
                ToastUtils.makeToast(rootView!!.context, rootView!!.context.getString(R.string.ever_blacklist))
                EventTracker.getInstance().sendEvent("ACT_FailToAddPrivateContact",
                        HashMap<String, Any>().apply { put("reason", "already_added") })
                return
            }
            val blacklist = Blacklist()
            blacklist.phoneNumber = number
            DataSource.insertBlacklist(activity!!, blacklist)
            EventTracker.getInstance().sendEvent("ACT_SuccessAddPrivateContact",
                    HashMap<String, Any>().apply { put("source", "phoneNumber") })
            val conversationId = DataSource.findConversationId(context!!, number)
            // A number with no existing conversation is only added as a blacklist record.
            if (conversationId != null) {
                val conversation = DataSource.getConversation(context!!, conversationId)!!
                conversation.blocked = true
                DataSource.updateConversationSettings(context!!, conversation)
                EventTracker.getInstance().sendEvent("ACT_SuccessAddBlacklistConversation",
                        HashMap<String, Any>().apply { put("source", "phoneNumber") })
            }
            recyclerManager.loadConversations()
        }

        @JvmStatic
        fun onPattenModelSelected(fragment: BlacklistConversationFragment, it: PattenModel?): Unit = with(fragment) {
            when(it) {
                PattenModel.Conversation -> {
                    // Conversation
                    val instance: BlacklistConversationFragment? = activity!!
                            .supportFragmentManager.findFragmentByTag("BlacklistConversationFragment") as BlacklistConversationFragment?
                    if (instance != null) {
                        val fragment = SelectConversationFragment(instance)
                        fragment.setListener(object : SelectConversationFragment.SelectConversationDoneListener {
                            override fun onSelectConversationDone() {
                                // Reloads the fragment passed in, so newly blocked conversations
                                // appear once the picker finishes.
                                recyclerManager.loadConversations()
                            }
                        })
                        // The picker is added over R.id.container rather than replacing it, so
                        // this fragment stays beneath it.
                        activity!!.supportFragmentManager
                                .beginTransaction()
                                .setCustomAnimations(
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_left
                                )
                                .add(
                                        R.id.container,
                                        fragment,
                                        SelectConversationFragment::class.java.simpleName
                                ).commit()
                    }
                }
                PattenModel.Contact -> {
                    // Contact
                    val instance = NewContactListFragment.newInstance(SelectType.Blacklist)
                    instance.setListener {
                        recyclerManager.loadConversations()
                    }
                    instance.showSafely(activity, NewContactListFragment::class.simpleName)
                }
                PattenModel.Number -> {
                    // Number
                    val dialog = InputNumberDialog.getInstance(InputNumberDialog.InputType.Blacklist_Contact)
                    // A submitted number goes through the same duplicate check and insert as in
                    // onPhoneNumberSubmitted.
                    dialog.addListener { number -> onPhoneNumberSubmitted(this, number) }
                    dialog.showSafely(activity, InputNumberDialog::class.simpleName)
                }
                else -> {
                }
            }
        }

        @JvmStatic
        fun onAddClicked(fragment: BlacklistConversationFragment, view: View?) {
            fragment.addBlacklist()
            EventTracker.getInstance().sendEvent("CLK_AddBlacklist", null)
        }

        fun newInstance(): BlacklistConversationFragment {
            return BlacklistConversationFragment()
        }

    }

    override fun onBackPressed(): Boolean {
        // Only when the base class does not handle back: checks the conversation item in the
        // drawer, restores the app title and asks MessengerActivity to show the main conversation
        // list. The method returns true in every case, so back is always reported as consumed.
        if (!super.onBackPressed()) {
            activity?.findViewById<NavigationView>(R.id.navigation_view)?.menu?.findItem(R.id.drawer_conversation)?.isChecked = true
            activity?.title = getString(R.string.app_title)

            val messenger = activity as MessengerActivity
            messenger.displayConversations()
        }

        return true
    }

    /**
     * After the base handling, checks the drawer item with id drawer_mute_contacts.
     */
    override fun onConversationContracted(viewHolder: ConversationViewHolder) {
        super.onConversationContracted(viewHolder)

        activity?.findViewById<NavigationView>(R.id.navigation_view)?.menu?.findItem(R.id.drawer_mute_contacts)?.isChecked = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView is set before initView, and onPhoneNumberSubmitted later reads it to get a
        // context for its toast.
        rootView = inflater.inflate(R.layout.fragment_blacklist_conversation, container, false)
        initView(rootView!!)
        return rootView
    }
}
