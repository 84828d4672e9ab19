package app.rom;

import app.log.Logger2;

/** Oppo's ColorOS, whose version OppoPermissionUtil reads. */
public final class OppoRom {
    public static final Logger2 log = new Logger2(Logger2.createTag("OppoRom"));

    private OppoRom() {
    }
}
