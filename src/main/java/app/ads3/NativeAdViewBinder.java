package app.ads3;

import androidx.annotation.LayoutRes;

/**
 * The layout a native ad is shown in and the ids of the views its parts go into.
 */
public class NativeAdViewBinder {
    @LayoutRes
    public final int layoutId;
    public final int mediaContainerId;
    public final int iconImageId;
    public final int titleTextId;
    public final int bodyTextId;
    public final int optionsContainerId;
    public final int callToActionId;
    /**
     * Optional; no presenter binds a star rating.
     */
    public final Integer starRatingId;

    public NativeAdViewBinder(@LayoutRes int layoutId, int mediaContainerId, int iconImageId, int titleTextId,
                              int bodyTextId, int optionsContainerId, int callToActionId, Integer starRatingId) {
        this.layoutId = layoutId;
        this.mediaContainerId = mediaContainerId;
        this.iconImageId = iconImageId;
        this.titleTextId = titleTextId;
        this.bodyTextId = bodyTextId;
        this.optionsContainerId = optionsContainerId;
        this.callToActionId = callToActionId;
        this.starRatingId = starRatingId;
    }
}
