/*
 * Builds the global settings screen as four grouped lists of tappable text rows, and sends each
 * tap to a settings activity, a selection dialog, a background sync or an email chooser.
 * onCreateView inflates the layout, and setupView then fills the four lists; each row reports
 * clicks back to this fragment through onThinkItemClick, which switches on the row's item id. Each
 * row is created with a companion id constant, so the ids must stay unique and match a branch of
 * that switch. Choices made in a dialog are written to the default shared preferences first; a
 * runnable posted 500 ms later reloads Settings and, depending on the choice, reinitialises emoji
 * or finishes the host activity. rootView and progressBar are shared between the fill methods and
 * the sync branch, and both are set only once the view exists.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import android.preference.PreferenceManager
import com.welvelix.common.ui.torvetor.TorveTor
import com.welvelix.common.ui.torvetor.TorveTorItem
import analytics.EventTracker
import app.settings.AppPreferences
import app.torvetor.ItemGroup
import app.torvetor.ThinkItem
import app.torvetor.TextOperationItem
import dialog.AppRateDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BackupDataActivity
import xyz.fenvaria.messenger.activity.PasscodeLockActivity
import xyz.fenvaria.messenger.activity.SettingsActivity
import xyz.fenvaria.messenger.dialog.EmojiStyleDialog
import xyz.fenvaria.messenger.dialog.FontSizeDialog
import xyz.fenvaria.messenger.dialog.SystemModelDialog
import xyz.fenvaria.messenger.fragment.QuickResponseFragment
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.EmojiInitializer
import xyz.fenvaria.messenger.shared.util.listener.QuickResponseListener
import xyz.fenvaria.messenger.shared.util.sync.SyncDataHelper
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * 全局设置
 */
class GlobalSettingFragment : Fragment(), ThinkItem.OnThinkItemClickListener, TorveTorItem.OnToggleButtonClickListener {

    /**
     * Set in onCreateView and read with !! by every fill method, so the fill methods must only run
     * after inflation.
     */
    var rootView: View? = null
    /**
     * Looked up in setupView and shown only while a sync runs; the sync branch dereferences it
     * with !!, so a layout without pb_sync_data would throw there.
     */
    var progressBar: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_setting_global, container, false)
        // Must come after the inflate above, since every fill method reads rootView.
        setupView()
        // Sent each time onCreateView runs, so a view recreated by the same fragment logs the
        // entry again.
        EventTracker.getInstance().sendEvent("ACT_EnterSettings", null)
        return rootView
    }

    /**
     * Each fill method builds one group and binds it to its own TorveTor: tl_first, tl_second,
     * tl_third and tl_fourth.
     */
    private fun setupView() {
        // Cached once so the sync coroutine can toggle it later without another lookup.
        progressBar = rootView?.findViewById(R.id.pb_sync_data)
        fillDataFirst()
        fillDataSecond()
        fillDataThird()
        fillDataFourth()
    }

    /**
     * Returning true for any position or id lets every toggle change go through without a veto.
     */
    override fun beforeToggleButtonSwitched(
        view: View?,
        position: Int,
        itemId: Int,
        isChecked: Boolean
    ): Boolean {
        return true
    }

    /**
     * Nothing to do after a switch, because no branch here reacts to toggle state.
     */
    override fun afterToggleButtonSwitched(
        view: View?,
        position: Int,
        itemId: Int,
        isChecked: Boolean
    ) {
        return
    }

    /**
     * 设置
     */
    private fun fillDataFirst() {
        // Rows appear in the order they are added, so the add calls set the on-screen order.
        val itemList: MutableList<ThinkItem> = ArrayList()

        val textOperationOneItem = TextOperationItem(activity, ITEM_ID_THEME_SETTING, getString(R.string.theme_settings_redirect))
        textOperationOneItem.setBigIcon(R.drawable.ic_setting_theme)
        textOperationOneItem.setThinkItemClickListener(this)
        itemList.add(textOperationOneItem)

        val textOperationTwoItem = TextOperationItem(activity, ITEM_ID_EMOJI_STYLE, getString(R.string.emoji_style))
        textOperationTwoItem.setBigIcon(R.drawable.ic_setting_emoji)
        textOperationTwoItem.setThinkItemClickListener(this)
        // The emoji style row is always built but only listed when EmojiInitializer reports
        // isAlreadyUsingGoogleAndroidO as false.
        if (!EmojiInitializer.isAlreadyUsingGoogleAndroidO) {
            itemList.add(textOperationTwoItem)
        }

        val textOperationFifteenItem = TextOperationItem(activity, ITEM_ID_FONT_SIZE, getString(R.string.font_size))
        textOperationFifteenItem.setBigIcon(R.drawable.ic_vector_font_size)
        textOperationFifteenItem.setThinkItemClickListener(this)
        // Shows the stored font size key with its first letter raised, e.g. "large" becomes
        // "Large"; Settings.fontSize must be non-null or !! throws.
        textOperationFifteenItem.setComment(capitalizeFirstLetter(Settings.fontSize!!))
        // The raw key "extra_large" would display as "Extra_large", so any stored value containing
        // that text is replaced by the localized extra_large string.
        if (Settings.fontSize!!.contains("extra_large")) {
            textOperationFifteenItem.setComment(capitalizeFirstLetter(getString(R.string.extra_large)))
        }

        val textOperationThreeItem = TextOperationItem(activity, ITEM_ID_DARK_MODE, getString(R.string.dark_mode))
        textOperationThreeItem.setBigIcon(R.drawable.ic_setting_dark_mode)
        textOperationThreeItem.setThinkItemClickListener(this)
        itemList.add(textOperationThreeItem)

        val textOperationFourItem = TextOperationItem(activity, ITEM_ID_DRIVE_MODE, getString(R.string.auto_reply))
        textOperationFourItem.setBigIcon(R.drawable.ic_vector_toolbar_auto_reply)
        textOperationFourItem.setThinkItemClickListener(this)
        itemList.add(textOperationFourItem)

        val itemGroup = ItemGroup(itemList)
        itemGroup.enabled = false
        // The cast assumes tl_first is a TorveTor in fragment_setting_global.
        val firstList = rootView!!.findViewById<View>(R.id.tl_first) as TorveTor
        firstList.setAdapter(itemGroup)
    }

    /**
     * 消息
     */
    private fun fillDataSecond() {
        val itemList: MutableList<ThinkItem> = ArrayList()

        // The title comes from Settings.privateTitleName at build time rather than from a string
        // resource, so later changes to it show only after the view is rebuilt.
        val textOperationSevenItem = TextOperationItem(activity, ITEM_ID_PRIVATE_SETTING, Settings.privateTitleName)
        textOperationSevenItem.setBigIcon(R.drawable.ic_setting_private_message)
        textOperationSevenItem.setThinkItemClickListener(this)
        // The private messages row is hidden whenever AppPreferences.isPrivateBox reports true for
        // this context.
        if (!AppPreferences.isPrivateBox(context)) {
            itemList.add(textOperationSevenItem)
        }

        val textOperationEightItem = TextOperationItem(activity, ITEM_ID_BLACKLIST_SETTING, getString(R.string.spam_blacklist))
        textOperationEightItem.setBigIcon(R.drawable.ic_setting_blacklist)
        textOperationEightItem.setThinkItemClickListener(this)
        itemList.add(textOperationEightItem)

        // This row is given no big icon, unlike its neighbours.
        val textOperationNineItem = TextOperationItem(activity, ITEM_ID_QUICK_RESPONSE, getString(R.string.quick_responses))
        textOperationNineItem.setThinkItemClickListener(this)
        itemList.add(textOperationNineItem)

        val textOperationSeventeenItem = TextOperationItem(activity, ITEM_ID_NUMBER_LOCATION, getString(R.string.number_location))
        textOperationSeventeenItem.setBigIcon(R.drawable.ic_number_location)
        textOperationSeventeenItem.setThinkItemClickListener(this)
        itemList.add(textOperationSeventeenItem)

        val itemGroup = ItemGroup(itemList)
        itemGroup.enabled = false
        // Same binding pattern as the first group, targeting tl_second.
        val firstList = rootView!!.findViewById<View>(R.id.tl_second) as TorveTor
        firstList.setAdapter(itemGroup)
    }

    /**
     * 其他
     */
    private fun fillDataThird() {
        val itemList: MutableList<ThinkItem> = ArrayList()

        // Third group: notifications, MMS, backup and restore, then advanced.
        val textOperationTenItem = TextOperationItem(activity, ITEM_ID_NOTIFICATION, getString(R.string.notification_settings))
        textOperationTenItem.setBigIcon(R.drawable.ic_setting_notification)
        textOperationTenItem.setThinkItemClickListener(this)
        itemList.add(textOperationTenItem)

        val textOperationTwelveItem = TextOperationItem(activity, ITEM_ID_MMS_SETTING, getString(R.string.mms_settings))
        textOperationTwelveItem.setBigIcon(R.drawable.ic_setting_mms)
        textOperationTwelveItem.setThinkItemClickListener(this)
        itemList.add(textOperationTwelveItem)

        val textOperationSixteenItem = TextOperationItem(activity, ITEM_ID_SYNC_DATA, getString(R.string.sync_data))
        textOperationSixteenItem.setBigIcon(R.drawable.ic_vector_font_size)
        textOperationSixteenItem.setThinkItemClickListener(this)

        // Backup row is listed without a big icon; its tap opens BackupDataActivity.
        val textOperationEighteenItem = TextOperationItem(activity, ITEM_ID_BACKUP, getString(R.string.backup_and_restore))
        textOperationEighteenItem.setThinkItemClickListener(this)
        itemList.add(textOperationEighteenItem)

        val textOperationThirteenItem = TextOperationItem(activity, ITEM_ID_ADVANCED, getString(R.string.advanced))
        textOperationThirteenItem.setBigIcon(R.drawable.ic_setting_advanced)
        textOperationThirteenItem.setThinkItemClickListener(this)
        itemList.add(textOperationThirteenItem)

        val itemGroup = ItemGroup(itemList)
        itemGroup.enabled = false
        // Binds the third group to tl_third; the cast has the same layout requirement as the first
        // group.
        val firstList = rootView!!.findViewById<View>(R.id.tl_third) as TorveTor
        firstList.setAdapter(itemGroup)
    }

    /**
     * 其他
     */
    private fun fillDataFourth() {
        val itemList: MutableList<ThinkItem> = ArrayList()

        // Fourth group: rate us, feedback, FAQ, then about.
        val textOperationFifteenItem = TextOperationItem(activity, ITEM_ID_RATE_US, getString(R.string.rate_us))
        textOperationFifteenItem.setBigIcon(R.drawable.ic_setting_rate_us)
        textOperationFifteenItem.setThinkItemClickListener(this)
        itemList.add(textOperationFifteenItem)

        val textOperationSixteenItem = TextOperationItem(activity, ITEM_ID_FEEDBACK, getString(R.string.text_feedback))
        textOperationSixteenItem.setBigIcon(R.drawable.ic_setting_feedback)
        textOperationSixteenItem.setThinkItemClickListener(this)
        itemList.add(textOperationSixteenItem)

        val textOperationFourteenItem = TextOperationItem(activity, ITEM_ID_FAQ, getString(R.string.faq))
        textOperationFourteenItem.setBigIcon(R.drawable.ic_setting_faq)
        textOperationFourteenItem.setThinkItemClickListener(this)
        itemList.add(textOperationFourteenItem)

        val textOperationNineteenItem = TextOperationItem(activity, ITEM_ID_ABOUT, getString(R.string.about))
        textOperationNineteenItem.setBigIcon(R.drawable.ic_setting_about)
        textOperationNineteenItem.setThinkItemClickListener(this)
        itemList.add(textOperationNineteenItem)

        val itemGroup = ItemGroup(itemList)
        itemGroup.enabled = false
        // Binds the fourth group to tl_fourth.
        val firstList = rootView!!.findViewById<View>(R.id.tl_fourth) as TorveTor
        firstList.setAdapter(itemGroup)
    }

    /**
     * Uppercases only the first character using the device locale and leaves the rest alone, e.g.
     * "small" becomes "Small"; an empty string comes back unchanged, and under a Turkish locale a
     * leading "i" becomes "İ".
     */
    private fun capitalizeFirstLetter(`val`: String): String {
        var value = `val`
        if (!TextUtils.isEmpty(value)) {
            value = value.substring(0, 1).uppercase(Locale.getDefault()) + value.substring(1)
        }
        return value
    }

    /**
     * Unknown ids fall through the when and do nothing; most branches use thinkItem!!.context, so
     * they throw if the click arrives without an item.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onThinkItemClick(thinkItem: ThinkItem?, position: Int, itemId: Int) {
        when (itemId) {
            ITEM_ID_THEME_SETTING -> {
                // Uses the clicked row's context to start the activity, not the fragment's own.
                SettingsActivity.startThemeSettings(thinkItem!!.context)
                EventTracker.getInstance().sendEvent("CLK_ThemeSettings", null)
            }
            ITEM_ID_EMOJI_STYLE -> {
                EventTracker.getInstance().sendEvent("CLK_EmojiStyle", null)
                val dialog: EmojiStyleDialog = EmojiStyleDialog.newInstance()
                // The chosen style is handed to the companion handler, which saves it and
                // schedules the reload.
                dialog.setListener { style -> handleEmojiStyleSelected(this, style) }
                // The dialog's class simple name serves as the fragment tag for showSafely.
                dialog.showSafely(activity, dialog::class.simpleName)
                EventTracker.getInstance().sendEvent("ACT_ShowEmojiStyle", null)
            }
            ITEM_ID_DARK_MODE -> {
                EventTracker.getInstance().sendEvent("CLK_DarkMode", null)
                val dialog: SystemModelDialog = SystemModelDialog.newInstance()
                // Dark mode choices go through handleModelSelected, which saves the mode and later
                // finishes the activity.
                dialog.setListener { mode -> handleModelSelected(this, mode) }
                dialog.showSafely(activity, dialog::class.simpleName)
                EventTracker.getInstance().sendEvent("ACT_ShowDarkMode", null)
            }
            ITEM_ID_DRIVE_MODE -> {
                EventTracker.getInstance().sendEvent("CLK_AutoReplySettings", null)
                SettingsActivity.startAutoReplySettings(thinkItem!!.context)
            }
            ITEM_ID_PRIVATE_SETTING -> {
                EventTracker.getInstance().sendEvent("CLK_PrivateMessageSettings", null)
                // Private messages open the passcode flow rather than a settings screen directly.
                showPasscodeSetup()
            }
            ITEM_ID_FONT_SIZE -> {
                EventTracker.getInstance().sendEvent("CLK_FrontSize", null)
                val dialog: FontSizeDialog = FontSizeDialog.newInstance()
                // On a choice, this logs the size, saves it under pref_font_size, updates the
                // clicked row's label, and reloads Settings 500 ms later.
                dialog.setListener { size ->
                    val params = HashMap<String, Any?>()
                    params["size"] = size
                    EventTracker.getInstance().sendEvent("CLK_ChangeFrontSize", params)
                    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    val editor = preferences.edit()
                    editor.putString(getString(R.string.pref_font_size), size)
                    editor.apply()
                    // size!! throws if the dialog reports a null size; thinkItem is the row that
                    // opened the dialog.
                    thinkItem!!.setComment(capitalizeFirstLetter(size!!))
                    // Only an exact "extra_large" matches here, whereas fillDataFirst matches any
                    // stored value that contains it.
                    if (size == "extra_large") {
                        thinkItem.setComment(capitalizeFirstLetter(getString(R.string.extra_large)))
                    }
                    // The no-argument Handler binds to the current thread's looper; activity?.let
                    // skips the reload if the fragment has detached within the 500 ms.
                    Handler().postDelayed({
                        activity?.let { Settings.forceUpdate(it) }
                    }, 500)
                }
                dialog.showSafely(activity, dialog::class.simpleName)
                EventTracker.getInstance().sendEvent("ACT_ShowFrontSize", null)
            }
            ITEM_ID_BLACKLIST_SETTING -> {
                EventTracker.getInstance().sendEvent("CLK_BlacklistSettings", null)
                SettingsActivity.startBlacklistSettings(thinkItem!!.context)
            }
            // Quick responses open in a dialog whose onClose does nothing, and no analytics event
            // is sent for this row.
            ITEM_ID_QUICK_RESPONSE -> QuickResponseFragment(object : QuickResponseListener {
                override fun onClose() {}
            }).showSafely(activity, QuickResponseFragment::class.simpleName)
            ITEM_ID_NOTIFICATION -> {
                EventTracker.getInstance().sendEvent("CLK_NotificationsSettings", null)
                SettingsActivity.startNotificationSettings(thinkItem!!.context)
            }
            ITEM_ID_MMS_SETTING -> {
                EventTracker.getInstance().sendEvent("CLK_MMSSettings", null)
                SettingsActivity.startMmsSettings(thinkItem!!.context)
            }
            ITEM_ID_SYNC_DATA -> {
                // A null thinkItem skips the whole sync; otherwise the progress bar is shown on
                // the main thread before the work starts.
                thinkItem?.let {
                    progressBar!!.visibility = View.VISIBLE
                    // The work runs on the IO dispatcher inside lifecycleScope, so destroying the
                    // lifecycle cancels it, and the hide step below then never runs.
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The same lifecycleScope is passed on, so any work SyncDataHelper
                        // launches with it is tied to this fragment's lifecycle.
                        SyncDataHelper.syncMessage(it.context, lifecycleScope)
                        // The view is touched only after switching back to the main dispatcher.
                        withContext(Dispatchers.Main) {
                            progressBar!!.visibility = View.GONE
                        }
                    }
                }
            }
            ITEM_ID_ADVANCED -> {
                SettingsActivity.startAdvanceSettings(thinkItem!!.context)
                EventTracker.getInstance().sendEvent("CLK_Advanced", null)
            }
            ITEM_ID_RATE_US -> {
                AppRateDialogFragment().apply {
                    // After a rating is submitted, the same email chooser as the feedback row is
                    // opened.
                    callback = AppRateDialogFragment.RateSubmitCallback { displayEmail() }
                    // activity!! throws if the fragment is detached when the row is tapped.
                    showSafely(this@GlobalSettingFragment.activity!!, AppRateDialogFragment::class.simpleName)
                }
            }
            ITEM_ID_FAQ -> SettingsActivity.startFAQSettings(thinkItem!!.context)
            ITEM_ID_FEEDBACK -> displayEmail()
            ITEM_ID_ABOUT -> SettingsActivity.startAboutSettings(thinkItem!!.context)
            ITEM_ID_NUMBER_LOCATION -> SettingsActivity.startNumberLocationSettings(thinkItem!!.context)
            ITEM_ID_BACKUP -> BackupDataActivity.start(thinkItem!!.context)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun displayEmail() {
        // A single recipient for EXTRA_EMAIL.
        val email = arrayOf("contact@app.example")
        // The subject is the app name, a space, then the support string.
        val subject = activity!!.getString(R.string.app_name) + " " + activity!!.getString(R.string.support)
        // ACTION_SENDTO with a bare mailto: URI restricts matches to email apps; the chooser is
        // titled with the subject.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, email)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        activity!!.startActivity(Intent.createChooser(intent, subject))
    }

    private fun showPasscodeSetup() {
        // A null or blank stored passcode opens the setup flow with 190; otherwise the lock screen
        // opens with 187; both values are passed through as given.
        if (Settings.privateConversationsPasscode.isNullOrBlank()) {
            PasscodeLockActivity.showForSetting(activity, 190)
        } else {
            PasscodeLockActivity.show(activity, 187)
        }
    }

    /**
     * Returns empty extras, so the default view model factory gets no entries from this fragment,
     * such as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * The handlers take the fragment explicitly and use with(), so context, getString and activity
     * resolve against that fragment; the ITEM_ID constants key both row creation and click
     * dispatch.
     */
    companion object {
        @JvmStatic
        fun handleEmojiStyleSelected(settingFragment: GlobalSettingFragment, style: String?): Unit = with(settingFragment) {
            // Logs the selected style before saving it.
            val params = HashMap<String, Any?>()
            params["style"] = style
            EventTracker.getInstance().sendEvent("CLK_ChangeEmojiStyle", params)
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preferences.edit()
            // getString runs on the fragment, so this throws if the fragment is detached when the
            // dialog reports.
            editor.putString(getString(R.string.pref_emoji_style), style)
            editor.apply()
            // The reload is deferred 500 ms, and handleAction returns early if there is no
            // activity by then.
            Handler().postDelayed({ handleAction(this) }, 500)
        }

        @JvmStatic
        fun handleModelSelected(settingFragment: GlobalSettingFragment, mode: String?): Unit = with(settingFragment) {
            val params = HashMap<String, Any?>()
            // Only the analytics value is renamed, e.g. "day_night" is logged as "system", while
            // the preference below stores the raw "day_night".
            params["mode"] = if (mode == "day_night") "system" else mode
            EventTracker.getInstance().sendEvent("CLK_ChangeDarkMode", params)
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preferences.edit()
            editor.putString(getString(R.string.pref_base_theme), mode)
            editor.apply()
            // Settings is reloaded from preferences after the new base theme is written, then
            // the hosting activity is finished; both are skipped if the fragment is no longer
            // attached when the delayed runnable runs.
            Handler().postDelayed({ finishAfterDarkModeChange(this) }, 500)
        }

        /** After a new emoji style: reloads the settings and starts the emoji set again. */
        @JvmStatic
        fun handleAction(settingFragment: GlobalSettingFragment): Unit = with(settingFragment) {
            // No activity means the fragment is detached, so both steps are skipped.
            val currentActivity = activity ?: return@with
            // Settings is reloaded before initializeEmojiCompat runs, so the emoji setup happens
            // after the newly saved style has been read back.
            Settings.forceUpdate(currentActivity)
            EmojiInitializer.initializeEmojiCompat(currentActivity)
        }

        /** After a new font size: reloads the settings. */
        @JvmStatic
        fun runPostedAction(settingFragment: GlobalSettingFragment) = Settings.forceUpdate(settingFragment.activity!!)

        @JvmStatic
        fun finishAfterDarkModeChange(settingFragment: GlobalSettingFragment): Unit = with(settingFragment) {
            val currentActivity = activity ?: return@with
            Settings.forceUpdate(currentActivity)
            currentActivity.finish()
        }

        /**
         * 应用内设置主题
         */
        const val ITEM_ID_THEME_SETTING = 1

        /**
         * 选择 emoji 样式
         */
        const val ITEM_ID_EMOJI_STYLE = 2

        /**
         * 选择暗黑模式
         */
        const val ITEM_ID_DARK_MODE = 3

        /**
         * 驾驶模式
         */
        const val ITEM_ID_DRIVE_MODE = 4

        /**
         * 隐私消息
         */
        const val ITEM_ID_PRIVATE_SETTING = 5

        /**
         * 黑名单相关设置
         */
        const val ITEM_ID_BLACKLIST_SETTING = 6

        /**
         * 通知相关设置
         */
        const val ITEM_ID_NOTIFICATION = 7

        /**
         * 编辑快捷回复
         */
        const val ITEM_ID_QUICK_RESPONSE = 8

        /**
         * MMS 相关设置
         */
        const val ITEM_ID_MMS_SETTING = 9

        /**
         * 高级设置
         */
        const val ITEM_ID_ADVANCED = 10

        /**
         * Rate Us
         */
        const val ITEM_ID_RATE_US = 11

        /**
         * 反馈
         */
        const val ITEM_ID_FEEDBACK = 12

        /**
         * 常见问题
         */
        const val ITEM_ID_FAQ = 13

        /**
         * 关于页
         */
        const val ITEM_ID_ABOUT = 14

        /**
         * 字体大小
         */
        const val ITEM_ID_FONT_SIZE = 15

        /**
         * 同步消息
         */
        const val ITEM_ID_SYNC_DATA = 16

        /**
         * 号码归属地显示
         */
        const val ITEM_ID_NUMBER_LOCATION = 17

        /**
         * 备份与恢复
         */
        const val ITEM_ID_BACKUP = 18
    }
}
