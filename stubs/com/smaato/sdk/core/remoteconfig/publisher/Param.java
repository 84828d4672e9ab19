// Stand-in for the Smaato SDK's publisher-config Param: a named value.
package com.smaato.sdk.core.remoteconfig.publisher;

public final class Param {
    private final String name;

    public Param(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
