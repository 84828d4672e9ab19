// Stand-in for Twitter Kit's session manager; the auth interceptors only lock on it.
package session;

public class TwitterSessionManager {}
