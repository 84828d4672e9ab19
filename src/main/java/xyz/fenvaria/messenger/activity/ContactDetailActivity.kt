/*
 * Shows and edits the settings of one stored conversation, whose ID arrives as an intent extra.
 * The conversation is loaded once into a field, and each settings row, button and dialog changes
 * that object and then persists it through DataSource. The settings rows carry fixed item IDs, and
 * the click and toggle callbacks dispatch on those IDs. Three nested dialog fragments report their
 * choices back through listener interfaces. Several static companion helpers forward into the
 * activity's private methods. EventBus subscriptions keep the header and the background row in
 * step with name and background changes posted anywhere, including by this activity.
 */
package xyz.fenvaria.messenger.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.DeviceIdHelper
import app.log.Logger2
import app.torvetor.ItemGroup
import app.torvetor.TextOperationItem
import app.torvetor.ThinkItem
import app.remoteconfig.RemoteConfigManager
import app.pro.purchase.ProRestoreChecker
import analytics.EventTracker
import ads2.AdsInterstitialHelper
import utils.DisplayUtils
import events.ConversationBackgroundChangedEvent
import events.ConversationNameChangedEvent
import events.FolderCreatedEvent
import com.velvotra.core.AdManager
import com.bumptech.glide.Glide
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import com.welvelix.common.ui.torvetor.TorveTorItem
import com.welvelix.common.ui.torvetor.TorveTor
import com.welvelix.message.common.model.ConversationBackgroundInfo
import com.welvelix.ui.activity.ConversationBackgroundSettingsActivity
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.compose.ComposeActivity
import xyz.fenvaria.messenger.activity.compose.ComposeConstants
import xyz.fenvaria.messenger.adapter.ContactAdapter
import xyz.fenvaria.messenger.fragment.SearchFragment
import xyz.fenvaria.messenger.shared.activity.AbstractSettingsActivity
import xyz.fenvaria.messenger.shared.data.ColorSet
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Folder
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.AndroidVersionUtil
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper
import xyz.fenvaria.messenger.shared.util.ImageUtils
import xyz.fenvaria.messenger.shared.util.NotificationUtils
import xyz.fenvaria.messenger.shared.util.StringUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.ContactClickedListener
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * The activity acts as the click listener for the text rows and the toggle listener for the switch
 * rows. Both callbacks get the row's item ID as their position argument and compare it with the
 * constants below.
 */
class ContactDetailActivity : AbstractSettingsActivity(), ThinkItem.OnThinkItemClickListener,
    TorveTorItem.OnToggleButtonClickListener {

    /**
     * Item IDs handed back by the row callbacks. The click and toggle handlers match on them, so
     * two rows in use that shared a value would run the same branch.
     */
    private val ITEM_ID_GROUP_NAME = 1
    private val ITEM_ID_EDIT_RECIPIENTS = 2
    private val ITEM_ID_PRIMART_COLOR = 4
    private val ITEM_ID_PRIMART_COLOR_DARK = 5
    private val ITEM_ID_ACCRNT_COLOR = 6
    private val ITEM_ID_MUTE_CONVERSATION = 7
    private val ITEM_ID_RINGTONE = 8
    private val ITEM_ID_CONVERSATION_NOTIFICATION_CUSTOMIZATION = 9
    private val ITEM_ID_RESTORE_DEFAULT_NOTIFCATION_CONVERSATION = 10
    private val ITEM_ID_PRIVATE_CONVERSATION = 11
    private val ITEM_ID_SELECT_FOLDER_CONVERSATION = 12
    private val ITEM_ID_CONVERSATION_BG_SETTINGS = 13
    private val ITEM_ID_CLEAR_UP_OLD_MESSAGE = 14
    /**
     * The pin row's ID. At 0 it stays distinct from every other ID in this list.
     */
    private var ITEM_ID_PIN_CONVERSATION = 0

    /**
     * Logger tagged with the activity's simple class name.
     */
    val gDebug = Logger2(ContactDetailActivity::class.simpleName)
    /**
     * The loaded conversation. initData sets it, the toggle, dialog and onResume handlers mutate
     * it in place, and saveSettings writes it back. Most methods dereference it with !!, so they
     * rely on initData having found it.
     */
    private var conversation: Conversation? = null
    /**
     * Starts as the intent extra. updateUI replaces it with the ID carried by each name-change
     * event, and contactSearch passes it to the search screen.
     */
    private var mConversationId: Long = 0
    /**
     * The name and folder rows are kept so their comment text can be rewritten after a rename, a
     * folder pick or a background folder read.
     */
    private var groupName: TextOperationItem? = null
    private var selectFolder: TextOperationItem? = null
    /**
     * Index of the last option picked in the clean-up dialog. It seeds that dialog's checked
     * button the next time it opens in this activity instance. 0 is the first option.
     */
    private var selectedIndexOfClearMessage = 0
    /**
     * The header views are looked up lazily on first use, so they must not be touched before
     * setContentView has run in onCreate.
     */
    private val imageLetter by lazy { findViewById<TextView>(R.id.tvContactDetailImageLetter) }
    private val color by lazy { findViewById<CircleImageView>(R.id.cvContactDetailColor) }
    private val image by lazy { findViewById<CircleImageView>(R.id.cvContactDetailImage) }
    private val contactName by lazy { findViewById<TextView>(R.id.tvContactName) }
    private val contactPhone by lazy { findViewById<TextView>(R.id.tvContactPhone) }
    private val contactTitle by lazy { findViewById<TextView>(R.id.tvContactTitle) }
    private val viewIcon by lazy { findViewById<ImageView>(R.id.ivViewIcon) }
    private val viewTitle by lazy { findViewById<TextView>(R.id.tvViewTitle) }
    private val groupIcon by lazy { findViewById<ImageView>(R.id.ivContactDetailGroupIcon) }
    /**
     * Kept so onUpdateConversationBackground can find the background row among this list's adapter
     * items later.
     */
    private var advancedList: TorveTor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_detail)

        // Registers for the two @Subscribe handlers below. onDestroy unregisters, so events stop
        // once the activity is gone.
        EventBus.getDefault().register(this)
        val window = window
        // Draws the status bar in the screen's background colour with dark icons. The
        // light-status-bar flag makes the icons dark.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.contact_setting_bg, null)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // initData must run first, because every later setup step reads the conversation it loads.
        initData()
        // the activity is already finishing when the conversation could not be loaded
        if (conversation == null) return
        // The views are wired before the rows are built. The entry ad is requested only after the
        // screen is fully set up.
        initView()
        initFunctionList()
        showEnterInterstitialAdIfNeeded()
    }

    /**
     * Balances the register call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds the three row groups: general, notification and advanced. Each group gets a fresh
     * list wrapped in an ItemGroup, the rows are added in display order, and the group is then set
     * as its TorveTor's adapter. A row that is created but not added is never shown.
     */
    private fun initFunctionList() {
        var item: ThinkItem

        var items: MutableList<ThinkItem> = ArrayList()
        var itemGroup = ItemGroup(items)
        val generalList = findViewById<TorveTor>(R.id.tl_general)
        // A group gets the "group name" label and a single conversation gets the "contact name"
        // label. The row's comment shows the current value.
        var title =
            if (conversation!!.isGroup) resources.getString(R.string.group_name) else resources.getString(
                R.string.contact_name
            )
        groupName = TextOperationItem(
            this, ITEM_ID_GROUP_NAME,
            title
        )
        // A non-empty title wins. Otherwise the raw phone-number string is shown, for example
        // "555, 666" for an untitled group.
        if (conversation?.title != null && conversation!!.title!!.isNotEmpty()) {
            groupName?.setComment(conversation!!.title)
        } else {
            groupName?.setComment(conversation!!.phoneNumbers)
        }
        groupName?.setThinkItemClickListener(this)
        items.add(groupName!!)

        title = resources.getString(R.string.edit_recipients)
        item = TextOperationItem(this, ITEM_ID_EDIT_RECIPIENTS, title)
        item.setThinkItemClickListener(this)
        // Editing recipients only applies to groups, so the row is built but added only when
        // isGroup is true.
        if (conversation!!.isGroup) items.add(item)

        title = resources.getString(R.string.pin_conversation)
        // The switch starts from the stored pinned flag. Flipping it reaches
        // afterToggleButtonSwitched with ITEM_ID_PIN_CONVERSATION.
        item = TorveTorItem(this, ITEM_ID_PIN_CONVERSATION, title, conversation!!.pinned)
        item.setComment(resources.getString(R.string.pin_conversation_summary))
        item.setToggleButtonClickListener(this)
        items.add(item)
        generalList.adapter = itemGroup

        // Starts the notification group with its own list, so it does not share rows with the
        // general group.
        items = ArrayList()
        itemGroup = ItemGroup(items)
        val notificationList = findViewById<TorveTor>(R.id.tl_notification)
        title = resources.getString(R.string.mute_conversation)
        item = TorveTorItem(this, ITEM_ID_MUTE_CONVERSATION, title, conversation!!.mute)
        item.setComment(resources.getString(R.string.mute_conversation_summary))
        item.setToggleButtonClickListener(this)
        items.add(item)

        title = resources.getString(R.string.channel_settings)
        item = TextOperationItem(this, ITEM_ID_CONVERSATION_NOTIFICATION_CUSTOMIZATION, title)
        item.setComment(resources.getString(R.string.alert_types_summary))
        item.setThinkItemClickListener(this)
        // Per-conversation notification channels exist only from Android O, so both channel rows
        // are left out on older versions.
        if (AndroidVersionUtil.isAndroidO) items.add(item)

        title = resources.getString(R.string.restore_default_channel_settings)
        item = TextOperationItem(this, ITEM_ID_RESTORE_DEFAULT_NOTIFCATION_CONVERSATION, title)
        item.setThinkItemClickListener(this)
        if (AndroidVersionUtil.isAndroidO) items.add(item)
        notificationList.adapter = itemGroup

        items = ArrayList()
        itemGroup = ItemGroup(items)
        advancedList = findViewById<TorveTor>(R.id.tl_advanced)
        title = resources.getString(R.string.private_conversation)
        // While the conversation is private, the folder row is disabled. The private toggle
        // handler flips that enabled state again later.
        val isPrivate = conversation!!.private
        item = TorveTorItem(this, ITEM_ID_PRIVATE_CONVERSATION, title, isPrivate)
        item.setComment(resources.getString(R.string.private_conversation_summary_2))
        item.setToggleButtonClickListener(this)

        items.add(item)
        title = resources.getString(R.string.select_folder)
        selectFolder = TextOperationItem(this, ITEM_ID_SELECT_FOLDER_CONVERSATION, title)
        // Finds the folder whose ID equals the conversation's folderId. No match, including an
        // unset or -1 folderId, shows "no folder".
        val folders = DataSource.getFoldersAsList(this)
        val folder =
            folders.firstOrNull { item1 -> conversation != null && (item1.id == conversation!!.folderId) }
        if (folder == null) {
            selectFolder?.setComment(resources.getString(R.string.no_folder))
        } else {
            selectFolder?.setComment(folder.name)
        }
        selectFolder?.setThinkItemClickListener(this@ContactDetailActivity)
        selectFolder?.isEnabled = !isPrivate
        items.add(selectFolder!!)

        title = resources.getString(R.string.set_conversation_background)
        item = TextOperationItem(this, ITEM_ID_CONVERSATION_BG_SETTINGS, title)
        // Any stored background with either colours or an image URI counts as customised. A
        // missing info object or one with neither falls back to "default".
        val info: ConversationBackgroundInfo? = DisplayUtils.getConversationBackgroundInfo(this, conversation)
        var result = if (info != null && (info.colors != null || info.uri != null)) {
            R.string.customize
        } else {
            R.string.default_text
        }
        item.setComment(resources.getString(result))
        item.setThinkItemClickListener(this@ContactDetailActivity)
        items.add(item)

        //Clean up old message
        title = resources.getString(R.string.cleanup_old_messages)
        item = TextOperationItem(this, ITEM_ID_CLEAR_UP_OLD_MESSAGE, title)
        item.setComment(resources.getString(R.string.cleanup_old_messages_now_summary))
        item.setThinkItemClickListener(this@ContactDetailActivity)
        items.add(item)

        // advancedList is a field, not a local, so the background event handler can reach this
        // adapter's items later.
        advancedList?.adapter = itemGroup
    }

    /**
     * Reached only when no folders exist yet. It asks for a name in a one-line text field and
     * creates the folder on "create".
     */
    private fun promptCreateNewFolder() {
        val layout = LayoutInflater.from(this).inflate(R.layout.dialog_edit_text, null, false)
        val editText = layout.findViewById<EditText>(R.id.edit_text)
        editText.setHint(R.string.folder_name)
        editText.isSingleLine = true
        AlertDialog.Builder(this)
            .setView(layout)
            .setPositiveButton(R.string.create) { dialog, which -> onCreateFolderConfirmed(editText, this, dialog, which) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Builds a new folder with a generated ID, the default colour set and the next priority,
     * inserts it, and moves this conversation into it. The folder rows on this screen and
     * elsewhere are then refreshed.
     */
    private fun createAndShowFolder(folder: String) {
        val f = Folder()
        f.id = DataSource.generateId()
        f.name = folder
        f.colors = ColorSet.DEFAULT(this)
        f.priority = DataSource.getFolderPriority(this)

        DataSource.insertFolder(this, f, true)

        // The new ID is set on the in-memory conversation before the add call, because that call
        // reads it back through folderId!!.
        conversation?.folderId = f.id
        DataSource.addConversationToFolder(this, conversation!!.id, conversation!!.folderId!!, true)

        // Re-reads the folder list off the main thread and updates the folder row's comment when
        // done.
        updateFolders()
        // Lets other screens know that a folder was added.
        EventBus.getDefault().post(FolderCreatedEvent())

        EventTracker.getInstance().sendEvent("ACT_SuccessCreateNewFolder", null)
        DrawerItemHelper.setFolders(null)
    }

    /**
     * Routes a text-row click by its item ID. An ID that matches no branch does nothing.
     */
    override fun onThinkItemClick(thinkItem: ThinkItem, index: Int, position: Int) {
        if (position == ITEM_ID_GROUP_NAME) {
            EventTracker.getInstance().sendEvent("CLK_ChangeGroupName", null)
            // A single conversation backed by a contact opens the contact flow instead of
            // renaming. Groups and unsaved numbers get the rename dialog.
            if (conversation!!.isFromContact && !conversation!!.isGroup) {
                addContact()
            } else {
                val dialog = SetConversationNameDialog.newInstance()
                dialog.setConversation(conversation!!)
                dialog.setOnConversationNameChangeListener(object :
                    SetConversationNameDialog.OnConversationNameChangeListener {
                    // Applies the new name to the in-memory conversation, the task description,
                    // the row comment and other screens through an event, then persists it. The
                    // event also reaches this activity's own updateTitle.
                    override fun onChangeConversationName(conversationName: String) {
                        conversation?.title = conversationName
                        ActivityUtils.setTaskDescription(
                            this@ContactDetailActivity,
                            conversation?.title!!,
                            conversation?.colors!!.color
                        )
                        groupName?.setComment(conversation?.title)
                        EventBus.getDefault().post(
                            ConversationNameChangedEvent(conversation?.title, conversation!!.id)
                        )
                        saveSettings()
                    }

                })
                dialog.showSafely(this, "SetConversationNameDialog")
            }
        } else if (position == ITEM_ID_EDIT_RECIPIENTS) {
            EventTracker.getInstance().sendEvent("CLK_EditRecipientsSetting", null)
            // Hands the title and number string to the compose screen in edit-recipients mode.
            val intent = Intent(this, ComposeActivity::class.java)
            intent.action = ComposeConstants.ACTION_EDIT_RECIPIENTS
            intent.putExtra(ComposeConstants.EXTRA_EDIT_RECIPIENTS_TITLE, conversation?.title)
            intent.putExtra(ComposeConstants.EXTRA_EDIT_RECIPIENTS_NUMBERS, conversation?.phoneNumbers)
            startActivity(intent)
        } else if (position == ITEM_ID_CONVERSATION_NOTIFICATION_CUSTOMIZATION) {
            // The channel is created before the system channel settings screen opens, so that
            // screen has a channel to show. The channel ID is the conversation ID as a string.
            NotificationUtils.createNotificationChannel(this, conversation!!)
            val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, "${conversation?.id}")
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            startActivity(intent)

            EventTracker.getInstance().sendEvent("CLK_ConversationNotificationCustomization", null)
        } else if (position == ITEM_ID_RESTORE_DEFAULT_NOTIFCATION_CONVERSATION) {
            // Deletes the channel registered under this conversation's ID, the same ID used as the
            // channel ID above, then confirms with a toast.
            NotificationUtils.deleteChannel(this, conversation!!.id)
            Toast.makeText(this, R.string.restore_default_channel_settings_popup, Toast.LENGTH_SHORT)
                .show()

            EventTracker.getInstance().sendEvent("CLK_RestoreDefaultNotificationSettings", null)
        } else if (position == ITEM_ID_SELECT_FOLDER_CONVERSATION) {
            // With no folders at all, picking one is pointless, so the user is asked to create one
            // instead. Otherwise the picker dialog opens.
            val folders = DataSource.getFoldersAsList(this)
            val folder =
                folders.firstOrNull { item1 -> conversation != null && (item1.id == conversation!!.folderId) }
            // Captured here so the picker's callback can restore the "no folder" label without a
            // resources lookup.
            val defaultFolderName: String = resources.getString(R.string.no_folder)
            if (folders.isEmpty()) {
                promptCreateNewFolder()
            } else {
                val dialog = SelectorFolderDialog.newInstance()
                dialog.setConversation(conversation!!)
                dialog.setOnSelectorFolderListener(object :
                    SelectorFolderDialog.OnSelectorFolderListener {
                    override fun onSelectorFolderListener(which: Int) =
                        onSelectFolderItemClick(this@ContactDetailActivity, defaultFolderName, folders, which)
                })
                dialog.showSafely(this, "SelectorFolderDialog")
            }

            EventTracker.getInstance().sendEvent("CLK_SelectFolderForConversation", null)
        } else if (position == ITEM_ID_CONVERSATION_BG_SETTINGS) {
            // Falls back to -1 when the conversation is null.
            val id = conversation?.id ?: -1L
            val intent = Intent(this, ConversationBackgroundSettingsActivity::class.java)
            intent.putExtra(EXTRA_CONVERSATION_ID, id)
            startActivity(intent)
        } else if (position == ITEM_ID_CLEAR_UP_OLD_MESSAGE) {
            // The dialog is seeded with the last chosen index. Its callback sends back the span to
            // keep and the new index.
            val dialog = ClearUpOldMessageDialog.newInstance()
            dialog.setConversation(conversation!!)
            dialog.setSelectedIndexOfClearMessage(selectedIndexOfClearMessage)
            dialog.setOnClearUpOldMessageListener(object :
                ClearUpOldMessageDialog.OnClearUpOldMessageListener {
                override fun onClearUpOldMessageListener(time: Long, index: Int) {
                    gDebug.log("clearUpTime = $time")
                    selectedIndexOfClearMessage = index
                    // -1 is the "never" option. It deletes nothing, but the chosen index is still
                    // kept and the settings saved.
                    if (time != -1L) {
                        // The cutoff is now minus the chosen span. With the one-week option it is
                        // seven days of milliseconds before the current time, assuming TimeUtils
                        // counts in milliseconds.
                        DataSource.cleanupOldMessagesInConversation(
                            this@ContactDetailActivity,
                            conversation!!.id,
                            TimeUtils.now - time
                        )
                    }
                    saveSettings()
                }

            })
            dialog.showSafely(this, "ClearUpOldMessageDialog")

            EventTracker.getInstance().sendEvent("CLK_CleanUpOldMessages", null)
        }
    }

    /**
     * Every toggle is allowed to switch. All handling happens after the switch, in
     * afterToggleButtonSwitched.
     */
    override fun beforeToggleButtonSwitched(view: View?, index: Int, position: Int, isOn: Boolean): Boolean {
        return true
    }

    /**
     * Routes a switch change by item ID. Pin and mute only flip a flag and save. Private also
     * maintains the private-number records.
     */
    override fun afterToggleButtonSwitched(view: View?, index: Int, position: Int, isOn: Boolean) {
        if (position == ITEM_ID_PIN_CONVERSATION) {
            conversation?.pinned = isOn
            EventTracker.getInstance().sendEvent("CLK_PinConversation", hashMapOf<String, Any>("status" to isOn))

            saveSettings()
        } else if (position == ITEM_ID_MUTE_CONVERSATION) {
            conversation?.mute = isOn
            EventTracker.getInstance().sendEvent("CLK_MuteConversation", hashMapOf<String, Any>("status" to isOn))

            saveSettings()
        } else if (position == ITEM_ID_PRIVATE_CONVERSATION) {
            conversation!!.private = isOn
            // A private conversation cannot be filed into a folder, so the folder row's enabled
            // state follows the toggle.
            selectFolder?.isEnabled = !isOn
            val privatePhoneNumber = Private()
            if (conversation == null) return

            privatePhoneNumber.phoneNumber = conversation!!.phoneNumbers
            // Turning privacy on inserts a Private record with the conversation's number string.
            // Turning it off deletes records by that string, and only when the string is non-null.
            if (isOn) {
                DataSource.insertPrivate(this, privatePhoneNumber)
            } else {
                conversation!!.phoneNumbers?.let {
                    DataSource.deletePrivateByPhoneNumbers(
                        this, it
                    )
                }
            }
            gDebug.log("private = ${conversation!!.private}")
            saveSettings()
            EventTracker.getInstance().sendEvent("CLK_PrivateConversation", hashMapOf<String, Any>("status" to isOn))
        }
    }

    /**
     * Saves changes made to the conversation settings.
     */
    private fun saveSettings() {
        // The local val shadows the field, so the rest of the method can use the conversation
        // without repeated null checks. A null conversation saves nothing.
        val conversation = conversation ?: return
        DataSource.updateConversationSettings(this, conversation)

        // Groups find contacts by title and single conversations by phone numbers. The
        // conversation's colours are copied only when exactly one contact matches. Zero or several
        // matches leave the contacts unchanged.
        val contactsToUpdate = if (conversation.isGroup) {
            DataSource.getContactsByNames(this, conversation.title)
        } else {
            DataSource.getContacts(this, conversation.phoneNumbers)
        }
        if (contactsToUpdate.size == 1) {
            contactsToUpdate[0].colors = conversation.colors
            DataSource.updateContact(this, contactsToUpdate[0])
        }
    }

    /**
     * Opens contact details for the conversation's numbers. With a single number it goes straight
     * to the contacts app, either viewing the contact or inserting a new one. With several, it
     * shows a list of the numbers and an edit-recipients button.
     */
    private fun addContact() {
        gDebug.log("addContact")
        // Contact names come back as one ", "-joined string. Splitting it and dropping trailing
        // empties gives one name per found contact. A null conversation ends the method here.
        val names = conversation?.let {
            ContactUtils.findContactNames(it.phoneNumbers, this).split(", ")
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        } ?: return

        // The number string is split the same way, so "555, 666" gives two rows. Names line up
        // with numbers by position.
        val phoneNumbers: Array<String> =
            conversation?.phoneNumbers!!.split(", ").dropLastWhile { it.isEmpty() }
                .toTypedArray()
        val list: MutableList<Conversation> = ArrayList<Conversation>()
        for (i in phoneNumbers.indices) {
            val temp = Conversation()

            // When fewer names than numbers come back, the extra numbers get an empty title.
            if (i < names.size) {
                temp.title = names[i]
            } else {
                temp.title = ""
            }

            temp.phoneNumbers = phoneNumbers[i]
            temp.imageUri = ContactUtils.findImageUri(
                phoneNumbers[i],
                this
            )
            temp.colors = conversation!!.colors

            // The bitmap is loaded only to check that the image URI is readable. An unreadable URI
            // is cleared, so the row does not try it again, and the bitmap is recycled at once.
            val plainImage: Bitmap? =
                ImageUtils.getContactImage(temp.imageUri, this)
            if (temp.imageUri != null && plainImage == null) {
                temp.imageUri = null
            }
            plainImage?.recycle()
            list.add(temp)
        }

        val adapter = ContactAdapter(
            list, object : ContactClickedListener {
                // A tapped row views the matching contact. When findContactId throws
                // NoSuchElementException, the row instead opens the contacts app's insert screen
                // with the number prefilled.
                override fun onClicked(conversation: Conversation) {
                    val phoneNumber = conversation.phoneNumbers!!

                    var contactIntent: Intent? = null
                    try {
                        try {
                            contactIntent = Intent(Intent.ACTION_VIEW)
                            contactIntent.data = Uri.withAppendedPath(
                                ContactsContract.Contacts.CONTENT_URI,
                                ContactUtils.findContactId(phoneNumber, this@ContactDetailActivity)
                                    .toString()
                            )
                        } catch (e: NoSuchElementException) {
                            e.printStackTrace()

                            contactIntent = Intent(Intent.ACTION_INSERT)
                            contactIntent.type = ContactsContract.Contacts.CONTENT_TYPE
                            contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
                        }
                    } catch (e: ActivityNotFoundException) {
                    }

                    // Starting the intent can still fail when no app handles it. That case becomes
                    // a toast instead of a crash.
                    if (contactIntent != null) {
                        try {
                            startActivity(contactIntent)
                        } catch (e: Exception) {
                            Toast.makeText(this@ContactDetailActivity, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun numberClicked(search: String) {}
            }
        )

        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // One row means one number, so the list is skipped. The same view-or-insert choice is made
        // for the conversation's whole number string.
        if (adapter.itemCount == 1) {
            var contactIntent: Intent? = null
            try {
                contactIntent = Intent(Intent.ACTION_VIEW)
                val contactUrl: Uri? = Uri.withAppendedPath(
                    ContactsContract.Contacts.CONTENT_URI,
                    ContactUtils.findContactId(conversation!!.phoneNumbers!!, this).toString()
                )
                contactIntent.data = contactUrl
            } catch (e: NoSuchElementException) {
                e.printStackTrace()

                contactIntent = Intent(Intent.ACTION_INSERT)
                contactIntent.type = ContactsContract.Contacts.CONTENT_TYPE
                contactIntent.putExtra(
                    ContactsContract.Intents.Insert.PHONE,
                    conversation!!.phoneNumbers!!
                )
            } catch (ex: ActivityNotFoundException) {

            }

            try {
                startActivity(contactIntent)
            } catch (e: Exception) {
                Toast.makeText(this, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
            }
        } else {
            // With several numbers, the list is shown in a dialog. Its negative button opens the
            // compose screen to edit the recipients.
            val editIntent = Intent(this@ContactDetailActivity, ComposeActivity::class.java)
            editIntent.action = ComposeConstants.ACTION_EDIT_RECIPIENTS
            editIntent.putExtra(
                ComposeConstants.EXTRA_EDIT_RECIPIENTS_TITLE,
                conversation!!.title
            )
            editIntent.putExtra(
                ComposeConstants.EXTRA_EDIT_RECIPIENTS_NUMBERS,
                conversation!!.phoneNumbers
            )

            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            builder.setView(recyclerView)
            builder.setPositiveButton(android.R.string.ok, null)
            builder.setNegativeButton(R.string.edit_recipients) { dialogInterface, i -> onAddContactConfirmed(this, editIntent, dialogInterface, i) }
            builder.show()
        }
    }

    /**
     * Places a call to the conversation's number string with ACTION_CALL. A missing CALL_PHONE
     * permission shows up as a SecurityException and gets its own toast. A missing handler or a
     * null failure gets the "no apps" toast.
     */
    private fun callContact() {
        gDebug.log("callContact")
        val uri = "tel:" + conversation?.phoneNumbers
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse(uri)

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
        } catch (e: SecurityException) {
            Toast.makeText(
                this, R.string.you_denied_permission,
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: NullPointerException) {
            Toast.makeText(this, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Targets one specific app package with its own call action and a tel: URI. When no activity
     * resolves, a toast is shown. Any exception on the way instead opens that package's app-store
     * details page, if something can handle the market: link.
     */
    private fun callVideo() {
        gDebug.log("callVideo")
        try {
            val intent = Intent()
            intent.setPackage("com.google.android.apps.tachyon")
            intent.action = "com.google.android.apps.tachyon.action.CALL"
            intent.data = Uri.parse("tel:" + conversation?.phoneNumbers!!)
            val resolveInfo = intent.resolveActivity(packageManager)
            if (resolveInfo == null) {
                ToastUtils.makeToast(this, getString(R.string.no_apps_found), Toast.LENGTH_SHORT)
            } else {
                startActivity(intent)
            }
        } catch (ex: Exception) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.google.android.apps.tachyon")
            )
            val resolveInfo = intent.resolveActivity(packageManager)
            if (resolveInfo != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Opens the search sheet scoped to the current conversation ID.
     */
    private fun contactSearch() {
        gDebug.log("contactSearch")
        SearchFragment.newInstance(mConversationId).showSafely(this, "SearchFragment")
    }

    /**
     * Reads the conversation ID. A missing extra becomes 0. An ID that loads nothing finishes the
     * activity, and onCreate then stops before the views are set up.
     */
    private fun initData() {
        mConversationId = intent.getLongExtra(EXTRA_CONVERSATION_ID, 0)
        gDebug.log("initData conversationId = $mConversationId")

        conversation = DataSource.getConversation(this@ContactDetailActivity, mConversationId)
        if (conversation == null) {
            finish()
        }

        gDebug.log("initData isFromContact = ${conversation?.isFromContact}, isGroup = ${conversation?.isGroup}, conversation = $conversation")

        // The system back action goes through the exit-ad path, which finishes the activity itself
        // after the ad or at once.
        onBackPressedDispatcher.addCallback {
            showExitInterstitialAdIfNeeded()
        }
    }

    /**
     * Wires the header actions (back, call, video, view/add, search) and hides call and video for
     * groups.
     */
    private fun initView() {
        updateAddContactUI()

        findViewById<ImageView>(R.id.iv_contact_back).setOnClickListener {
            showExitInterstitialAdIfNeeded()
        }
        findViewById<LinearLayout>(R.id.rl_fun_call).apply {
            setOnClickListener { onCallClick(this@ContactDetailActivity, it) }
        }
        findViewById<LinearLayout>(R.id.rl_fun_video).apply {
            setOnClickListener {
                callVideo()
            }
        }
        findViewById<LinearLayout>(R.id.rl_fun_view).apply {
            setOnClickListener {
                // When the remote flag is on, the next app-open ad is skipped, so returning from
                // the contacts app does not show one.
                val remoteConfig = RemoteConfigManager.getInstance()
                if (remoteConfig.getBoolean(remoteConfig.getParameter("app_SkipViewContactsEnabled"), false)) {
                    AdManager.getInstance().skipNextAppOpenAd()
                }
                if (conversation != null) {
                    // Groups and untitled single conversations use the number-based flow. A single
                    // conversation with a title opens the contact view.
                    if (conversation!!.isGroup) {
                        addContact()
                    } else if (conversation?.title.isNullOrEmpty()) {
                        addContact()
                    } else {
                        viewContactDetail()
                    }
                }
            }
        }
        findViewById<LinearLayout>(R.id.rl_fun_search).apply {
            setOnClickListener {
                contactSearch()
            }
        }

        // Calling and video calling need a single number, so both buttons are hidden for groups
        // and shown otherwise.
        conversation?.let {
            if (it.isGroup) {
                findViewById<LinearLayout>(R.id.rl_fun_call).apply {
                    visibility = View.GONE
                }
                findViewById<LinearLayout>(R.id.rl_fun_video).apply {
                    visibility = View.GONE
                }
            } else {
                findViewById<LinearLayout>(R.id.rl_fun_call).apply {
                    visibility = View.VISIBLE
                }
                findViewById<LinearLayout>(R.id.rl_fun_video).apply {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds the same per-number contact list as addContact, with the same single-number shortcut
     * and multi-number dialog. It differs in its failure toast helper and in the dialog's button
     * handler.
     */
    private fun viewContactDetail() {
        gDebug.log("viewContactDetail")
        // Splits the ", "-joined name and number strings, so "555, 666" becomes two rows. Names
        // beyond those found leave the extra rows with an empty title.
        val names = ContactUtils.findContactNames(conversation?.phoneNumbers, this).split(", ")
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        val phoneNumbers =
            conversation?.phoneNumbers!!.split(", ").dropLastWhile { it.isEmpty() }
                .toTypedArray()

        val list: MutableList<Conversation> = ArrayList<Conversation>()
        for (i in phoneNumbers.indices) {
            val temp = Conversation()
            temp.title = if (i < names.size) names[i] else ""
            temp.phoneNumbers = phoneNumbers[i]
            temp.imageUri = ContactUtils.findImageUri(
                phoneNumbers[i],
                this
            )
            temp.colors = conversation!!.colors

            // Same readability probe as in addContact: an unreadable image URI is dropped and the
            // probe bitmap is recycled.
            val plainImage: Bitmap? =
                ImageUtils.getContactImage(temp.imageUri, this)
            if (temp.imageUri != null && plainImage == null) {
                temp.imageUri = null
            }
            plainImage?.recycle()
            list.add(temp)
        }

        val adapter = ContactAdapter(
            list, object : ContactClickedListener {
                override fun onClicked(conversation: Conversation) {
                    val phoneNumber = conversation.phoneNumbers!!

                    var contactIntent: Intent? = null
                    try {
                        try {
                            contactIntent = Intent(Intent.ACTION_VIEW)
                            contactIntent.data = Uri.withAppendedPath(
                                ContactsContract.Contacts.CONTENT_URI,
                                ContactUtils.findContactId(phoneNumber, this@ContactDetailActivity)
                                    .toString()
                            )
                        } catch (e: NoSuchElementException) {
                            e.printStackTrace()

                            contactIntent = Intent(Intent.ACTION_INSERT)
                            contactIntent.type = ContactsContract.Contacts.CONTENT_TYPE
                            contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
                        }
                    } catch (e: ActivityNotFoundException) {
                    }

                    if (contactIntent != null) {
                        try {
                            startActivity(contactIntent)
                        } catch (e: Exception) {
                            ToastUtils.makeToast(this@ContactDetailActivity, getString(R.string.no_apps_found), Toast.LENGTH_SHORT)
                        }
                    }
                }

                override fun numberClicked(search: String) {}
            }
        )

        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // A single row skips the list and opens the contact, or the insert screen when no contact
        // ID is found.
        if (adapter.itemCount == 1) {
            var contactIntent: Intent? = null
            try {
                contactIntent = Intent(Intent.ACTION_VIEW)
                val contactUrl: Uri? = Uri.withAppendedPath(
                    ContactsContract.Contacts.CONTENT_URI,
                    ContactUtils.findContactId(conversation!!.phoneNumbers!!, this).toString()
                )
                contactIntent.data = contactUrl
            } catch (e: NoSuchElementException) {
                e.printStackTrace()

                contactIntent = Intent(Intent.ACTION_INSERT)
                contactIntent.type = ContactsContract.Contacts.CONTENT_TYPE
                contactIntent.putExtra(
                    ContactsContract.Intents.Insert.PHONE,
                    conversation!!.phoneNumbers!!
                )
            } catch (ex: ActivityNotFoundException) {

            }

            try {
                startActivity(contactIntent)
            } catch (e: Exception) {
                Toast.makeText(this, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
            }
        } else {
            val editIntent = Intent(this@ContactDetailActivity, ComposeActivity::class.java)
            editIntent.action = ComposeConstants.ACTION_EDIT_RECIPIENTS
            editIntent.putExtra(
                ComposeConstants.EXTRA_EDIT_RECIPIENTS_TITLE,
                conversation!!.title
            )
            editIntent.putExtra(
                ComposeConstants.EXTRA_EDIT_RECIPIENTS_NUMBERS,
                conversation!!.phoneNumbers
            )

            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            builder.setView(recyclerView)
            builder.setPositiveButton(android.R.string.ok, null)
            builder.setNegativeButton(R.string.edit_recipients) { dialogInterface, i -> onViewContactConfirmed(this, editIntent, dialogInterface, i) }
            builder.show()
        }
    }

    /**
     * Re-derives a single conversation's display name on every resume, so edits made in the
     * contacts app are picked up. Groups keep their name.
     */
    override fun onResume() {
        super.onResume()

        if (conversation!!.isGroup) {
            return
        }

        // The ID stays -1 when findContactId throws because no contact matches the number.
        var name: String?
        var id = -1
        try {
            id = ContactUtils.findContactId(conversation?.phoneNumbers!!, this)
        } catch (e2: NoSuchElementException) {
            e2.printStackTrace()
        }
        // A positive id means the number matched a contact. Otherwise a name the user gave a plain
        // number stays, and the raw phone number becomes the title when there is none.
        if (id > 0) {
            name = ContactUtils.findContactNames(conversation?.phoneNumbers, this)
            conversation?.isFromContact = true
        } else if (!conversation!!.isFromContact && !conversation?.title.isNullOrEmpty()) {
            name = conversation?.title!!
        } else {
            name = conversation?.phoneNumbers!!
        }
        gDebug.log("onResume name = $name")

        // The chosen name is applied to the conversation, the task description and the name row,
        // then broadcast and saved. Since this activity subscribes to the event, updateTitle also
        // runs on it.
        conversation?.title = name
        ActivityUtils.setTaskDescription(this, name, conversation?.colors!!.color)
        groupName?.setComment(name)
        EventBus.getDefault().post(ConversationNameChangedEvent(name, conversation!!.id))
        updateAddContactUI()

        saveSettings()
    }

    /**
     * Refreshes the avatar and header text from the conversation. It draws either the photo, or a
     * coloured circle with the first letter of the title or a person/group icon.
     */
    private fun updateAddContactUI() {
        if (conversation == null) return
        var imageUri = conversation?.imageUri
        val defaultColor = getColor(R.color.avatar_color)
        // A null or empty image URI uses the coloured circle instead of the photo view.
        if (imageUri == null || imageUri.isEmpty()) {
            image.visibility = View.GONE
            // Contact-backed conversations use their own colour, switching to the dark variant
            // when the colour is pure white. Everything else uses the avatar colour resource.
            val color = if (conversation!!.isFromContact) if (conversation!!.colors.color == Color.WHITE) conversation!!.colors.colorDark else conversation!!.colors.color else defaultColor
            this.color.setImageDrawable(ColorDrawable(color))

            // ContactUtils decides whether a letter is shown. The letter is the title's first
            // character, so "Ann" shows "A". Otherwise a group or person icon is shown.
            if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                imageLetter.text = conversation!!.title?.firstOrNull()?.toString()
                groupIcon.visibility = View.GONE
            } else {
                imageLetter.text = null
                groupIcon.setImageResource(if (conversation!!.isGroup) R.drawable.ic_group else R.drawable.ic_person)
                groupIcon.visibility = View.VISIBLE
            }
        } else {
            image.visibility = View.VISIBLE
            groupIcon.visibility = View.GONE
            imageLetter.text = null
            // Loads the photo asynchronously through Glide into the circular image view.
            Glide.with(this@ContactDetailActivity)
                .load(Uri.parse(conversation!!.imageUri))
                .into(image)
        }

        var title = conversation!!.title
        var contact = conversation!!.phoneNumbers
        // Only when both title and number are missing does the header fall back to "unknown
        // sender" and hide the phone line.
        if ((title == null || title.isEmpty()) && (contact == null || contact.isEmpty())) {
            // no title and no number: show "unknown sender"
            contactName.text = getString(R.string.unknown_sender)
            contactTitle.text = getString(R.string.unknown_sender)
            contactPhone.visibility = View.GONE
        } else {
            contactName.visibility = View.VISIBLE
            contactPhone.visibility = View.VISIBLE
            // A null title falls back to the number string. An empty title is kept as it is.
            if (title == null) {
                title = contact
            }
            contactName.text = title

            if (title == null) {
                title = contact
            }
            contactTitle.text = title
            contactPhone.text = contact
        }

        // Contact-backed and group conversations offer "view". Unsaved numbers offer "add", with a
        // matching icon.
        val isView = (conversation!!.isFromContact || conversation!!.isGroup)
        viewTitle.text = getString(if (isView) R.string.view else R.string.add)
        val iconRes = if (isView) R.drawable.ic_account else R.drawable.ic_person_add
        Glide.with(this).load(iconRes).into(viewIcon)
    }

    /**
     * The handler is bound to the main looper, so the folder read can run on a plain thread and
     * post the row update back to the UI thread.
     */
    private fun updateFolders() {
        val handler = Handler(Looper.getMainLooper())
        Thread { runWithHandler(this, handler) }.start()
    }

    /**
     * Runs on the background thread started by updateFolders. Only the row's comment change is
     * posted to the handler's thread.
     */
    private fun readFolder(handler: Handler) {
        run {
            val folders = DataSource.getFoldersAsList(this)
            val folder =
                folders.firstOrNull { item1 -> conversation != null && (item1.id == conversation!!.folderId) }
            gDebug.log("setUpFolder folder size = ${folders.size}")
            handler.post {
                if (folder == null) {
                    selectFolder?.setComment(resources.getString(R.string.no_folder))
                } else {
                    selectFolder?.setComment(folder.name)
                }
            }
        }
    }

    /**
     * Runs on the main thread for every name-change event, including those this activity posts
     * itself. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTitle(event: ConversationNameChangedEvent?) {
        if (event != null) updateUI(event.newName, event.conversationId)
    }

    /**
     * Adopts the event's conversation ID and rewrites the title, name and phone lines, then
     * redraws the avatar. The phone line is always made visible here.
     */
    private fun updateUI(name: String, conversationId: Long) {
        gDebug.log("updateUI title = $name, conversationId = $conversationId")
        mConversationId = conversationId
        findViewById<TextView>(R.id.tvContactTitle).text = name
        findViewById<TextView>(R.id.tvContactName).text = name
        findViewById<TextView>(R.id.tvContactPhone).apply {
            visibility = View.VISIBLE
            text = conversation?.phoneNumbers
        }
        updateAddContactUI()
    }

    /**
     * Shows the entry interstitial only when the user has no valid restored pro state and the
     * helper allows that placement.
     */
    private fun showEnterInterstitialAdIfNeeded() {
        if (!ProRestoreChecker.getInstance(this)
                .isRestoreProValid && AdsInterstitialHelper.canShowInterstitial(
                this,
                "I_EnterConversationSetting"
            )
        ) {
            AdsInterstitialHelper.showAdsWithLoading(
                this,
                "I_EnterConversationSetting",
                ContactDetailInterstitialCallback()
            )
        }
    }

    /**
     * Display Ad after user leave Contact Detail View
     */
    private fun showExitInterstitialAdIfNeeded() {
        if (!ProRestoreChecker.getInstance(this)
                .isRestoreProValid && AdsInterstitialHelper.canShowInterstitial(
                this,
                "I_ExitConversationSetting"
            )
        ) {
            AdsInterstitialHelper.showAdsWithLoading(
                this,
                "I_ExitConversationSetting",
                object : AdsInterstitialHelper.AdCloseCallback {
                    override fun onAdClosed(succeeded: Boolean) {
                        EventTracker.getInstance().sendEvent("ACT_InterstitialDone", null)
                        // The ad closes asynchronously, so the activity may already be finishing
                        // or destroyed by then. The guard avoids calling finish again.
                        if (!isFinishing && !isDestroyed) {
                            finish()
                        }
                    }

                    override fun onAdShowed() {
                        EventTracker.getInstance().sendEvent("ACT_ShowInterstitial", null)
                    }
                })
        } else {
            if (!isFinishing && !isDestroyed) {
                finish()
            }
        }
    }

    /**
     * Finds the background row by its item ID among the advanced list's items and sets its comment
     * to "default" or "customize" from the event. Without the list or the row, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateConversationBackground(event: ConversationBackgroundChangedEvent) {
        val itemView = advancedList?.let { list ->
            list.adapter.items?.firstOrNull { it.id == ITEM_ID_CONVERSATION_BG_SETTINGS }
        } as? TextOperationItem
        itemView?.setComment(resources.getString(if (event.isDefault) R.string.default_text else R.string.customize))
    }

    /**
     * Radio-button picker for the conversation's folder. Except on special devices, button 0 is
     * "no folder" and the folders follow in list order. The chosen index goes to the listener,
     * which the activity reads through onSelectFolderItemClick.
     */
    class SelectorFolderDialog : ThinkDialogFragment() {
        /**
         * Set by the activity before the dialog is shown. The checked button is derived from its
         * folderId.
         */
        private var conversation: Conversation? = null
        private var listener: OnSelectorFolderListener? = null

        interface OnSelectorFolderListener {
            fun onSelectorFolderListener(which: Int)
        }

        companion object {
            fun newInstance(): SelectorFolderDialog {
                return SelectorFolderDialog()
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // A FrameLayout that only hosts the radio group with margins.
            val scrollView = FrameLayout(requireActivity())

            val radioGroup = RadioGroup(requireActivity())
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Converts 16dp to pixels, rounding to the nearest pixel. At density 2.0 this is 32.5,
            // truncated to 32.
            val px = (16 * resources.displayMetrics.density + 0.5f).toInt()
            layoutParams.setMargins(px, px, px, px)
            radioGroup.layoutParams = layoutParams

            // Each row is 48dp tall. At density 2.625 that is 126.5, truncated to 126 pixels.
            val pxField = (48 * resources.displayMetrics.density + 0.5f).toInt()
            val noFolderText = resources.getString(R.string.no_folder)
            // Reads the folder list again when the dialog is built, so it includes folders added
            // since the activity opened.
            val folders = DataSource.getFoldersAsList(requireActivity())
            val currentFolder = folders.firstOrNull { item1 -> conversation != null && (item1.id == conversation?.folderId) }
            val foldersId = folders.map { it.id }
            // This is -1 when the conversation's folder is not in the list. The check below then
            // selects button 0, the "no folder" entry when it is present, or nothing otherwise.
            val currentIndex = foldersId.indexOf(conversation?.folderId)
            // Folder names are titleized for display. Every folder is expected to have a non-null
            // name here.
            val mutableList: MutableList<String?> = folders.map { StringUtils.titleize(it.name!!) }.toMutableList()
            // Special devices get no "no folder" entry, so button indices equal folder indices.
            if (!DeviceIdHelper.isSpecialDevice()) {
                mutableList.add(0, noFolderText)
            }

            for (i in 0 until mutableList.size) {
                val radioButton = RadioButton(requireActivity())
                radioButton.text = mutableList[i]
                radioButton.textSize = 16f
                radioButton.layoutParams = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    pxField
                )
                // Each button's id equals its position in the list. The listener passes checkedId
                // on, shifted by one on special devices, and the activity reads 0 as "no folder"
                // and n as folders[n - 1].
                radioButton.id = i
                if (DeviceIdHelper.isSpecialDevice()) {
                    // Only folders with a positive ID can be picked. With the "no folder" row
                    // present, button i maps to folders[i - 1], and button 0 stays enabled.
                    radioButton.isEnabled = folders[i].id > 0
                } else {
                    if (i > 0) radioButton.isEnabled = folders[i-1].id > 0
                }

                radioGroup.addView(radioButton)
            }
            // The current folder's index is shifted by one for the extra first row. For example,
            // folder index 2 checks button 3, and a missing folder (-1) checks button 0.
            radioGroup.check(if (DeviceIdHelper.isSpecialDevice()) currentIndex else currentIndex + 1)

            scrollView.addView(radioGroup)

            // The listener is attached after the initial check, so opening the dialog does not
            // report a selection. Special devices add one, so their button 0 arrives as 1,
            // matching folders[0] in the activity. The dialog closes after any pick.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                listener?.onSelectorFolderListener(if (DeviceIdHelper.isSpecialDevice()) checkedId + 1 else checkedId)
                dismissAllowingStateLoss()
            }

            val builder = ThinkDialogFragment.Builder(requireActivity())
            builder.customView = scrollView
            return builder.create()
        }

        fun setConversation(conversation: Conversation) {
            this.conversation = conversation
        }

        fun setOnSelectorFolderListener(listener: OnSelectorFolderListener) {
            this.listener = listener
        }
    }

    /**
     * Text dialog for renaming the conversation. It is prefilled from the current title or number
     * string and hands the typed text to its listener on OK.
     */
    class SetConversationNameDialog : ThinkDialogFragment() {

        private var conversation: Conversation? = null
        private var linstener: OnConversationNameChangeListener? = null

        interface OnConversationNameChangeListener {
            fun onChangeConversationName(conversationName: String)
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val scrollView = FrameLayout(requireActivity())

            val editText = EditText(activity)

            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val px = (16 * resources.displayMetrics.density + 0.5f).toInt()
            layoutParams.setMargins(px, 0, px, 0)
            editText.setLayoutParams(layoutParams)

            // A non-empty title is preferred. Otherwise the number string is used, and with
            // neither the field starts empty.
            if (!conversation?.title.isNullOrEmpty()) {
                editText.setText(conversation?.title)
            } else if (!conversation?.phoneNumbers.isNullOrEmpty()) {
                editText.setText(conversation?.phoneNumbers)
            }
            scrollView.addView(editText)

            val builder = ThinkDialogFragment.Builder(activity)
            builder.title = resources.getString(R.string.conversation_name)
            builder.customView = scrollView
            builder.setNegativeButton(R.string.cancel, null)
            // OK forwards through the static helper. Cancel just closes the dialog.
            builder.setPositiveButton(R.string.ok) { dialog, which -> onNameDialogConfirmed(editText, this, dialog, which) }
            return builder.create()
        }

        companion object {
            fun newInstance(): SetConversationNameDialog {
                return SetConversationNameDialog()
            }

            /**
             * Passes the field's text on as typed, with no trimming, so an empty field reaches the
             * listener as an empty string. Without a listener, nothing happens.
             */
            @JvmStatic
            fun onNameDialogConfirmed(editText: EditText, nameDialog: SetConversationNameDialog, dialog: DialogInterface, which: Int) {
                val text = editText.text
                Log.d("ContactDetailActivity", "editConversationName = $text")
                nameDialog.linstener?.onChangeConversationName(text.toString())
            }
        }

        fun setConversation(conversation: Conversation) {
            this.conversation = conversation
        }

        fun setOnConversationNameChangeListener(listener: OnConversationNameChangeListener) {
            this.linstener = listener
        }
    }

    /**
     * Dialog for clear up old message
     */
    class ClearUpOldMessageDialog : ThinkDialogFragment() {
        /**
         * Set by the activity but not read while building the dialog.
         */
        private var conversation: Conversation? = null
        private var listener: OnClearUpOldMessageListener? = null
        /**
         * Index of the button to check on open. It must lie within the seven options, because
         * getChildAt returns null for any other index.
         */
        private var selectedIndexOfClearMessage = 0

        interface OnClearUpOldMessageListener {
            fun onClearUpOldMessageListener(time: Long, index: Int)
        }

        companion object {
            fun newInstance(): ClearUpOldMessageDialog {
                return ClearUpOldMessageDialog()
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val scrollView = FrameLayout(requireActivity())

            val radioGroup = RadioGroup(requireActivity())
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val px = (16 * resources.displayMetrics.density + 0.5f).toInt()
            layoutParams.setMargins(px, 0, px, 0)
            radioGroup.layoutParams = layoutParams

            val pxField = (48 * resources.displayMetrics.density + 0.5f).toInt()
            // The order here fixes the button IDs 0..6 that the when below maps to spans, so the
            // two must change together.
            val menuIds = listOf(
                R.string.repeat_never,
                R.string.one_week,
                R.string.two_weeks,
                R.string.one_month,
                R.string.three_months,
                R.string.six_months,
                R.string.one_year,
            )
            for (i in 0 until menuIds.size) {
                val radioButton = RadioButton(requireActivity())
                radioButton.text = getString(menuIds[i])
                radioButton.textSize = 16f
                radioButton.layoutParams = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    pxField
                )
                radioButton.id = i // set id of RadioButton as a position of the menu

                radioGroup.addView(radioButton)
            }
            // Checked before the listener is attached, so showing the dialog does not report the
            // preselected option.
            radioGroup.check(radioGroup.getChildAt(selectedIndexOfClearMessage).id)

            scrollView.addView(radioGroup)

            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                val time = when(checkedId) {
                    1 -> TimeUtils.DAY * 7
                    2 -> TimeUtils.DAY * 14
                    3 -> TimeUtils.DAY * 30
                    4 -> TimeUtils.DAY * 90
                    5 -> TimeUtils.YEAR / 2
                    6 -> TimeUtils.YEAR
                    else -> -1L
                }
                // Stored here as well as sent to the listener, which keeps its own copy for the
                // next opening.
                selectedIndexOfClearMessage = checkedId
                listener?.onClearUpOldMessageListener(time, checkedId)

                dismissAllowingStateLoss()
            }

            val builder = ThinkDialogFragment.Builder(requireActivity())
            builder.title = getString(R.string.cleanup_old_messages)
            builder.customView = scrollView
            builder.setNegativeButton(R.string.cancel, null)
            return builder.create()
        }

        fun setConversation(conversation: Conversation) {
            this.conversation = conversation
        }

        fun setSelectedIndexOfClearMessage(value: Int) {
            this.selectedIndexOfClearMessage = value
        }

        fun setOnClearUpOldMessageListener(listener: OnClearUpOldMessageListener) {
            this.listener = listener
        }
    }

    /**
     * Holds the intent extra key and static helpers that the dialogs and click listeners call back
     * into the activity with.
     */
    companion object {
        private const val EXTRA_CONVERSATION_ID = "conversation_id"

        /**
         * Starts this screen for a conversation ID. A null context makes this a no-op.
         */
        fun start(context: Context?, conversationId: Long) {
            val intent = Intent(context, ContactDetailActivity::class.java)
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            context?.startActivity(intent)
        }

        /** A folder picked for the conversation; index 0 is the "no folder" entry, the folders follow it. */
        @JvmStatic
        fun onSelectFolderItemClick(activity: ContactDetailActivity, defaultFolderName: String, folders: List<Folder>, which: Int) {
            // The row comment and the in-memory folderId change first on the main thread. The
            // database write runs afterwards on a plain thread.
            val conversation = activity.conversation
            // Index 0 means "no folder", stored as -1.
            if (which == 0) {
                conversation?.folderId = -1L
                activity.selectFolder?.setComment(defaultFolderName)
            } else {
                // Any other index is offset by one for the "no folder" row, so which = 3 picks
                // folders[2].
                conversation?.folderId = folders[which - 1].id
                activity.selectFolder?.setComment(folders[which - 1].name)
            }
            // The database call runs on its own thread and does not report back. Removing or
            // adding is chosen by the same index test as above.
            Thread {
                if (which == 0) {
                    DataSource.removeConversationFromFolder(activity, conversation!!.id, true)
                } else {
                    DataSource.addConversationToFolder(activity, conversation!!.id, conversation.folderId!!, true)
                }
            }.start()
        }

        /**
         * Creates the folder with the dialog's current text, which may be empty.
         */
        @JvmStatic
        fun onCreateFolderConfirmed(editText: EditText, activity: ContactDetailActivity, dialog: DialogInterface, which: Int) {
            activity.createAndShowFolder(editText.text.toString())
        }

        /** The recipients list's "edit recipients" button. */
        @JvmStatic
        fun onAddContactConfirmed(activity: ContactDetailActivity, editIntent: Intent, dialog: DialogInterface, which: Int) {
            activity.startActivity(editIntent)
        }

        /** The contacts list's "edit recipients" button. */
        @JvmStatic
        fun onViewContactConfirmed(activity: ContactDetailActivity, editIntent: Intent, dialog: DialogInterface, which: Int) {
            activity.startActivity(editIntent)
        }

        /**
         * Forwards the header call button's click to callContact.
         */
        @JvmStatic
        fun onCallClick(activity: ContactDetailActivity, view: View) = activity.callContact()

        /** Reads the folders off the main thread and shows the conversation's on the handler's. */
        @JvmStatic
        fun runWithHandler(activity: ContactDetailActivity, handler: Handler) = activity.readFolder(handler)
    }
}
