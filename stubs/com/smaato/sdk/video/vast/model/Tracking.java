// Stand-in for the Smaato SDK's VAST Tracking model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class Tracking {
    private Tracking() {}

    public static final class Builder {
        public String url;
        public String offset;
        public VastEvent vastEvent;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setOffset(String offset) {
            this.offset = offset;
            return this;
        }

        public Builder setVastEvent(VastEvent vastEvent) {
            this.vastEvent = vastEvent;
            return this;
        }
    }
}
