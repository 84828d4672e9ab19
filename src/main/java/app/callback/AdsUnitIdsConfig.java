/*
 * Holds the ad unit id for each ad format, plus the mediation choice, built by parse from a
 * remote-config object. An absent string key leaves its field null, and an absent banner_of_scene
 * section leaves the scene map null, so callers must check each field for null. mediationOrAdmob
 * supplies the default mediation. toString renders every field and equals compares those
 * renderings, so two configs are equal exactly when they print the same text.
 */
package app.callback;

import androidx.activity.d0_2;

import app.util.LogMessageBuilder;

import app.remoteconfig.ConfigObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.velvotra.core.AdManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告ID多平台配置
 */
public class AdsUnitIdsConfig {

    public String mediation;

    public String interstitial;

    public String nativeAd;

    public String banner;

    /**
     * Banner unit per scene key; null when banner_of_scene is absent, and empty when the section
     * has no readable entries.
     */
    public Map<String, String> bannerOfScene;

    public String rewarded;

    public String rewardedInterstitial;

    public String appOpen;

    public String[] appOpenAdmobFallback;

    /**
     * False when neither the snake_case nor the camelCase key is present.
     */
    public boolean appOpenAdmobAlwaysFallback;

    /** The mediation to set up: an absent one means AdMob. */
    public String mediationOrAdmob() {
        return mediation == null ? "admob" : mediation;
    }

    public static AdsUnitIdsConfig parse(ConfigObject RC) {
        AdsUnitIdsConfig config = new AdsUnitIdsConfig();
        config.mediation = RC.reader.getString(RC.json, "mediation", null);
        config.interstitial = RC.reader.getString(RC.json, "interstitial", null);
        config.nativeAd = RC.reader.getString(RC.json, "native", null);
        config.banner = RC.reader.getString(RC.json, "banner", null);
        // A missing section yields null here, which keeps bannerOfScene null rather than an empty
        // map.
        ConfigObject sceneSection = RC.getJsonObject("banner_of_scene");
        HashMap<String, String> map;
        if (sceneSection == null) {
            map = null;
        } else {
            map = new HashMap<>();
            Iterator<String> iterator = sceneSection.json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    // Each key is read on its own, so one bad value does not stop the loop.
                    map.put(key, sceneSection.getString(key, null));
                } catch (ClassCastException e) {
                    // An entry whose read throws ClassCastException is logged and left out; the
                    // other keys are still collected.
                    ConfigObject.LOG.error(null, e);
                }
            }
        }
        config.bannerOfScene = map;
        config.rewarded = RC.reader.getString(RC.json, "rewarded", null);
        // the snake_case keys win; the camelCase ones are read as fallbacks
        config.rewardedInterstitial = RC.reader.getString(RC.json, "rewarded_interstitial", RC.reader.getString(RC.json, "rewardedInterstitial", null));
        config.appOpen = RC.reader.getString(RC.json, "app_open", RC.reader.getString(RC.json, "appOpen", null));
        // The camelCase lookup is the default argument, so it runs every time, but its value is
        // used only when the snake_case key is absent.
        config.appOpenAdmobFallback = RC.getStringArray("app_open_admob_fallback", RC.getStringArray("appOpenAdmobFallback", null));
        config.appOpenAdmobAlwaysFallback = RC.getBoolean("app_open_admob_always_fallback", RC.getBoolean("appOpenAdmobAlwaysFallback", false));
        return config;
    }

    @Override
    public boolean equals(Object obj) {
        // A null or foreign argument fails this check, so it compares unequal without calling
        // toString on it.
        if (!(obj instanceof AdsUnitIdsConfig)) {
            return false;
        }
        return this.toString().equals(obj.toString());
    }

    @Override
    public String toString() {
        StringBuilder builder = LogMessageBuilder.newBuilder("AdsUnitIdsConfig{mediation='");
        d0_2.k(builder, this.mediation, '\'', ", interstitial='");
        d0_2.k(builder, this.interstitial, '\'', ", nativeAd='");
        d0_2.k(builder, this.nativeAd, '\'', ", banner='");
        d0_2.k(builder, this.banner, '\'', ", bannerOfScene=");
        Map<String, String> bannerOfScene = this.bannerOfScene;
        // Stays null when the map is null or building the JSON fails; appending a null String then
        // writes the text null.
        String sceneJson = null;
        if (bannerOfScene != null) {
            try {
                JSONObject object = new JSONObject();
                for (String key : bannerOfScene.keySet()) {
                    object.put(key, bannerOfScene.get(key));
                }
                sceneJson = object.toString();
            } catch (JSONException e) {
                AdManager.logger.error(null, e);
            }
        }
        builder.append(sceneJson);
        builder.append(", rewarded='");
        d0_2.k(builder, this.rewarded, '\'', ", rewardedInterstitial='");
        d0_2.k(builder, this.rewardedInterstitial, '\'', ", appOpen='");
        d0_2.k(builder, this.appOpen, '\'', ", appOpenAdmobFallback=");
        // Arrays.toString renders a null fallback array as null, so a missing array and an empty
        // one print differently.
        return LogMessageBuilder.appendAndClose(builder.append(Arrays.toString(this.appOpenAdmobFallback)).append(", appOpenAdmobAlwaysFallback="), this.appOpenAdmobAlwaysFallback, '}');
    }
}
