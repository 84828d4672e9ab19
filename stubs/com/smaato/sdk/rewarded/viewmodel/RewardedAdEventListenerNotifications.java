// Stand-in for the Smaato SDK's rewarded listener notifications.
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

public final class RewardedAdEventListenerNotifications {
    public final RewardedInterstitialAd ad;
    public final EventListener listener;

    public RewardedAdEventListenerNotifications(RewardedInterstitialAd ad, EventListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    public static void b(RewardedAdEventListenerNotifications n, EventListener l) { l.onAdStarted(n.ad); }

    public static void d(RewardedAdEventListenerNotifications n, Consumer<Object> consumer) { consumer.accept(n.listener); }

    public static void g(RewardedAdEventListenerNotifications n, EventListener l) { l.onAdClosed(n.ad); }

    public static void h(EventListener l, RewardedRequestError error) { l.onAdFailedToLoad(error); }
}
