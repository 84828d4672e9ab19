package xyz.fenvaria.messenger.api.implementation;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.api.entity.LoginResponse;

/**
 * Activates a signed-in account. A stand-in: no sign-in service answers, so an activation check
 * ends without a response and the page closes unactivated.
 */
public class ActivateActivity extends AppCompatActivity {
    public static final String EXTRA_ACCOUNT_ID = "account_id";

    public static void checkActivation(ActivateActivity activity) {
        onLoginResponse(activity, null);
    }

    /** Returns the signed-in account, or cancels when there is none. */
    public static void onLoginResponse(ActivateActivity activity, LoginResponse response) {
        if (response == null || response.accountId == null) {
            Toast.makeText(activity, R.string.dispatch_sign_in_unavailable, Toast.LENGTH_SHORT).show();
            activity.setResult(RESULT_CANCELED);
        } else {
            activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT_ID, response.accountId));
        }
        activity.finish();
    }
}
