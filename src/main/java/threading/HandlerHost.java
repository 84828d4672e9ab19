package threading;

import android.os.Handler;

/**
 * Something that does its work on one handler's looper. app.listeners.DispatchRunnable case 22
 * posts the host on its handler to app.callback.DispatchRunnable2 case 18, which takes it for the
 * event tracker whose queued events it flushes.
 */
public class HandlerHost {
    public final Handler handler;

    public HandlerHost(Handler handler) {
        this.handler = handler;
    }
}
