package contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts the given intent and answers with the URI it returned, null when cancelled.
 */
public class IntentResultContract extends ActivityResultContract<Intent, Uri> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
