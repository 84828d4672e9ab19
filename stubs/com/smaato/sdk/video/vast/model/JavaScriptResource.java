// Stand-in for the Smaato SDK's VAST JavaScriptResource model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class JavaScriptResource {
    private JavaScriptResource() {}

    public static final class Builder {
        public String uri;
        public String browserOptional;

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setBrowserOptional(String browserOptional) {
            this.browserOptional = browserOptional;
            return this;
        }
    }
}
