package com.velvotra.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad manager's listener hub. The mediation and its providers hold it and tell every listener
 * of each ad event; listeners may be added while an event is being delivered.
 */
public class AdsCore {
    public final List<AdManager.AdEventListener> listeners = new CopyOnWriteArrayList<>();

    public void dispatch(Notifier notifier) {
        for (AdManager.AdEventListener listener : listeners) {
            notifier.notifyListener(listener);
        }
    }

    /**
     * What a delayed ad load carries to AdLoadController when its timer ends.
     */
    public static class AdInfo {
    }

    /**
     * One ad event, told to each listener in turn.
     */
    public interface Notifier {
        void notifyListener(AdManager.AdEventListener listener);
    }
}
