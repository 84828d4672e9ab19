// Stand-in for the AppLovin MAX SDK's internal class pv (a renamed name): only the members this app's code names.
// The app runs it on a thread to upload a purchase token to the SDK's purchase tracking, which is not rebuilt here.
package com.applovin.impl;

import callbacks.UploadCallbacks;

public class pv implements Runnable {
    public final Object owner;
    public final String purchaseToken;
    public final UploadCallbacks callbacks;
    public final int kind;

    public pv(Object owner, String purchaseToken, UploadCallbacks callbacks, int kind) {
        this.owner = owner;
        this.purchaseToken = purchaseToken;
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
