// Stand-in for the Smaato SDK's native ad view model: keeps its response or its error.
package com.smaato.sdk.nativead.viewmodel;

import android.content.Intent;
import android.net.Uri;
import com.smaato.sdk.core.linkhandler.IntentLauncher;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.nativead.NativeAdRenderer;
import java.lang.ref.WeakReference;

public final class NativeAdViewModel {
    public WeakReference<NativeAdRenderer> nativeAdRendererRef = new WeakReference<>(null);
    public AdResponse response;
    public Throwable error;
    public IntentLauncher launcher;
    public String privacyUrl;

    public static void g(NativeAdViewModel viewModel, Throwable error) {
        viewModel.error = error;
    }

    public static void h(NativeAdViewModel viewModel, AdResponse response) {
        viewModel.response = response;
    }

    public void launchPrivacyUrl() {
        if (launcher != null && privacyUrl != null) {
            IntentLauncher.a(launcher, new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)));
        }
    }
}
