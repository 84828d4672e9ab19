/*
 * Supplies a banner of quick messages. Every page, whatever its view type, inflates
 * view_quick_message and is bound by QuickMessageViewHolder.
 */
package xyz.fenvaria.messenger.shared.adapter

import android.view.View

import com.zhpan.bannerview.BaseBannerAdapter

import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.model.QuickMessage

class QuickViewPagerAdapter : BaseBannerAdapter<QuickMessage, QuickMessageViewHolder>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.view_quick_message
    }

    override fun createViewHolder(itemView: View?, viewType: Int): QuickMessageViewHolder {
        return QuickMessageViewHolder(itemView!!)
    }

    override fun onBind(
        holder: QuickMessageViewHolder?,
        data: QuickMessage?,
        position: Int,
        pageSize: Int
    ) {
        // Data is passed through unchanged; bindData returns early on null data.
        holder!!.bindData(data,position,pageSize)
    }

}
