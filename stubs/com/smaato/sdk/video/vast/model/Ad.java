// Stand-in for the Smaato SDK's VAST Ad model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class Ad {
    private Ad() {}

    public static final class Builder {
        public String id;
        public String adType;
        public Boolean conditionalAd;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder setConditionalAd(Boolean conditionalAd) {
            this.conditionalAd = conditionalAd;
            return this;
        }
    }
}
