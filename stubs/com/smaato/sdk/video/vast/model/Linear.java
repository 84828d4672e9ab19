// Stand-in for the Smaato SDK's VAST Linear model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class Linear {
    private Linear() {}

    public static final class Builder {
        public String duration;

        public Builder setDuration(String duration) {
            this.duration = duration;
            return this;
        }
    }
}
