// Stand-in for the Smaato SDK's VAST VastBeacon model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class VastBeacon {
    private VastBeacon() {}

    public static final class Builder {
        public String id;
        public String uri;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }
    }
}
