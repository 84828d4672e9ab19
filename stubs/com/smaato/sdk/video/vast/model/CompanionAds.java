// Stand-in for the Smaato SDK's VAST CompanionAds model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class CompanionAds {
    private CompanionAds() {}

    /** The VAST "required" attribute of companion ads. */
    public enum Required {
        ALL, ANY, NONE;

        public static Required parse(String value) {
            for (Required r : values()) if (r.name().equalsIgnoreCase(value.trim())) return r;
            return NONE;
        }
    }

    public static final class Builder {
        public Required required;

        public Builder setRequired(Required required) {
            this.required = required;
            return this;
        }
    }
}
