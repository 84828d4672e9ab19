/*
 * Supplies ViewPager pages from the entities list. Each page is a new PicassoZoomFrame added to
 * the container, given the shared swipe-dismiss callback and filled by Picasso from the entity's
 * HTTPS media URL. The frame itself serves as the page key: isViewFromObject compares it by
 * identity, and destroyItem removes it.
 */
package gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.core.models.MediaEntity;

import java.util.ArrayList;
import java.util.List;

import app.zoom.PicassoZoomFrame;
import app.zoom.SwipeToDismissTouchListener;

/**
 * Pager adapter for navigating from one {@link MediaEntity} to the next.
 */
public class MediaPagerAdapter extends PagerAdapter {

    /**
     * Callers fill this list; after changing it they must call notifyDataSetChanged, since
     * getCount reads its size directly.
     */
    public final List<MediaEntity> entities = new ArrayList<>();

    public final Context context;
    public final SwipeToDismissTouchListener.SwipeListener dismissCallback;

    public MediaPagerAdapter(Context context, SwipeToDismissTouchListener.SwipeListener dismissCallback) {
        this.context = context;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PicassoZoomFrame zoomView = new PicassoZoomFrame(context);
        zoomView.setSwipeToDismissCallback(dismissCallback);
        container.addView(zoomView);
        final MediaEntity entity = entities.get(position);
        // Picasso loads the image asynchronously, so the frame is returned before the image
        // arrives.
        Picasso.get().load(entity.mediaUrlHttps).into(zoomView);
        return zoomView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
