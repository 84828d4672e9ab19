// Stand-in for Facebook's AccessTokenAppIdPair: the token and app id a batch of app events is sent under.
package com.facebook.appevents;

import java.util.Objects;

public final class AccessTokenAppIdPair {
    private final String accessTokenString;
    private final String applicationId;

    public AccessTokenAppIdPair(String accessTokenString, String applicationId) {
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccessTokenAppIdPair)) return false;
        AccessTokenAppIdPair other = (AccessTokenAppIdPair) o;
        return Objects.equals(accessTokenString, other.accessTokenString) && Objects.equals(applicationId, other.applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessTokenString, applicationId);
    }
}
