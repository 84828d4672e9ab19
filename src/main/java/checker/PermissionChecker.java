package checker;

import android.app.Activity;
import android.content.Context;

/** One permission the app asks for: its state (1 granted, 0 not, -1 unknown) and how to ask for it. */
public interface PermissionChecker {
    int getGrantState(Context context);

    /** Whether the permission counts as granted when its state cannot be read. */
    boolean checkGranted(Context context);

    void requestPermission(Activity activity);
}
