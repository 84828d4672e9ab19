// Stand-in for the Smaato SDK's BannerError.
package com.smaato.sdk.banner.widget;

public enum BannerError {
    NO_AD_AVAILABLE,
    INTERNAL_ERROR
}
