package widget;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The names of the views whose accessibility events are being followed. */
public final class AccessibleViews {
    public static final Set<String> trackedNames = Collections.synchronizedSet(new HashSet<>());

    private AccessibleViews() {
    }
}
