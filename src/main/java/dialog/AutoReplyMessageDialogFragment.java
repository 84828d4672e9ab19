/*
 * Dialog for writing one auto-reply text, either a new one or an edit of an existing one, chosen
 * by the arguments. The view comes from a binding that getBinding creates lazily and onDestroyView
 * drops. The cancel, confirm and text listeners all reach the input through getBinding. Confirm
 * passes the text to the host activity through AutoReplyMessageListener.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.databinding.DialogFragmentAutoReplyMessageBinding;

public class AutoReplyMessageDialogFragment extends SafeDialogFragment<FragmentActivity> {
    /**
     * Marks that there is no existing reply; it stays when no arguments are given, and the click
     * listeners treat -1 as add mode.
     */
    private static final int DEFAULT_ID = -1;
    public DialogFragmentAutoReplyMessageBinding binding = null;

    public interface AutoReplyMessageListener {
        void addAutoReply(String message);

        void saveAutoReply(long id, String message);
    }

    /**
     * Inflates on first use and then reuses the binding until onDestroyView clears it, so a new
     * view gets a fresh binding.
     */
    public final DialogFragmentAutoReplyMessageBinding getBinding() {
        if (this.binding == null) {
            this.binding = DialogFragmentAutoReplyMessageBinding.inflate(getLayoutInflater());
        }
        return this.binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar is shown; the layout carries its own title text.
        setStyle(STYLE_NO_TITLE, 0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onStart() {
        final Dialog dialog;
        final Window window;
        super.onStart();
        if ((dialog = getDialog()) == null || (window = dialog.getWindow()) == null) {
            return;
        }

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The dialog takes 78% of the screen width, so 1080 px gives 842 px. The height keeps the
        // window's current value.
        int dialogWidth = (int) (screenWidth * 0.78f);

        window.setLayout(dialogWidth, window.getAttributes().height);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog does not close on back press or an outside tap, only through its cancel or
        // confirm buttons.
        setCancelable(false);
        long autoReplyId = AutoReplyMessageDialogFragment.DEFAULT_ID;
        Bundle arguments = getArguments();
        if (arguments != null) {
            autoReplyId = arguments.getLong("auto_reply_id");
            // An id other than -1 shows the edit title, and -1 shows the add title. The message
            // field is prefilled from auto_reply_message.
            getBinding().tvAutoReplyMessageTitle.setText(autoReplyId != -1 ? R.string.edit_auto_reply : R.string.add_auto_reply);
            getBinding().etAutoReplyMessageMsg.setText(arguments.getString("auto_reply_message"));
        }
        // Both buttons get the same arguments and id, so they choose edit or add mode by the same
        // test.
        getBinding().etAutoReplyMessageMsg.addTextChangedListener(new MessageLengthWatcher(this));
        getBinding().tvAutoReplyMessageCancel.setOnClickListener(new CancelEditClickListener(this, arguments, autoReplyId));
        getBinding().tvAutoReplyMessageConfirm.setOnClickListener(new ConfirmEditClickListener(this, arguments, autoReplyId));
    }
}
