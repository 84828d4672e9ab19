/*
 * Holds one grid cell whose whole item view is the ImageView; any other kind of item view fails
 * the cast.
 */
package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** One photo of a grid. */
class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: ImageView = itemView as ImageView
}
