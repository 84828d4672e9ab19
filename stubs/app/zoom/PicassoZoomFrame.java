// Stand-in for Twitter Kit's gallery image view: shows the image Picasso loads into it and can be swiped away.
package app.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoZoomFrame extends FrameLayout implements Target {
    private final ImageView imageView;

    public PicassoZoomFrame(Context context) {
        super(context);
        imageView = new ImageView(context);
        // A plain ImageView with no pinch zoom or progress indicator, unlike Twitter Kit's gallery
        // view, which uses a multi-touch image view and a progress bar.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSwipeToDismissCallback(SwipeToDismissTouchListener.SwipeListener callback) {
        imageView.setOnTouchListener(new SwipeToDismissTouchListener(callback));
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        imageView.setImageDrawable(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeholderDrawable) {
        imageView.setImageDrawable(placeholderDrawable);
    }
}
