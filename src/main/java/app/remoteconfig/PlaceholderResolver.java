package app.remoteconfig;

/**
 * Finds the source key that holds a config key's value: in a debug build a test_ key comes first,
 * and under a namespace the namespaced key comes before the plain one.
 */
public class PlaceholderResolver {

    public interface ConditionCallback {
        boolean hasKey(String key);
    }

    /** Asked whether the source holds a key; the last resolver made sets it. */
    public static volatile ConditionCallback callback;

    public volatile String namespace;

    public PlaceholderResolver(ConditionCallback conditionCallback) {
        callback = conditionCallback;
    }

    /** The source key, or null when none is held (the plain key when keepMissing is set). */
    public static String resolveKey(ConfigKey key, String namespace, boolean keepMissing, boolean isDebuggable) {
        String plain = key.toString();
        ConditionCallback hasKey = callback;
        String[] candidates = namespace == null || namespace.isEmpty()
                ? new String[]{plain} : new String[]{namespace + "_" + plain, plain};
        if (hasKey != null) {
            for (String candidate : candidates) {
                if (isDebuggable && hasKey.hasKey("test_" + candidate)) {
                    return "test_" + candidate;
                }
                if (hasKey.hasKey(candidate)) {
                    return candidate;
                }
            }
        }
        return keepMissing ? plain : null;
    }
}
