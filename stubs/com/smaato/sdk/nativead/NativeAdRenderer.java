// Stand-in for the Smaato SDK's NativeAdRenderer.
package com.smaato.sdk.nativead;

public interface NativeAdRenderer {
    void onDestroyView();
}
