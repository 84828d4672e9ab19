package mediation;

import android.app.Application;

import com.facebook.FacebookSdk;

import app.ads2.DispatchCallback;
import app.log.Logger2;

/**
 * Starts the Facebook SDK that the MAX mediation's Meta network needs; DispatchCallback hears it
 * is ready and runs the continuation.
 */
public class FacebookInitHelper {
    public static final Logger2 LOG = new Logger2("FacebookInitHelper");

    public final Application application;

    public FacebookInitHelper(Application application) {
        this.application = application;
    }

    public void init(Runnable callback) {
        FacebookSdk.sdkInitialize(application, new DispatchCallback(this, callback, 0));
    }
}
