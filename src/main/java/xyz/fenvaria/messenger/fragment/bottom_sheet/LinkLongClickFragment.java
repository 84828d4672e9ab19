package xyz.fenvaria.messenger.fragment.bottom_sheet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** What a long press on a link in a message offers; the link is in the arguments under ARG_LINK. */
public class LinkLongClickFragment extends BottomSheetDialogFragment {
    public static final String ARG_LINK = "link";

    /** The copy action: puts the link on the clipboard and closes the sheet. */
    public static void onLinkActionClick(View actionView, LinkLongClickFragment fragment, View view) {
        String link = fragment.requireArguments().getString(ARG_LINK);
        ClipboardManager clipboard = (ClipboardManager) actionView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(ARG_LINK, link));
        fragment.dismissAllowingStateLoss();
    }
}
