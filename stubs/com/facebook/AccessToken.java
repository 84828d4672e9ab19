// Stand-in for Facebook's AccessToken: with no Facebook login in this build there is never a current token.
package com.facebook;

public final class AccessToken {
    public static final Companion n = new Companion();
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static final class Companion {
        private volatile AccessToken current;

        /** The current token, or null when nobody is logged in. */
        public AccessToken b() {
            return current;
        }
    }
}
