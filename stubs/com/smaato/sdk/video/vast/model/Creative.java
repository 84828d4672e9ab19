// Stand-in for the Smaato SDK's VAST Creative model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class Creative {
    private Creative() {}

    public static final class Builder {
        public String id;
        public String adId;
        public String apiFramework;
        public Integer sequence;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
            return this;
        }

        public Builder setSequence(Integer sequence) {
            this.sequence = sequence;
            return this;
        }
    }
}
