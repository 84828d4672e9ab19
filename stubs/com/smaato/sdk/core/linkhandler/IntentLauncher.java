// Stand-in for the Smaato SDK's IntentLauncher: starts an activity from any context.
package com.smaato.sdk.core.linkhandler;

import android.content.Context;
import android.content.Intent;

public final class IntentLauncher {
    public final Context context;

    public IntentLauncher(Context context) {
        this.context = context;
    }

    public static void a(IntentLauncher launcher, Intent intent) {
        launcher.context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
