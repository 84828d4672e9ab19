// Stand-in for Remote Config's real-time client: no server pushes updates here; it only hands on a fetch's outcome.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigRealtimeHttpClient {
    public ConfigFetchHandler.FetchResponse lastResponse;

    /** After a fetch for an update: a failed fetch fails, a finished one is kept and handed on. */
    public static Task<ConfigFetchHandler.FetchResponse> a(ConfigRealtimeHttpClient client, Task<ConfigFetchHandler.FetchResponse> fetchTask, Task<?> completed) {
        if (!fetchTask.isSuccessful()) {
            return Tasks.forException(fetchTask.getException() != null ? fetchTask.getException() : new IllegalStateException("fetch failed"));
        }
        client.lastResponse = fetchTask.getResult();
        return Tasks.forResult(client.lastResponse);
    }
}
