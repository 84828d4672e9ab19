/*
 * Shows the view_tip_for_schedule layout as a dialog that closes only through its OK button.
 * onCreateView inflates the layout into rootView before setupView wires OK. onStart then makes the
 * dialog non-cancelable and sizes its window.
 */
package xyz.fenvaria.messenger.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welvelix.common.ui.dialog.ThinkDialogFragment

import xyz.fenvaria.messenger.R

class TipForScheduledDialog : ThinkDialogFragment() {
    var rootView: View? = null

    private fun setupView(){
        // rootView is set only in onCreateView, so this lookup finds the button only when called
        // after inflation.
        rootView?.findViewById<View>(R.id.tv_tip_schedule_ok)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.view_tip_for_schedule, container, false)
        setupView()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // Back presses and outside touches are ignored, which leaves OK as the only way to close
        // the dialog.
        dialog.setCancelable(false)
        val metrics = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
        // A factor of 1f keeps the full value from ScreenUtils.getScreenWidth(). The height fills the parent over a
        // transparent background.
        window.setLayout((metrics * 1f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawableResource(R.color.transparent)
    }

}
