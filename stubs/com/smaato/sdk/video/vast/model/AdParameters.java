// Stand-in for the Smaato SDK's VAST AdParameters model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class AdParameters {
    private AdParameters() {}

    public static final class Builder {
        public String parameters;
        public Boolean xmlEncoded;

        public Builder setParameters(String parameters) {
            this.parameters = parameters;
            return this;
        }

        public Builder setXmlEncoded(Boolean xmlEncoded) {
            this.xmlEncoded = xmlEncoded;
            return this;
        }
    }
}
