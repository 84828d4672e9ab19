/*
 * Keeps one process-wide registry whose permission util is picked from Build.MANUFACTURER on the
 * first getInstance call. The registry hands out one PermissionItem per permission type, built
 * lazily from that util and reused on later calls.
 */
package permissions;

import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.model.PermissionItem;
import app.permission.GenericPermissionUtil;
import app.permission.HuaweiPermissionUtil;
import app.permission.LegacyPermissionUtil;
import app.permission.MiuiPermissionUtil;
import app.permission.OnePlusPermissionUtil;
import app.permission.OppoPermissionUtil;
import app.permission.SamsungPermissionUtil;
import app.permissionguide.BasePermissionUtil;

/** The permission items of this phone, made by the util of its maker (chosen by the manufacturer). */
public final class PermissionCheckerRegistry {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that a thread reading a
     * non-null reference sees a fully constructed registry.
     */
    private static volatile PermissionCheckerRegistry instance;

    public final BasePermissionUtil util;
    private final Map<Integer, PermissionItem> items = new HashMap<>();

    public PermissionCheckerRegistry(BasePermissionUtil util) {
        this.util = util;
    }

    public static PermissionCheckerRegistry getInstance() {
        if (instance == null) {
            synchronized (PermissionCheckerRegistry.class) {
                // A second check under the lock stops two threads that both saw null from each
                // building a registry.
                if (instance == null) {
                    instance = new PermissionCheckerRegistry(utilFor(Build.MANUFACTURER));
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that two threads asking for the same type at once share one item rather than
     * each putting its own.
     */
    public synchronized PermissionItem getChecker(int type) {
        PermissionItem item = items.get(type);
        if (item == null) {
            item = new PermissionItem(type, util);
            items.put(type, item);
        }
        return item;
    }

    /** The util of app.permission for the maker, else the generic one. */
    public static BasePermissionUtil utilFor(String manufacturer) {
        // A null maker becomes "" and falls to the generic util. Lower-casing with Locale.ENGLISH
        // keeps matching independent of the device language, so an upper-case maker string still
        // hits its lower-case case label.
        switch (manufacturer == null ? "" : manufacturer.toLowerCase(Locale.ENGLISH)) {
            case "huawei":
            case "honor":
                return new HuaweiPermissionUtil();
            case "xiaomi":
            case "redmi":
                return new MiuiPermissionUtil();
            case "oppo":
            case "realme":
                return new OppoPermissionUtil();
            case "oneplus":
                return new OnePlusPermissionUtil();
            case "samsung":
                return new SamsungPermissionUtil();
            case "vivo":
                return new LegacyPermissionUtil();
            default:
                return new GenericPermissionUtil();
        }
    }
}
