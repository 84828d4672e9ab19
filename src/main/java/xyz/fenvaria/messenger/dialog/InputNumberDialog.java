/*
 * Shows a single text-entry dialog whose behavior is chosen by one InputType value among Private,
 * Blacklist_Contact, Blacklist_Keyword, Rename and Customize. getInstance stores the type in the
 * arguments, and onCreateView reads it back before initView sets the title, hint, input type and
 * prefilled text from it. On OK, the two number types run a chain of format and validity checks.
 * They then block any existing conversation for the number through DataSource and hand the cleaned
 * number to the listener. Other types pass the raw text on if it is not empty. Analytics events
 * are sent on show, OK and cancel for the two number types only.
 */
package xyz.fenvaria.messenger.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.Locale;

import analytics.EventTracker;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils;
import xyz.fenvaria.messenger.utils.ToastUtils;

public class InputNumberDialog extends ThinkDialogFragment implements View.OnClickListener {

    private OnAddPrivateNumberListener listener;
    private static final String ARG_INPUT_TYPE = "input_type";
    /**
     * Null when the dialog has no arguments. A null type takes the keyword layout in initView and
     * the free-text path in onClick.
     */
    private InputType mInputType;
    /**
     * Assigned in initView. onClick skips all validation and reporting while it is still null.
     */
    private EditText input;

    public enum InputType {
        Private, Blacklist_Contact, Blacklist_Keyword, Rename, Customize
    }

    /**
     * The type goes into the arguments bundle, so each instance keeps its own value and it
     * survives recreation. It is read back before the view is created.
     */
    public static InputNumberDialog getInstance(InputType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_INPUT_TYPE, type);
        InputNumberDialog dialog = new InputNumberDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        input = view.findViewById(R.id.et_input);
        TextView title = view.findViewById(R.id.tv_title);
        // Private and Blacklist_Contact keep the layout's own input type and change only the
        // title. Every other type switches to plain text.
        if (mInputType == InputType.Private) {
            title.setText(InputNumberDialog.this.getString(R.string.text_add_private_contact));
        } else if (mInputType == InputType.Blacklist_Contact) {
            title.setText(InputNumberDialog.this.getString(R.string.tv_input_number));
        } else {
            // Rename and Customize prefill the current value from Settings so the user edits it.
            // The remaining case, Blacklist_Keyword or null, shows a hint instead.
            if (mInputType == InputType.Rename) {
                input.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
                input.setText(Settings.INSTANCE.getPrivateTitleName());
                title.setText(getString(R.string.rename));
            } else if (mInputType == InputType.Customize) {
                input.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
                input.setText(Settings.INSTANCE.getPrivateCustomiseNotification());
                title.setText(getString(R.string.customize));
            } else {
                title.setText(getString(R.string.keywords));
                input.setHint(getString(R.string.hint_keywords));
                input.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    /**
     * Only one listener is kept, and a second call replaces the first.
     */
    public void addListener(OnAddPrivateNumberListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // With no listener or no input, validation, reporting and dismissal are all
                // skipped.
                if (listener != null && input != null) {
                    DataSource source = DataSource.INSTANCE;

                    if (mInputType == InputType.Private || mInputType == InputType.Blacklist_Contact) {
                        if (input.getText().toString().isEmpty()) {
                            ToastUtils.makeToast(view.getContext(), view.getContext().getString(R.string.enter_number));
                            return;
                        }
                        // formatNumber returns null when it cannot format the text for the default
                        // locale's country. A null result and a non-global number both clear the
                        // field; empty results only show a toast and keep the text.
                        String formattedNumber = PhoneNumberUtils.formatNumber(input.getText().toString(), Locale.getDefault().getCountry());
                        if (formattedNumber == null) {
                            input.setText("");
                            ToastUtils.makeToast(view.getContext(), view.getContext().getString(R.string.invalid_number));
                            return;
                        }
                        if (formattedNumber.isEmpty()) {
                            ToastUtils.makeToast(view.getContext(), view.getContext().getString(R.string.enter_number));
                            return;
                        }
                        // Separators are stripped before the global-number check, so "+1 555-0100"
                        // is tested as "+15550100".
                        if (!PhoneNumberUtils.isGlobalPhoneNumber(PhoneNumberUtils.stripSeparators(formattedNumber))) {
                            input.setText("");
                            ToastUtils.makeToast(view.getContext(), view.getContext().getString(R.string.invalid_number));
                            return;
                        }

                        // The number handed on is the raw input passed through clearFormatting,
                        // not the formatted string checked above.
                        String inputNumber = PhoneNumbersUtils.INSTANCE.clearFormatting(input.getText().toString());
                        if (inputNumber.isEmpty()) {
                            ToastUtils.makeToast(view.getContext(), view.getContext().getString(R.string.enter_number));
                            return;
                        }
                        // Block an existing conversation with this number
                        Long conversationId = source.findConversationId(view.getContext(), inputNumber);
                        // When no conversation matches, findConversationId gives null, blocking is
                        // skipped, and the number is still reported.
                        if (conversationId != null)
                            source.blockConversation(view.getContext(), conversationId);
                        listener.addOnAddPrivate(inputNumber);

                    } else {
                        // Free-text types reject only an empty string. Whitespace-only text passes
                        // and is reported unchanged.
                        if (input.getText().toString().isEmpty()) {
                            ToastUtils.makeToast(view.getContext(), view.getContext().getString(R.string.input_not_empty));
                            return;
                        }
                        listener.addOnAddPrivate(input.getText().toString());
                    }
                    // Reached only after a successful report. Every validation failure returns
                    // before this point, leaving the dialog open for correction.
                    dismissAllowingStateLoss();
                }

                // Sent after a successful report, or when the listener or input is null. Invalid
                // input returns earlier and sends nothing.
                if (mInputType == InputType.Private) {
                    EventTracker.getInstance().sendEvent("CLK_ApplyEnterNumber_PrivateMessages", null);
                } else if (mInputType == InputType.Blacklist_Contact) {
                    EventTracker.getInstance().sendEvent("CLK_ApplyEnterNumber_Blacklist", null);
                }
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();

                if (mInputType == InputType.Private) {
                    EventTracker.getInstance().sendEvent("CLK_CancelEnterNumber_PrivateMessage", null);
                } else if (mInputType == InputType.Blacklist_Contact) {
                    EventTracker.getInstance().sendEvent("CLK_CancelEnterNumber_Blacklist", null);
                }
            default:
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The type must be restored here, before initView reads it. A missing bundle leaves it
        // null.
        Bundle args = getArguments();
        if (args != null) {
            mInputType = (InputType) args.getSerializable(ARG_INPUT_TYPE);
        }
        View view = inflater.inflate(R.layout.dialog_private_input_number, container, false);
        initView(view);

        if (mInputType == InputType.Private) {
            EventTracker.getInstance().sendEvent("ACT_ShowEnterNumberDialog_PrivateMessage", null);
        } else if (mInputType == InputType.Blacklist_Contact) {
            EventTracker.getInstance().sendEvent("ACT_ShowEnterNumberDialog_Blacklist", null);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // 85% of ScreenUtils.getScreenWidth(), truncated: 1080 gives 918. The height wraps the content.
            int width = (int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.85f);
            window.setLayout(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }


    /**
     * Receives a cleaned phone number for Private and Blacklist_Contact, and otherwise the text
     * exactly as typed.
     */
    public interface OnAddPrivateNumberListener {
        void addOnAddPrivate(String text);
    }
}
