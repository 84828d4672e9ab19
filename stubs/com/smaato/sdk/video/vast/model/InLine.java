// Stand-in for the Smaato SDK's VAST InLine model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class InLine {
    private InLine() {}

    public static final class Builder {
        public String description;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }
    }
}
