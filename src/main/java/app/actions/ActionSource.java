package app.actions;

import app.events.ActionCallback;

/** Something that starts actions. */
public class ActionSource {
    /** Hears each action the source starts. */
    public interface Listener extends ActionCallback {
    }
}
