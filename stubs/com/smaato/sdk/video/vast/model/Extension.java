// Stand-in for the Smaato SDK's VAST Extension model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class Extension {
    private Extension() {}

    public static final class Builder {
        public String type;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }
    }
}
