// Stand-in for the Smaato SDK's VAST Advertiser model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class Advertiser {
    private Advertiser() {}

    public static final class Builder {
        public String id;
        public String name;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }
    }
}
