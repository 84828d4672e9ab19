// Stand-in for a renamed datatransport internal: the stored number of a priority, mapped back by the served library.
package app.transport.priority;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    public static Priority fromValue(int value) {
        return com.google.android.datatransport.runtime.util.PriorityMapping.valueOf(value);
    }
}
