package app.events;

/** Hears that an action is to run. */
public interface ActionCallback {
    void onAction();
}
