// Stand-in for Facebook's renamed instrument utility: the folder crash-shield reports are kept in.
package com.facebook.appevents;

import android.content.Context;

import com.facebook.FacebookSdk;

import java.io.File;

public final class m_2 {
    private m_2() {}

    /** The report folder in the app's cache, made on first use; null before the SDK starts. */
    public static File b() {
        Context context = FacebookSdk.getApplicationContext();
        if (context == null) return null;
        File dir = new File(context.getCacheDir(), "instrument");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }
}
