package xyz.fenvaria.messenger.fragment.bottom_sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** A sheet that edits a scheduled message; its save button keeps the edit, then closes the sheet. */
public abstract class EditScheduledMessageFragment extends BottomSheetDialogFragment {

    /** Keeps the edited message. */
    protected abstract void save();

    public static void onSaveClick(EditScheduledMessageFragment fragment, View view) {
        fragment.save();
        fragment.dismissAllowingStateLoss();
    }
}
