/*
 * Lists open-source entries, each string holding an HTML title and its license text separated by
 * "<br/><br/>". getView reuses the ViewHolder stored in a row's tag.
 */
package xyz.fenvaria.messenger.adapter

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import xyz.fenvaria.messenger.R

/**
 * 一个open-source开源协议显示的adapter
 */
class OpenSourceAdapter(
    context: Context,
    private val items: Array<String>,
) : ArrayAdapter<String>(context, R.layout.item_open_source) {

    override fun getCount(): Int {
        return items.size
    }

    /**
     * context must be an Activity, or the cast throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = (context as Activity).layoutInflater
                .inflate(R.layout.item_open_source, parent, false)
            val holder = ViewHolder()
            holder.title = convertView!!.findViewById<View>(R.id.title) as TextView
            holder.license = convertView.findViewById<View>(R.id.license) as TextView
            convertView.tag = holder
        }

        // Each entry needs at least one separator, since array[1] is read; parts after the second
        // are not shown.
        val array = items[position].split("<br/><br/>".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

        val holder = convertView.tag as ViewHolder
        // Only the title is parsed as HTML; the license is set as plain text.
        holder.title?.text = Html.fromHtml(array[0])
        holder.license?.text = array[1]

        return convertView
    }

    class ViewHolder {
        var title: TextView? = null
        var license: TextView? = null
    }

}
