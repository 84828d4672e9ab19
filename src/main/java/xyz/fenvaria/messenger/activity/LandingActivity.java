package xyz.fenvaria.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Objects;

import app.license.LicenseManager;
import app.remoteconfig.RemoteConfigManager;
import app.settings.AppPreferences;
import app.callback.AppOpenAdsActivity;
import app.callback.DispatchRunnable2;
import ads2.AdsInterstitialHelper;

import xyz.fenvaria.messenger.R;

/**
 * Launch splash screen that opens MessengerActivity after an app-open ad closes or fails, or once
 * remote config and ad mediation are ready. onCreate reads two remote timeouts into static fields,
 * and getAppOpenAdsLoadDurationMaxLimit returns them to the base class. If UMP is being handled
 * when the ad closes, one delayed check is posted. That check either starts the next screen at
 * once or polls until ready or until a remote maximum wait runs out. mCurrentIntent, replaced on
 * each new intent, decides the timeout and what is forwarded.
 */
public class LandingActivity extends AppOpenAdsActivity<Object> {

    private static final long DELAY_TIME = 1000;
    /**
     * Both delays are static and are overwritten in every onCreate, with 3000 ms as the remote
     * default, so their initial values apply only if read before then.
     */
    private static long NOTIFICATION_START_MAIN_PAGE_DELAY = 2000;
    private static long BACK_START_MAIN_PAGE_DELAY = 3000;

    private Intent mCurrentIntent = null;

    private CountDownTimer mWaitCountDownTimer = null;
    /**
     * Set on the first call to checkFirebaseAndAdsThenStartNext, so repeated ad-closed callbacks
     * post only one delayed check.
     */
    private boolean mHasStartCheck;

    @Override
    public String getScene() {
        return "O_AppStart";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentIntent = getIntent();
        setContentView(R.layout.activity_splash);
        Window window = getWindow();
        // Let the window draw the status bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // White status bar
        window.setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
        // Use LIGHT_STATUS_BAR to make the status bar icons dark
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        NOTIFICATION_START_MAIN_PAGE_DELAY = instance.getTime(instance.getParameter("app_NotificationAppOpenDuration"),3000);

        instance = RemoteConfigManager.getInstance();
        BACK_START_MAIN_PAGE_DELAY = instance.getTime(instance.getParameter("app_BackToFrontAppOpenDuration"),3000);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mCurrentIntent = intent;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending onTick or onFinish from starting MessengerActivity after this
        // screen is gone.
        if (mWaitCountDownTimer != null) {
            mWaitCountDownTimer.cancel();
            mWaitCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public long getAppOpenAdsLoadDurationMaxLimit() {
        // Example: an intent with action_jump_main uses the notification delay. A non-jump intent
        // on a later launch uses the back-to-front delay. A first launch falls back to the base
        // class limit.
        if (checkIsJumpIntent()) {
            return NOTIFICATION_START_MAIN_PAGE_DELAY;
        } else if (AppPreferences.getLaunchTimes(this) > 0) {
            return BACK_START_MAIN_PAGE_DELAY;
        } else {
            return super.getAppOpenAdsLoadDurationMaxLimit();
        }
    }

    @Override
    public boolean shouldHandleUMP() {
        // UMP handling is skipped on the first launch (launch count zero or less).
        return AppPreferences.getLaunchTimes(this) > 0;
    }

    @Override
    public boolean shouldShowAppOpenAds() {
        if (AppPreferences.getLaunchTimes(getApplicationContext()) <= 0) {
            return false;
        }
        final RemoteConfigManager instance = RemoteConfigManager.getInstance();
        if (!instance.getBoolean(instance.getParameter("app_IsShowLandingAdsOpenAds"), true)) {
            return false;
        }

        // Pro users and test devices never get the landing ad.
        return !LicenseManager.getInstance(this).isProOrTestDevice();
    }

    @Override
    public void onFailedToShowAppOpenAds() {
        startNextActivityAndFinish();
    }

    private void checkFirebaseAndAds() {
        if (isFirebaseRemoteRefreshed() && adsHasReadyOrIsPro()) {
            startNextActivityAndFinish();
        } else {
            RemoteConfigManager instance = RemoteConfigManager.getInstance();
            long maxTime = instance.getTime(instance.getParameter("app_LandingWaitMaxTime"), DELAY_TIME);

            // With the default 1000 ms wait and a 200 ms interval, readiness is tested about five
            // times. Calling cancel() in onTick keeps onFinish from starting a second activity,
            // and onFinish moves on even if nothing is ready.
            mWaitCountDownTimer = new CountDownTimer(maxTime, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isFirebaseRemoteRefreshed() && adsHasReadyOrIsPro()) {
                        cancel();
                        startNextActivityAndFinish();
                    }
                }

                @Override
                public void onFinish() {
                    startNextActivityAndFinish();
                }
            };
            mWaitCountDownTimer.start();
        }
    }

    private boolean adsHasReadyOrIsPro() {
        LicenseManager license = LicenseManager.getInstance(this);
        if (license.isProOrTestDevice()) {
            return true;
        }

        final RemoteConfigManager instance = RemoteConfigManager.getInstance();
        // When the remote flag is on, ads count as ready only once mediation is initialized and an
        // interstitial is loaded. Otherwise, initialized mediation is enough.
        if (instance.getBoolean(instance.getParameter("app_NeedWaitInterstitialLoad"), false)) {
            return com.velvotra.core.AdManager.getInstance().mediationInitialized
                    && AdsInterstitialHelper.isAdReady();
        } else {
            return com.velvotra.core.AdManager.getInstance().mediationInitialized;
        }
    }

    private boolean isFirebaseRemoteRefreshed() {
        String value = null;
        final RemoteConfigManager instance = RemoteConfigManager.getInstance();
        value = instance.getVersionId();
        if (value == null) {
            return false;
        }
        // A version id of "0" counts as not yet refreshed, and "12" counts as refreshed. The id
        // must parse as an int.
        return Integer.parseInt(value) > 0;
    }

    private void checkFirebaseAndAdsThenStartNext() {
        if (mHasStartCheck) {
            return;
        }
        mHasStartCheck = true;
        // Posted on the current thread's Handler with a 1000 ms delay.
        new Handler().postDelayed(new DispatchRunnable2(this, 23), 1000);
    }

    private boolean checkIsJumpIntent(){
        if (mCurrentIntent == null) {
            return false;
        }
        String action = mCurrentIntent.getAction();
        // The four custom actions match ignoring case, while ACTION_MAIN must match exactly. A
        // null action matches none of them.
        if (! ("action_jump_create".equalsIgnoreCase(action) ||
                "action_jump_main".equalsIgnoreCase(action) ||
                "action_jump_toolbar_setting".equalsIgnoreCase(action) ||
                "action_jump_mode".equalsIgnoreCase(action) ||
                Objects.equals(action, Intent.ACTION_MAIN))) {
            return false;
        }

        return true;
    }

    private void startNextActivityAndFinish() {

        Intent intent = new Intent(this, MessengerActivity.class);
        // Only matching intents have their action and extras copied to MessengerActivity. Other
        // launches open it with a bare intent.
        if(checkIsJumpIntent()){
            if(mCurrentIntent != null){
                intent.setAction(mCurrentIntent.getAction());
                intent.putExtras(mCurrentIntent);
                Log.d("Conversation List", "startNextActivityAndFinish " + intent.getLongExtra("conversation_id", -1));
            }
        }

        Log.d("Conversation List", "startNextActivityAndFinish " + intent.getLongExtra("conversation_id", -1));


        startActivity(intent);

        finish();
    }

    @Override
    public void onAppOpenAdsClosed() {
        // Without UMP in progress, the next screen starts right away. Otherwise the readiness
        // check runs first.
        if (!isHandingUMP()) {
            startNextActivityAndFinish();
        } else {
            checkFirebaseAndAdsThenStartNext();
        }
    }

    // Static entry point that runs the delayed Firebase and ads check on the given activity
    public static void runFirebaseAndAdsCheck(LandingActivity activity) {
        // Skips the check if the activity is already finishing, so a late call starts nothing.
        if (!activity.isFinishing()) {
            activity.checkFirebaseAndAds();
        }
    }
}
