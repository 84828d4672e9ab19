/*
 * Reports interstitial-ad analytics events for one named scene through EventTracker, tagging each
 * event with the scene name, a session id, the format "Interstitial" and the seconds since boot.
 * enterScene starts a fresh session id once per tracker, and every later event reuses that id so
 * all events from one visit can be grouped. onTryShowAds picks one skip or failure event from the
 * pro status, the ad manager's allowance and ad readiness, and sends it through trackSkipShow or
 * trackShowFailed. trackShowSuccess is called from AdsInterstitialHelper when a shown ad closes.
 */
package ads2;

import android.content.Context;
import android.os.SystemClock;

import androidx.activity.c0;
import androidx.annotation.NonNull;

import com.velvotra.core.AdManager;
import com.velvotra.core.model.AdType;

import analytics.EventTracker;

import app.log.Logger2;
import app.pro.purchase.ProRestoreChecker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class
AdSceneTracker {

    public static final Logger2 logger = new Logger2("AdSceneTracker");

    public String sceneName;
    public String sessionId;
    /**
     * Set by enterScene and never cleared in this class, so only the first enterScene on a tracker
     * sends an event and renews the session id.
     */
    public        boolean entered       = false;
    public@NonNull Context context;

    public AdSceneTracker(@NonNull Context context, @NonNull String sceneName) {
        this.context = context;
        this.sceneName = sceneName;
        // A session id exists from construction, so events sent before enterScene still carry one;
        // enterScene replaces it.
        this.sessionId = UUID.randomUUID().toString();
    }

    public final long elapsedSeconds() {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, and integer
        // division drops the remainder: 125999 ms gives 125.
        return (SystemClock.elapsedRealtime() - 0) / 1000L;
    }

    public void enterScene() {
        if (!this.entered) {
            // A new id is made on entry rather than reusing the constructor's, so this scene visit
            // gets its own id.
            this.sessionId = UUID.randomUUID().toString();

            logger.info("==> onEnterScene, sceneSessionId:" + this.sessionId + " ,Scene: " + this.sceneName);
            EventTracker eventTracker = EventTracker.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("scene", this.sceneName);
            map.put("session_id", this.sessionId);
            map.put("ad_ready", AdsInterstitialHelper.isAdReady());
            map.put("ad_format", "Interstitial");
            map.put("time", this.elapsedSeconds());
            eventTracker.sendEvent("th_ad_track_enter_scene", map);
            this.entered = true;
        } else {
            c0.l(new StringBuilder("==> onSceneAlreadyEntered, sceneSessionId:"), this.sessionId, logger);
        }
    }

    public void trackShowSuccess(String sceneTrigger) {
        logger.info("==> onShowAdsSuccess, sceneTrigger:" + sceneTrigger);
        EventTracker eventTracker = EventTracker.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("scene", this.sceneName);
        map.put("trigger", sceneTrigger);
        map.put("ad_format", "Interstitial");
        map.put("session_id", this.sessionId);
        map.put("time", this.elapsedSeconds());
        eventTracker.sendEvent("th_ad_track_show_success", map);
    }

    public final void trackShowFailed(String sceneTrigger, String reason) {
        logger.info("==> onShowAdsFailed, sceneTrigger:" + sceneTrigger + " , AdsShowFailedReason:" + reason);
        EventTracker eventTracker = EventTracker.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        map.put("scene", this.sceneName);
        map.put("trigger", sceneTrigger);
        map.put("session_id", this.sessionId);
        map.put("ad_format", "Interstitial");
        map.put("reason", reason);
        map.put("time", this.elapsedSeconds());
        eventTracker.sendEvent("th_ad_track_show_failed", map);
    }

    public final void trackSkipShow(String sceneTrigger, String reason) {
        logger.info("==> onSkipShowAds, sceneTrigger:" + sceneTrigger + " , AdsSkipShowReason:" + reason);
        EventTracker eventTracker = EventTracker.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        map.put("scene", this.sceneName);
        map.put("trigger", sceneTrigger);
        map.put("ad_format", "Interstitial");
        map.put("session_id", this.sessionId);
        map.put("reason", reason);
        map.put("time", this.elapsedSeconds());
        eventTracker.sendEvent("th_ad_track_skip_show", map);
    }

    /**
     * The checks run in a fixed order and the first that matches decides the event. The show-times
     * limit wins over everything. Pro status or a refusal from AdManager gives "IntervalLimit". A
     * not-ready ad gives "NotLoaded". A ready ad that reaches the end still sends a failed event
     * with reason "NotInit".
     */
    public void onTryShowAds(String sceneTrigger, boolean showTimesReached) {
        if (showTimesReached) {
            trackSkipShow(sceneTrigger, "SceneShowTimesLimit");
            return;
        }

        // Skipped when pro is active or the interstitial interval does not allow showing yet
        if (ProRestoreChecker.getInstance(this.context).isRestoreProValid()
                || !AdManager.getInstance().isAdAllowed(AdType.Interstitial, sceneTrigger)) {
            // Both the pro case and the not-allowed case are reported with this same reason
            // string.
            trackSkipShow(sceneTrigger, "IntervalLimit");
            return;
        }

        // Read only after the skip checks pass, so a skipped attempt never reports NotLoaded.
        boolean adReady = AdsInterstitialHelper.isAdReady();
        if (!adReady) {
            trackShowFailed(sceneTrigger, "NotLoaded");
            return;
        }

        trackShowFailed(sceneTrigger, "NotInit");
    }

    public void trackTriggerAds(String sceneTrigger) {
        // Readiness is read once for the log line and again for the event, so the two values can
        // differ if the ad state changes in between.
        logger.info("==> onTriggerAds, sceneTrigger:" + sceneTrigger + " , ad_ready:" + AdsInterstitialHelper.isAdReady());
        EventTracker eventTracker = EventTracker.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("scene", this.sceneName);
        map.put("trigger", sceneTrigger);
        map.put("session_id", this.sessionId);
        map.put("ad_format", "Interstitial");
        map.put("ad_ready", AdsInterstitialHelper.isAdReady());
        map.put("time", this.elapsedSeconds());
        eventTracker.sendEvent("th_ad_track_trigger_ads", map);
    }
}
