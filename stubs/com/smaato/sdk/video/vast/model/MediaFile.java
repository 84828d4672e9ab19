// Stand-in for the Smaato SDK's VAST MediaFile model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class MediaFile {
    private MediaFile() {}

    public static final class Builder {
        public String url;
        public Boolean maintainAspectRatio;
        public Integer maxBitrate;
        public Integer minBitrate;
        public Boolean scalable;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMaintainAspectRatio(Boolean maintainAspectRatio) {
            this.maintainAspectRatio = maintainAspectRatio;
            return this;
        }

        public Builder setMaxBitrate(Integer maxBitrate) {
            this.maxBitrate = maxBitrate;
            return this;
        }

        public Builder setMinBitrate(Integer minBitrate) {
            this.minBitrate = minBitrate;
            return this;
        }

        public Builder setScalable(Boolean scalable) {
            this.scalable = scalable;
            return this;
        }
    }
}
