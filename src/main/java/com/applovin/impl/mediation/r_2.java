// The app's runnable that the build merged into the AppLovin package: fetches the advertising id
// and the Firebase user id off the main thread, then answers on the main thread.
package com.applovin.impl.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.welvelix.license.business.GoogleIdUtility;

public final class r_2 implements Runnable {
    private final GoogleIdUtility utility;
    private final Context context;
    private final GoogleIdUtility.FetchCallback callback;
    private final int kind;

    public r_2(GoogleIdUtility utility, Context context, GoogleIdUtility.FetchCallback callback, int kind) {
        this.utility = utility;
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            return;
        }
        String advertisingId = utility.getGoogleAdvertisingId(context);
        String firebaseUserId = utility.getFirebaseUserId(context);
        utility.mainHandler.post(() -> {
            if (TextUtils.isEmpty(advertisingId)) {
                callback.onFetchFailure(firebaseUserId);
            } else {
                callback.onFetchSuccess(advertisingId, firebaseUserId);
            }
        });
    }
}
