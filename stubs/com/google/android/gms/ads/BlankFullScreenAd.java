// Part of the Google Mobile Ads stand-in: a blank full-screen ad (app open, interstitial, rewarded), shown as an empty screen the user closes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BlankFullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected BlankFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Hands the callback a blank ad on the main thread, or an invalid-request error without a unit id. */
    protected static <T extends BlankFullScreenAd> void deliver(Context context, String adUnitId, T ad, AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null || adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Context and ad unit id are required", MobileAds.ERROR_DOMAIN));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public String getAdUnitId() { return adUnitId; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.fullScreenContentCallback = callback; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    /** Shows an empty full-screen window with a close mark; closing it (mark or back) dismisses the ad. An ad shows once. */
    protected void showBlank(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown || activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(shown
                        ? new AdError(1, "The ad has already been shown", MobileAds.ERROR_DOMAIN)
                        : new AdError(3, "The activity is not in the foreground", MobileAds.ERROR_DOMAIN));
            }
            return;
        }
        shown = true;
        // The SDK shows the served creative and reports clicks and paid events. This stub shows an
        // empty full-screen dialog instead, and it never calls onAdClicked or the paid-event
        // listener.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        TextView close = new TextView(activity);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        close.setPadding(32, 32, 32, 32);
        close.setContentDescription("Close ad");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            FullScreenContentCallback current = fullScreenContentCallback;
            if (current != null) current.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
    }
}
