/*
 * A dialog that asks for a category name, used both to add one and to rename one, depending on
 * isRename. onCreateView inflates the layout and calls initView, which wires the clear button, a
 * text watcher and the confirm and cancel buttons. Confirm goes through onConfirmClick in the
 * companion, which validates the text, sends a tracking event, passes the name to onListener and
 * then dismisses. Cancel sends its own event and dismisses without calling the listener.
 */
package xyz.fenvaria.messenger.fragment.folderManager

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewmodel.CreationExtras

import analytics.EventTracker

import com.welvelix.common.ui.dialog.ThinkDialogFragment

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.utils.ToastUtils

class CreateFolderNameDialog(
    private val isRename: Boolean = false,
    private var mContext: Context,
    private val onListener: OnCreateFolderNameListener
) :
    ThinkDialogFragment() {

    /**
     * No-argument constructor for when the system re-creates the fragment. It uses the application
     * context and a listener that does nothing, so a name confirmed through this instance would
     * reach no one.
     */
    constructor() : this(false, common.AppContext.context, object : OnCreateFolderNameListener {
        override fun onFolderNameCreated(name: String, isRename: Boolean) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without what it was opened with, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_create_folder_name, container, false)
        // Back presses and outside taps cannot close the dialog, so only the cancel and confirm
        // buttons end it.
        isCancelable = false
        initView(rootView)
        return rootView
    }

    private fun initView(rootView: View){
        val editText = rootView.findViewById<EditText>(R.id.edit_text)
        editText.setTextColor(mContext.getColor(R.color.create_folder_content_text_color))
        editText.setSingleLine(true)
        val clearTv = rootView.findViewById<ImageView>(R.id.iv_clear_category)
        editText.setHint(R.string.category_name_hint)
        clearTv.setOnClickListener { onClearClick(editText, it) }
        // Show the clear button only while there is text to clear
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    clearTv.visibility = View.GONE
                } else {
                    clearTv.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The title and the confirm label both follow isRename, so one layout serves both modes.
        rootView.findViewById<TextView>(R.id.tv_edit_dialog_title).text = if (isRename) mContext.getString(R.string.rename_category) else mContext.getString(R.string.add_category)
        rootView.findViewById<AppCompatTextView>(R.id.tv_edit_dialog_confirm).text = if (isRename) mContext.getString(R.string.confirm) else mContext.getString(R.string.add)
        // This dialog is passed in so the static handler can reach its mContext, onListener and
        // isRename.
        rootView.findViewById<AppCompatTextView>(R.id.tv_edit_dialog_confirm).setOnClickListener { onConfirmClick(editText, this, it) }
        rootView.findViewById<AppCompatTextView>(R.id.tv_edit_dialog_cancel).setOnClickListener {
            EventTracker.getInstance().sendEvent(if (isRename) "CLK_CancelRenameCategory" else "CLK_CancelAddCategory", null)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Any view model made through the default factory for this fragment gets empty creation extras
     * instead of the default ones.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    interface OnCreateFolderNameListener{
        fun onFolderNameCreated(name : String, isRename: Boolean)
    }

    companion object {
        @JvmStatic
        fun onClearClick(editText: EditText, view: View) {
            editText.setText("")
        }

        @JvmStatic
        fun onConfirmClick(editText: EditText, dialog: CreateFolderNameDialog, view: View): Unit = with(dialog) {
            val content = editText.text.toString()
            // Only truly empty text is rejected; the text is not trimmed, so a name of three
            // spaces passes.
            if (content.isEmpty()) {
                ToastUtils.makeToast(mContext, mContext.getString(R.string.category_name_un_empty_tip))
                return
            }
            // Length counts UTF-16 chars: a 40-char name is accepted and a 41-char one is rejected
            // with a toast.
            if (content.length > 40) {
                ToastUtils.makeToast(mContext, mContext.getString(R.string.category_length_exceed_40_tip))
                return
            }
            // Only add events carry the entered name as a parameter; rename events are sent with
            // null.
            EventTracker.getInstance().sendEvent(if (this.isRename) "CLK_ConfirmRenameCategory" else "CLK_ConfirmAddCategory", if (!isRename) {
                val eventBundle = HashMap<String, Any>()
                eventBundle["name"] = content
                eventBundle
            } else null)
            // The listener gets the untrimmed text and is called before the dialog dismisses
            // itself.
            onListener.onFolderNameCreated(content, isRename)
            dismissAllowingStateLoss()
        }
    }
}
