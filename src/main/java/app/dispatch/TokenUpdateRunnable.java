/*
 * Wraps a single call taking a string so it can be run later: kind 0 passes the string to c1_2.c,
 * and any other kind passes it to FirebaseTokenUpdateCheckService.updateToken.
 */
package app.dispatch;

import com.inmobi.media.c1_2;

import xyz.fenvaria.messenger.shared.service.FirebaseTokenUpdateCheckService;

public final class TokenUpdateRunnable implements Runnable {
    public final String arg;
    public final int kind;

    public TokenUpdateRunnable(String arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    public final void run() {
        switch (kind) {
            case 0:
                c1_2.c(arg);
                return;
            default:
                FirebaseTokenUpdateCheckService.updateToken(arg);
                return;
        }
    }
}
