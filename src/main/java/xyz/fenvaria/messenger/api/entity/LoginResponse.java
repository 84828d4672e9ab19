package xyz.fenvaria.messenger.api.entity;

/** The sign-in service's answer to a login: the account it signed in to. */
public class LoginResponse {
    public final String accountId;

    public LoginResponse(String accountId) {
        this.accountId = accountId;
    }
}
