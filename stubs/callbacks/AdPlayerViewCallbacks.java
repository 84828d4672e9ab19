// Stand-in for a Smaato SDK callback on the video player view (renamed): a click shows the progress indicator.
package callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class AdPlayerViewCallbacks {
    public static final Consumer<VastVideoAdPlayerView> ON_CLICKED = view -> view.showProgressIndicator(true);

    private AdPlayerViewCallbacks() {}
}
