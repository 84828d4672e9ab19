/*
 * Screen where the user answers a security question: on creation it asks the presenter for the
 * question, which comes back through showSecurityQuestionInfo and is stored in
 * mSecurityQuestionInfo along with its code. The verify button stays disabled and grey until the
 * answer field holds text. Tapping it copies the answer into the same holder and passes it to the
 * presenter for checking. The presenter replies with confirmSuccess, which returns RESULT_OK to
 * the caller and closes, or with confirmFailure, which shows an error, clears the field and
 * disables the button again.
 */
package xyz.fenvaria.messenger.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.welvelix.common.ui.view.TitleBar;

import lifecycle.PresenterBinding;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.contract.VerifySecurityQuestionContract;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;
import xyz.fenvaria.messenger.presenter.VerifySecurityQuestionPresenter;

@PresenterBinding(VerifySecurityQuestionPresenter.class)
public class VerifySecurityQuestionActivity extends PCBaseActivity<VerifySecurityQuestionContract.P> implements VerifySecurityQuestionContract.V {
    private TextView mQuestionTextView;
    private EditText mAnswerEdt;
    private TextView mErrorTextView;
    private Button mVerifyButton;

    /**
     * Holds the question code, question text and typed answer. showSecurityQuestionInfo fills in
     * the question, and onVerifyClick adds the answer before the holder is sent to the presenter.
     */
    private SecurityQuestionInfo mSecurityQuestionInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_security_question);
        // initView must run before initListeners, because the listeners are attached to the views
        // it looks up; it also disables the button before any text exists.
        initView();
        initTitleBar();
        initListeners();

        mSecurityQuestionInfo = new SecurityQuestionInfo();
    }

    private void initListeners() {
        mAnswerEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked again on every edit: typing one character enables the button, and
                // deleting back to empty disables it again.
                String answerText = mAnswerEdt.getText().toString();
                updateVerifyButton(!TextUtils.isEmpty(answerText));
            }
        });

        mVerifyButton.setOnClickListener(this::onVerifyClick);
    }

    private void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.tool_bar);
        TextView titleTextView = ((RelativeLayout) titleBar.findViewById(R.id.mode_view)).findViewById(R.id.th_tv_title);

        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.reset();
        // The title text is set empty, and the color and elevation fields below are assigned
        // before apply() runs.
        titleBarConfigure.setTitle(TitleBar.TitleMode.View, "");

        titleBarConfigure.setBackClickListener(this::onTitleBackClick);

        int titleBarTextColor = ContextCompat.getColor(titleBar.getContext(), R.color.nativeAdTextColor);
        titleBar.titleColor = titleBarTextColor;
        int backgroundColor = ContextCompat.getColor(this, R.color.transparent);
        titleBar.backgroundColor = backgroundColor;
        titleBar.elevation = 0.0F;
        titleBarConfigure.apply();
    }

    private void initView() {
        mQuestionTextView = findViewById(R.id.question_tv);
        mAnswerEdt = findViewById(R.id.answer_edt);
        mErrorTextView = findViewById(R.id.error_tv);
        mVerifyButton = findViewById(R.id.verify_btn);

        // Requests the question here; the result arrives through showSecurityQuestionInfo, which
        // creates the holder itself if it does not exist yet.
        getPresenter().getSecurityQuestionInfo();

        updateVerifyButton(false);
    }

    /**
     * Static form of the click handler that forwards to the instance method of the given activity.
     */
    public static void onVerifyClick(VerifySecurityQuestionActivity activity, View view) {
        activity.onVerifyClick(view);
    }

    private void onVerifyClick(@NonNull View view) {
        String answer = mAnswerEdt.getText().toString();
        // Creates the holder if it is absent, so the answer always has an object to go into before
        // the presenter is called.
        if (mSecurityQuestionInfo == null) {
            mSecurityQuestionInfo = new SecurityQuestionInfo();
        }
        mSecurityQuestionInfo.setAnswerText(answer);

        getPresenter().checkSecurityQuestionInfo(mSecurityQuestionInfo);
    }

    private void onTitleBackClick(@NonNull View view) {
        finish();
    }

    @Override
    public void showSecurityQuestionInfo(SecurityQuestionInfo info) {
        // Does nothing while the question view is not bound; otherwise it keeps the code and
        // question text so the later verification request carries them.
        if(mQuestionTextView != null) {
            mQuestionTextView.setText(info.getQuestionText());

            if (mSecurityQuestionInfo == null) {
                mSecurityQuestionInfo = new SecurityQuestionInfo();
            }
            mSecurityQuestionInfo.setCode(info.getCode());
            mSecurityQuestionInfo.setQuestionText(info.getQuestionText());
        }
    }

    @Override
    public void confirmSuccess() {
        // RESULT_OK tells the launching screen that the answer was accepted, and the screen closes
        // right after.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void confirmFailure() {
        String message = getString(R.string.verify_answer_failed);
        if(mErrorTextView != null) {
            mErrorTextView.setVisibility(View.VISIBLE);
            mErrorTextView.setText(message);
        }
        if(mAnswerEdt != null) {
            // Clearing the field also fires the TextWatcher, which disables the button; the
            // explicit call below disables it even when the field is null.
            mAnswerEdt.setText("");
        }
        updateVerifyButton(false);

        Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps the enabled state and the background in step: primary background when enabled, grey
     * when disabled. Does nothing before the button has been found.
     */
    private void updateVerifyButton(boolean enableBtn) {
        if(mVerifyButton == null) {
            return;
        }
        if(enableBtn) {
            mVerifyButton.setEnabled(true);
            mVerifyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_button_primary));
        }else {
            mVerifyButton.setEnabled(false);
            mVerifyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_bg_button_grey));
        }
    }

    @NonNull
    @Override
    public Context getContext() {
        // Satisfies the view contract by returning the activity itself as its context.
        return this;
    }

}
