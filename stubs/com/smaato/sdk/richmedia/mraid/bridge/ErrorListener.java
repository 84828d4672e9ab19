// Stand-in for the Smaato SDK's MRAID bridge ErrorListener.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.richmedia.mraid.exception.MraidException;

public interface ErrorListener {
    void onError(MraidException error);
}
