package xyz.fenvaria.messenger.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/** A starred message shown on its own; its back button closes it. */
public class StarMessageDetailFragment extends Fragment {
    public static void onViewClick(StarMessageDetailFragment fragment, View view) {
        fragment.getParentFragmentManager().popBackStack();
    }
}
