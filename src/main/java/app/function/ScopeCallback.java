package app.function;

/** A function of one value, as the ad and Firebase code hands its mappings about. */
public interface ScopeCallback {
    Object apply(Object input);
}
