package xyz.fenvaria.messenger.api.implementation;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import workers.DeferredTaskHost;
import xyz.fenvaria.messenger.R;

/**
 * The sign-in page. A stand-in: no sign-in service stands behind this app, so a login can't go
 * through; continuing says so and closes the page.
 */
public class LoginActivity extends AppCompatActivity {
    public final DeferredTaskHost deferredTask = new DeferredTaskHost();

    public static void continueLogin(LoginActivity activity) {
        Toast.makeText(activity, R.string.dispatch_sign_in_unavailable, Toast.LENGTH_SHORT).show();
        finishLogin(activity);
    }

    /** The page's dialog (app.titlebar.listeners.MultiArgClickListener tag 1): confirming goes on. */
    public static void onDialogClick(LoginActivity activity, ApiUtils api, String value, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            continueLogin(activity);
        }
    }

    public static void finishLogin(LoginActivity activity) {
        activity.finish();
    }

    public static void runDeferredTask(LoginActivity activity) {
        DeferredTaskHost.Callbacks.runDeferred(activity.deferredTask);
    }
}
