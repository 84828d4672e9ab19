package app.ui;

import androidx.fragment.app.Fragment;

// The maker's base fragment, under the fragments that host its dialogs.
public abstract class BaseFragment extends Fragment {
}
