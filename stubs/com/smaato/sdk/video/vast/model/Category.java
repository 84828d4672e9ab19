// Stand-in for the Smaato SDK's VAST Category model: its Builder keeps what it is set.
package com.smaato.sdk.video.vast.model;

public final class Category {
    private Category() {}

    public static final class Builder {
        public String authority;
        public String categoryCode;

        public Builder setAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        public Builder setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
            return this;
        }
    }
}
