// Stand-in for the Smaato SDK's VAST IconClicks model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class IconClicks {
    private IconClicks() {}

    public static final class Builder {
        public String iconClickThrough;

        public Builder setIconClickThrough(String iconClickThrough) {
            this.iconClickThrough = iconClickThrough;
            return this;
        }
    }
}
