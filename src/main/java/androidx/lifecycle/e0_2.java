package androidx.lifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class e0_2 {
    // Values kept under string keys.
    public final Map<String, Object> a_5 = new HashMap();
    // Closeable objects held by this instance.
    public final Set<Closeable> b = new LinkedHashSet();
    public volatile boolean c = false;

    // Closes obj if it is Closeable, rethrowing an IOException unchecked.
    public static void a(Object obj) {
        if (obj instanceof Closeable) {
            try {
                ((Closeable) obj).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // Hook for subclasses; does nothing by default.
    public void b() {
    }
}
