/*
 * Handles each OkHttp call by reading the chain's request and then entering a block synchronized
 * on the session manager. GuestAuthenticator locks the same monitor, so the two exclude each other
 * when they are given the same manager.
 */
package twitter.auth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import session.TwitterSessionManager;

/**
 * An OkHttp interceptor that synchronizes on the session manager.
 */
public class LockedInterceptor implements Interceptor {

    public final TwitterSessionManager lock;

    public LockedInterceptor(TwitterSessionManager lock) {

        this.lock = lock;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        chain.request();
        synchronized (lock) {
            throw null;
        }
    }
}
