/*
 * Answers authentication challenges on guest requests. It counts the chain of prior responses and
 * gives up once a retry has already happened. Otherwise it reads the Authorization and
 * x-guest-token headers from the failed request and then enters a block synchronized on the
 * session manager it shares with LockedInterceptor.
 */
package twitter.auth;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import session.GuestSession;
import session.TwitterSessionManager;

/**
 * An OkHttp authenticator which reads the guest token from the failed request.
 */
public class GuestAuthenticator implements Authenticator {

    public final TwitterSessionManager lock;
    public GuestAuthenticator(TwitterSessionManager lock) {

        this.lock = lock;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {

        int responseCount = 1;
        Response tmpResponse = response;
        // Each priorResponse link adds one, so a first failure counts 1 and a failed retry counts
        // 2.
        while ((tmpResponse = tmpResponse.priorResponse()) != null) {
            responseCount++;
        }

        // stop after one retry, otherwise we could loop indefinitely
        if (responseCount >= 2) {
            // Returning null tells OkHttp not to retry the request.
            return null;
        }

        Headers headers = response.request().headers();
        String authToken = headers.get("Authorization");
        String guestToken = headers.get("x-guest-token");

        if (authToken != null && guestToken != null) {
            // Strips the "bearer " prefix so only the raw token value remains; a token is built
            // only when both headers are present.
            GuestAuthToken token = new GuestAuthToken("bearer", authToken.replace("bearer ", ""), guestToken);
            new GuestSession(token);
        }

        synchronized (lock) {
            throw null;
        }
    }
}
