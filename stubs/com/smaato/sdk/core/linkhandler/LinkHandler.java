// Stand-in for the Smaato SDK's LinkHandler: opens the first of an ad's links.
package com.smaato.sdk.core.linkhandler;

import android.content.Intent;
import android.net.Uri;
import java.util.List;

public final class LinkHandler {
    public final IntentLauncher launcher;

    public LinkHandler(IntentLauncher launcher) {
        this.launcher = launcher;
    }

    public static void c(LinkHandler handler, List<String> urls) {
        if (urls.isEmpty()) return;
        IntentLauncher.a(handler.launcher, new Intent(Intent.ACTION_VIEW, Uri.parse(urls.get(0))));
    }
}
