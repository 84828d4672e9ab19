// Stand-in for the Smaato SDK's VAST Companion model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class Companion {
    private Companion() {}

    public static final class Builder {
        public String altText;
        public String apiFramework;
        public Float pxRatio;
        public Float expandedWidth;

        public Builder setAltText(String altText) {
            this.altText = altText;
            return this;
        }

        public Builder setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
            return this;
        }

        public Builder setPxRatio(Float pxRatio) {
            this.pxRatio = pxRatio;
            return this;
        }

        public Builder setExpandedWidth(Float expandedWidth) {
            this.expandedWidth = expandedWidth;
            return this;
        }
    }
}
