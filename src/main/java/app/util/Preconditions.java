package app.util;

/**
 * Argument checks that fail fast with a message.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
