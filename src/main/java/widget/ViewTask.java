package widget;

import android.view.View;

/** A view waiting to be shown; ads.ump.DispatchRunnable case 7 tells its listener it is ready. */
public class ViewTask {
    public final Object viewTarget;
    public final View view;
    public final Listener listener;

    public ViewTask(Object viewTarget, View view, Listener listener) {
        this.viewTarget = viewTarget;
        this.view = view;
        this.listener = listener;
    }

    public interface Listener {
        void onViewReady(Object viewTarget, View view, boolean ready);
    }

    /** Shows the view once it is ready, and hides it while it is not. */
    public static class ListenerImpl implements Listener {
        @Override
        public void onViewReady(Object viewTarget, View view, boolean ready) {
            view.setVisibility(ready ? View.VISIBLE : View.GONE);
        }
    }
}
