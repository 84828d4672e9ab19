package apps;

import com.bumptech.glide.load.Key;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * The launcher icon of an installed app, by its package name; Glide loads it through
 * AppIconModelLoader and caches it under this model, so two icons of one package are equal.
 */
public final class AppIcon implements Key {
    private final String packageName;

    public AppIcon(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(String.valueOf(packageName).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppIcon && Objects.equals(packageName, ((AppIcon) other).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}
