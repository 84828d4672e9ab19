package xyz.fenvaria.messenger.fragment;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.share.QuickSharePage;

/** Invites friends to the app by sharing an invitation text. */
public class InviteFriendsFragment extends Fragment {
    /** Posts the invitation on the handler's thread, while the fragment is still shown. */
    public static void runWithHandler(InviteFriendsFragment fragment, Handler handler) {
        handler.post(() -> {
            if (fragment.isAdded()) {
                QuickSharePage.shareText(fragment.requireContext(),
                        fragment.getString(R.string.dispatch_invite_text, fragment.getString(R.string.app_name)));
            }
        });
    }
}
