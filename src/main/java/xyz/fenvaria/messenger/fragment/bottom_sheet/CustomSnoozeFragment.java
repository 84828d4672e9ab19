package xyz.fenvaria.messenger.fragment.bottom_sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Picks a custom snooze time for a conversation's notifications; its button closes the sheet. */
public class CustomSnoozeFragment extends BottomSheetDialogFragment {
    public static void onViewClicked(CustomSnoozeFragment fragment, View view) {
        fragment.dismissAllowingStateLoss();
    }
}
