// Stand-in for the Smaato SDK's InAppBiddingException.
package com.smaato.sdk.iahb;

public class InAppBiddingException extends Exception {
    public InAppBiddingException(String message) {
        super(message);
    }
}
