// Stand-in for the Smaato SDK's VAST VastTree model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class VastTree {
    private VastTree() {}

    public static final class Builder {
        public String version;

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
