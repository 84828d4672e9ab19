/*
 * Non-cancelable progress dialog with a transparent window and an optional message from the
 * loading_message argument. Without that message, the layout's own text stays.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import xyz.fenvaria.messenger.R;

public class LoadingDialogFragment
        extends com.welvelix.common.ui.dialog.ThinkDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The null checks cover a fragment shown without a dialog, where there is no window to
        // clear.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        return inflater.inflate(R.layout.dialog_fragment_loading_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back press and outside taps cannot close it, so the caller must dismiss it.
        setCancelable(false);

        String loadingMessage = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            loadingMessage = arguments.getString("loading_message");
        }

        TextView messageTextView = view.findViewById(R.id.wu_loading_progress_msg);
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(loadingMessage)) {
            messageTextView.setText(loadingMessage);
        }
    }
}
