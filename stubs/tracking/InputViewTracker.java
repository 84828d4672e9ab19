// Stand-in for Facebook's codeless input tracker: remembers the text fields it was given.
package tracking;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class InputViewTracker {
    public static final Companion companion = new Companion();
    private final Set<View> tracked = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public void trackView(View view) {
        tracked.add(view);
    }

    public static final class Companion {
        private Companion() {}
    }
}
