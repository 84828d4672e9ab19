/*
 * Bundles a view with drawing state (path, paint, color, counter and flags) and a reusable
 * runnable that clears postPending and asks the view to redraw.
 */
package app.ads3;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class PathDrawer
{
    public View view;
    public Path path;
    public Paint paint;
    public int color;
    public int count = 0;
    public boolean postPending = false;

    public boolean enabledFlag = true;

    public boolean visibleFlag = true;

    public final Runnable invalidateRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            postPending = false;
            // With no view attached, the runnable only resets postPending; postInvalidate may be
            // called off the UI thread.
            if (view != null)
            {
                view.postInvalidate();
            }
        }
    };
}
