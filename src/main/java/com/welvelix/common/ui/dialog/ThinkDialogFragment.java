package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

// The maker's base dialog: shows and dismisses without crashing once the host has saved its state,
// and builds its dialogs through Builder.
public class ThinkDialogFragment extends DialogFragment {
    /** Set from the moment a show is asked for, before the transaction runs, until dismissal. */
    private boolean showRequested;

    /** Shows this dialog in the activity, unless the activity is gone or the dialog is already added. */
    public void showSafely(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        addTo(activity.getSupportFragmentManager(), tag);
    }

    /** Shows this dialog as a child of the fragment, while the fragment is added. */
    public void showSafely(Fragment fragment, String tag) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        addTo(fragment.getChildFragmentManager(), tag);
    }

    private void addTo(FragmentManager manager, String tag) {
        if (showRequested || isAdded() || manager.isDestroyed()) {
            return;
        }
        showRequested = true;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        showRequested = false;
        super.onDestroy();
    }

    public void dismissSafely(FragmentActivity activity) {
        dismissSafely();
    }

    public void dismissSafely(Fragment fragment) {
        dismissSafely();
    }

    private void dismissSafely() {
        if (!isAdded()) {
            return;
        }
        if (getParentFragmentManager().isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** A dialog fragment whose host activity is of a known type. */
    public static class c<HOST_ACTIVITY extends FragmentActivity> extends ThinkDialogFragment {
        @SuppressWarnings("unchecked")
        public HOST_ACTIVITY getHostActivity() {
            return (HOST_ACTIVITY) getActivity();
        }
    }

    public static class ListItem {
        public final int id;
        public final CharSequence text;

        public ListItem(int id, CharSequence text) {
            this.id = id;
            this.text = text;
        }
    }

    public static class Builder {
        /** Fills in a dialog's header view. */
        public interface ViewBinder {
            void bindView(View view);
        }

        public final Context context;
        public CharSequence title;
        /** View.GONE leaves the title out. */
        public int titleVisibility = View.VISIBLE;
        public CharSequence message;
        public View customView;
        public List<ListItem> listItems;
        /** Told the id of the tapped list item. */
        public DialogInterface.OnClickListener onListItemClickListener;
        /** When set, the list shows as single choice with this item checked. */
        public ListItem selectedListItem;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int resId) {
            title = context.getString(resId);
            return this;
        }

        public Builder setMessage(int resId) {
            message = context.getString(resId);
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            positiveText = context.getString(resId);
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            negativeText = context.getString(resId);
            negativeListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (title != null && titleVisibility == View.VISIBLE) {
                builder.setTitle(title);
            }
            if (message != null) {
                builder.setMessage(message);
            }
            if (customView != null) {
                builder.setView(customView);
            }
            if (listItems != null) {
                CharSequence[] texts = new CharSequence[listItems.size()];
                int checked = -1;
                for (int i = 0; i < texts.length; i++) {
                    texts[i] = listItems.get(i).text;
                    if (listItems.get(i) == selectedListItem) {
                        checked = i;
                    }
                }
                DialogInterface.OnClickListener onItem = (dialog, which) -> {
                    if (onListItemClickListener != null) {
                        onListItemClickListener.onClick(dialog, listItems.get(which).id);
                    }
                    dialog.dismiss();
                };
                if (selectedListItem != null) {
                    builder.setSingleChoiceItems(texts, checked, onItem);
                } else {
                    builder.setItems(texts, onItem);
                }
            }
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
            return builder.create();
        }
    }
}
