package xyz.fenvaria.messenger.adapter.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The base of the rows of lists that mix several kinds of row. */
open class MultiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
