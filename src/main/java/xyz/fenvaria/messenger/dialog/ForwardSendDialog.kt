/*
 * Shows a confirmation dialog for forwarding content to one conversation. The dialog shows the
 * conversation's title or phone numbers, an avatar and a preview of the forwarded data chosen by
 * its MIME type. onCreateView inflates the layout into rootView and then runs setupView.
 * setupView, showForwardData, setupAvatar and the preview loaders all look views up through
 * rootView, so they only work after inflation. Send passes the conversation to
 * forwardSendDialogClickListener and then closes the dialog, and Cancel only closes it. onStart
 * makes the dialog non-cancelable and sizes its window.
 */
package xyz.fenvaria.messenger.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.welvelix.common.ui.dialog.ThinkDialogFragment

import com.bumptech.glide.request.target.SimpleTarget

import com.bumptech.glide.request.transition.Transition

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale
import java.util.NoSuchElementException

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.ImageUtils

/**
 * The constructor values live only in fields, not in fragment arguments. data is the text shown
 * for plain-text and unmatched types, and the model Glide loads for image, video, audio and GIF
 * types.
 */
class ForwardSendDialog(
    var conversation: Conversation,
    val data: String? = null,
    val type: String? = null
) : ThinkDialogFragment() {
    var rootView: View? = null
    var forwardSendDialogClickListener: ForwardSendDialogClickListener? = null

    /**
     * The no-argument constructor lets the framework build the fragment again. Any instance built
     * with saved state is dismissed in onCreate.
     */
    constructor() : this(Conversation(0, "", ""))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without what it was opened with, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    private fun setupView() {
        val tvTitle = rootView?.findViewById<TextView>(R.id.tv_forward_send_title)
        val btnCancel = rootView?.findViewById<View>(R.id.tv_forward_send_cancel_btn)
        val btnSend = rootView?.findViewById<View>(R.id.tv_forward_send_send_btn)

        // title must not be null. An empty title falls back to phoneNumbers, so a title of ""
        // shows the numbers instead.
        tvTitle?.text = conversation.run {
            this.title!!.takeIf {
                it.isNotEmpty()
            } ?: this.phoneNumbers
        }
        showForwardData()

        btnCancel?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Send is routed through the companion onSendClick, so the listener is notified before the
        // dialog closes.
        btnSend?.setOnClickListener { onSendClick(this, it) }
        setupAvatar()
        rootView?.findViewById<View>(R.id.rl_forward_send_contact_container)?.setOnClickListener {
            // clicks on the contact row are consumed without any action
        }
    }

    private fun setupAvatar() {
        val colorImg = rootView?.findViewById<CircleImageView>(R.id.civ_forward_send_color)
        val letterTv = rootView?.findViewById<TextView>(R.id.tv_forward_send_image_letter)
        val ivGroup = rootView?.findViewById<ImageView>(R.id.iv_forward_send_group_icon)
        val ivPhoto = rootView?.findViewById<CircleImageView>(R.id.civ_forward_send_image)
        // avatar_color is the starting fill. It stays only when neither the letter branch nor the
        // isFromContact branch below replaces it.
        colorImg?.setImageDrawable(ColorDrawable(rootView!!.context.getColor(R.color.avatar_color)))
        // When the letter is shown, the group or person icon is hidden. Otherwise the letter is
        // cleared and the icon is shown: ic_group for groups, ic_person for the rest.
        if (ContactUtils.shouldDisplayContactLetter(conversation)) {
            // The letter is the first character of the title, uppercased with the default locale,
            // so "anna" gives "A".
            letterTv?.text = conversation.title?.substring(0, 1)?.uppercase(Locale.getDefault())
            if(ivGroup?.visibility != View.GONE){
                ivGroup?.visibility = View.GONE
            }
            // A color of -1 makes the avatar use colorDark instead of color.
            if (conversation.colors.color == -1){
                colorImg?.setImageDrawable(ColorDrawable(conversation.colors.colorDark))
            }else{
                colorImg?.setImageDrawable(ColorDrawable(conversation.colors.color))
            }
        } else {
            letterTv?.text = null
            ivGroup?.setImageResource(if (conversation.isGroup) R.drawable.ic_group else R.drawable.ic_person)
            if(ivGroup?.visibility != View.VISIBLE){
                ivGroup?.visibility = View.VISIBLE
            }
        }
        // Contacts get the same color-or-colorDark fill even when no letter is shown, which
        // replaces the avatar_color set above.
        if(conversation.isFromContact){
            if (conversation.colors.color == -1){
                colorImg?.setImageDrawable(ColorDrawable(conversation.colors.colorDark))
            }else{
                colorImg?.setImageDrawable(ColorDrawable(conversation.colors.color))
            }
        }

        // A non-empty imageUri is loaded into the separate photo view by Glide, asynchronously.
        if (!conversation.imageUri.isNullOrEmpty()) {
            rootView?.let {
                if (ivPhoto != null) {
                    Glide.with(it.context).load(Uri.parse(conversation.imageUri)).into(ivPhoto)
                }
            }
        }
    }

    private fun viewContact() {
        val ctx = activity ?: return
        val number = conversation.phoneNumbers!!

        // first try and show the contact for this number, since it already exists as a contact
        var contact: Intent? = null
        try {
            contact = Intent(Intent.ACTION_VIEW)
            val contactId = ContactUtils.findContactId(number, ctx)
            contact.data = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId.toString())
        } catch (e: NoSuchElementException) {
            // if it is not a contact, add a new contact
            e.printStackTrace()
            try {
                contact = Intent(Intent.ACTION_INSERT)
                contact.type = ContactsContract.Contacts.CONTENT_TYPE
                contact.putExtra(ContactsContract.Intents.Insert.PHONE, number)
            } catch (e: ActivityNotFoundException) {
                contact = null
            }
        }

        if (contact != null) {
            try {
                ctx.startActivity(contact)
            } catch (e: Exception) {
                Toast.makeText(ctx, R.string.no_apps_found, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        @JvmStatic
        fun onSendClick(dialog: ForwardSendDialog, view: View) {
            // With no listener set, Send only closes the dialog.
            dialog.forwardSendDialogClickListener?.onForwardSendDialogClick(dialog.conversation)
            dialog.dismissAllowingStateLoss()
        }
    }

    interface ForwardSendDialogClickListener {
        fun onForwardSendDialogClick(conversation: Conversation)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dialog_forward_send, container, false)
        setupView()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // A non-cancelable dialog ignores back presses and outside touches, so only Cancel or Send
        // closes it.
        dialog.setCancelable(false)
        val metrics = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
        // The width is 85% of ScreenUtils.getScreenWidth(), so a result of 1080 gives 918 px. The height wraps the
        // content.
        window.setLayout((metrics * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawableResource(R.color.transparent)
    }

    private fun showForwardData(){

        val tvForwardImage = rootView?.findViewById<ImageView>(R.id.tv_forward_send_image)
        val tvForwardContent = rootView?.findViewById<TextView>(R.id.tv_forward_send_content)

        // If data or type is null, the preview views stay as the layout inflated them.
        val data = data ?: return
        val type = type ?: return

        // The branches are tested in order, so any type matched by isStaticImage is shown there
        // even if it also equals IMAGE_GIF. Audio types use the static image loader. For any
        // unmatched type, data is shown as text and the image view's visibility is left unchanged.
        if(type == MimeType.TEXT_PLAIN){
            tvForwardContent!!.text = data
            tvForwardImage?.visibility = View.GONE
        }else if(MimeType.isStaticImage(type)){
            tvForwardImage?.let { showStaticImage(it) }
        }else if(MimeType.isVideo(type)){
            tvForwardImage?.let { showForwardVideo(it) }
        }else if(MimeType.isAudio(type)){
            tvForwardImage?.let { showStaticImage(it) }
        }else if(type == MimeType.IMAGE_GIF){
            tvForwardImage?.let { showAnimateGif(it) }
        }else{
            tvForwardContent!!.text = data
        }
    }

    private fun showStaticImage(imageView: ImageView){
        // The view is made visible before the rootView check, so it shows even if no load starts.
        imageView.visibility = View.VISIBLE
        val view = rootView ?: return
        val ctx = view.context ?: return
        // DiskCacheStrategy.DATA caches the source data on disk, and centerCrop fills the view,
        // cropping the overflow.
        Glide.with(ctx).load(data)
            .apply(com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).centerCrop())
            .into(imageView)
    }

    private fun showAnimateGif(imageView: ImageView){
        imageView.visibility = View.VISIBLE
        Glide.with(rootView!!.context).load(data)
            .apply(com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).centerCrop())
            .into(imageView)
    }

    private fun showForwardVideo(imageView: ImageView){
        imageView.visibility = View.VISIBLE

        rootView?.let {
            val drawable = it.context.getDrawable(R.drawable.ic_play_sent)
            // asBitmap asks Glide for a Bitmap, and ic_play_sent is shown while loading and when
            // the load fails. The custom target replaces Glide's default view handling, so the
            // bitmap is set by hand in onResourceReady.
            Glide.with(it.context).asBitmap().load(data)
                .apply(
                    com.bumptech.glide.request.RequestOptions()
                        .placeholder(drawable)
                        .error(drawable)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                        .centerCrop()
                )
                .into(object : SimpleTarget<Bitmap>(){
                    // This runs only after a successful load. It calls ImageUtils.overlayBitmap
                    // with ic_play and then puts the loaded bitmap into the view.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        ImageUtils.overlayBitmap(it.context, resource, R.drawable.ic_play)
                        imageView.setImageBitmap(resource)
                    }
                })
        }
    }

}
