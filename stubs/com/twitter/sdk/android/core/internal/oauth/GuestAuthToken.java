// Stand-in for Twitter Kit's GuestAuthToken: an app-only bearer token with its guest token.
package com.twitter.sdk.android.core.internal.oauth;

public class GuestAuthToken {
    public final String tokenType;
    public final String accessToken;
    public final String guestToken;

    public GuestAuthToken(String tokenType, String accessToken, String guestToken) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
        this.guestToken = guestToken;
    }
}
