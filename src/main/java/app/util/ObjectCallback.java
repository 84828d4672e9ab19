package app.util;

/** Takes one value. */
public interface ObjectCallback {
    void accept(Object value);
}
