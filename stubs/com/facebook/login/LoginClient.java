// Stand-in for Facebook's LoginClient: only its renamed listener type is used; no login is rebuilt.
package com.facebook.login;

public final class LoginClient {
    private LoginClient() {}

    public interface c {}
}
