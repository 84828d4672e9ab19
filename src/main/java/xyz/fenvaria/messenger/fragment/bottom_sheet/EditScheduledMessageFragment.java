package xyz.fenvaria.messenger.fragment.bottom_sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Edits a scheduled message; its save button closes the sheet. */
public class EditScheduledMessageFragment extends BottomSheetDialogFragment {
    public static void onSaveClick(EditScheduledMessageFragment fragment, View view) {
        fragment.dismissAllowingStateLoss();
    }
}
