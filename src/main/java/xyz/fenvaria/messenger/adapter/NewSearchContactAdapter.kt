/*
 * Shows contacts as selectable rows, sorted by the first letter of each name's short pinyin, with
 * the current search term colored in the name and number. setContactList sorts and stores the
 * list, and onBindViewHolder fills each row from it. A row click toggles that contact in
 * selectedContactList, reports the whole list to OnSearchContactListener and rebinds the row.
 * Selection is matched by contact id, so it survives a new contact list. With SelectType Blacklist
 * or Private, numbers already on that list are dimmed, disabled and ignored on click.
 */
package xyz.fenvaria.messenger.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import com.github.stuxuhai.jpinyin.PinyinHelper

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.model.SelectType
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.util.BlacklistUtils
import xyz.fenvaria.messenger.shared.util.ColorUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView
import xyz.fenvaria.messenger.view.ConversationFastScroller

class NewSearchContactAdapter(
    private val context: Context,
    private val selectType: SelectType,
    private val onSearchContactListener: OnSearchContactListener
) :
    RecyclerView.Adapter<NewSearchContactAdapter.SearchContactItemViewHolder>(),
    ConversationFastScroller.OnBubbleTextGetter {

    //    对外提供已经选中的contact
    var selectedContactList = mutableListOf<Contact>()
    /**
     * The term colored by highlightText, set through setSearchText.
     */
    private var searchString = ""
    /**
     * Rows in display order, replaced only by setContactList; the positions used by binding and
     * clicks index into it.
     */
    private var contactList = mutableListOf<Contact>()

    /**
     * Colors each non-overlapping, case-sensitive match of target in string. The search resumes at
     * the end of the last match, so "aaa" with target "aa" colors only indices 0 to 2. An empty
     * string or target just sets the plain text.
     */
    private fun highlightText(text: EmojiableTextView, string: String, target: String, color: Int) {
        if (string.isEmpty() || target.isEmpty()) {
            text.text = string
            return
        }
        val spannable = SpannableString(string)
        var startIndex = string.indexOf(target)
        while (startIndex != -1) {
            val endIndex = startIndex + target.length
            spannable.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startIndex = string.indexOf(target, endIndex)
        }
        text.text = spannable
    }

    //    判断当前已经选中的列表里是否有相同id的contact,有的话返回其index,没有返回-1
    private fun selectContactHasSameId(id: Long): Int {
        // A linear scan by id in which the first match wins; callers treat -1 as "not selected".
        selectedContactList.forEachIndexed { index, contact ->
            if (contact.id == id) {
                return index
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return contactList.size
    }

    override fun getTextToShowInBubble(position: Int): String? {
        // A negative position gets an empty bubble.
        if (position < 0) {
            return ""
        }
        if (position == 0) {
            // getShortPinyin gives the name's initials, and the first one is shown in upper case.
            return PinyinHelper.getShortPinyin(contactList[0].name)?.substring(0, 1)?.uppercase()
        }


        return contactList[position - 1].name.let {
            PinyinHelper.getShortPinyin(it)?.substring(0, 1)?.uppercase()
        }
    }

    /**
     * The sort is stable, so contacts with the same key keep their input order. For example, "Bob"
     * and "alice" get keys 'b' and 'a', so alice comes first. A name with empty short pinyin gets
     * ' ', which sorts before any letter.
     */
    fun setContactList(contactList: List<Contact>) {
        // first pinyin letter per name, computed once for each distinct name
        val sortKeys = mutableMapOf<String, Char>()
        this.contactList = contactList
            .map {
                // The key is the name as a string, so each distinct name calls PinyinHelper only
                // once per call.
                it to sortKeys.getOrPut("${it.name}") {
                    PinyinHelper.getShortPinyin(it.name).firstOrNull()?.lowercaseChar() ?: ' '
                }
            }
            .sortedBy { it.second }
            .map { it.first }
            .toMutableList()

        // A full rebind, which also applies any term stored by setSearchText.
        notifyDataSetChanged()
    }

    /**
     * Only stores the term; rows show it once they are next bound, for instance after
     * setContactList.
     */
    fun setSearchText(searchText: String) {
        this.searchString = searchText
    }

    /**
     * name and phoneNumber must be non-null here, because the !! throws otherwise.
     */
    override fun onBindViewHolder(holder: SearchContactItemViewHolder, position: Int) {
        val contact = contactList[position]
        // The phone number decides whether the row uses a conversation's avatar or a
        // position-based color.
        val conversation = DataSource.getConversationByPhoneNumber(context, "${contact.phoneNumber}")
        // Used only for conversations that are not from contacts.
        val defaultColor = holder.itemView.context.resources.getColor(R.color.avatar_color, null)

//        判断并且给名字和号码变色
        highlightText(
            holder.contactName,
            contact.name!!,
            searchString,
            context.getColor(R.color.materialLightBlue)
        )

        highlightText(
            holder.contactPhone,
            contact.phoneNumber!!,
            searchString,
            context.getColor(R.color.materialLightBlue)
        )

//          判断并设置当前联系人已经被选中
        holder.ivItemCheck.isSelected = selectContactHasSameId(contact.id) != -1

//        判断对特殊名单的enable控制
        when (selectType) {
            // selectType is fixed per adapter, so every row takes the same branch, and each bind
            // rewrites the enabled and alpha values left by a recycled row.
            SelectType.Blacklist -> {
                val blackNumber =
                    BlacklistUtils.isSameBlacklistPhoneNumber(context, contact.phoneNumber!!)
                holder.ivItemCheck.isEnabled = !blackNumber
                holder.contactName.isEnabled = !blackNumber
                holder.contactPhone.isEnabled = !blackNumber
                // Barred rows are drawn at 0.7 alpha and others at full opacity.
                holder.flAvatarViewHolder.alpha = if (!blackNumber) 1f else 0.7f
                holder.color.alpha = if (!blackNumber) 1f else 0.7f
                holder.imageLetter.alpha = if (!blackNumber) 1f else 0.7f
                holder.groupIcon.alpha = if (!blackNumber) 1f else 0.7f
                holder.image.alpha = if (blackNumber) 0.7f else 1f
            }

            SelectType.Private -> {
                val privateNumber =
                    PrivateUtils.isPrivateNumber(context, contact.phoneNumber!!)
                holder.ivItemCheck.isEnabled = !privateNumber
                holder.contactName.isEnabled = !privateNumber
                holder.contactPhone.isEnabled = !privateNumber

                holder.flAvatarViewHolder.alpha = if (!privateNumber) 1f else 0.7f
                holder.color.alpha = if (!privateNumber) 1f else 0.7f
                holder.imageLetter.alpha = if (!privateNumber) 1f else 0.7f
                holder.groupIcon.alpha = if (!privateNumber) 1f else 0.7f
                holder.image.alpha = if (privateNumber) 0.7f else 1f
            }

            else -> {
                // Other select types leave every contact selectable.
                holder.ivItemCheck.isEnabled = true
            }
        }

//        判断contact是否有对应符合的会话
        if (conversation != null) {
            // use avatar
            holder.flAvatarViewHolder.visibility = View.VISIBLE
            when {
                conversation.imageUri.isNullOrEmpty() -> {
                    // use color
                    holder.image.visibility = View.GONE
                    val color =
                        if (conversation.isFromContact) {
                            // A contact color of -1 falls back to colorDark.
                            if (conversation.colors.color == -1) conversation.colors.colorDark
                            else conversation.colors.color
                        } else {
                            defaultColor
                        }
                    holder.color.setImageDrawable(ColorDrawable(color))
                    // Either the title's first character or a group or person icon is shown over
                    // the color.
                    if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                        holder.imageLetter.text = conversation.title?.firstOrNull()?.toString()
                        holder.groupIcon.visibility = View.GONE
                        holder.image.visibility = View.GONE
                    } else {
                        holder.imageLetter.text = null
                        holder.groupIcon.setImageResource(
                            if (conversation.isGroup) R.drawable.ic_group
                            else R.drawable.ic_person
                        )
                        holder.groupIcon.visibility = View.VISIBLE
                    }
                }

                else -> {
                    // use image
                    holder.image.visibility = View.VISIBLE
                    holder.groupIcon.visibility = View.GONE
                    holder.imageLetter.text = null
                    // Glide loads the conversation image asynchronously into the image view.
                    Glide.with(context).load(Uri.parse(conversation.imageUri)).into(holder.image)
                }
            }

        } else if (conversation == null) {
//            use color
            holder.color.setImageDrawable(ColorDrawable(ColorUtils.getAvatarColor(context,position).color))
            // Without a conversation, ColorUtils picks the color by row position, and the letter
            // is the first character of the contact name, which substring(0, 1) requires to be
            // non-empty.
            holder.imageLetter.text = contact.name?.substring(0, 1)
            holder.groupIcon.visibility = View.GONE
            holder.image.visibility = View.GONE
        }

    }

    /**
     * A single-method interface, so callers can pass a lambda; it receives selectedContactList
     * itself, not a copy.
     */
    fun interface OnSearchContactListener {
        fun onSelectedContactChange(selectedContacts: MutableList<Contact>)
    }

    /**
     * Every row uses one layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchContactItemViewHolder {
        val view =
            LayoutInflater.from(context).inflate(
                R.layout.item_search_selected_contact_new,
                parent,
                false
            )

        return SearchContactItemViewHolder(view)
    }

    /**
     * Inner so that clicks can read the adapter's contactList, selectType and selectedContactList.
     */
    inner class SearchContactItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val flAvatarViewHolder: FrameLayout =
            itemView.findViewById(R.id.searchContactImageHolder)
        val color: CircleImageView = itemView.findViewById(R.id.searchContactColor)
        val imageLetter: TextView = itemView.findViewById(R.id.searchContactImageLetter)
        val groupIcon: ImageView = itemView.findViewById(R.id.searchContactGroupIcon)
        val image: CircleImageView = itemView.findViewById(R.id.searchContactImage)

        val contactName: EmojiableTextView = itemView.findViewById(R.id.name)
        val contactPhone: EmojiableTextView = itemView.findViewById(R.id.phone)
        val ivItemCheck: ImageView = itemView.findViewById(R.id.ivSelectContactItemCb)

        init {
            // The listener covers the whole row, so disabling views in onBindViewHolder does not
            // block clicks; dispatchClick repeats the list checks.
            itemView.setOnClickListener { dispatchClick() }
        }

        /** A row click: toggles the row's contact, unless the select type bars its number. */
        fun dispatchClick() {
            // NO_POSITION means the holder is no longer tied to an item, for example during
            // removal, so there is nothing to toggle.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            val selectContact = contactList[bindingAdapterPosition]
            when (selectType) {
                SelectType.Blacklist -> {
                    if (BlacklistUtils.isSameBlacklistPhoneNumber(
                            context,
                            selectContact.phoneNumber!!
                        )
                    ) return
                }

                SelectType.Private -> {
                    if (PrivateUtils.isPrivateNumber(context, selectContact.phoneNumber!!))
                        return
                }

                else -> {}
            }
            val index = selectContactHasSameId(selectContact.id)
            // Removes an already selected id or appends the contact, then passes the updated list
            // to the listener and rebinds this row so its check mark follows.
            if (index != -1) selectedContactList.removeAt(index) else selectedContactList.add(
                selectContact
            )
//                回调当前选中的联系人
            onSearchContactListener.onSelectedContactChange(selectedContactList)
//                刷新当前item
            notifyItemChanged(bindingAdapterPosition)
        }
    }
}
