package permissions;

import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.model.PermissionItem;
import app.permission.GenericPermissionUtil;
import app.permissionguide.BasePermissionUtil;
import app.log.Logger2;

/** The permission items of this phone, made by the util of its maker (looked up by the maker's name). */
public final class PermissionCheckerRegistry {
    private static final Logger2 LOG = new Logger2(Logger2.createTag("PermissionCheckerRegistry"));
    private static volatile PermissionCheckerRegistry instance;

    public final BasePermissionUtil util;
    private final Map<Integer, PermissionItem> items = new HashMap<>();

    public PermissionCheckerRegistry(BasePermissionUtil util) {
        this.util = util;
    }

    public static PermissionCheckerRegistry getInstance() {
        if (instance == null) {
            synchronized (PermissionCheckerRegistry.class) {
                if (instance == null) {
                    instance = new PermissionCheckerRegistry(utilFor(Build.MANUFACTURER));
                }
            }
        }
        return instance;
    }

    public synchronized PermissionItem getChecker(int type) {
        PermissionItem item = items.get(type);
        if (item == null) {
            item = new PermissionItem(type, util);
            items.put(type, item);
        }
        return item;
    }

    /** The util of app.permission named for the maker (HuaweiPermissionUtil, ...), else the generic one. */
    public static BasePermissionUtil utilFor(String manufacturer) {
        String maker;
        switch (manufacturer == null ? "" : manufacturer.toLowerCase(Locale.ENGLISH)) {
            case "huawei":
            case "honor":
                maker = "Huawei";
                break;
            case "xiaomi":
            case "redmi":
                maker = "Miui";
                break;
            case "oppo":
            case "realme":
                maker = "Oppo";
                break;
            case "oneplus":
                maker = "OnePlus";
                break;
            case "samsung":
                maker = "Samsung";
                break;
            case "vivo":
                maker = "Legacy";
                break;
            default:
                return new GenericPermissionUtil();
        }
        try {
            return (BasePermissionUtil) Class.forName("app.permission." + maker + "PermissionUtil").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            LOG.warn("No permission util for " + manufacturer, e);
            return new GenericPermissionUtil();
        }
    }
}
