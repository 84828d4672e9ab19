package app.remoteconfig;

/**
 * A remote-config key: a name in a section. The key the source holds is the section and the name
 * joined by "_" ("ads" and "IsAdEnabled" give ads_IsAdEnabled), or the name alone when the section
 * is empty.
 */
public final class ConfigKey {
    public final String section;
    public final String name;

    public ConfigKey(String section, String name) {
        this.section = section;
        this.name = name;
    }

    @Override
    public String toString() {
        return section == null || section.isEmpty() ? name : section + "_" + name;
    }
}
