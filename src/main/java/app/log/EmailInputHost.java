package app.log;

import android.content.Context;

/** The screen an e-mail address is typed into; app.listeners.DispatchRunnable case 20 toasts in it. */
public class EmailInputHost {
    public final Context context;

    public EmailInputHost(Context context) {
        this.context = context;
    }
}
