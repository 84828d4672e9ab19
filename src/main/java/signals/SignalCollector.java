/*
 * Contract for collecting ad signals for one ad format into the given SignalData, either with an
 * app id or without one.
 */
package signals;

import android.content.Context;

import com.android.billingclient.api.x_2;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import signaldata.SignalData;

public interface SignalCollector {
    void collectSignalsWithToken(Context context, String appId, UnityAdFormat adFormat, x_2 query, SignalData signalCallbacks);
    void collectSignalsWithoutToken(Context context, UnityAdFormat adFormat, x_2 query, SignalData signalCallbacks);
}
