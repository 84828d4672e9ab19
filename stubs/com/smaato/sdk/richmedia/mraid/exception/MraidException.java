// Stand-in for the Smaato SDK's MraidException.
package com.smaato.sdk.richmedia.mraid.exception;

public class MraidException extends Exception {
    public MraidException(String message) {
        super(message);
    }
}
