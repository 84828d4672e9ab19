// Stand-in for Remote Config's ConfigUpdate: the keys that an activation changed.
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public static ConfigUpdate create(Set<String> updatedKeys) {
        return new ConfigUpdate() {
            @Override
            public Set<String> getUpdatedKeys() {
                return updatedKeys;
            }
        };
    }

    public abstract Set<String> getUpdatedKeys();
}
