/*
 * Keeps the Uri and MIME type of the single current attachment and mirrors them into the preview
 * image and the remove button. Results for the request codes started by AttachmentInitializer
 * arrive in onActivityResult, which turns each into an attach call; the recent-photo grid calls
 * attach directly. attach also closes the attach panel and refreshes the send button, which reads
 * attachedUri. clear resets both fields and hides the preview.
 */
package xyz.fenvaria.messenger.fragment.message.attach

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import java.io.File
import java.io.FileOutputStream

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.message.MessageListFragment
import xyz.fenvaria.messenger.view.AttachImageView

/**
 * Holds the picture attached to the message being written: picked from the gallery, taken with
 * the camera or tapped in the recent photos, shown in the preview above the send bar.
 */
class AttachmentListener(private val fragment: MessageListFragment) {

    var attachedUri: Uri? = null
        private set
    var attachedMimeType: String? = null
        private set

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled picker or a result without data leaves the current attachment untouched.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            RESULT_GALLERY_PICKER_REQUEST -> data.data?.let {
                // When the content resolver reports no type, the picture is treated as a JPEG.
                attach(it, fragment.context?.contentResolver?.getType(it) ?: "image/jpeg")
            }
            RESULT_CAPTURE_IMAGE_REQUEST -> {
                @Suppress("DEPRECATION")
                val bitmap = data.extras?.get("data") as? Bitmap ?: return
                val context = fragment.context ?: return
                // The capture is written to the cache directory as a JPEG at quality 90, named by
                // the current millisecond, so it gets a file Uri like any picked picture.
                val file = File(context.cacheDir, "capture_${System.currentTimeMillis()}.jpg")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                attach(Uri.fromFile(file), "image/jpeg")
            }
        }
    }

    fun attach(uri: Uri, mimeType: String) {
        attachedUri = uri
        attachedMimeType = mimeType
        preview()?.let {
            it.visibility = View.VISIBLE
            it.setImage(uri)
        }
        fragment.rootView?.findViewById<View>(R.id.remove_attachment)?.visibility = View.VISIBLE
        fragment.attachInitializer.hidePanel()
        // This runs after attachedUri is set, so the send button is enabled even when the text
        // field is empty.
        fragment.sendManager.updateSendButton()
    }

    fun clear() {
        attachedUri = null
        attachedMimeType = null
        preview()?.let {
            it.setImageDrawable(null)
            it.visibility = View.GONE
        }
        fragment.rootView?.findViewById<View>(R.id.remove_attachment)?.visibility = View.GONE
    }

    private fun preview(): AttachImageView? = fragment.rootView?.findViewById(R.id.attached_image)

    companion object {
        const val RESULT_GALLERY_PICKER_REQUEST = 3
        const val RESULT_CAPTURE_IMAGE_REQUEST = 4
    }
}
