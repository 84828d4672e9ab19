package billing;

import android.content.Context;

/**
 * The billing set-up of one IabController: the app's Play public key that purchases are checked
 * against.
 */
public class BillingConfig {
    public final Context context;
    public final String publicKey;

    public BillingConfig(Context context, String publicKey) {
        this.context = context;
        this.publicKey = publicKey;
    }
}
