package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.dispatch.ClickDispatcher;
import app.listeners.ViewClickHandler;

import xyz.fenvaria.messenger.R;

/**
 * Asks before a number is sent to the lookup service. Allow stops the question from being asked
 * again and starts the lookup; from a conversation, Cancel also stops the automatic lookups there.
 */
public class NumberLocationDialog extends ThinkDialogFragment {

    public static final int DEFAULT_MODE = 0;
    public static final int REQUEST_CODE = 0;

    public interface Listener {
        void onRequestNumberLocation();
    }

    public Listener callback;
    private final boolean fromMessage;

    public NumberLocationDialog() {
        this(false);
    }

    public NumberLocationDialog(boolean fromMessage) {
        this.fromMessage = fromMessage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without what it was opened with, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    public void setListener(Listener listener) {
        callback = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_number_location, container, false);
        view.findViewById(R.id.tv_ok).setOnClickListener(new ClickDispatcher(this, view, 2));
        view.findViewById(R.id.tv_cancel).setOnClickListener(fromMessage ? new ViewClickHandler(view, this, 1) : v -> dismissAllowingStateLoss());
        return view;
    }
}
