/*
 * Holds the ad setup as immutable values: unit IDs per ad format, App Open fallback switches, an
 * Activity class, loading and retry settings, and a map of extras. getAdUnitId maps an AdType to
 * the unit ID to request and applies the App Open fallback rules. equals, hashCode and toString
 * cover the same eleven fields. They leave out extras and the two appOpenAdmob enabled flags, so
 * configs that differ only in those compare equal.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velvotra.core.model.AdType;

import java.util.Map;
import java.util.Objects;

/**
 * 广告配置
 */
public class AdsConfig
{
    // 广告单元 ID
    @Nullable
    public final String interstitialAdUnitId;
    @Nullable
    public final String rewardedAdUnitId;
    @Nullable
    public final String nativeAdUnitId;
    @Nullable
    public final String bannerAdUnitId;
    @Nullable
    public final String appOpenAdUnitId;

    // appOpen 备用 广告ID
    @Nullable
    public final String appOpenAdUnitIdAdmobFallback;
    // AppOpen 强制fallback
    public final boolean appOpenAdmobAlwaysFallback;

    // 回前台页面的类
    @Nullable
    public final Class<? extends Activity> backToFrontActivityClass;
    /**
     * Stored and compared, but never returned by getAdUnitId, whose switch has no case for it.
     */
    @Nullable
    public final String rewardedInterstitialAdUnitId;
    /**
     * Not part of equals, hashCode or toString; the map is stored as given.
     */
    public final Map<String, String> extras;
    public final boolean backgroundLoading;
    /**
     * Only stored here; apart from equals, hashCode and toString, no method of this class reads
     * it.
     */
    public final long retryInterval;
    /**
     * Like the next flag, this one is excluded from equals, hashCode and toString, and getAdUnitId
     * does not read it.
     */
    public final boolean appOpenAdmobEnabled;
    public final boolean appOpenAdmobFallbackEnabled;

    /**
     * Assigns every argument unchanged with no validation, so null or empty IDs are kept as they
     * are.
     */
    public AdsConfig(@Nullable String interstitialAdUnitId,
                     @Nullable String rewardedAdUnitId,
                     @Nullable String nativeAdUnitId,
                     @Nullable String bannerAdUnitId,
                     @Nullable String appOpenAdUnitId,
                     @Nullable String appOpenAdUnitIdAdmobFallback,
                     boolean appOpenAdmobAlwaysFallback,
                     @Nullable Class<? extends Activity> backToFrontActivityClass,
                     @Nullable String rewardedInterstitialAdUnitId,
                     boolean backgroundLoading,
                     long retryInterval,
                     boolean appOpenAdmobEnabled,
                     boolean appOpenAdmobFallbackEnabled,
                     Map<String, String> extras)
    {
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.nativeAdUnitId = nativeAdUnitId;
        this.bannerAdUnitId = bannerAdUnitId;
        this.appOpenAdUnitId = appOpenAdUnitId;
        this.appOpenAdUnitIdAdmobFallback = appOpenAdUnitIdAdmobFallback;
        this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
        this.backToFrontActivityClass = backToFrontActivityClass;
        this.rewardedInterstitialAdUnitId = rewardedInterstitialAdUnitId;
        this.backgroundLoading = backgroundLoading;
        this.retryInterval = retryInterval;
        this.appOpenAdmobEnabled = appOpenAdmobEnabled;
        this.appOpenAdmobFallbackEnabled = appOpenAdmobFallbackEnabled;
        this.extras = extras;
    }

    /**
     * Returns null for a type with no matching case or for an unset ID; a null adType makes the
     * switch throw NullPointerException.
     */
    @Nullable
    public String getAdUnitId(AdType adType)
    {
        String adUnitId = null;
        switch (adType)
        {
            case Interstitial:
                adUnitId = interstitialAdUnitId;
                break;
            case Rewarded:
                adUnitId = rewardedAdUnitId;
                break;
            case Native:
                adUnitId = nativeAdUnitId;
                break;
            case AppOpen:
                // Always-fallback wins over the primary ID even when the primary is set, and it
                // then returns the fallback even if that is null.
                if (appOpenAdmobAlwaysFallback) {
                    adUnitId = appOpenAdUnitIdAdmobFallback;
                } else {
                    // Otherwise an empty or null primary ID falls back: with appOpenAdUnitId set
                    // to "", the fallback ID is returned.
                    adUnitId = TextUtils.isEmpty(appOpenAdUnitId) ? appOpenAdUnitIdAdmobFallback : appOpenAdUnitId;
                }
                break;
            case Banner:
                adUnitId = bannerAdUnitId;
                break;
        }
        return adUnitId;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals an AdsConfig.
        if (o == null || AdsConfig.class != o.getClass())
        {
            return false;
        }
        AdsConfig that = (AdsConfig) o;
        return appOpenAdmobAlwaysFallback == that.appOpenAdmobAlwaysFallback &&
                backgroundLoading == that.backgroundLoading &&
                retryInterval == that.retryInterval &&
                Objects.equals(interstitialAdUnitId, that.interstitialAdUnitId) &&
                Objects.equals(rewardedAdUnitId, that.rewardedAdUnitId) &&
                Objects.equals(nativeAdUnitId, that.nativeAdUnitId) &&
                Objects.equals(bannerAdUnitId, that.bannerAdUnitId) &&
                Objects.equals(appOpenAdUnitId, that.appOpenAdUnitId) &&
                Objects.equals(appOpenAdUnitIdAdmobFallback, that.appOpenAdUnitIdAdmobFallback) &&
                Objects.equals(backToFrontActivityClass, that.backToFrontActivityClass) &&
                Objects.equals(rewardedInterstitialAdUnitId, that.rewardedInterstitialAdUnitId);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same eleven fields that equals compares, so equal configs get equal hashes.
        return Objects.hash(interstitialAdUnitId, rewardedAdUnitId, nativeAdUnitId,
                bannerAdUnitId, appOpenAdUnitId, appOpenAdUnitIdAdmobFallback,
                appOpenAdmobAlwaysFallback, backToFrontActivityClass,
                rewardedInterstitialAdUnitId, backgroundLoading, retryInterval);
    }

    @Override
    public String toString()
    {
        return "AdsConfig{" +
                "interstitialAdUnitId='" + interstitialAdUnitId + '\'' +
                ", rewardedAdUnitId='" + rewardedAdUnitId + '\'' +
                ", nativeAdUnitId='" + nativeAdUnitId + '\'' +
                ", bannerAdUnitId='" + bannerAdUnitId + '\'' +
                ", appOpenAdUnitId='" + appOpenAdUnitId + '\'' +
                ", appOpenAdUnitId_AdmobFallback='" + appOpenAdUnitIdAdmobFallback + '\'' +
                ", appOpenAdmobAlwaysFallback='" + appOpenAdmobAlwaysFallback + '\'' +
                ", backToFontActivityClass='" + backToFrontActivityClass + '\'' +
                ", rewardedInterstitialAdUnitId='" + rewardedInterstitialAdUnitId + '\'' +
                ", backgroundLoading=" + backgroundLoading +
                ", retryInterval=" + retryInterval +
                '}';
    }
}
