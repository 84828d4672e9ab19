// Stand-in for the Smaato SDK's VAST UniversalAdId model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class UniversalAdId {
    private UniversalAdId() {}

    public static final class Builder {
        public String value;
        public String idValue;

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setIdValue(String idValue) {
            this.idValue = idValue;
            return this;
        }
    }
}
