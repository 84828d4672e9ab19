package requests;

import android.content.Intent;

/** The callbacks that app.font.DispatchRunnable case 8 hands a PendingRequest's result to. */
public final class RequestManager {
    private RequestManager() {
    }

    public interface Callback {
    }

    public interface ResultCallback extends Callback {
        void onResult(int requestCode, int resultCode, Intent data);
    }
}
