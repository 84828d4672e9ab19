// Stand-in for Facebook's on-device ML file utility: the folder model and rule files are kept in.
package app.ml;

import android.content.Context;

import com.facebook.FacebookSdk;

import java.io.File;

public final class DisplayUtils {
    private DisplayUtils() {}

    public static File getModelDir() {
        Context context = FacebookSdk.getApplicationContext();
        if (context == null) return null;
        File dir = new File(context.getFilesDir(), "facebook_ml");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }
}
