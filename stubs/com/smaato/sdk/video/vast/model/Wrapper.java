// Stand-in for the Smaato SDK's VAST Wrapper model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

import java.util.List;

public final class Wrapper {
    private Wrapper() {}

    public static final class Builder {
        public List<Object> adVerifications;
        public List<Object> creatives;
        public Boolean followAdditionalWrappers;

        public Builder setAdVerifications(List<Object> adVerifications) {
            this.adVerifications = adVerifications;
            return this;
        }

        public Builder setCreatives(List<Object> creatives) {
            this.creatives = creatives;
            return this;
        }

        public Builder setFollowAdditionalWrappers(Boolean followAdditionalWrappers) {
            this.followAdditionalWrappers = followAdditionalWrappers;
            return this;
        }
    }
}
