package xyz.fenvaria.messenger.fragment

import android.content.DialogInterface
import android.os.Handler
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment

/** A list shown on a page of its own; its close button leaves it, its dialogs add to the list or close. */
class ListFragment : Fragment() {
    val items = ArrayList<Any?>()

    companion object {
        /** Hands the current rows to the page again, on the handler's thread. */
        @JvmStatic
        fun loadData(fragment: ListFragment, handler: Handler) {
            handler.post { updateList(fragment, ArrayList(fragment.items)) }
        }

        @JvmStatic
        fun updateList(fragment: ListFragment, list: List<*>) {
            fragment.items.clear()
            fragment.items.addAll(list)
        }

        @JvmStatic
        fun onViewClicked(fragment: ListFragment, view: View) {
            fragment.parentFragmentManager.popBackStack()
        }

        /** The input dialog's OK adds the typed text; any button closes it. */
        @JvmStatic
        fun onEditTextDialogClick(fragment: ListFragment, editText: EditText, dialog: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE && editText.text.isNotBlank()) fragment.items.add(editText.text.toString())
            dialog.dismiss()
        }

        @JvmStatic
        fun onInputDialogClick(fragment: ListFragment, editText: EditText, dialog: DialogInterface, which: Int) =
            onEditTextDialogClick(fragment, editText, dialog, which)

        @JvmStatic
        fun onListDialogClick(fragment: ListFragment, dialog: DialogInterface, which: Int) = dialog.dismiss()

        fun onDialogButtonClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        fun onDialogOptionClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
