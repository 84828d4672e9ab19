package app.rom;

import util.AppInfo;

/** Huawei's EMUI: its version string, such as EmotionUI_8.0.0; empty on other phones. */
public final class HuaweiRom {
    private HuaweiRom() {
    }

    public static String getEmuiVersion() {
        return AppInfo.getSystemProperty("ro.build.version.emui");
    }
}
