package ads2;

import app.log.Logger2;

/** The log the UI helpers write to. */
public final class UiLog {
    public static final Logger2 logger = new Logger2("UiLog");

    private UiLog() {
    }
}
