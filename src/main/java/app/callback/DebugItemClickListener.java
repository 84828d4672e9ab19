/*
 * Handles taps on the ads debug screen, switching on the item id to open the mediation debugger,
 * load and show test banner, native, interstitial and rewarded ads through AdManager, clear the ad
 * containers, and drive Google UMP consent. Ad handles live in the activity's fields, so each load
 * case destroys the previous handle before storing a new one. Results are reported back through
 * small logging callbacks, toasts, or a rebuild of the activity's diagnostic list. Ids without a
 * case do nothing.
 */
package app.callback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdMediation;
import com.velvotra.core.model.AdType;
import com.velvotra.director.AdsDebugActivity;
import com.velvotra.director.InterstitialEventListener;
import com.velvotra.director.PlaceholderAdListener;
import com.velvotra.director.UmpConsentListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import ads.ump.ConsentManager;
import ads.ump.ConsentStatusStore;
import ads.ump.ShowFormDismissedListener;
import app.ads2.AdmobAdapter;
import app.ads3.NativeAdViewBinder;
import app.torvetor.ThinkItem;
import utils.DisplayUtils;

import xyz.fenvaria.messenger.R;

public final class DebugItemClickListener implements ThinkItem.OnThinkItemClickListener {

    /**
     * Source of the views, ad-handle fields and context that every case uses.
     */
    public final AdsDebugActivity activity;
    public DebugItemClickListener(AdsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onThinkItemClick(ThinkItem thinkItem, int position, int thinkItemId) {
        final AdsDebugActivity activity = this.activity;
        switch (thinkItemId) {
            case 5:
                // The debugger opens when mediation is anything other than AdmobAdapter, when test
                // ads are on, or when this device counts as a test device; with AdMob and none of
                // those, a long toast explains what to enable.
                if (!(AdManager.getInstance().mediation instanceof AdmobAdapter) || DisplayUtils.shouldUseTestAds(activity) || new AdRequest.Builder().build().isTestDevice(activity)) {
                    AdMediation adProvider = AdManager.getInstance().mediation;
                    // If no mediation is set the tap is silently ignored.
                    if (adProvider != null) {
                        adProvider.openDebugger(activity);
                        return;
                    }
                    return;
                }
                Toast.makeText(activity, "Please enable Use Test Ads or add your device as Test Device", 1).show();
                return;
            case 7:
                // In this case the banner handle is kept in interstitialAd; the old one is
                // destroyed first so only one banner is live.
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.destroy();
                    activity.interstitialAd = null;
                }
                ViewGroup viewGroup = (ViewGroup) activity.findViewById(R.id.banner_ad_container);
                viewGroup.setVisibility(View.VISIBLE);
                activity.interstitialAd = AdManager.getInstance().showBannerAd(activity, viewGroup, "B_Test", new DebugAdFailCallback(activity));
                return;
            case 8:
                if (activity.bannerAd != null) {
                    activity.bannerAd.destroy();
                    activity.bannerAd = null;
                }
                // When AdManager refuses the N_test placement, the container stays as it was and
                // nothing loads.
                if (AdManager.getInstance().isAdAllowed(AdType.Native, "N_test")) {
                    ViewGroup viewGroup2 = (ViewGroup) activity.findViewById(R.id.native_ad_container);
                    viewGroup2.setVisibility(View.VISIBLE);
                    // The placeholder fills the container at full width and wrapped height until
                    // the real ad replaces it.
                    View inflate = View.inflate(activity, R.layout.view_ads_native_1_placeholder, null);
                    if (inflate != null) {
                        viewGroup2.removeAllViews();
                        viewGroup2.addView(inflate, new ViewGroup.LayoutParams(-1, -2));
                    }
                    // The callback reads activity.bannerAd rather than a local, so it relies on
                    // this assignment having been made before it runs.
                    activity.bannerAd = AdManager.getInstance().loadNativeAd(() -> ((AdManager.NativeAdPresenter<?, ?, ?>) activity.bannerAd).showAd(viewGroup2,
                            new NativeAdViewBinder(R.layout.view_ads_native_1, R.id.v_mediaViewContainer, R.id.iv_icon, R.id.tv_title,
                            R.id.tv_body, R.id.v_options, R.id.btn_cta, null), "N_test", new NativeAdLogCallback(activity)));
                    return;
                }
                return;
            case 9: {
                AdManager adManager = AdManager.getInstance();
                InterstitialEventListener listener = new InterstitialEventListener(activity);
                // With no ads config or no interstitial provider, the listener is told of the
                // failure directly, so it always gets an outcome.
                if (adManager.adsConfig != null) {
                    AdManager.InterstitialAdProvider controller = adManager.interstitialAdProvider;
                    if (controller != null) {
                        controller.showAd(activity, "I_Test", listener);
                        return;
                    }
                }
                listener.onAdFailedToShow();
                return;
            }
            case 10: {
                AdManager adManager = AdManager.getInstance();
                PlaceholderAdListener listener = new PlaceholderAdListener(activity);
                if (adManager.adsConfig != null) {
                    AdManager.RewardedAdProvider controller = adManager.rewardedAdProvider;
                    // Unlike the interstitial case, a missing config or rewarded provider returns
                    // without notifying the listener.
                    if (controller == null) {
                        return;
                    }
                    controller.showAd(activity, "R_Test", listener);
                }
                return;
            }
            case 11:
                // Only the views are removed and hidden; the handles in interstitialAd and
                // bannerAd stay until cases 7 or 8 replace them.
                ViewGroup viewGroup3 = (ViewGroup) activity.findViewById(R.id.banner_ad_container);
                viewGroup3.removeAllViews();
                viewGroup3.setVisibility(View.GONE);
                ViewGroup viewGroup4 = (ViewGroup) activity.findViewById(R.id.native_ad_container);
                viewGroup4.removeAllViews();
                viewGroup4.setVisibility(View.GONE);
                return;
            case 14:
                // Loads an AdMob native ad directly, bypassing AdManager. The ad arrives in
                // ForwardingCallback.onNativeAdLoaded through kind 0, and failures are logged by
                // AdLoadLogListener. Video starts unmuted.
                new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000").forNativeAd(new ForwardingCallback(activity, 0)).withAdListener(new AdLoadLogListener(activity)).withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build()).build().loadAd(new AdRequest.Builder().build());
                return;
            case 15:
                ConsentManager.handleUmp(activity, new UmpConsentListener(activity));
                return;
            case 16:
                // The privacy options form is shown only once consent status is known and the SDK
                // reports the form as REQUIRED; any other requirement status gets the failure
                // toast.
                if (UserMessagingPlatform.getConsentInformation(activity).getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
                    Toast.makeText(activity, "Please update UMP status first", 1).show();
                    return;
                } else if (UserMessagingPlatform.getConsentInformation(activity).getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                    Toast.makeText(activity, "Failed to show UMP form", 1).show();
                    return;
                } else {
                    UserMessagingPlatform.showPrivacyOptionsForm(activity, new ShowFormDismissedListener(activity));
                    return;
                }
            case 17:
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
                // Resets the SDK's consent state and clears the stored last status, then rebuilds
                // the diagnostic items so the screen shows the cleared state.
                consentInformation.reset();
                ConsentStatusStore.saveLastConsentStatus(activity, null);
                activity.buildDiagnosticItems();
                Toast.makeText(activity, "UMP cleared", 0).show();
                return;
            case 18:
                String tcString = ConsentManager.getTcString(activity);
                // TextUtils.isEmpty treats both null and an empty string as missing, so either
                // gives the not-found toast.
                if (!TextUtils.isEmpty(tcString)) {
                    ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, tcString));
                    Toast.makeText(activity, "Already copied to ClipBoard.", 0).show();
                    return;
                } else {
                    Toast.makeText(activity, "Ump TC String is not found", 0).show();
                    return;
                }
            default:
                return;
        }
    }
}
