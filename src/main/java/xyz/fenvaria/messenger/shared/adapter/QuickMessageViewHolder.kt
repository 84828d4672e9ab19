/*
 * Renders one QuickMessage as a page of a banner view, showing the sender name, timestamp, avatar
 * and a preview of an unseen message. bindData drives everything. It looks up a conversation id
 * from the message's phone numbers, and only when one is found does it fill the avatar (color
 * circle, letter or placeholder icon, photo) and wire taps to open that conversation. The preview
 * is loaded separately from the unseen message id, so it can appear even when no conversation
 * matched. Views are found lazily and then cached for the holder's life, so a recycled holder
 * reuses them.
 */
package xyz.fenvaria.messenger.shared.adapter

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.velvotra.core.AdManager
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import com.zhpan.bannerview.BaseViewHolder

import java.util.Locale

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.QuickMessage
import xyz.fenvaria.messenger.shared.util.ActivityUtils
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.view.emoji.EmojiableTextView

class QuickMessageViewHolder(itemView: View) : BaseViewHolder<QuickMessage>(itemView) {

    /**
     * Each lookup runs once, on first access rather than in the constructor, and the result is
     * kept for every later bind.
     */
    private val content: TextView by lazy { 
        itemView.findViewById(R.id.tv_content)
    }

    private val color: CircleImageView by lazy {
        itemView.findViewById(R.id.color)
    }

    private val imageLetter: TextView by lazy {
        itemView.findViewById(R.id.image_letter)
    }

    private val groupIcon: ImageView by lazy {
        itemView.findViewById(R.id.group_icon)
    }

    private val image: CircleImageView by lazy {
        itemView.findViewById(R.id.image)
    }

    private val name: EmojiableTextView by lazy {
        itemView.findViewById(R.id.name)
    }

    private val icon: ImageView by lazy {
        itemView.findViewById(R.id.icon)
    }

    private val time: EmojiableTextView by lazy {
        itemView.findViewById(R.id.time)
    }

    private val avatarContainer: View by lazy {
        itemView.findViewById(R.id.image_holder)
    }
    /**
     * Shows the upper-cased first character of the name and hides the group icon, writing
     * visibility only when it actually changes. The non-null assertion throws if conversation is
     * null.
     */
    fun showContactLetter(conversation: QuickMessage?) {
        imageLetter.text = conversation!!.name?.substring(0, 1)?.uppercase(Locale.getDefault())
        if (groupIcon.visibility != View.GONE) {
            groupIcon.visibility = View.GONE
        }
    }

    /**
     * Clears the letter and shows a group or person icon instead, so after a rebind the letter and
     * the icon never show together.
     */
    fun showContactPlaceholderIcon(conversation: QuickMessage?) {
        imageLetter.text = null

        val placeholder = if (conversation!!.isGroup) {
            R.drawable.ic_group
        } else {
            R.drawable.ic_person
        }
        groupIcon.setImageResource(placeholder)
        if (groupIcon.visibility != View.VISIBLE) {
            groupIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Callers check first that imageUrl is non-empty; Glide then loads it asynchronously into the
     * circular image.
     */
    fun showImage(conversation: QuickMessage) {
        Glide.with(itemView.context)
            .load(Uri.parse(conversation.imageUrl))
            .into(image)
    }

    /**
     * For a conversation from a contact, its own color fills the circle, falling back to colorDark
     * when color is -1. Every other conversation gets the avatar_color resource.
     */
    fun showImageColor(conversation: Conversation?) {
        val defaultColor = itemView.context.resources.getColor(R.color.avatar_color)

        if (conversation!!.isFromContact) {
            if (conversation.colors.color == -1) {
                color.setImageDrawable(ColorDrawable(conversation.colors.colorDark))
            } else {
                color.setImageDrawable(ColorDrawable(conversation.colors.color))
            }
        } else {
            if (Settings.mainColorSet.colorLight == -1) {
                color.setImageDrawable(ColorDrawable(defaultColor))
            } else {
                color.setImageDrawable(ColorDrawable(defaultColor))
            }
        }
    }

    /**
     * Opens the messenger screen for this conversation in a fresh task; CLEAR_TASK only takes
     * effect together with NEW_TASK.
     */
    fun startMessage(conversationId: Long) {
        val intent = ActivityUtils.buildForComponent(ActivityUtils.MESSENGER_ACTIVITY)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("conversation_id", conversationId)
        // Called just before the launch, so the ad manager skips its next app-open ad.
        AdManager.getInstance().skipNextAppOpenAd()
        itemView.context.startActivity(intent)
    }

    override fun bindData(data: QuickMessage?, position: Int, pageSize: Int) {
        if (data == null) return
        val context = itemView.context
        time.text = TimeUtils.formatConversationTimestamp(context, data.timestamp)
        name.text = data.name
        // A null id skips the whole avatar block, so avatar views and click listeners keep
        // whatever an earlier binding of this recycled holder set.
        val conversationId = DataSource.findConversationId(itemView.context, data.phoneNumbers)
        conversationId?.let { id ->
            val conversation = DataSource.getConversation(itemView.context, id)

            showImageColor(conversation)

            if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                showContactLetter(data)
            } else {
                showContactPlaceholderIcon(data)
            }
            if (!data.imageUrl.isNullOrEmpty()) {
                showImage(data)
            } else {
                // Cancelling Glide's request matters on recycled holders: without it, an earlier
                // load could still finish into this image after it was blanked.
                Glide.with(itemView.context).clear(image)
                image.setImageDrawable(null)
            }

            avatarContainer.setOnClickListener {
                startMessage(id)
            }
            name.setOnClickListener {
                startMessage(id)
            }
        }
        // If no message is found, content keeps its previous text. Otherwise media types map to an
        // italic label and anything else shows the raw message data. Static images are tested
        // before GIF, and expanded media comes last.
        val messageData = DataSource.getMessage(itemView.context, data.unSeenMessageId)
        messageData?.let { message ->
            val text = when {
                // The mimeType assertion throws for a message without a MIME type.
                MimeType.isAudio(message.mimeType!!) -> Html.fromHtml("<i>" + itemView.context.getString(R.string.audio_message) + "</i>")
                MimeType.isVideo(message.mimeType!!) -> Html.fromHtml("<i>" + itemView.context.getString(R.string.video_message) + "</i>")
                MimeType.isVcard(message.mimeType!!) -> Html.fromHtml("<i>" + itemView.context.getString(R.string.contact_card) + "</i>")
                MimeType.isStaticImage(message.mimeType) -> Html.fromHtml("<i>" + itemView.context.getString(R.string.picture_message) + "</i>")
                message.mimeType == MimeType.IMAGE_GIF -> Html.fromHtml("<i>" + itemView.context.getString(R.string.gif_message) + "</i>")
                MimeType.isExpandedMedia(message.mimeType) -> Html.fromHtml("<i>" + itemView.context.getString(R.string.media) + "</i>")
                else -> message.data
            }
            content.text = text
        }
    }

}
