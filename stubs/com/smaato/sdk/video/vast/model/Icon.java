// Stand-in for the Smaato SDK's VAST Icon model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class Icon {
    private Icon() {}

    public static final class Builder {
        public String apiFramework;
        public Float pxRatio;
        public Float width;
        public String xPosition;
        public String yPosition;
        public String duration;

        public Builder setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
            return this;
        }

        public Builder setPxRatio(Float pxRatio) {
            this.pxRatio = pxRatio;
            return this;
        }

        public Builder setWidth(Float width) {
            this.width = width;
            return this;
        }

        public Builder setXPosition(String xPosition) {
            this.xPosition = xPosition;
            return this;
        }

        public Builder setYPosition(String yPosition) {
            this.yPosition = yPosition;
            return this;
        }

        public Builder setDuration(String duration) {
            this.duration = duration;
            return this;
        }
    }
}
