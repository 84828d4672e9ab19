package requests;

import android.content.Intent;

/** An activity result waiting to be handed to the callback that asked for it. */
public class PendingRequest {
    /** How many results have been held so far. */
    public static int instanceCount;

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public PendingRequest(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        instanceCount++;
    }
}
