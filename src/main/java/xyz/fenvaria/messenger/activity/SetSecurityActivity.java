/*
 * Lets the user set up or edit a recovery option and saves it through the bound presenter. The
 * option is either a security question with an answer, or a security email. An intent extra of 1
 * or 2 picks the mode and puts the screen in edit mode, so the presenter is asked for the stored
 * info, which returns through showSecurityQuestionInfo or showEmailInfo. Every edit re-validates
 * the visible field and rebuilds the title bar, whose tick item saves only valid input; a finished
 * save closes the activity with RESULT_OK. The email can be filled from a Google account picked in
 * the system chooser or read after the accounts permission is granted, and a native ad loads below
 * the form unless the license rules it out.
 */
package xyz.fenvaria.messenger.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.ads3.NativeAdViewBinder;
import app.license.LicenseManager;
import app.log.Logger2;
import util.AppInfo;

import lifecycle.PresenterBinding;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.contract.SetSecurityContract;
import xyz.fenvaria.messenger.model.SecurityMode;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;
import xyz.fenvaria.messenger.presenter.SetSecurityPresenter;
import xyz.fenvaria.messenger.view.SecurityQuestionView;

/**
 * Serves as the contract's view for the presenter and receives permission results through the
 * callbacks it implements.
 */
@PresenterBinding(SetSecurityPresenter.class)
public class SetSecurityActivity extends PCBaseActivity<SetSecurityContract.P> implements SetSecurityContract.V, PermissionCallbacks {
    private static final Logger2 gDebug = new Logger2("SetSecurityActivity");
    /**
     * Shared by the dialog's permission request and onPermissionsGranted; both must use the same
     * value or a granted result is never matched to the email fill.
     */
    private static final int REQUEST_CODE_GET_ACCOUNTS_PERMISSION = 1;

    /**
     * Intent extra key: 1 opens the question in edit mode and 2 opens the email. A missing extra
     * or any other value keeps the default question mode and loads no stored info.
     */
    public static final String INTENT_WAY = "security_way";
    // 1: security question, 2: security email
    private @SecurityMode int mSecurityMode = 1;
    private TitleBar mTitleBar;
    private TextView mTipsView;
    private EditText mSecurityAnswerEdt;
    private SecurityQuestionView mSecurityQuestionView;
    private EditText mEmailEdt;
    private AppCompatButton mChangeWayButton;
    private LinearLayout mAdContainer;
    /**
     * Non-null once a load has begun; loadAds returns early when it is set, so each activity
     * instance requests the ad only once.
     */
    private com.velvotra.core.AdManager.NativeAdPresenter<?, ?, ?> mAdPresenter;
    private Group mSecurityQuestionLayoutGroup;
    private Group mEmailLayoutGroup;
    private TextView mChooseEmailFromAccounts;
    /**
     * True when the current mode's input is valid. It picks the tick icon and gates the save
     * action, and only refreshToolBar recomputes it.
     */
    private boolean mIsContentCorrect = false;
    /**
     * Set only for an extra of 1 or 2; onCreate then asks the presenter for the stored info of
     * that mode.
     */
    private boolean mIsInModify = false;
    /**
     * Registered in onCreate because the result API requires registration before the activity
     * starts; the picker's reply goes to onAccountPickerResult.
     */
    private ActivityResultLauncher<Intent> mGetGoogleAccountActivityResultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_security);

        if (getIntent() != null) {
            // A missing extra reads as 0, which matches neither branch below.
            int wayTypeInt = getIntent().getIntExtra(INTENT_WAY, 0);
            if (wayTypeInt == 1) {
                mSecurityMode = 1;
                mIsInModify = true;
            } else if (wayTypeInt == 2) {
                mSecurityMode = 2;
                mIsInModify = true;
            }
        }

        // Views must be bound before the toolbar and listeners use them, and the stored info is
        // requested only after all four steps, so its reply finds every view ready.
        initView();
        initToolBar();
        initListeners();
        registerActivityLauncher();

        if (mIsInModify) {
            getPresenter().getSecurityInfo(mSecurityMode);
        }

        loadAds();
    }

    private void initView() {
        mTitleBar = findViewById(R.id.toolbar);
        mTipsView = findViewById(R.id.tips_tv);
        mSecurityAnswerEdt = findViewById(R.id.answer_edt);
        mSecurityQuestionView = findViewById(R.id.security_question_view);
        mEmailEdt = findViewById(R.id.email_edt);
        mChooseEmailFromAccounts = findViewById(R.id.auto_fill_email_tv);
        mChangeWayButton = findViewById(R.id.change_way_button);
        mAdContainer = findViewById(R.id.ll_ads);
        mSecurityQuestionLayoutGroup = findViewById(R.id.questions_layout_group);
        mEmailLayoutGroup = findViewById(R.id.email_group);
        // Preselects question code 1 for a fresh setup; showSecurityQuestionInfo later replaces it
        // with the stored code.
        mSecurityQuestionView.setDefaultQuestionCode(1);
    }

    /**
     * Rebuilds the whole title bar from current state on every call. reset drops the old items,
     * the tick icon follows mIsContentCorrect, and apply pushes the new configuration, so every
     * text change rebuilds the bar through refreshToolBar.
     */
    private void initToolBar() {
        String subTitleText = getTitleString();
        ArrayList<TitleBar.MenuItem> titleButtonItems = new ArrayList<>();
        TitleBar.MenuItem saveButton =
                new TitleBar.MenuItem(
                        new TitleBar.IconProvider(mIsContentCorrect ?
                                R.drawable.ic_vector_tick_selected :
                                R.drawable.ic_vector_tick_unselected),
                        new TitleBar.TextProvider(getString(R.string.finish)),
                        (view, item, index) -> {
                            // Taps while the input is invalid do nothing; the unselected tick icon
                            // marks that state.
                            if (mIsContentCorrect) {
                                if (mSecurityMode == 1) {
                                    SecurityQuestionInfo selectedSecurityQuestionInfo = mSecurityQuestionView.getSelectedSecurityQuestionInfo();
                                    // The answer is copied onto the selected question's info at
                                    // tap time, so the save uses the field's current text.
                                    selectedSecurityQuestionInfo.setAnswerText(mSecurityAnswerEdt.getText().toString());
                                    getPresenter().saveConfigSecurityQuestionInfo(selectedSecurityQuestionInfo);
                                } else if (mSecurityMode == 2) {
                                    String emailAddress = mEmailEdt.getText().toString();
                                    getPresenter().saveConfigSecurityEmail(emailAddress);
                                }
                            }
                        });
        saveButton.tinted = false;
        titleButtonItems.add(saveButton);

        TitleBar.Configure configure = mTitleBar.getConfigure();
        configure.reset();
        configure.setTitle(TitleBar.TitleMode.View, subTitleText);

        TitleBar.BackButton p = new TitleBar.BackButton(new TitleBar.IconProvider(
                R.drawable.ic_search_back), view -> finish());
        mTitleBar.backButton = p;

        mTitleBar.titleColor = ContextCompat.getColor(mTitleBar.getContext(), R.color.nativeAdTextColor);
        mTitleBar.menuItems = titleButtonItems;
        mTitleBar.iconColor = ContextCompat.getColor(this, R.color.oldConversationTextColor);
        mTitleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);
        mTitleBar.elevation = 0.0F;

        configure.apply();
    }

    /**
     * Any mode other than 1 gets the email title, so after a toggle the title changes on the next
     * rebuild.
     */
    private String getTitleString() {
        String titleText = (mSecurityMode == 1) ? getString(R.string.security_question) : getString(R.string.security_email);
        return titleText;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Hands out the activity itself as the contract's Context, which loadAds also uses.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Edit-mode reply for a question: the layout switches to question mode first, then the stored
     * code and answer fill the views with the cursor at the answer's end.
     */
    @Override
    public void showSecurityQuestionInfo(SecurityQuestionInfo securityQuestionInfo) {
        updateView();
        if (mSecurityQuestionView != null) {
            mSecurityQuestionView.setDefaultQuestionCode(securityQuestionInfo.getCode());
        }

        if (mSecurityAnswerEdt != null) {
            mSecurityAnswerEdt.setText(securityQuestionInfo.getAnswerText());
            mSecurityAnswerEdt.setSelection(mSecurityAnswerEdt.getText().length());
        }

        // Re-validates after filling, so a stored non-empty answer turns the tick on right away.
        refreshToolBar();
    }

    @Override
    public void showEmailInfo(String emailText) {
        updateView();
        fillWithEmail(emailText);
    }

    /**
     * Runs after the presenter finishes a save; RESULT_OK tells the caller that a recovery option
     * was stored.
     */
    @Override
    public void doAfterSaveConfigInfo() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Shows the group for the current mode and hides the other, and makes the toggle button offer
     * the other mode. It then focuses the visible field and validates it. For example, switching
     * to an empty email field turns the tick off even when an answer was typed.
     */
    private void updateView() {
        if (mSecurityMode == 2) {
            mEmailLayoutGroup.setVisibility(View.VISIBLE);
            mSecurityQuestionLayoutGroup.setVisibility(View.GONE);
            mChangeWayButton.setText(getString(R.string.set_up_security_question));
            mTipsView.setText(getString(R.string.security_mark_email));
            mEmailEdt.requestFocus();
        } else if (mSecurityMode == 1) {
            mEmailLayoutGroup.setVisibility(View.GONE);
            mSecurityQuestionLayoutGroup.setVisibility(View.VISIBLE);
            mChangeWayButton.setText(getString(R.string.set_up_security_email));
            mTipsView.setText(getString(R.string.security_mark_question));
            mSecurityAnswerEdt.requestFocus();
        }

        refreshToolBar();
    }

    private void refreshToolBar() {
        if (mSecurityMode == 1) {
            mIsContentCorrect = !TextUtils.isEmpty(mSecurityAnswerEdt.getText());
        } else if (mSecurityMode == 2) {
            String emailAddress = mEmailEdt.getText().toString();
            mIsContentCorrect = (!TextUtils.isEmpty(emailAddress) && checkEmail(emailAddress));
        }

        initToolBar();
    }

    private void initListeners() {
        // The auto-fill link is hidden below Android 8.0, but the click listener is still set, and
        // fillWithGoogleAccount checks the version again.
        if (!doesSupportFillWithGoogleAccount()) {
            mChooseEmailFromAccounts.setVisibility(View.GONE);
        }
        mChooseEmailFromAccounts.setOnClickListener(view -> fillWithGoogleAccount());

        // Toggle between security question and security email
        mChangeWayButton.setOnClickListener(view -> {
            // Any mode other than 1 switches to 1. Text typed in the hidden field stays, so
            // switching back keeps it.
            if (mSecurityMode == 1) {
                mSecurityMode = 2;
            } else {
                mSecurityMode = 1;
            }
            updateView();
        });

        // Each edit, including setText from fillWithEmail, re-validates and rebuilds the title
        // bar, so the tick tracks the field live.
        mEmailEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                gDebug.debug("onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                gDebug.debug("afterTextChanged");
                refreshToolBar();
            }
        });

        // Same live validation for the answer field; an answer typed while in email mode is
        // checked only after switching back.
        mSecurityAnswerEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshToolBar();
            }
        });
    }

    /**
     * The null check matters because the presenter reply and the picker result can both call this.
     * The cursor moves to the end, and validation runs once more after the watcher's own refresh.
     */
    private void fillWithEmail(String email) {
        if (mEmailEdt != null) {
            mEmailEdt.setText(email);
            mEmailEdt.setSelection(mEmailEdt.getText().length());
            refreshToolBar();
        }
    }

    /**
     * Opens the system account chooser only when Google Play services report SUCCESS and the
     * device runs Android 8.0 or later; otherwise the tap does nothing.
     */
    private void fillWithGoogleAccount() {
        int googleStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.getApplicationContext());
        if (googleStatus == ConnectionResult.SUCCESS) {
            if (doesSupportFillWithGoogleAccount()) {
                // Offers the two listed account types with the permission explanation as the
                // description; the chosen name comes back as the authAccount extra in
                // onAccountPickerResult.
                Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google", "com.google.android.legacyimap"}, getString(R.string.permission_explain_request_account), null, null, null);
                mGetGoogleAccountActivityResultLauncher.launch(intent, null);
                // Asks the shared ad manager to skip its next app-open ad.
                com.velvotra.core.AdManager.getInstance().skipNextAppOpenAd();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        gDebug.debug("==> onPermissionsGranted");

        // Called for any request code with at least one grant, but only the accounts request fills
        // the email. It uses the first Google account returned, and an empty account list leaves
        // the field unchanged.
        if (requestCode == REQUEST_CODE_GET_ACCOUNTS_PERMISSION) {
            AccountManager accountManager = AccountManager.get(this);
            Account[] accounts = accountManager.getAccountsByType("com.google");
            if (accounts.length > 0) {
                fillWithEmail(accounts[0].name);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Dispatch the result to the permission callbacks, then run the methods
        // annotated for this request code once everything was granted
        Object[] activities = new Object[]{this};
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();

        // Pairs each permission with its result by index. Example: one GET_ACCOUNTS request
        // granted leaves granted with one entry and denied empty, so onPermissionsGranted(1, ...)
        // fills the email and the annotated-method scan below runs.
        for (int i = 0; i < permissions.length; ++i) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }
        // The array holds only this activity, so the loop runs once.
        int activityCount = activities.length;

        for (int index = 0; index < activityCount; ++index) {
            Object object = activities[index];
            if (!granted.isEmpty() && object instanceof PermissionCallbacks) {
                ((PermissionCallbacks) object).onPermissionsGranted(requestCode, granted);
            }

            if (!denied.isEmpty() && object instanceof PermissionCallbacks) {
                ((PermissionCallbacks) object).onPermissionsDenied(requestCode, denied);
            }

            // Annotated methods run only when nothing was denied; a mixed result calls both
            // callbacks but skips the scan.
            if (!granted.isEmpty() && denied.isEmpty()) {
                Class<?> clazz = object.getClass();
                boolean isUsingAA = false;
                // A simple name ending in an underscore marks a generated subclass; when that
                // subclass implements HasViews, the scan starts from its superclass.
                if (object.getClass().getSimpleName().endsWith("_")) {
                    try {
                        isUsingAA = Class.forName("org.androidannotations.api.view.HasViews").isInstance(object);
                    } catch (ClassNotFoundException e) {
                        // AndroidAnnotations is not available
                    }
                }

                if (isUsingAA) {
                    clazz = clazz.getSuperclass();
                }

                // Walks up the class chain until getSuperclass returns null, so annotated methods
                // declared in superclasses run too.
                while (clazz != null) {
                    Method[] declaredMethods = clazz.getDeclaredMethods();
                    int methodCount = declaredMethods.length;

                    for (int methodIndex = 0; methodIndex < methodCount; ++methodIndex) {
                        Method method = declaredMethods[methodIndex];
                        AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                        if (annotation != null && annotation.value() == requestCode) {
                            // An annotated method for this request code that takes parameters
                            // throws here and stops the rest of the dispatch.
                            if (method.getParameterTypes().length > 0) {
                                throw new RuntimeException("Cannot execute method " + method.getName() + " because it is non-void method and/or has input parameters.");
                            }

                            // Non-public methods are made accessible first; reflection failures
                            // and exceptions thrown inside the method are logged, not rethrown.
                            try {
                                if (!method.isAccessible()) {
                                    method.setAccessible(true);
                                }

                                method.invoke(object);
                            } catch (IllegalAccessException e) {
                                Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                            } catch (InvocationTargetException e) {
                                Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e);
                            }
                        }
                    }

                    clazz = clazz.getSuperclass();
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        gDebug.error("==> onPermissionsDenied", null);
    }

    private boolean checkEmail(String email) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(email).matches();
    }

    /**
     * True from Android 8.0 (API 26) on; the link's visibility and fillWithGoogleAccount both
     * depend on it.
     */
    private boolean doesSupportFillWithGoogleAccount() {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.O) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Dialog explaining why account access is wanted. OK requests GET_ACCOUNTS from the host
     * activity with the shared request code, so the result reaches onRequestPermissionsResult
     * above; Cancel only closes the dialog.
     */
    public static class RequestPermissionToAutoFillAccountDialogFragment extends ThinkDialogFragment.c<SetSecurityActivity> {

        @NonNull
        public static RequestPermissionToAutoFillAccountDialogFragment newInstance() {
            return new RequestPermissionToAutoFillAccountDialogFragment();
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.fill_google_account);
            builder.setMessage(R.string.msg_grant_permission_to_auto_fill_google_account);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> onPositiveButtonClicked(this, dialog, which));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }

        /** OK asks for the accounts permission, so that the e-mail can be filled in. */
        public static void onPositiveButtonClicked(RequestPermissionToAutoFillAccountDialogFragment fragment, DialogInterface dialog, int which) {
            ActivityCompat.requestPermissions(fragment.getHostActivity(), new String[]{"android.permission.GET_ACCOUNTS"}, REQUEST_CODE_GET_ACCOUNTS_PERMISSION);
        }

    }

    private void registerActivityLauncher() {
        mGetGoogleAccountActivityResultLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> onAccountPickerResult(this, result));
    }

    /**
     * Ignores a cancelled pick or a result without data; otherwise the account name extra fills
     * the email field and re-validates it.
     */
    public static void onAccountPickerResult(SetSecurityActivity activity, ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                activity.fillWithEmail(data.getStringExtra("authAccount"));
            }
        }
    }

    /** The native ad has loaded: shows it. */
    public static void runLoadAdsAction(SetSecurityActivity activity) {
        activity.showNativeAd();
    }

    /**
     * Does nothing without a container or when a load has already begun. Pro or test devices get
     * the container hidden instead; other devices start a native ad load that calls showNativeAd
     * when it is ready.
     */
    private void loadAds() {
        if (mAdContainer == null) {
            return;
        }

        if (mAdPresenter != null) {
            return;
        }

        Context context = getContext();
        LicenseManager licenseManager = LicenseManager.getInstance(context);
        if (licenseManager.isProOrTestDevice()) {
            hideAds();
        } else {
            com.velvotra.core.AdManager adManager = com.velvotra.core.AdManager.getInstance();
            mAdPresenter = adManager.loadNativeAd(this::showNativeAd);
        }
    }

    private void showNativeAd() {
        // Shows only a ready ad, and never while the activity is finishing.
        if (mAdPresenter != null && mAdPresenter.isReady()) {
            if (isFinishing()) {
                return;
            }
            Logger2 utilLogger = AppInfo.log;
            Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // Converts pixels to dp with the system density. Example: 1440 px at density 3.0 gives
            // 480 dp, which uses the narrow layout 6; 1600 px at 2.0 gives 800 dp, which uses
            // layout 5.
            float widthDp = point.x / Resources.getSystem().getDisplayMetrics().density;
            float density = Resources.getSystem().getDisplayMetrics().density;
            // Screens wider than 600dp use the larger native ad layout
            boolean isWideScreen = widthDp > 600.0F;
            // The placeholder is added only while the container is gone, so a repeat call with the
            // container already visible keeps the current views.
            if (mAdContainer.getVisibility() == View.GONE) {
                mAdContainer.setVisibility(View.VISIBLE);
                mAdContainer.removeAllViews();
                mAdContainer.addView(isWideScreen ? View.inflate(this, R.layout.view_ads_native_5_placeholder, null)
                                : View.inflate(this, R.layout.view_ads_native_6_placeholder, null),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Both binders map the same view ids and differ only in layout. A failed show hides
            // the container again, so a later call re-adds the placeholder.
            mAdPresenter.showAd(mAdContainer,
                    isWideScreen
                            ? new NativeAdViewBinder(R.layout.view_ads_native_5, R.id.v_mediaViewContainer, R.id.iv_icon,
                            R.id.tv_title, R.id.tv_body, R.id.v_options, R.id.btn_cta, null)
                            : new NativeAdViewBinder(R.layout.view_ads_native_6, R.id.v_mediaViewContainer, R.id.iv_icon,
                            R.id.tv_title, R.id.tv_body, R.id.v_options, R.id.btn_cta, null), "N_SetSecurity",
                    new com.velvotra.core.AdManager.ShowCallback() {
                        @Override
                        public void onAdFailedToShow() {
                            gDebug.error("==> onAdFailedToShow", null);
                            mAdContainer.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Null-guarded like loadAds, so hiding is skipped when the layout lacks the ad container.
     */
    private void hideAds() {
        if (mAdContainer == null) {
            return;
        }
        mAdContainer.setVisibility(View.GONE);
    }

}
