/*
 * Shows a list of plain items in a ListView whose ArrayAdapter reads the items list itself, so
 * every change goes through updateList, which refills that list in place and then tells the
 * adapter. The static handlers take the fragment as their first argument. The text-input dialogs
 * append what was typed, the other dialogs only dismiss, and the back view pops the parent's back
 * stack.
 */
package xyz.fenvaria.messenger.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** A plain list of texts; its input dialogs add to it, its back button closes it. */
public class ListFragment extends Fragment {
    /**
     * The adapter is built over this list and not over a copy, so its contents may only change in
     * place.
     */
    public final List<Object> items = new ArrayList<>();
    /**
     * Null until onCreateView runs, which is why updateList checks it before notifying.
     */
    public ArrayAdapter<Object> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        return listView;
    }

    /**
     * The list is cleared before the new contents are added. Passing items itself would therefore
     * empty it, so callers hand in a copy.
     */
    public static void updateList(ListFragment fragment, List list) {
        fragment.items.clear();
        fragment.items.addAll(list);
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /** Shows the current items again, on the handler's thread. */
    public static void loadData(ListFragment fragment, Handler handler) {
        // A copy is passed because handing over items directly would clear it before addAll reads
        // it.
        handler.post(() -> updateList(fragment, new ArrayList<>(fragment.items)));
    }

    public static void onViewClicked(ListFragment fragment, View view) {
        fragment.getParentFragmentManager().popBackStack();
    }

    public static void onListDialogClick(ListFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** OK adds the typed text to the list; any button closes the dialog. */
    public static void onEditTextDialogClick(ListFragment fragment, EditText editText, DialogInterface dialog, int which) {
        // Input that is not from OK, or is empty, leaves the list as it is.
        if (which == DialogInterface.BUTTON_POSITIVE && editText.length() > 0) {
            // The copy plus the new text, so that updateList can clear items safely. For example,
            // [a, b] and a typed "c" show [a, b, c].
            List<Object> list = new ArrayList<>(fragment.items);
            list.add(editText.getText().toString());
            updateList(fragment, list);
        }
        dialog.dismiss();
    }

    public static void onInputDialogClick(ListFragment fragment, EditText editText, DialogInterface dialog, int which) {
        onEditTextDialogClick(fragment, editText, dialog, which);
    }

    /** The dialogs that only close. */
    public static final class Companion {
        public static void onDialogButtonClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        public static void onDialogOptionClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
