// Stand-in for the Smaato SDK's interstitial listener notifications.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialRequestError;

public final class EventListenerNotifications {
    public final InterstitialAd ad;
    public final EventListener listener;

    public EventListenerNotifications(InterstitialAd ad, EventListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    public static void c(EventListenerNotifications n, EventListener l) { l.onAdImpression(n.ad); }

    public static void g(EventListenerNotifications n, EventListener l) { l.onAdOpened(n.ad); }

    public static void h(EventListenerNotifications n, Consumer<Object> consumer) { consumer.accept(n.listener); }

    public static void j(EventListenerNotifications n, EventListener l) { l.onAdClosed(n.ad); }

    public static void l(EventListenerNotifications n, InterstitialRequestError error) { n.listener.onAdFailedToLoad(error); }
}
