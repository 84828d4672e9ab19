// Stand-in for the Smaato SDK's network Callback.
package com.smaato.sdk.core.network;

public interface Callback {
    void onResponse(f call, Response response);

    void onFailure(f call, Exception e);
}
