package gesture;

import android.content.Context;
import android.view.GestureDetector;

/** The gesture detector a reply layout's touches go through (app.dispatch.TouchDispatcher case 2). */
public class GestureHelper {
    public final GestureDetector detector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener);
    }
}
