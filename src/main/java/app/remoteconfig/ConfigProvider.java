package app.remoteconfig;

/**
 * Reads typed values from remote config by key; {@link RemoteConfigController} reads them from the
 * configured source.
 */
public abstract class ConfigProvider {

    /** The key of a parameter named in full, such as app_LandingWaitMaxTime. */
    public ConfigKey getParameter(String name) {
        return new ConfigKey("", name);
    }

    /** The key of a name in a section: buildKey("ads", "IsAdEnabled") is ads_IsAdEnabled. */
    public ConfigKey buildKey(String section, String name) {
        return new ConfigKey(section, name);
    }

    /** The JSON object under a parameter named in full, or the default when it has none. */
    public ConfigObject getJsonObject(String name, ConfigObject defaultValue) {
        return getRawJsonObject(getParameter(name), defaultValue);
    }

    public abstract boolean getPrimitiveBoolean(String key);

    public abstract ConfigObject getRawJsonObject(ConfigKey key, ConfigObject defaultValue);
}
