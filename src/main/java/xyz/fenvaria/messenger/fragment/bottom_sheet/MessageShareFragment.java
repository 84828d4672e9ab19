package xyz.fenvaria.messenger.fragment.bottom_sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import xyz.fenvaria.messenger.activity.share.QuickSharePage;

/** Shares a message's text; the message is in the arguments under ARG_TEXT. */
public class MessageShareFragment extends BottomSheetDialogFragment {
    public static final String ARG_TEXT = "text";

    /** The share button: hands the text on and closes the sheet. */
    public static void onViewClicked(MessageShareFragment fragment, View view) {
        QuickSharePage.shareText(fragment.requireContext(), fragment.requireArguments().getString(ARG_TEXT));
        fragment.dismissAllowingStateLoss();
    }

    public static void onViewClick(MessageShareFragment fragment, View view) {
        onViewClicked(fragment, view);
    }
}
