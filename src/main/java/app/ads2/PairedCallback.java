/*
 * Holds two untyped values and reads them in two ways. As an ad listener notifier, they are the
 * scene and id strings for an app open click. As a critical section, they are an upload task and
 * the events to record in its store. The int constructor argument is not stored.
 */
package app.ads2;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdsCore;
import com.velvotra.core.model.AdType;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import upload.UploadTask;

public final class PairedCallback implements AdsCore.Notifier, SynchronizationGuard.CriticalSection {
    public final Object sceneName;
    public final Object adUnitId;

    public PairedCallback(Object first, Object second, int i) {
        this.sceneName = first;
        this.adUnitId = second;
    }

    @Override
    public void notifyListener(AdManager.AdEventListener listener) {
        listener.onAdClicked(AdType.AppOpen, (String) this.sceneName, (String) this.adUnitId);
    }

    @Override
    public Object execute() {
        UploadTask uploadTask = (UploadTask) this.sceneName;
        Iterable iterable = (Iterable) this.adUnitId;
        uploadTask.store.recordEvents(iterable);
        return null;
    }
}
