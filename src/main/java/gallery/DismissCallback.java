/*
 * Closes the gallery activity when a swipe-to-dismiss completes, with an exit transition that uses
 * the slide-out animation and no enter animation. Drag progress is ignored.
 */
package gallery;

import com.twitter.sdk.android.tweetui.GalleryActivity;

import app.zoom.SwipeToDismissTouchListener;

import xyz.fenvaria.messenger.R;

/**
 * Swipe-to-dismiss callback that closes the {@link GalleryActivity}.
 */
public class DismissCallback implements SwipeToDismissTouchListener.SwipeListener {

    public final GalleryActivity activity;

    public DismissCallback(GalleryActivity view) {
        this.activity = view;
    }

    @Override
    public void onDismiss() {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.tw__slide_out);
    }

    @Override
    public void onDrag(float progress) {
    }
}
