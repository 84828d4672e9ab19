/*
 * Packs several unrelated single-argument actions into one Consumer class, with the action picked
 * by the mode given at construction. accept casts the stored target and the incoming argument to
 * the types that mode expects. Depending on the mode, it forwards both to a static helper on a
 * Smaato SDK class, fires a click or close event on an interstitial or rewarded listener,
 * dismisses a dialog, or sets one field on a VAST model builder. If the mode and the actual object
 * types disagree, the failure surfaces as a ClassCastException only when accept runs.
 */
package app.consumers;

import android.app.Dialog;

import com.smaato.sdk.banner.model.csm.BannerCsmAdLoader;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.widget.d_2;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;

import java.util.Map;
import java.util.Objects;

public final class AdActionConsumer implements Consumer {
    /**
     * Fixed object the action applies to; its required type depends on mode.
     */
    public final Object target;
    /**
     * Selects the branch in accept. Any value outside 0 to 12 falls to the default MediaFile URL
     * setter.
     */
    public final int mode;

    public AdActionConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (this.mode) {
            case 0:
                BannerCsmAdLoader.a((Map) target, (String) arg);
                break;
            case 1:
                ActivityLifecycle.i((ActivityLifecycle) target, (Lifecycle.Observer) arg);
                break;
            case 2:
                LifecycleAdapter.g((LifecycleAdapter) target, (Lifecycle.Observer) arg);
                break;
            case 3:
                SmaatoSdkRepository.k((Consumer) target, (AdResponse) arg);
                break;
            case 4: {
                // In mode 4 the ad is the stored target and the listener arrives as the argument,
                // which is the reverse of mode 6.
                InterstitialAd source = (InterstitialAd) target;
                EventListener listener = (EventListener) arg;
                listener.onAdClicked(source);
                break;
            }
            case 5:
                InterstitialAdActivity.a((InterstitialAdActivity) target, (Boolean) arg);
                break;
            case 6: {
                // Here the listener is stored and the ad is passed in, so one consumer notifies a
                // fixed listener about whichever ad it receives.
                EventListener listener = (EventListener) target;
                InterstitialAd source = (InterstitialAd) arg;
                listener.onAdClosed(source);
                break;
            }
            case 7: {
                RewardedInterstitialAd source = (RewardedInterstitialAd) arg;
                com.smaato.sdk.rewarded.EventListener listener = (com.smaato.sdk.rewarded.EventListener) target;
                listener.onAdClicked(source);
                break;
            }
            case 8: {
                d_2 localCsmAdLoader = (d_2) target;
                Dialog targetDialog = (Dialog) arg;
                // A null loader throws here, before the dialog is dismissed or the loader's field
                // is cleared.
                Objects.requireNonNull(localCsmAdLoader);
                Dialog dialog = targetDialog;
                dialog.dismiss();
                localCsmAdLoader.a = null;
                break;
            }
            case 9: {
                String id = (String) arg;
                Ad.Builder builder = (Ad.Builder) target;
                builder.setId(id);
                break;
            }
            case 10: {
                String version = (String) arg;
                AdSystem.Builder builder = (AdSystem.Builder) target;
                builder.setVersion(version);
                break;
            }
            case 11: {
                Float width = (Float) arg;
                Companion.Builder builder = (Companion.Builder) target;
                builder.setExpandedWidth(width);
                break;
            }
            case 12: {
                String duration = (String) arg;
                Icon.Builder builder = (Icon.Builder) target;
                builder.setDuration(duration);
                break;
            }
            // Catch-all branch: every unlisted mode treats the argument as a URL string for a
            // MediaFile builder.
            default: {
                String url = (String) arg;
                MediaFile.Builder builder = (MediaFile.Builder) target;
                builder.setUrl(url);
                break;
            }
        }
    }
}
