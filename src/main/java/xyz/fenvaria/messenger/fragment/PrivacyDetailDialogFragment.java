/*
 * Shows a dialog whose text is HTML from a string resource and reports taps through a listener.
 * Tapping the text calls onPrivacyClick. Tapping agree dismisses the dialog and then calls
 * onAgreeClick. The listener is optional and is attached with setListener after newInstance.
 * Without it, taps on the text do nothing and agree only closes the dialog.
 */
package xyz.fenvaria.messenger.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;

import xyz.fenvaria.messenger.R;

public class PrivacyDetailDialogFragment extends DialogFragment {

    /**
     * Stays null until setListener is called; both click handlers check it, so the dialog works
     * without one.
     */
    private OnAgreeClickListener listener;

    private void initView(View view) {
        TextView tv_content = view.findViewById(R.id.tv_content);
        // Html.fromHtml turns the resource's markup into styled text, so tags in the string show
        // as formatting rather than as raw text.
        tv_content.setText(Html.fromHtml(getString(R.string.privacy_content)));
        tv_content.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null) {
                    listener.onPrivacyClick();
                }
            }
        });

        TextView tv_agree = view.findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The dialog closes on agree whether or not a listener is set; the listener is
                // told only after dismiss has been requested.
                dismiss();
                if (listener != null) {
                    listener.onAgreeClick();
                }
            }
        });
    }

    /**
     * Takes no arguments and stores nothing, so the listener must be supplied through setListener
     * after creation.
     */
    public static PrivacyDetailDialogFragment newInstance() {
        return new PrivacyDetailDialogFragment();
    }

    @Override
    public View onCreateView(@NonNull android.view.LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.dialog_privacy, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) return;
            // Width is ScreenUtils.getScreenWidth() times 0.85, truncated to an int, so 1080 gives 918. Height follows
            // the content.
            window.setLayout((int) (ScreenUtils.getScreenWidth() * 0.85f),  ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background removes the default dialog frame, leaving only what
            // the inflated layout draws.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public void setListener(OnAgreeClickListener listener) {
        this.listener = listener;
    }

    public interface OnAgreeClickListener {
        void onAgreeClick();

        void onPrivacyClick();
    }
}
