/*
 * Checked exception for network failures, carrying either a wrapped cause or an error code with a
 * message payload.
 */
package com.welvelix.message.network;

public class NetworkException extends Exception {

    /**
     * Stays 0, and the message stays null, when the exception is built from a throwable.
     */
    private int errorCode;
    private Object errorMsg;

    public NetworkException(Throwable throwable) {
        super(throwable);
    }

    public NetworkException(int errorCode, Object errorMsg) {
        super();
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        // Prints only the code and message, so a wrapped cause shows here as errorCode=0,
        // errorMsg=null.
        return "OkHttpException{" +
                "errorCode=" + errorCode +
                ", errorMsg=" + errorMsg +
                '}';
    }
}
