// Stand-in for a Smaato SDK callback on the video player's listener (renamed).
package callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class EventListenerCallbacks {
    public static final Consumer<VastVideoPlayer.EventListener> ON_VIEWABLE_IMPRESSION = VastVideoPlayer.EventListener::onViewableImpression;

    private EventListenerCallbacks() {}
}
