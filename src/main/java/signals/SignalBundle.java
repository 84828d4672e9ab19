/*
 * Holder that ties together a completion callback, a signal store and an optional dispatcher whose
 * listeners map receives data for each key.
 */
package signals;

import com.android.billingclient.api.x_2;

import events.EventDispatcher;
import signaldata.SignalData;

import java.util.Map;

public class SignalBundle<T> {
    public x_2 callback;
    public EventDispatcher data;
    public SignalData signals;

    public SignalBundle(x_2 callback, EventDispatcher data, SignalData signals) {
        this.callback = callback;
        this.data = data;
        this.signals = signals;
    }

    public SignalBundle(x_2 callback, SignalData signals) {
        this.callback = callback;
        this.data = null;
        this.signals = signals;
    }

    /**
     * Stores the signal under signalKey, overwriting any earlier entry. It copies data to the
     * dispatcher only when one was given, and then calls callback.b once for each stored signal.
     */
    public void storeSignal(String signalKey, String encodedSignal, T data) {
        ((Map<String, String>) signals.signalMap).put(signalKey, encodedSignal);
        if (this.data != null) {
            ((Map<String, T>) this.data.listeners).put(signalKey, data);
        }
        callback.b();
    }
}
