// Stand-in for Twitter Kit's GuestSession: a session under a guest token.
package session;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

public class GuestSession {
    public final GuestAuthToken authToken;

    public GuestSession(GuestAuthToken authToken) {
        this.authToken = authToken;
    }
}
