package app.remoteconfig;

import app.log.Logger2;

/** The log of recording where the app was installed from. */
public final class InstallSourceLog {
    public static final Logger2 LOG = new Logger2(Logger2.createTag("InstallSource"));

    private InstallSourceLog() {
    }
}
