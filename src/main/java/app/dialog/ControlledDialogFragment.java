package app.dialog;

import androidx.fragment.app.DialogFragment;

/** A dialog a DialogController keeps track of by its tag. */
public class ControlledDialogFragment extends DialogFragment {
    public String dialogTag;
}
