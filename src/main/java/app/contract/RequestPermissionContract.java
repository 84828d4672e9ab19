/*
 * Asks for one runtime permission by delegating every step to a single AndroidX RequestPermission:
 * building the intent, parsing the result and the synchronous short-cut.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/** Asks for one runtime permission; the result is whether it was granted. Hands on to AndroidX's contract. */
public class RequestPermissionContract extends ActivityResultContract<String, Boolean> {
    private final ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();

    @Override
    public Intent createIntent(Context context, String permission) {
        return contract.createIntent(context, permission);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // AndroidX parses a cancelled result or a missing intent as false.
        return contract.parseResult(resultCode, intent);
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, String permission) {
        // AndroidX returns a result here when the permission is already granted, so the caller
        // gets true without the system dialog; otherwise it returns null and the intent is
        // launched.
        return contract.getSynchronousResult(context, permission);
    }
}
