/*
 * Shows a spinner beside a message taken from a Parameter stored in its arguments under
 * "parameter". On attach it asks its host, the parent fragment first and otherwise the activity,
 * for the ProgressDialogListener of the parameter's id, unless a listener was set directly. That
 * listener hears onStart each time the dialog starts, plus cancel and dismiss. A cancel button and
 * back cancellation exist only when cancelListener is set. After the dialog has stopped once, each
 * resume asks the host whether the task with its id still runs and dismisses the dialog if it does
 * not.
 */
package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

// A progress dialog for a named task. It tells the task's listener, found through its host, when it
// starts, is cancelled or is dismissed, and closes itself when the host reports the task finished.
public class ProgressDialogFragment extends ThinkDialogFragment {
    /** Progress dialogs showing now. */
    public static int showCount;

    public ProgressDialogListener listener;
    public CancelListener cancelListener;
    /**
     * Becomes true at the first onStop and is never cleared, so every later resume checks the
     * task.
     */
    private boolean stopped;

    /**
     * id names the task, used both to look up the listener and to ask the host whether the task
     * still runs; message is the text beside the spinner.
     */
    public static class Parameter implements Parcelable {
        public String id;
        public String message;

        public Parameter() {
        }

        /**
         * Fields are read in the order writeToParcel writes them; changing one order without the
         * other swaps id and message.
         */
        protected Parameter(Parcel in) {
            id = in.readString();
            message = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(message);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
            @Override
            public Parameter createFromParcel(Parcel in) {
                return new Parameter(in);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };
    }

    public interface ProgressDialogListener {
        void onStart(ProgressDialogFragment fragment);

        void onMessage(ProgressDialogFragment fragment, String message);

        void onCancel(ProgressDialogFragment fragment);

        void onDismiss(ProgressDialogFragment fragment);
    }

    /** Implemented by the activity or fragment that hosts progress dialogs of its tasks. */
    public interface ListenerProvider {
        ProgressDialogListener getProgressDialogListener(String id);

        boolean isTaskPerforming(String taskName);
    }

    public interface CancelListener {
        void onCancel(ProgressDialogFragment fragment);
    }

    private Parameter getParameter() {
        Bundle args = getArguments();
        // With no arguments or no stored parameter it falls back to an empty Parameter, so id and
        // message are null instead of failing.
        Parameter parameter = args != null ? args.getParcelable("parameter") : null;
        return parameter != null ? parameter : new Parameter();
    }

    private ListenerProvider getListenerProvider() {
        // A parent fragment that is a provider wins over the activity; null when neither
        // implements the interface.
        if (getParentFragment() instanceof ListenerProvider) {
            return (ListenerProvider) getParentFragment();
        }
        return getActivity() instanceof ListenerProvider ? (ListenerProvider) getActivity() : null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ListenerProvider provider = getListenerProvider();
        // After recreation the field is null again, so the listener is fetched anew from the host;
        // one assigned before attach is kept.
        if (listener == null && provider != null) {
            listener = provider.getProgressDialogListener(getParameter().id);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        // 24 dp converted to pixels, e.g. 72 px at a density of 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText(getParameter().message);
        layout.addView(messageView);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(layout);
        if (cancelListener != null) {
            // The button dismisses first and then tells cancelListener; it does not pass through
            // onCancel, so the ProgressDialogListener gets only onDismiss.
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                dismissSafely(getActivity());
                cancelListener.onCancel(this);
            });
        }
        // Without a cancelListener there is no button, and this stops back presses and outside
        // touches from cancelling the dialog.
        setCancelable(cancelListener != null);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Raised here and lowered in onStop, so the count covers dialogs started but not yet
        // stopped.
        showCount++;
        if (listener != null) {
            listener.onStart(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ListenerProvider provider = getListenerProvider();
        // The task may have finished while the host was away.
        if (stopped && provider != null && !provider.isTaskPerforming(getParameter().id)) {
            dismissSafely(getActivity());
        }
    }

    @Override
    public void onStop() {
        showCount--;
        stopped = true;
        super.onStop();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back or outside-touch cancel notifies cancelListener before the listener; the dialog
        // then dismisses, so onDismiss follows.
        if (cancelListener != null) {
            cancelListener.onCancel(this);
        }
        if (listener != null) {
            listener.onCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this);
        }
    }
}
