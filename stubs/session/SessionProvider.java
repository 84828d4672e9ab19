// Stand-in for Twitter Kit's session provider: hands out the current auth token.
package session;

public interface SessionProvider<T> {
    T getAuthToken();
}
