// Stand-in for a Smaato SDK action on the video player view (renamed): hides the progress indicator.
package player;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class PlayerViewActions {
    public static final Consumer<VastVideoAdPlayerView> onPlayerView = view -> view.showProgressIndicator(false);

    private PlayerViewActions() {}
}
