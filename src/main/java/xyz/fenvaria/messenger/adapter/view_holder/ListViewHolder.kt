package xyz.fenvaria.messenger.adapter.view_holder

import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.ContactSelectAdapter
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation

/**
 * A row for a conversation or contact: its picture (or a letter, or a placeholder), name, numbers,
 * and a check mark. In a picker (ContactSelectAdapter) a tap checks or unchecks the row.
 */
class ListViewHolder(itemView: View, private val adapter: RecyclerView.Adapter<*>?) : MultiViewHolder(itemView) {

    val name: TextView? = itemView.findViewById(R.id.name)
    val summary: TextView? = itemView.findViewById(R.id.summary)
    val image: ImageView? = itemView.findViewById(R.id.image)
    val imageLetter: TextView? = itemView.findViewById(R.id.image_letter)
    val selected: CompoundButton? = itemView.findViewById(R.id.selected)
    private val dotLine: View? = itemView.findViewById(R.id.dot_line)
    var conversation: Conversation? = null
        set(value) {
            field = value
            selected?.isChecked = value?.isChecked == true
        }

    init {
        if (adapter is ContactSelectAdapter) {
            itemView.setOnClickListener {
                val conversation = conversation ?: return@setOnClickListener
                conversation.isChecked = !conversation.isChecked
                selected?.isChecked = conversation.isChecked
                adapter.selectItem()
            }
        }
    }

    /** The letter's circle takes the conversation's colour (the app's when it has none). */
    fun showRandomImageColor(holder: ListViewHolder, conversation: Conversation) {
        val color = conversation.colors?.color?.takeIf { it != 0 } ?: Settings.mainColorSet.color
        holder.imageLetter?.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun showContactLetter(holder: ListViewHolder, conversation: Conversation) {
        holder.imageLetter?.visibility = View.VISIBLE
        holder.imageLetter?.text = conversation.title?.trim()?.take(1)?.uppercase()
        holder.image?.visibility = View.GONE
    }

    fun showContactPlaceholderIcon(holder: ListViewHolder, conversation: Conversation) {
        holder.imageLetter?.visibility = View.VISIBLE
        holder.imageLetter?.text = ""
        holder.image?.visibility = View.VISIBLE
        holder.image?.setImageResource(if (conversation.isGroup) R.drawable.ic_group else R.drawable.ic_person)
    }

    fun showImage(holder: ListViewHolder, conversation: Conversation) {
        val image = holder.image ?: return
        image.visibility = View.VISIBLE
        Glide.with(image).load(conversation.imageUri).circleCrop().into(image)
    }

    /** Rows of a short list are joined by a dotted line, except after the last. */
    fun showDotLine(isLast: Boolean) {
        dotLine?.visibility = if (isLast) View.GONE else View.VISIBLE
    }
}
