// Stand-in for the Smaato SDK's VAST StaticResource model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class StaticResource {
    private StaticResource() {}

    public static final class Builder {
        public String uri;

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }
    }
}
