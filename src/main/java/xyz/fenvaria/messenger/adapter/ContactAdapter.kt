/*
 * Binds conversations to contact rows in a RecyclerView. Each bind takes one of two forms of the
 * same row: a conversation without phone numbers offers sending to the search text as a number,
 * any other shows its name, with the search match coloured by highlight, above its numbers. Both
 * forms then get the badge colour and the avatar image, and their clicks go to the listener.
 */
package xyz.fenvaria.messenger.adapter

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.listener.ContactClickedListener

/**
 * Conversations and contacts (a contact shown as a conversation) to pick from, with the searched
 * text marked in the names. A row with no numbers stands for the searched number itself.
 */
class ContactAdapter(
    private val conversations: List<Conversation>,
    private val listener: ContactClickedListener,
    private val search: String? = null
) : RecyclerView.Adapter<ContactAdapter.ViewHolder>() {

    override fun getItemCount(): Int = conversations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val conversation = conversations[position]
        val context = holder.itemView.context
        // Null and empty numbers both take this branch; the click passes the search text, or ""
        // when there is none.
        if (conversation.phoneNumbers.isNullOrEmpty()) {
            holder.name.text = context.getString(R.string.send_to_number, search)
            holder.number.visibility = View.GONE
            holder.letter.text = "#"
            holder.itemView.setOnClickListener { listener.numberClicked(search ?: "") }
        } else {
            // The title falls back to the numbers; the !! holds because this branch is only
            // reached when phoneNumbers is non-empty.
            holder.name.text = highlight(conversation.title ?: conversation.phoneNumbers!!)
            holder.number.visibility = View.VISIBLE
            holder.number.text = conversation.phoneNumbers
            // The badge is the title's first character uppercased, e.g. "anna" gives "A"; with no
            // title it is "#".
            holder.letter.text = (conversation.title ?: "#").take(1).uppercase()
            holder.itemView.setOnClickListener { listener.onClicked(conversation) }
        }
        // A missing or zero conversation colour falls back to the main colour set's colour.
        val color = conversation.colors?.color?.takeIf { it != 0 } ?: Settings.mainColorSet.color
        holder.letter.backgroundTintList = ColorStateList.valueOf(color)
        if (conversation.imageUri != null) {
            holder.image.visibility = View.VISIBLE
            Glide.with(holder.image).load(conversation.imageUri).circleCrop().into(holder.image)
        } else {
            // Clearing the recycled image view cancels any load still pending for an earlier row
            // before it is hidden.
            Glide.with(holder.image).clear(holder.image)
            holder.image.visibility = View.GONE
        }
    }

    private fun highlight(text: String): CharSequence {
        // Only the first case-insensitive match is coloured: search "an" in "Joanna" starts at
        // index 2, so characters 2 to 4 (end exclusive) take the accent colour.
        val query = search ?: return text
        val start = text.indexOf(query, ignoreCase = true)
        // An empty query would match at 0 with zero length, so it returns the plain text, as it
        // does when there is no match.
        if (query.isEmpty() || start < 0) return text
        val spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(Settings.mainColorSet.colorAccent), start, start + query.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val letter: TextView = itemView.findViewById(R.id.image_letter)
        val image: ImageView = itemView.findViewById(R.id.image)
        val name: TextView = itemView.findViewById(R.id.name)
        val number: TextView = itemView.findViewById(R.id.summary)
    }
}
