/*
 * Shows (image URI, MIME type) pairs as a grid loaded through Glide and reports a tapped pair to
 * the callback. The companion's loadRecentImages builds such a list from MediaStore, newest first
 * and capped at LIMIT.
 */
package xyz.fenvaria.messenger.adapter

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.view_holder.ImageViewHolder

/**
 * A grid of the phone's photos (with their MIME types); a tap hands the photo on.
 */
class MediaGridAdapter(
    private val images: List<Pair<Uri, String>>,
    private val onImageSelected: (Uri, String) -> Unit
) : RecyclerView.Adapter<ImageViewHolder>() {

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val holder = ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_media_grid, parent, false))
        // The listener is attached once per holder and looks up the pair when tapped, so it stays
        // right as the holder is rebound to other rows.
        holder.image.setOnClickListener { onImageClicked(this, holder, it) }
        return holder
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        Glide.with(holder.image).load(images[position].first).centerCrop().into(holder.image)
    }

    companion object {
        private const val LIMIT = 60

        @JvmStatic
        fun onImageClicked(adapter: MediaGridAdapter, holder: ImageViewHolder, view: View) {
            val position = holder.bindingAdapterPosition
            // A holder no longer tied to a row has no position, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) return
            val (uri, mimeType) = adapter.images[position]
            adapter.onImageSelected(uri, mimeType)
        }

        /** The newest photos on the phone; none without permission to read them. */
        fun loadRecentImages(context: Context): List<Pair<Uri, String>> = try {
            val images = ArrayList<Pair<Uri, String>>()
            // Only the id and MIME type columns are read; sorting by DATE_ADDED descending puts
            // the newest photos first.
            context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE), null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { c ->
                while (c.moveToNext() && images.size < LIMIT) {
                    // The loop stops at LIMIT rows, so 200 photos give 60 pairs; each URI is built
                    // from the row id, and a null MIME type becomes image/jpeg.
                    images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)) to
                        (c.getString(1) ?: "image/jpeg"))
                }
            }
            // A null cursor skips the loop and leaves the list empty.
            images
        } catch (e: Exception) {
            // Any failure, such as missing read permission, yields an empty list instead of an
            // exception.
            emptyList()
        }
    }
}
