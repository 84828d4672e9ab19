// Stand-in for Google Mobile Ads' OnPaidEventListener: told of an ad's revenue (never, by the stand-in ads).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
