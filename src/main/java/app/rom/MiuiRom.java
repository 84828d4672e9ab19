package app.rom;

import util.AppInfo;

/** Xiaomi's MIUI: its version name, such as V12; empty on other phones. */
public final class MiuiRom {
    private MiuiRom() {
    }

    public static String getMiuiVersion() {
        return AppInfo.getSystemProperty("ro.miui.ui.version.name");
    }
}
