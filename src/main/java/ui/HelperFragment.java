/*
 * Fragment that builds a DialogShowDismissHostDelegate from its child fragment manager, itself and
 * its host activity each time it attaches.
 */
package ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.activity.DialogShowDismissHostDelegate;

public class HelperFragment extends Fragment
{


    /**
     * Null until onAttach runs, and replaced by a new delegate on every attach.
     */
    public DialogShowDismissHostDelegate _controller;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        _controller = new DialogShowDismissHostDelegate(getChildFragmentManager(), this, getActivity());
    }

}
