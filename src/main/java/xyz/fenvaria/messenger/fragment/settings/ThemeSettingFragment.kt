/*
 * Builds the theme settings screen, which has a settings list with font size, bubble style and
 * timestamp rows, a primary colour picker, and an embedded MessageListPreviewFragment that shows
 * the result. onCreateView inflates the layout, and setupView then fills the list, adds the
 * preview and wires up the colour row. Each choice is written to the default SharedPreferences and
 * the visible row or swatch changes at once. A Handler then posts runThemeUpdate 500 ms later,
 * which makes Settings reload and tells the preview to redraw. The companion functions take the
 * fragment as a parameter and use with() so that dialog listeners can reach its private members.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.viewmodel.CreationExtras
import android.preference.PreferenceManager
import com.welvelix.common.ui.torvetor.TorveTor
import com.welvelix.common.ui.torvetor.TorveTorItem
import de.hdodenhof.circleimageview.CircleImageView
import app.torvetor.ItemGroup
import app.torvetor.TextOperationItem
import app.torvetor.ThinkItem
import java.util.Locale
import analytics.EventTracker
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.dialog.BubbleStyleDialog
import xyz.fenvaria.messenger.dialog.ColorPickerDialog
import xyz.fenvaria.messenger.dialog.FontSizeDialog
import xyz.fenvaria.messenger.fragment.MessageListPreviewFragment
import xyz.fenvaria.messenger.shared.data.ColorSet
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.util.EmojiInitializer

class ThemeSettingFragment : Fragment(),
    ThinkItem.OnThinkItemClickListener, TorveTorItem.OnToggleButtonClickListener {
    /**
     * Set in onCreateView. setupView and fillMessageList dereference it with !!, so they must run
     * only after the layout is inflated.
     */
    var rootView: View? = null

    /**
     * Colour swatch and hex label are assigned in setupView and refreshed by handleColorClicked
     * whenever a new colour is picked.
     */
    var color: CircleImageView? = null
    var text: TextView? = null
    /**
     * A single preview instance is kept for the fragment's lifetime. setupView adds it to
     * R.id.preview, and runThemeUpdate calls updateView on this same object.
     */
    val fragment: MessageListPreviewFragment = MessageListPreviewFragment()

    /**
     * Uppercases only the first character using the default locale, so "medium" becomes "Medium".
     * An empty string is returned unchanged, which avoids substring on an empty value.
     */
    private fun capitalizeFirstLetter(original: String): String {
        return if (TextUtils.isEmpty(original)) {
            original
        } else original.substring(0, 1).uppercase(
            Locale.getDefault()
        ) + original.substring(1)
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView must be assigned before setupView runs, because every findViewById there goes
        // through it.
        rootView = inflater.inflate(R.layout.fragment_theme_setting, container, false)
        setupView()
        EventTracker.getInstance().sendEvent("ACT_EnterThemeSettings", null)
        return rootView
    }

    override fun beforeToggleButtonSwitched(view: View?, position: Int, itemId: Int, isChecked: Boolean): Boolean {
        return true
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun afterToggleButtonSwitched(view: View?, position: Int, itemId: Int, isChecked: Boolean) {
        when (itemId) {
            ITEM_ID_SHOW_AVATAR -> {
                // Only the preference is written here. Settings sees the new state when
                // runThemeUpdate calls forceUpdate after the delay.
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                val editor = prefs.edit()
                editor.putBoolean(getString(R.string.pref_show_avatar), isChecked)
                editor.apply()

                // refresh the preview after a short delay
                Handler().postDelayed({ runThemeUpdate(this) }, 500)
            }
            ITEM_ID_TIMESTAMP -> {
                val params = HashMap<String, Any?>()
                // The status value is read from Settings before this branch writes the new switch
                // state.
                params["status"] = Settings.timestampEveryMessage
                EventTracker.getInstance().sendEvent("CLK_TimestampEveryMessage", params)

                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                val editor = prefs.edit()
                editor.putBoolean(getString(R.string.pref_message_timestamp), isChecked)
                editor.apply()

                // refresh the preview after a short delay
                Handler().postDelayed({ runThemeUpdate(this) }, 500)
            }
        }
    }

    private fun fillMessageList() {
        val itemArrayList = ArrayList<ThinkItem>()
        val frontSize = TextOperationItem(activity, ITEM_ID_FONT_SIZE, getString(R.string.font_size))
        // Settings.fontSize!! throws if the size is null. For "extra_large" the raw key would show
        // as "Extra_large", so the next branch replaces it with the capitalized localized string.
        frontSize.setComment(capitalizeFirstLetter(Settings.fontSize!!))
        if (Settings.fontSize.equals("extra_large")) {
            frontSize.setComment(capitalizeFirstLetter(getString(R.string.extra_large)))
        }
        frontSize.setThinkItemClickListener(this)
        itemArrayList.add(frontSize)

        val bubbleStyle = TextOperationItem(activity, ITEM_ID_BUBBLE_STYLE, getString(R.string.bubble_style))
        bubbleStyle.setComment(capitalizeFirstLetter(Settings.getBubbleTheme().value))
        bubbleStyle.setThinkItemClickListener(this)
        // The bubble style row is created in every case but is added to the list only when
        // EmojiInitializer.isAlreadyUsingGoogleAndroidO is false.
        if (!EmojiInitializer.isAlreadyUsingGoogleAndroidO) {
            itemArrayList.add(bubbleStyle)
        }

        val showAvatar = TorveTorItem(activity, ITEM_ID_SHOW_AVATAR, getString(R.string.show_avatar),
                Settings.getBaseTheme() == BaseTheme.ALWAYS_DARK)
        showAvatar.setComment(getString(R.string.show_avatar_comment))
        showAvatar.setToggleButtonClickListener(this)

        // The switch starts from the current Settings.timestampEveryMessage value and reports
        // changes through afterToggleButtonSwitched.
        val timestampEveryMessage = TorveTorItem(activity, ITEM_ID_TIMESTAMP, getString(R.string.timestamp),
                Settings.timestampEveryMessage)
        timestampEveryMessage.setComment(getString(R.string.timestamp_comment))
        timestampEveryMessage.setToggleButtonClickListener(this)
        itemArrayList.add(timestampEveryMessage)

        val itemGroup = ItemGroup(itemArrayList)
        // The ItemGroup is built from the collected rows in the order they were added, and then
        // becomes the TorveTor's adapter.
        itemGroup.enabled = false

        val tlMessageList = rootView!!.findViewById<View>(R.id.tl_message_list) as TorveTor
        tlMessageList.adapter = itemGroup
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun setupView() {
        fillMessageList()
        // The preview is committed through the activity's support fragment manager into the
        // R.id.preview container.
        activity!!.supportFragmentManager.commit {
            add(R.id.preview, fragment)
        }
        color = rootView!!.findViewById<View>(R.id.color) as CircleImageView
        text = rootView!!.findViewById<View>(R.id.text) as TextView
        // The hex label and swatch start from the current main colour, so they match before the
        // user opens the picker.
        text!!.text = ColorUtils.convertToHex(Settings.mainColorSet.getColor())
        color!!.setImageDrawable(ColorDrawable(Settings.mainColorSet.getColor()))
        rootView!!.findViewById<View>(R.id.select_color)!!.setOnClickListener {
            EventTracker.getInstance().sendEvent("CLK_PrimaryColor", null)
            val dialog = ColorPickerDialog()
            // The picked ColorSet is routed to handleColorClicked with this fragment, which
            // persists it and refreshes the views.
            dialog.setListener { set -> handleColorClicked(this, set) }
            dialog.showSafely(activity, ColorPickerDialog::class.simpleName)
            EventTracker.getInstance().sendEvent("ACT_ShowPrimaryColor", null)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun setPrimaryColor(i: Int) {
        // The animation starts from the colour still held in Settings.mainColorSet, so it must run
        // before setColor below overwrites it.
        ColorUtils.animateToolbarColor(activity!!, Settings.mainColorSet.getColor(), i)
        // The same key is written twice, once via Settings.setValue and once via the default
        // SharedPreferences editor, and mainColorSet is updated in memory between the two.
        Settings.setValue(activity!!, getString(R.string.pref_global_primary_color), i)
        Settings.mainColorSet.setColor(i)
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        editor.putInt(getString(R.string.pref_global_primary_color), i)
        editor.apply()
        setPrimaryColorDark(i)
    }

    /**
     * Stores the primary colour unchanged as the dark variant, so both keys hold the same integer
     * after setPrimaryColor.
     */
    private fun setPrimaryColorDark(i: Int) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = prefs.edit()
        editor.putInt(getString(R.string.pref_global_primary_dark_color), i)
        editor.apply()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onThinkItemClick(item: ThinkItem?, position: Int, itemId: Int) {
        // Dispatches on the item id constants. Clicks with any other id do nothing.
        when (itemId) {
            ITEM_ID_FONT_SIZE -> {
                EventTracker.getInstance().sendEvent("CLK_FrontSize", null)
                val dialog = FontSizeDialog.newInstance()
                // The clicked item is passed on so the listener can rewrite that row's comment
                // with the chosen size.
                dialog.setListener { size -> onFontSizeSelected(this, item, size) }
                dialog.showSafely(activity, dialog::class.simpleName)
                EventTracker.getInstance().sendEvent("ACT_ShowFrontSize", null)
            }
            ITEM_ID_BUBBLE_STYLE -> {
                EventTracker.getInstance().sendEvent("CLK_MessageBubbleStyle", null)
                val dialog = BubbleStyleDialog.newInstance()
                dialog.setListener { bubbleStyle -> onThemeSelected(this, item, bubbleStyle) }
                dialog.showSafely(activity, dialog::class.simpleName)
                EventTracker.getInstance().sendEvent("ACT_ShowMessageBubbleStyle", null)
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleColorClicked(settingFragment: ThemeSettingFragment, set: ColorSet): Unit = with(settingFragment) {
            EventTracker.getInstance().sendEvent("CLK_ChangePrimaryColor", null)
            setPrimaryColor(set.getColor())
            Settings.setValue(activity!!, getString(R.string.pref_global_accent_color), set.getColor())
            Settings.mainColorSet.setColorAccent(set.getColor())
            text!!.text = ColorUtils.convertToHex(set.getColor())
            color!!.setImageDrawable(ColorDrawable(set.getColor()))
            // refresh the preview after a short delay
            Handler().postDelayed({ forceUpdateAfterPrimaryColor(this) }, 500)
        }

        @JvmStatic
        fun onFontSizeSelected(settingFragment: ThemeSettingFragment, item: ThinkItem?, size: String?): Unit = with(settingFragment) {
            // The size is logged first, then persisted, then shown on the row. The preview reloads
            // only after the delay.
            val params = HashMap<String, Any?>()
            params["size"] = size
            EventTracker.getInstance().sendEvent("CLK_ChangeFrontSize", params)

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()
            editor.putString(getString(R.string.pref_font_size), size)
            editor.apply()
            // size!! and item!! throw on null. For example, "small" shows as "Small", while
            // "extra_large" is replaced by the capitalized localized string.
            item!!.setComment(capitalizeFirstLetter(size!!))
            if (size == "extra_large") {
                item.setComment(capitalizeFirstLetter(getString(R.string.extra_large)))
            }
            // refresh the preview after a short delay
            Handler().postDelayed({ runThemeUpdate(this) }, 500)
        }

        @JvmStatic
        fun onThemeSelected(settingFragment: ThemeSettingFragment, item: ThinkItem?, bubbleStyle: String?): Unit = with(settingFragment) {
            // The style string is stored as given, and the row comment shows it with a capital
            // first letter, e.g. a value "x" appears as "X".
            val params = HashMap<String, Any?>()
            params["style"] = bubbleStyle
            EventTracker.getInstance().sendEvent("CLK_ChangeMessageBubbleStyle", params)

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()
            editor.putString(getString(R.string.pref_bubble_style), bubbleStyle)
            editor.apply()
            item!!.setComment(capitalizeFirstLetter(bubbleStyle!!))
            // refresh the preview after a short delay
            Handler().postDelayed({ runThemeUpdate(this) }, 500)
        }

        /** Reloads the settings and redraws the preview. */
        @JvmStatic
        fun runThemeUpdate(settingFragment: ThemeSettingFragment): Unit = with(settingFragment) {
            // If the fragment was detached during the 500 ms delay, activity is null and the
            // update is skipped instead of crashing.
            val currentActivity = activity ?: return@with
            // Settings is reloaded before updateView so that the preview reads the values just
            // written to preferences.
            Settings.forceUpdate(currentActivity)
            fragment.updateView()
        }

        @JvmStatic
        fun forceUpdateAfterPrimaryColor(settingFragment: ThemeSettingFragment): Unit = runThemeUpdate(settingFragment)

        /**
         * These ids tag the rows built in fillMessageList and drive the when branches in both
         * click callbacks, so each must stay distinct.
         */
        const val ITEM_ID_FONT_SIZE = 1
        const val ITEM_ID_BUBBLE_STYLE = 2
        const val ITEM_ID_SHOW_AVATAR = 3
        const val ITEM_ID_TIMESTAMP = 4
    }
}
