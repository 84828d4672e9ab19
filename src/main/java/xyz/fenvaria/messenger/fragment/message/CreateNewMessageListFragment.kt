/*
 * Lets the user build a list of recipients as chips in a text field and shows the conversation for
 * those recipients below it. Each keystroke starts a background contact search whose results fill
 * inputRecycler. When the field is empty and focused, a row of recent conversations is shown
 * instead. A typed comma, a tapped result, the contact picker or a finished chip all go through
 * onClicked to add chips, and then through displayMessage, which finds or creates the conversation
 * for the joined chip addresses and shows its messages. initInputView copies its views from the
 * host CreateConversationActivity, so it must run before any handler that uses title, addContact,
 * toolTopbar or contactEntry with !!. The fragment's own state is the current conversation,
 * isCommit, oldText and two cancellable query tasks.
 */
package xyz.fenvaria.messenger.fragment.message

import ads.ump.MultiTaskRunnable
import app.callback.CallbackRunnable
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.text.InputFilter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.MultiAutoCompleteTextView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.ex.chips.RecipientEditTextViewExt
import com.blankj.utilcode.util.ThreadUtils
import ui.avatar.RecipientAddListener
import ui.avatar.RecipientEntry
import analytics.EventTracker
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.adapter.ContactAdapter
import xyz.fenvaria.messenger.fragment.NewContactListFragment
import xyz.fenvaria.messenger.model.SelectType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.ImageContact
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.PermissionsUtils
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.ContactClickedListener
import xyz.fenvaria.messenger.utils.ToastUtils

class CreateNewMessageListFragment : MessageListFragment(),
    ContactClickedListener,
    NewContactListFragment.OnContactClickListener, RecipientAddListener {
    /**
     * Static helpers that take the fragment as an argument; posted runnables and click listeners
     * call them.
     */
    companion object{
        /**
         * How many recent conversations updateRecentContactsStatus asks for when the field is
         * empty and focused.
         */
        private const val DEFAULT_RECENT_CONTACTS_LIMIT = 3

        /**
         * Forwards to runMessagesUpdate. initContent and runPostedAction reach it 200 ms after the
         * message list has been set up.
         */
        @JvmStatic
        fun runDeferredSetup(fragment: CreateNewMessageListFragment) = runMessagesUpdate(fragment)

        /** Once the chips settled: the conversation they make is shown, unless every chip went. */
        @JvmStatic
        fun runPostedAction(fragment: CreateNewMessageListFragment) {
            // The action runs 200 ms after it is posted, so the fragment may have been detached by
            // then; this check stops it from touching views in that case.
            if (!fragment.isAdded) return
            // getPhoneNumberChips joins the chip destinations with ", ", so an empty string means
            // no chip is left.
            if (fragment.getPhoneNumberChips().isEmpty()) {
                fragment.messageLoader.messageList.visibility = View.GONE
            }
            runDeferredSetup(fragment)
        }

        /** The search a keystroke in the recipient field posts. */
        @JvmStatic
        fun searchRecipients(fragment: CreateNewMessageListFragment, text: String) = fragment.search(text)

        /** The recent conversations for an empty recipient field; the row hides when there are none. */
        @JvmStatic
        fun showRecentContacts(result: List<Conversation>?, fragment: CreateNewMessageListFragment) = with(fragment) {
            // isNullOrEmpty covers both a null result from the background task and an empty list.
            if (result.isNullOrEmpty()) {
                vRecentContacts?.visibility = View.GONE
            } else {
                // A new adapter is built for every result, and the fragment itself is passed to it
                // as the second argument.
                rvRecentContacts?.adapter = ContactAdapter(result, this)
                vRecentContacts?.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun refreshNewMessageList(fragment: CreateNewMessageListFragment) {
            // Messages are reloaded only while the fragment is attached.
            if (fragment.isAdded) fragment.messageLoader.loadMessages()
        }

        /** The add button opens the contact picker. */
        @JvmStatic
        fun onViewClicked(fragment: CreateNewMessageListFragment, view: View) {
            // The picker is registered with this fragment as its listener, so the contacts the
            // user picks come back through onContactClick.
            val picker = NewContactListFragment.newInstance(SelectType.Other)
            picker.setListener(fragment)
            picker.showSafely(fragment.activity, NewContactListFragment::class.simpleName)
            EventTracker.getInstance().sendEvent("CLK_SelectContactFromList", null)
        }
    }
    /**
     * The value is read once and cached, so it stays at whatever activity was attached on first
     * access.
     */
    internal val messageActivity by lazy {
        activity
    }
    /**
     * Looked up in initInputView only when the host is a CreateConversationActivity; otherwise
     * they stay null, which is why every use is a safe call.
     */
    private var vRecentContacts : View? = null
    private var rvRecentContacts : RecyclerView? = null

    /**
     * Views that belong to the host activity. initInputView copies them, and later code
     * dereferences several of them with !!.
     */
    private var toolTopbar : View? = null
    private var addContact : View? = null
    private var title : TextView? = null
    private var more : AppCompatImageView? = null
    private var add : View? = null
    /**
     * Copied from the host activity; in this class it is only read back through getCreateNew.
     */
    private var createNew = false
    private var contactEntry : RecipientEditTextViewExt? = null
    /**
     * Starts as an empty list on inputRecycler until the first search result replaces the adapter.
     */
    private val contactAdapter by lazy { ContactAdapter(arrayListOf(), this) }
    private var allContacts: MutableList<Conversation>? = null
    /**
     * displayMessage sets this to true. After that, every keystroke that leaves text beyond the
     * chips hides the message list while the new search runs.
     */
    var isCommit = false
    /**
     * displayMessage records the field text here, and it is cleared whenever nothing is typed
     * beyond the chips.
     */
    var oldText: String? = null
    /**
     * The conversation now shown. It is set from the arguments in initContent, by
     * showConversation, or on demand in initMenuItem, and the "more" button does nothing while it
     * is null.
     */
    private var conversation: Conversation? = null

    /**
     * On every keystroke, a new query needs to be handled. Just in case the user types them quickly,
     * queries should be canceled if they are typed out faster.
     */
    private var mQueryTask: ThreadUtils.Task<List<Conversation>>? = null
    /**
     * A separate task for recent conversations. It is cancelled before each new query and again in
     * onDestroyView.
     */
    private var mQueryRecentContactsTask: ThreadUtils.Task<List<Conversation>>? = null

    override fun initContent() {
        super.initContent()
        mBottomAdsContainer!!.visibility = View.GONE
        // Any argument id other than -1, including null, opens straight onto the message list.
        // With id 42, conversation 42 is loaded; with null, conversation stays null. Only -1 keeps
        // the empty recipient-search state that initInputView set up.
        if(argManager.conversationId == null || argManager.conversationId != -1L){
            conversation = argManager.conversationId?.let { DataSource.getConversation(requireContext(), it) }
            inputRecycler!!.visibility = View.GONE
            messageLoader.messageList.visibility = View.VISIBLE
            messageLoader.initRecycler()
            Handler().postDelayed({ runDeferredSetup(this) }, 200)
            // Passing false shows the toolbar and hides the addContact row.
            modifyToolbar(false)
        }
    }

    /**
     * Switches the header rows, initialises the toolbar, and shows the argument title only when a
     * conversation is known.
     */
    private fun modifyToolbar(visible: Boolean) {
        changeToolbar(visible)
        nonDeferredInitializer.initToolbar(false)
        if(conversation !=null)
            title!!.setText(argManager.title)
    }

    /**
     * true shows the addContact search row and hides the toolbar, and false does the reverse, so
     * exactly one of the two is visible.
     */
    private fun changeToolbar(isShowsearch: Boolean) {
        addContact!!.visibility=if(isShowsearch) View.VISIBLE else View.GONE
        toolTopbar!!.visibility=if(isShowsearch) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Puts the argument title back on resume, under the same condition as modifyToolbar.
        if (conversation != null) title!!.setText(argManager.title)
    }

    override fun initInputView() {
        // The borrowed views are assigned only under CreateConversationActivity; contactEntry is
        // dereferenced with !! a few lines below.
        if (messageActivity is CreateConversationActivity){
            contactEntry = (messageActivity as CreateConversationActivity).contactEntry
            addContact = (messageActivity as CreateConversationActivity).addContact
            toolTopbar = (messageActivity as CreateConversationActivity).toolbar
            title = (messageActivity as CreateConversationActivity).titleView
            more = (messageActivity as CreateConversationActivity).more
            add = (messageActivity as CreateConversationActivity).add
            createNew = (messageActivity as CreateConversationActivity).createNew
            
            vRecentContacts = rootView?.findViewById(R.id.ll_recent_contacts_container)
            rvRecentContacts = rootView?.findViewById(R.id.rv_recent_contacts)
            rvRecentContacts?.layoutManager = LinearLayoutManager(messageActivity)
        }

        add?.setOnClickListener { onViewClicked(this, it) }
        // The starting state for a new message: the empty result list is shown and the message
        // list is hidden.
        inputRecycler = rootView!!.findViewById(R.id.input_message_list)
        inputRecycler!!.visibility = View.VISIBLE
        messageLoader.messageList.visibility = View.GONE
        inputRecycler!!.layoutManager = LinearLayoutManager(activity)
        inputRecycler?.adapter = contactAdapter
        ColorUtils.setCursorDrawableColor(contactEntry!!, Settings.mainColorSet.color)
        // CommaTokenizer splits tokens at commas, which fits the comma filter installed below.
        contactEntry?.tokenizer = MultiAutoCompleteTextView.CommaTokenizer()
        contactEntry?.setHighlightColor(Settings.mainColorSet.colorAccent)
        contactEntry?.setRecipientEditListener(this)
        // A phone-type recipient adapter limited to mobile numbers, with its dropdown menu turned
        // off.
        val adapter = com.android.ex.chips.BaseRecipientAdapter(com.android.ex.chips.BaseRecipientAdapter.QUERY_TYPE_PHONE, activity)
        adapter.setShowMobileOnly(true)
        contactEntry?.setAdapter(adapter)
        contactEntry?.setShowDropMenu(false)
        contactEntry?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d("search", "search: $s recipient: ${getPhoneNumberChips()}")
                if (s == null || s.isEmpty()) {
                    messageLoader.messageList.visibility = View.GONE
                    search(null)
                    oldText=null
                    inputRecycler!!.visibility=View.GONE
                }
                // Removes the text of the existing chips so that only the part being typed is
                // searched. For example, if the field text were "5551234, 55" with the chip
                // "5551234", the result is ", 55", and search then reduces it to "55" by removing
                // ", ".
                val text = subtractStrings(
                    s.toString(), getPhoneNumberChips()
                )
                if(text.isNotEmpty()){
                    if(isCommit){
                        messageLoader.messageList.visibility = View.GONE
                    }
                   // The remaining text is handed to a posted runnable that runs 500 ms later.
                   Handler().postDelayed(CallbackRunnable(this@CreateNewMessageListFragment, text, 22), 500)
                }else{
                    // Nothing is typed beyond the chips, so an empty search runs; its onSuccess
                    // hides the result list.
                    search(null)
                    oldText=null
                    inputRecycler!!.visibility=View.GONE
                }
            }

            // Switches between the recent row and the result list depending on whether the field
            // is empty.
            override fun afterTextChanged(editable: Editable?) {
                if (editable == null || editable.isEmpty()) {
                    // show recent view
                    vRecentContacts?.visibility = View.VISIBLE
                    inputRecycler?.visibility = View.GONE
                    updateRecentContactsStatus(true)
                } else {
                    // hide recent view
                    vRecentContacts?.visibility = View.GONE
                    inputRecycler?.visibility = View.VISIBLE
                }

            }
        })

        // A typed comma commits the whole field text as one recipient. The text is read before the
        // field is cleared and is passed to onClicked as both the name and the number, and the
        // conversation is then shown. Returning "" drops the comma, while returning null leaves
        // any other input unchanged.
        contactEntry?.filters = arrayOf(InputFilter { s, start, end, dest, dstart, dend ->
            if (start < end && s?.get(start)==',') {
                var destination = contactEntry?.text.toString()
                contactEntry?.setNeedShouldRecentView(false)
                contactEntry?.setText("")
                onClicked(destination, destination, null, true)
            } else {
                return@InputFilter null
            }
            displayMessage()
            return@InputFilter ""
        })

        // Gaining focus may show the recent row; losing focus hides it.
        contactEntry?.setOnFocusChangeListener { view, isFocus ->
            // show recent view
            updateRecentContactsStatus(isFocus)

        }

        // Opens the group menu or the single-contact menu depending on conversation.isGroup.
        more?.setOnClickListener { v ->
            if(conversation==null)return@setOnClickListener
            if(conversation!!.isGroup){
                showGroupPopupMenu(v)
            }else{
                showPopupMenu(v)
            }
        }

    }
    /**
     * Splits the joined chip destinations on ", " and looks for an exact string match, so
     * "5551234" does not match "+15551234". With no chips it returns false.
     */
    private fun checkIfConversationExists(address: String): Boolean {
        val split = getPhoneNumberFromContactEntry().trim()
        if(split.isEmpty())
            return false
        return split.split(", ").contains(address)
    }
    /**
     * Cancels the previous query before starting a new one, so a slower earlier search cannot
     * overwrite a newer one, and removes every ", " from the query.
     */
    internal fun search(query: String?) {
        releaseQueryTask()
        val newQuery = query?.replace(", ","")
        Log.d("search", "search: $newQuery")
        mQueryTask = object : ThreadUtils.SimpleTask<List<Conversation>>() {
            override fun doInBackground(): List<Conversation> {

                // When the fragment has no activity, the task returns an empty list.
                val activity = activity
                if (activity != null) {
                    val contacts =
                        ContactUtils.searchContacts(activity, newQuery)
                    val found: MutableList<Conversation> = ArrayList()
                    if (contacts != null) {
                        // The result list is built fresh on every search, sorted by name. Entries whose
                        // phoneNumbers exactly equal a private contact's number are removed.
                        found.let {
                            it.addAll(
                                contacts.sortedBy { it.name }.map { it as ImageContact }.map {
                                    Conversation().apply {
                                        title = it.name
                                        phoneNumbers = it.phoneNumber
                                        this.imageUri  = it.image
                                        this.colors = it.colors
                                        isFromContact = true
                                    }
                                }
                            )
                        }
                        val privateContacts = DataSource.getPrivateAsList(activity)
                        if (privateContacts.isNotEmpty()) {
                            val addressSet = privateContacts.map { it.phoneNumber }.toSet()
                            found.removeAll { addressSet.contains(it.phoneNumbers) }
                        }
                    }
                    return found
                }

                return ArrayList()
            }

            // Runs on the main thread after doInBackground. Results are dropped when the query was
            // empty.
            override fun onSuccess(result: List<Conversation>?) {
                if (newQuery.isNullOrEmpty()) {
                    inputRecycler!!.visibility=View.GONE
                    return
                }
                // A query made only of digits gets a blank Conversation at the top, so "555" with
                // no contact match still shows one row. The cast holds because doInBackground
                // always returns an ArrayList.
                if(TextUtils.isDigitsOnly(newQuery) && result!=null) (result as MutableList<Conversation>).add(0,Conversation())

                if (result == null || result.isEmpty()) {
                    inputRecycler!!.visibility=View.GONE
                    return
                }

                // The field may have been cleared while the task ran; in that case the stale
                // results are not shown.
                if(getContactEntry()?.text.isNullOrEmpty()){
                    inputRecycler!!.visibility=View.GONE
                    return
                }
                // Each result gets a fresh adapter, which also receives the query, and a fresh
                // vertical layout manager.
                var adapter = ContactAdapter(result,this@CreateNewMessageListFragment,newQuery)
                inputRecycler!!.layoutManager =  LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                inputRecycler!!.adapter = adapter
                inputRecycler!!.visibility=View.VISIBLE
            }
        }
        ThreadUtils.executeByIo(mQueryTask)
    }
    /**
     * Forwards the menu item to the host activity along with the known conversation. If none is
     * known yet, it loads the conversation from the argument id and caches it.
     */
    override fun initMenuItem(item: MenuItem) {
        super.initMenuItem(item)
        if(conversation != null){
            (activity as CreateConversationActivity).handleMenuItemClick(item, conversation!!)
        }else {
            if (argManager.conversationId != null) {
                val conversation1 = DataSource.getConversation(
                    rootView!!.context,
                    argManager.conversationId!!
                )
                conversation = conversation1
                if(conversation !=null){
                    (activity as CreateConversationActivity).handleMenuItemClick(item, conversation1!!)
                }
            }
        }
    }
    /**
     * Numbers shorter than 4 characters are rejected: "123" gives a toast, while "1234" is added
     * as a chip and its conversation is shown.
     */
    override fun numberClicked(search: String) {
        if (search.length<4) {
            ToastUtils.makeToast(context, getString(R.string.invalid_number))
        } else {
            onClicked(search, search, null, true)
            this.displayMessage()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun onClicked(title: String, phoneNumber: String, imageUri: String?, isNumber: Boolean = true) {
        // The duplicate check applies only when isNumber is true. It compares against each chip
        // destination as a whole.
        if (checkIfConversationExists(phoneNumber) && isNumber) {
            ToastUtils.makeToast(context, context!!.getString(R.string.already_selected_this_number))
            return
        }
        // dropLastWhile removes trailing empty pieces, so "A, B, " becomes ["A", "B"].
        val names = title.split(", ").dropLastWhile { it.isEmpty() }.toTypedArray()
        val addresses = phoneNumber.split(", ").dropLastWhile { it.isEmpty() }.toTypedArray()

        try {
            // A single recipient without an image is built with RecipientEntry.fromNameAndAddress
            // and passed to Q. A single recipient with an image goes to submitItem with the parsed
            // URI.
            if (names.size == 1 && addresses.size == 1) {
                if (imageUri == null) {
                    val entry = contactEntry?.let { RecipientEntry.fromNameAndAddress(title, phoneNumber,true) }
                    contactEntry?.setNeedShouldRecentView(true)
                    contactEntry?.Q(entry)
                } else {
                    contactEntry?.submitItem(title, phoneNumber, Uri.parse(imageUri))
                }
            } else if (names.size == addresses.size) { // each name belongs to the address at the same position
                for (i in names.indices) {
                    val n = names[i]
                    val a = addresses[i]
                    // A photo URI found for the number gets "/photo" appended before it is
                    // submitted.
                    val image = ContactUtils.findImageUri(a, activity)

                    if (image != null) {
                        contactEntry?.submitItem(
                            n, a,
                            Uri.parse("$image/photo")
                        )
                    } else {
                        contactEntry?.submitItem(n, a)
                    }
                }
            } else { // counts differ, so look up a name for every address
                // For example, the title "Group" with the numbers "111, 222" gives one name and
                // two addresses, so a name is looked up for each number.
                for (i in addresses.indices) {
                    val a = addresses[i]
                    val n = ContactUtils.findContactNames(a, activity)
                    val image = ContactUtils.findImageUri(a, activity)
                    if (image != null) {
                        contactEntry?.submitItem(
                            n, a,
                            Uri.parse("$image/photo")
                        )
                    } else {
                        contactEntry?.submitItem(n, a)
                    }
                }
            }
        } catch (e: SecurityException) {
            PermissionsUtils.startMainPermissionRequest(activity!!)
        }

    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showConversation(phone: String, query: String? = null) {
        // Replaces ";" with ", " so the address matches the joined chip format. An existing
        // conversation is unarchived. Otherwise a read placeholder message carrying the
        // no-messages string is inserted, and its conversation id is used.
        var phone = phone
        phone = phone.replace(";", ", ")
        var conversationId: Long? = DataSource.findConversationId(activity!!, phone)

        if (conversationId == null) {
            val message = Message()
            message.type = 5
            message.data = activity!!.getString(R.string.no_messages_with_contact)
            message.timestamp = TimeUtils.now
            message.mimeType = MimeType.TEXT_PLAIN
            message.read = true
            message.seen = true
            message.sentDeviceId = -1L

            conversationId = DataSource.insertMessage(
                message, phone, activity!!
            )
        } else {
            DataSource.unarchiveConversation(activity!!, conversationId)
        }

        // A draft is written only when a query is passed; the no-argument overload never passes
        // one.
        if (query != null) {
            DataSource.insertDraft(
                activity, conversationId!!, query, MimeType.TEXT_PLAIN
            )
        }

        val conversation = DataSource.getConversation(activity!!, conversationId)
        val idConv = conversation?.id

        // Records the conversation in getNewCreateConversations unless one with the same id is
        // already there. onRecipientDeleteComplete later walks this list.
        if(selectContactHasSameId(idConv!!)==-1) getNewCreateConversations().add(
            conversation!!
        )
        if(conversation!!.private)
            // A duration of 1 equals Toast.LENGTH_LONG.
            Toast.makeText(activity, R.string.private_conversation_disclaimer, 1).show()
        this.conversation = conversation
        argManager.setData(conversation)
    }
    /**
     * A linear search that returns the index of the matching id, or -1.
     */
    private fun selectContactHasSameId(id:Long):Int{
        for(i in 0 until getNewCreateConversations().size){
            if(getNewCreateConversations()[i].id==id) return i
        }
        return -1
    }
    /**
     * Escapes "+", "*" and "^" so a number such as "+1555" matches literally, then removes only
     * the first match: "+1555, x" minus "+1555" gives ", x".
     */
    fun subtractStrings(str1: String, str2: String?): String {
        if(str2.isNullOrEmpty()) return str1
        val modifiedStr2 = str2.replace("+", "\\+").replace("*", "\\*").replace("^", "\\^")
        val regex = Regex(modifiedStr2)
        return regex.replaceFirst(str1, "")
    }

    /**
     * Marks the entry as committed, records the text, swaps the result list for the message list,
     * and resolves the conversation for all chips. The action posted 200 ms later hides the list
     * when no chip is left and otherwise runs the deferred update.
     */
    private fun displayMessage() {
        isCommit = true
        oldText = contactEntry?.text.toString()
        inputRecycler!!.visibility = View.GONE
        messageLoader.messageList.visibility = View.VISIBLE
        messageLoader.initRecycler()
        showConversation()
        Handler().postDelayed({ runPostedAction(this) }, 200)
    }


    /**
     * A conversation is resolved only when at least one chip gives a non-blank destination.
     */
    private fun showConversation() {
        val phone = getPhoneNumberFromContactEntry()
        if (phone.isNotEmpty() && !phone.isBlank()) {
            showConversation(phone)
        }
    }
    /**
     * A tapped result is added as chips and its conversation is shown at once.
     */
    override fun onClicked(conversation: Conversation) {
        onClicked(conversation.title!!, conversation.phoneNumbers!!, conversation.imageUri)
        this.displayMessage()
    }

    /**
     * Joins each chip destination, with formatting removed by PhoneNumbersUtils.clearFormatting,
     * using ", ": two chips give "A, B" and one gives "A". A missing field or an empty recipient
     * list gives "".
     */
    private fun getPhoneNumberFromContactEntry(): String {
        val recipients = contactEntry?.recipients
        val destination = java.lang.StringBuilder()
        if (recipients != null && recipients.isNotEmpty()) {
            (0 until recipients.size).forEach { i ->
                destination.append(PhoneNumbersUtils.clearFormatting(recipients[i].entry.destination))

                if (i != recipients.size - 1) {
                    destination.append(", ")
                }
            }
        }
        return destination.toString()
    }

    /**
     * Builds the same string as getPhoneNumberFromContactEntry, but dereferences the recipient
     * list with !!.
     */
    internal fun getPhoneNumberChips(): String {
        val recipients = contactEntry?.recipients
        val destination = java.lang.StringBuilder()
        if (recipients!!.isNotEmpty()) {
            (0 until recipients.size).forEach { i ->
                destination.append(PhoneNumbersUtils.clearFormatting(recipients[i].entry.destination))

                if (i != recipients.size - 1) {
                    destination.append(", ")
                }
            }
        }
        return destination.toString()
    }

    /**
     * Each picked contact is added through onClicked with its number normalized, and a number
     * already present produces a toast. displayMessage then runs once for the whole batch, even
     * when the list is empty.
     */
    override fun onContactClick(contactList: MutableList<Contact>?) {
        Log.d("CreateNewMessageListFragment",  "onContactClick contactList = " + contactList?.size)
        if (contactList ==null) return
        if (contactList.isNotEmpty()) {
            for (i in contactList.indices) {

                val destination = contactList[i].phoneNumber
                if (destination != null) {
                    PhoneNumbersUtils.normalizeQuery(destination)
                }
                val display = contactList[i].name

                val name = contactList[i].name!!
                val address = PhoneNumbersUtils.normalizeQuery(contactList[i].phoneNumber!!)

                onClicked(name,address,null)
            }
        }
        displayMessage()
    }

    /**
     * setAdd only replaces the reference; it does not attach the click listener that initInputView
     * installs.
     */
    fun getAdd(): View? {
        return add
    }

    fun getContactEntry(): RecipientEditTextViewExt? {
        return contactEntry
    }

    fun getCreateNew(): Boolean {
        return createNew
    }

    fun getMore(): AppCompatImageView? {
        return more
    }

    fun getTitle(): TextView? {
        return title
    }

    fun setAdd(add: View?) {
        this.add = add
    }

    fun setContactEntry(contactEntry: RecipientEditTextViewExt?) {
        this.contactEntry = contactEntry
    }

    fun setCreateNew(createNew: Boolean) {
        this.createNew = createNew
    }
    fun setMore(more: AppCompatImageView?) {
        this.more = more
    }
    fun setTitle(title: TextView?) {
        this.title = title
    }

    /**
     * The single-contact and group menus differ only in their menu resource. Both send clicks to
     * initMenuItem and return true so the click is consumed.
     */
    private fun showPopupMenu(view: View) {
        val popup = PopupMenu(context, view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.fragment_messages, popup.menu)
        popup.setOnMenuItemClickListener { initMenuItem(it); true }
        popup.show()
    }
    private fun showGroupPopupMenu(view: View) {
        val popup = PopupMenu(context, view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.fragment_messages_group, popup.menu)
        popup.setOnMenuItemClickListener { initMenuItem(it); true }
        popup.show()
    }

    /**
     * The task is cancelled and the field is set to null, so the next search starts with no task
     * pending.
     */
    private fun releaseQueryTask() {
        mQueryTask?.let {
            it.cancel()
            mQueryTask = null
        }
    }

    override fun onDestroy() {
        releaseQueryTask()
        super.onDestroy()
    }

    /**
     * The recent-conversations task is cancelled together with the view, because its result
     * updates the recent row.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mQueryRecentContactsTask?.cancel()
    }

    /**
     * Only the last entry of sortedRecipients is checked. If its destination is not valid, it is
     * passed to D and an invalid-number toast is shown. displayMessage runs in every case after
     * the context check.
     */
    override fun onRecipientAddComplete() {
        val context = context ?: return
        EventTracker.getInstance().sendEvent("CLK_DoneEnterContact", null)
        val entry = contactEntry?.sortedRecipients?.lastOrNull()
        if (entry != null) {
            val destination = entry.entry.destination
            if (!PhoneNumbersUtils.isValidString(destination)) {
                contactEntry?.D(entry)
                ToastUtils.makeToast(context, getString(R.string.invalid_number))
            }
        }
        displayMessage()
    }

    override fun onRecipientDeleteComplete() {
        if (getNewCreateConversations().isNotEmpty()) {
            // On a background thread, every conversation created by this fragment is checked with
            // deleteEmptyConversationIfNeed.
            Thread {
                getNewCreateConversations().forEach {
                    deleteEmptyConversationIfNeed(it.id)
                }
            }.start()
        }
        displayMessage()
    }
    internal fun updateRecentContactsStatus(isHasFocus: Boolean) {
        // The query runs only with focus, an empty field and W true; in any other case the row is
        // hidden. A new query cancels the one before it.
        if (isHasFocus && contactEntry?.text.isNullOrEmpty() && contactEntry?.W?:false) {
            vRecentContacts?.visibility = View.VISIBLE
            mQueryRecentContactsTask?.cancel()

            mQueryRecentContactsTask = object : ThreadUtils.SimpleTask<List<Conversation>>() {
                override fun doInBackground(): List<Conversation> {
                    val activity = activity ?: return emptyList()
                    // A finishing or destroyed activity gives an empty list instead of a database
                    // query.
                    if (activity.isFinishing || activity.isDestroyed) return emptyList()
                    // Asks for DEFAULT_RECENT_CONTACTS_LIMIT conversations, then removes those
                    // whose phoneNumbers equal a private contact's number, the same filter that
                    // search uses.
                    val recentContacts = DataSource.getRecentConversations(activity, DEFAULT_RECENT_CONTACTS_LIMIT).toMutableList()
                    val privateContacts = DataSource.getPrivateAsList(activity)
                    if (privateContacts.isNotEmpty()) {
                        val addressSet = privateContacts.map { it.phoneNumber }.toSet()
                        recentContacts.removeAll { addressSet.contains(it.phoneNumbers) }
                    }
                    return recentContacts
                }

                override fun onSuccess(result: List<Conversation>?) {
                    // The result is passed to a MultiTaskRunnable, which is posted to the UI
                    // thread.
                    ThreadUtils.runOnUiThread(MultiTaskRunnable(result, this@CreateNewMessageListFragment, 28))
                }
            }
            ThreadUtils.executeByIo(mQueryRecentContactsTask)
        } else {
            vRecentContacts?.visibility = View.GONE
        }
    }
}
