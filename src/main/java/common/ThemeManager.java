package common;

import java.util.ArrayList;
import java.util.List;

// The maker's theme registry: the themes the app's screens may use, the first one being the default.
public final class ThemeManager {
    private static final ThemeManager instance = new ThemeManager();

    public final List<ThemeInfo> themeInfos = new ArrayList<>();

    private ThemeManager() {
        // 0: the theme the manifest gives each activity.
        themeInfos.add(new ThemeInfo(0));
    }

    public static ThemeManager getInstance() {
        return instance;
    }

    public static final class ThemeInfo {
        public final int themeResId;

        public ThemeInfo(int themeResId) {
            this.themeResId = themeResId;
        }
    }
}
