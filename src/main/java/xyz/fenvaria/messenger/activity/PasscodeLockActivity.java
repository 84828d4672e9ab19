/*
 * Runs a passcode screen that sets, verifies or changes a four-digit numeric PIN entered on an
 * on-screen dial pad. onCreate picks a LockActionType, and initViews maps it to a starting
 * UiStage; digits go into a hidden entry field whose TextWatcher, or the OK cell, drives
 * handleNext through the Verify, Set and ConfirmSet stages. Wrong PINs are counted in the
 * "app_config" shared preferences, and from the fifth one the pad is disabled for a doubling
 * timeout that a one-second Timer counts down. The forgot and security-email flows return through
 * activity result launchers. The finish override decides whether to restart the main screen.
 */
package xyz.fenvaria.messenger.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.dialpad.DialPadView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import analytics.EventTracker;
import com.welvelix.common.ui.view.dialpad.DialPadTheme;
import app.log.Logger2;
import app.settings.AppPreferences;
import app.ui.ThemedActivity;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.utils.PasswordUtils;

/**
 * 密码锁屏页面
 */
public class PasscodeLockActivity extends ThemedActivity {

    /**
     * Extra that selects the mode; when it is absent, onCreate chooses Verify or Setup from
     * whether a password is already stored.
     */
    public static final String EXTRA_KEY_TYPE = "type";
    /**
     * Boolean extra; when true, finish() never starts MessengerActivity, so a caller such as the
     * settings flow gets control back.
     */
    public static final String EXTRA_KEY_FROM = "from";

    private static final Logger2 gDebug = new Logger2("PasscodeLockActivity");

    /**
     * Action the screen was opened for; the int values are what valueOf(int) matches against.
     */
    public enum LockActionType {
        Setup(0),
        Verify(1),
        Modify(2);

        private final int mValue;

        LockActionType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Linear search over the constants: valueOf(2) returns Modify, while an unknown value such
         * as 7 falls back to Setup rather than failing.
         */
        public static LockActionType valueOf(int i) {
            for (LockActionType type : LockActionType.values()) {
                if (type.getValue() == i) {
                    return type;
                }
            }
            return Setup;
        }
    }

    /**
     * Failures up to this count only show an error; at this count and beyond, each further failure
     * also locks the dial pad.
     */
    private static final int MAX_FAIL_COUNT = 5;
    /**
     * Code reported by the OK cell of the dial pad; handleCodeDialed treats it as submit instead
     * of a digit.
     */
    private static final int DIAL_PAD_CELL_CODE_OK = 100;
    /**
     * Alpha for the remove button while the entry is empty; afterTextChanged switches it between
     * this and 1.
     */
    private static final float REMOVE_BUTTON_ALPHA_UNENABLE = 0.5f;

    private LockActionType mType;
    private TextView mHeaderText;
    private TextView mErrorText;
    private Button mForgotButton;
    private DialPadView mDialPadView;
    private EditText mPinCodeEntry;
    private ImageButton mRemove;
    /**
     * Non-null only while a lockout countdown runs; showErrorMessage and handleResetResult use
     * that to tell whether the pad is locked.
     */
    private Timer mTimer;
    /**
     * Moment the dial pad becomes usable again, read by timerTick each second.
     */
    private Date mKeyboardEnableTime;
    private TextWatcher mPinCodeWatcher;

    public enum UiStage {
        Verify,
        Set,
        ConfirmSet
    }
    /**
     * Current step of the flow; stageChanged must run after every change so the header and entry
     * stay in step.
     */
    private UiStage mUiStage;

    private ActivityResultLauncher<Intent> mOpenVerifyEmailActivityResultLauncher;
    private ActivityResultLauncher<Intent> mSetEmailActivityResultLauncher;

    // 暂存设置密码或者修改密码时的密码
    private String mPendingPinCode;

    /**
     * Read by finish(); when true, closing does not restart the main screen.
     */
    private boolean mSetPasswordSuccess = false;

    /**
     * Starts the screen with no type extra, so onCreate picks the mode from whether a password is
     * stored.
     */
    public static void show(FragmentActivity activity, int requestCode) {
        ((Runnable) () -> showForResult(activity, requestCode)).run();
    }

    private static void showForResult(FragmentActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PasscodeLockActivity.class), requestCode);

    }

    /**
     * Opens the screen in Setup mode with the from flag set, so leaving it returns to the caller
     * instead of the main screen.
     */
    public static void showForSetting(FragmentActivity activity, int requestCode) {
        showForSettingResult(activity, requestCode);
    }

    public static void showForSettingResult(FragmentActivity activity, int requestCode) {
        Intent intent = new Intent(activity, PasscodeLockActivity.class);
        intent.putExtra(EXTRA_KEY_TYPE, LockActionType.Setup);
        intent.putExtra(EXTRA_KEY_FROM, true);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opening without a transition keeps the lock screen from visibly sliding in.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode_lock);
        overridePendingTransition(0, 0);

        EventTracker.getInstance().sendEvent("ACT_EnterVaultPage", null);

        // Mode comes from the explicit extra when present; otherwise a stored password means
        // Verify and none means Setup.
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_KEY_TYPE)) {
            mType = LockActionType.valueOf(intent.getIntExtra(EXTRA_KEY_TYPE, LockActionType.Setup.getValue()));
        } else {
            if (new PasswordUtils(this).doesPasswordExist()) {
                mType = LockActionType.Verify;
            } else {
                mType = LockActionType.Setup;
            }
        }
        if (mType == LockActionType.Verify) {
            mSetPasswordSuccess = true; //verify场景直接退出不需跳启动页
        }
        // initViews sets mUiStage and the views that detectEnableWhenEnter reads, and the
        // launchers are registered during onCreate, before the activity starts, as AndroidX
        // requires.
        initViews();
        registerActivityLauncher();
        // Re-applies a lockout still running from earlier failures, so reopening the screen does
        // not skip the wait.
        if (mType == LockActionType.Verify) {
            detectEnableWhenEnter();
        }

    }

    @Override
    public void onDestroy() {
        // Stops the repeating task so it no longer posts ticks to a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeated on every start so the white, transparent status bar is restored after returning
        // from another screen.
        Window window = getWindow();
        int color = getColor(R.color.white);
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(window);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(window, color , false);
    }

    /**
     * Recomputes the lockout end from the stored failure count and last failure time; the guard
     * keeps it to the Verify stage.
     */
    private void detectEnableWhenEnter() {
        if (mUiStage != UiStage.Verify) return;

        SharedPreferences prefs = getSharedPreferences("app_config", android.content.Context.MODE_PRIVATE);
        int failCount = (prefs == null)?0:prefs.getInt("unlock_fail_count", 0);
        if (failCount >= MAX_FAIL_COUNT) {
            Date lastFailDate = AppPreferences.getLastUnlockFailDate(this);
            if (lastFailDate != null) {
                // Timeout doubles per failure past the limit: 5 failures give 30 s, 6 give 60 s, 7
                // give 120 s.
                double timeout = 30 * Math.pow(2, failCount - 5);
                Date keyBoardEnableTime = new Date(lastFailDate.getTime() + (long)(timeout * 1000));
                int diff = (int) ((keyBoardEnableTime.getTime() - new Date().getTime()) / 1000);
                // A negative diff means the lockout has already passed, so the pad stays enabled.
                if (diff < 0) return;
                gDebug.logValue(diff);
                mKeyboardEnableTime = keyBoardEnableTime;
                mForgotButton.setVisibility(View.VISIBLE);
                disableKeyboard();
            }
        }


    }

    /**
     * Greys out and disables the pad, then starts a repeating one-second task that drives the
     * countdown.
     */
    private void disableKeyboard() {
        mDialPadView.setEnabled(false);
        mDialPadView.setAlpha(0.5f);
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so each tick is posted to the UI thread
                // before touching views.
                runOnUiThread(() -> PasscodeLockActivity.this.timerTick());
            }
        };
        mTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Submits the entered PIN for the current stage; it is reached from the OK cell and from the
     * watcher's auto-submit in Setup mode.
     */
    private void handleNext() {
        String code = mPinCodeEntry.getText().toString();
        gDebug.log("handleNext");
        // An empty entry is ignored without showing an error.
        if (TextUtils.isEmpty(code)) return;
        if (mUiStage == UiStage.Set || mUiStage == UiStage.ConfirmSet) {
            // Length is enforced only when choosing a PIN; in the Verify stage any length goes to
            // the check.
            if (mPinCodeEntry.getText().length() < PASSWORD_LENGTH) {
                showErrorMessage(getString(R.string.lockpassword_passcode_too_short, PASSWORD_LENGTH));
                return;
            }
        }

        String errorMessage = validatePassword(code);
        if (errorMessage != null) {
            showErrorMessage(errorMessage);
            return;
        }
        if (mUiStage == UiStage.Verify) {
            boolean success = PasswordUtils.checkPassword(this, code);

            if (success) {
                // reset unlock failure info
                AppPreferences.clearUnlockFailures(this);

                if (mType == LockActionType.Verify) {
                    handleSuccess();
                } else if (mType == LockActionType.Modify) {
                    // In Modify mode a correct current PIN moves on to choosing the new one
                    // instead of closing.
                    mUiStage = UiStage.Set;
                    stageChanged();
                }
            } else {
                mPinCodeEntry.setText(null);
                handleVerifyFailed();
            }
        } else if (mUiStage == UiStage.Set) {
            // First entry is held until the confirmation matches; stageChanged then clears the
            // field for the second entry.
            mPendingPinCode = code;
            mUiStage = UiStage.ConfirmSet;
            stageChanged();
        } else if (mUiStage == UiStage.ConfirmSet) {
            // On mismatch the error is shown before stageChanged, which clears only the entry, so
            // the message stays visible while the user starts again at Set.
            if (mPendingPinCode.equals(code)) {
                handleSuccess();
            } else {
                showErrorMessage(getResources().getString(R.string.navigation_confirm_passcodes_dont_match));
                mPendingPinCode = "";
                mUiStage = UiStage.Set;
                stageChanged();
            }
        }
    }

    /**
     * Finishes the flow by mode: Verify returns RESULT_OK, Setup saves the PIN directly or first
     * sends the user to set a security email, and Modify saves the new PIN.
     */
    private void handleSuccess() {
        if (mType == LockActionType.Verify) {
            setResult(RESULT_OK);
            finish();
        } else if (mType == LockActionType.Setup) {
            // With no saved security email, saving is deferred to handleSetPasswordResult after
            // SetSecurityActivity returns RESULT_OK.
            String email = AppPreferences.getSaveSafetyEmail(this);
            if (email == null) {
                Intent intent = new Intent(PasscodeLockActivity.this, SetSecurityActivity.class);
                mSetEmailActivityResultLauncher.launch(intent, null);
            } else {
                PasswordUtils passwordUtils = new PasswordUtils(this);
                passwordUtils.savePassword(this, mPendingPinCode);
                mSetPasswordSuccess = true;
                setResult(RESULT_OK);
                finish();
            }
        } else if (mType == LockActionType.Modify) {

            // This branch does not set mSetPasswordSuccess or a result, so finish() starts
            // MessengerActivity unless the from extra is true.
            PasswordUtils passwordUtils = new PasswordUtils(this);
            passwordUtils.savePassword(this, mPendingPinCode);

            //关闭Activity 无转场动画
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Records one more failure, then either shows the wrong-PIN error or starts a lockout; the
     * entry is cleared either way.
     */
    private void handleVerifyFailed() {
        String email = AppPreferences.getSaveSafetyEmail(this);
        if (email != null) {
            mForgotButton.setVisibility(View.VISIBLE);
        }

        // update fail count and last fail date
        int failCount = 0;
        // A missing count reads as 0, so the first failure stores 1.
        SharedPreferences prefs = getSharedPreferences("app_config", android.content.Context.MODE_PRIVATE);
        if (prefs != null) {
            failCount = prefs.getInt("unlock_fail_count", 0);
        }
        failCount += 1;

        boolean succeed = false;
        prefs = getSharedPreferences("app_config", android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor != null) {
            editor.putInt("unlock_fail_count",failCount);
            editor.apply();

            succeed = true;
        }
        // The failure time is stored only when the count was written, so the two values are
        // updated together.
        if (succeed) {
            Date now = new Date();
            long timestamp = now.getTime();

            prefs = getSharedPreferences("app_config", android.content.Context.MODE_PRIVATE);
            editor = prefs == null ? null : prefs.edit();
            if (editor != null) {
                editor.putLong("last_unlock_fail_date", timestamp);
                editor.apply();
            }
        }

        // check whether need lock the keyboard
        failCount = 0;
        // Reading back sees the new count, since SharedPreferences.apply updates the in-memory
        // values at once.
        prefs = getSharedPreferences("app_config", android.content.Context.MODE_PRIVATE);
        if (prefs != null) {
            failCount = prefs.getInt("unlock_fail_count", 0);
        }
        // Example: with 4 earlier failures the count becomes 5, which skips the error and starts a
        // 30 s lockout.
        if (failCount < MAX_FAIL_COUNT) {
            showErrorMessage(getResources().getString(R.string.wrong_pin));
        } else {
            Date lastFailDate = AppPreferences.getLastUnlockFailDate(this);
            if (lastFailDate != null) {
                double timeout = 30 * Math.pow(2, failCount - 5);
                mKeyboardEnableTime = new Date(lastFailDate.getTime() + (long)(timeout * 1000));
                gDebug.logValue(timeout);
                disableKeyboard();
            }
        }

        // Clearing the entry fires the watcher with empty text, which only dims the remove button.
        mPinCodeEntry.setText(null);
    }

    /**
     * Sets up the numeric password entry, its watcher, the dial pad cells and the remove button;
     * it runs again whenever initViews does.
     */
    private void initDialPadView() {
        mPinCodeEntry.setImeOptions(android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mPinCodeEntry.setInputType(
                android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The previous watcher is removed first, so rebuilding the views after a reset does not
        // stack duplicate listeners.
        if (mPinCodeWatcher != null) {
            mPinCodeEntry.removeTextChangedListener(mPinCodeWatcher);
        }
        mPinCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text set from inside this callback, such as the clear in stageChanged, re-enters
                // it with length 0, which triggers none of the branches below.
                int passwordLength = mPinCodeEntry.getText().toString().length();
                mRemove.setAlpha(passwordLength > 0 ? 1f : REMOVE_BUTTON_ALPHA_UNENABLE);
                // A short-PIN hint is shown in tip colour, without a shake, while the user is
                // still typing in the Set stage.
                if (mUiStage == UiStage.Set && passwordLength > 0 && passwordLength < PASSWORD_LENGTH) {
                    showTipMessage(getString(R.string.lockpassword_passcode_too_short, PASSWORD_LENGTH));
                }
                // In Verify mode the fourth digit checks the PIN at once, with no need to press
                // OK.
                if (mType == LockActionType.Verify &&
                        mUiStage == UiStage.Verify &&
                        passwordLength == PASSWORD_LENGTH) {
                    unlockIfVerifyCorrect();
                }
                // Setup mode also submits automatically at four digits; Modify mode waits for the
                // OK cell.
                if (mType == LockActionType.Setup &&
                        (mUiStage == UiStage.Set || mUiStage == UiStage.ConfirmSet) &&
                        passwordLength == PASSWORD_LENGTH) {
                    handleNext();
                }
            }
        };
        mPinCodeEntry.addTextChangedListener(mPinCodeWatcher);

        mDialPadView = findViewById(R.id.dialpad);
        DialPadTheme dialPadCellTheme = new DialPadTheme(this);
        dialPadCellTheme.primaryColor = ContextCompat.getColor(this, R.color.nativeAdTextColor);
        dialPadCellTheme.secondaryColor = ContextCompat.getColor(this, R.color.nativeAdTextColor);
        dialPadCellTheme.backgroundResId = R.drawable.th_bg_dialpad_cell_primary_select;

        DialPadView.Cell cellAsterisk = new DialPadView.Cell();
        // Asterisk cell gets code -1, which handleCodeDialed would append as text like any other
        // non-OK code.
        cellAsterisk.code = -1;


        DialPadView.Cell cellOK = new DialPadView.Cell();
        cellOK.iconResId = R.drawable.ic_vector_done_circle;
        cellOK.text = getString(R.string.ok);
        cellOK.tintIcon = false;
        cellOK.code = DIAL_PAD_CELL_CODE_OK;

        mDialPadView.updateDialPadWithContactCells(dialPadCellTheme, cellAsterisk, cellOK);

        // Every cell press, digit or OK, goes to handleCodeDialed with the cell's code.
        mDialPadView.setOnDialPadListener((code, cellView) -> PasscodeLockActivity.this.handleCodeDialed(code));

        mDialPadView.setEnabled(true);


        ImageButton removeButton = findViewById(R.id.btn_remove);
        if (removeButton != null) {
            removeButton.setOnClickListener(v -> handleRemoveClick(v));
            // Long press clears the whole entry; returning true consumes the event so no click
            // follows.
            removeButton.setOnLongClickListener(v -> {
                mPinCodeEntry.setText(null);
                return true;
            });
        }
    }

    /**
     * Builds the screen for the current mType and sets the matching starting stage: Verify and
     * Modify start at Verify, Setup at Set. It can run again after a reset.
     */
    @SuppressLint("ResourceAsColor")
    private void initViews() {
        String title = "";
        switch (mType) {
            case Verify:
                title = Settings.INSTANCE.getPrivateTitleName();
                mUiStage = UiStage.Verify;
                break;
            case Modify:
                title = getString(R.string.modify_password);
                mUiStage = UiStage.Verify;
                break;
            case Setup:
                title = getString(R.string.set_password);
                mUiStage = UiStage.Set;
                break;
        }

        TitleBar titleBar = findViewById(R.id.toolbar);
        RelativeLayout relativeLayout = titleBar.findViewById(R.id.mode_view);
        TextView textView = relativeLayout.findViewById(R.id.th_tv_title);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        configure.setTitle(TitleBar.TitleMode.View,title);
        configure.setBackClickListener(v -> handleCancelClick(v));
        int colorTransparent = ContextCompat.getColor(this, R.color.transparent);
        titleBar.backgroundColor = colorTransparent;
        titleBar.elevation = 0f;
        titleBar.titleColor = titleBar.iconColor = ContextCompat.getColor(this, R.color.nativeAdTextColor);
        configure.apply();

        mHeaderText = findViewById(R.id.tv_header);
        mRemove = findViewById(R.id.btn_remove);
        mPinCodeEntry = findViewById(R.id.passwordEntry);
        mErrorText = findViewById(R.id.tv_error_tip);
        mForgotButton = findViewById(R.id.btn_forgot);

        // Both start invisible, which keeps their layout space; the forgot button appears only
        // after a failure with a saved email, or during a lockout.
        mErrorText.setVisibility(View.INVISIBLE);
        mForgotButton.setVisibility(View.INVISIBLE);
        showErrorMessage(null);

        mRemove.setAlpha(REMOVE_BUTTON_ALPHA_UNENABLE);
        // Views must be looked up before this, since the watcher and handlers use mPinCodeEntry
        // and mRemove.
        initDialPadView();

        // Sets the header for the new stage and empties the entry.
        stageChanged();
    }

    /**
     * OK submits; any other code is appended as text, and any shown error is cleared first.
     */
    private void handleCodeDialed(int code) {
        gDebug.log("onCodeDialed");
        if (code == DIAL_PAD_CELL_CODE_OK) {
            handleNext();
        } else {
            showErrorMessage(null);
            // In the Set stage input stops at four digits; other stages have no cap here.
            if (mPinCodeEntry.getText().length() >= PASSWORD_LENGTH && mUiStage == UiStage.Set) {
                return;
            }
            // Example: entry "123" plus code 4 gives "1234", which may auto-submit through the
            // watcher.
            String pinCode = mPinCodeEntry.getText().toString() + code;
            mPinCodeEntry.setText(pinCode);
        }
    }

    /**
     * Drops the last character, so "1234" becomes "123"; an empty entry is left unchanged.
     */
    private void handleRemoveClick(View v) {
        String pinCode = mPinCodeEntry.getText().toString();
        if (pinCode.length() > 0) {
            String newPinCode = pinCode.substring(0, pinCode.length() - 1);
            mPinCodeEntry.setText(newPinCode);
        }
    }

    private void handleCancelClick(View v) {
        finish();
    }

    /**
     * After the forgot flow returns RESULT_OK, failures are cleared, any lockout is ended and the
     * screen restarts in Setup so a new PIN can be chosen; other results change nothing.
     */
    private void handleResetResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            AppPreferences.clearUnlockFailures(this);

            if (mTimer != null) {
                showErrorMessage(null);
                mDialPadView.setEnabled(true);
                mDialPadView.setAlpha(1.0f);
                mTimer.cancel();
                mTimer = null;
            }

            mType = LockActionType.Setup;
            mUiStage = UiStage.Set;
            initViews();
        }
    }

    /**
     * Completes the deferred Setup save once the security email step returns RESULT_OK; on any
     * other result the PIN is not saved and the screen stays open.
     */
    private void handleSetPasswordResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            PasswordUtils passwordUtils = new PasswordUtils(this);
            passwordUtils.savePassword(this, mPendingPinCode);
            mSetPasswordSuccess = true;

            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Verify-email results lead to a PIN reset; set-email results lead to saving the pending PIN.
     */
    private void registerActivityLauncher() {
        mOpenVerifyEmailActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleResetResult
        );
        mSetEmailActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleSetPasswordResult
        );
    }

    private void shake(View view) {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        view.startAnimation(shake);
    }

    /**
     * Shows a message in red, or hides it when msg is null; the shared text view means it replaces
     * any tip.
     */
    private void showErrorMessage(String msg) {
        mErrorText.setTextColor(ContextCompat.getColor(this, R.color.tips_color_red));
        mErrorText.setText(msg);
        mErrorText.setVisibility(msg == null ? View.INVISIBLE : View.VISIBLE);
        if (msg != null && msg.length() > 0 && (mTimer == null)) { // 锁屏时不抖
            shake(mErrorText);
        }
    }

    /**
     * Same text view as errors but in secondary colour and without the shake animation.
     */
    private void showTipMessage(String msg) {
        mErrorText.setTextColor(ContextCompat.getColor(this, R.color.th_text_secondary));
        mErrorText.setText(msg);
        mErrorText.setVisibility(msg == null ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Header text depends on both the stage and the mode, for example Verify stage in Modify mode
     * asks for the PIN to change.
     */
    private void stageChanged() {
        gDebug.log(new StringBuilder("stageChanged:")
                .append(mUiStage.toString())
                .toString());
        switch (mUiStage) {
            case Verify:
                if (mType == LockActionType.Verify) {
                    mHeaderText.setText(R.string.lockpassword_verify_pin);
                } else {
                    mHeaderText.setText(R.string.lockpassword_verify_pin_to_modify);
                }
                break;
            case Set:
                if (mType == LockActionType.Setup) {
                    mHeaderText.setText(R.string.lockpassword_enter_pin_first_time);
                } else if (mType == LockActionType.Modify) {
                    mHeaderText.setText(R.string.lockpassword_enter_pin);
                }
                break;
            case ConfirmSet:
                mHeaderText.setText(R.string.lockpassword_confirm_pin);
                break;
            default:
                throw new IllegalStateException(new StringBuilder("Unexpected value: ")
                        .append(mUiStage)
                        .toString());
        }
        // Every stage starts with an empty entry, so a first PIN never carries into the
        // confirmation.
        mPinCodeEntry.setText(null);
    }

    /**
     * Runs once a second on the UI thread during a lockout, either updating the countdown or
     * ending it.
     */
    public final void timerTick(){
        gDebug.log("timerTick");
        Date keyBoardEnableTime = mKeyboardEnableTime;
        if (keyBoardEnableTime == null) return;

        // Seconds left, truncated toward zero: 30.5 s left shows 30, and the pad unlocks only once
        // diff turns negative, a full second past the enable time.
        int diff = (int) ((keyBoardEnableTime.getTime() - new Date().getTime()) / 1000);
        if (diff < 0) {
            showErrorMessage(null);
            mDialPadView.setEnabled(true);
            mDialPadView.setAlpha(1.0f);
            Timer timer = mTimer;
            if (timer != null) {
                timer.cancel();
                mTimer = null;
            }
        } else {
            showErrorMessage(getResources().getString(R.string.lockpassword_too_many_failed_attempts, diff));
        }
    }

    /**
     * Starts the security question check; a successful result goes to handleResetResult.
     */
    public void forgotOnClick(View v) {
        Intent intent = new Intent(PasscodeLockActivity.this, VerifySecurityQuestionActivity.class);
        mOpenVerifyEmailActivityResultLauncher.launch(intent, null);
    }

    /**
     * Verify-mode path used by the four-digit auto-submit; unlike handleNext it skips
     * validatePassword and goes straight to the check.
     */
    private void unlockIfVerifyCorrect() {
        boolean correct = PasswordUtils.checkPassword(this, mPinCodeEntry.getText().toString());
        if (correct) {
            AppPreferences.clearUnlockFailures(this);
            handleSuccess();
        } else {
            handleVerifyFailed();
        }
    }

    /**
     * Static forwarders that let outside callers reach the private handlers for a given activity.
     */
    public static void onRemoveClick(PasscodeLockActivity activity, View v) {
        activity.handleRemoveClick(v);
    }

    public static void onCancelClick(PasscodeLockActivity activity, View v) {
        activity.handleCancelClick(v);
    }

    public static void onResetResult(PasscodeLockActivity activity, ActivityResult result) {
        activity.handleResetResult(result);
    }

    public static void onSetPasswordResult(PasscodeLockActivity activity, ActivityResult result) {
        activity.handleSetPasswordResult(result);
    }

    /**
     * Required PIN length, used for the too-short checks, the Set-stage input cap and auto-submit.
     */
    private static final int PASSWORD_LENGTH = 4;

    /**
     * Returns an error text if any character is outside '0'..'9', otherwise null; an empty string
     * passes.
     */
    private String validatePassword(String password) {
        boolean allDigits = true;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c < ' ' || c > 127 || c < '0' || c > '9') {
                allDigits = false;
                break;
            }
        }

        if (!allDigits) {
            return getString(R.string.lockpassword_passcode_contains_non_digits);
        }
        return null;
    }

    /**
     * Unless a PIN was set or verified, or the caller passed the from flag, closing starts
     * MessengerActivity in a fresh task that replaces the current one; cancelling in Verify mode
     * closes normally, since onCreate sets the success flag.
     */
    @Override
    public void finish() {
        if (!mSetPasswordSuccess && !getIntent().getBooleanExtra(EXTRA_KEY_FROM, false)) {
            Intent intent = new Intent(PasscodeLockActivity.this, MessengerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        super.finish();
    }
}
