package app.util;

// Builds log messages piece by piece.
public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the value and the closing character, and returns the whole message. */
    public static String appendAndClose(StringBuilder builder, boolean value, char close) {
        return builder.append(value).append(close).toString();
    }
}
