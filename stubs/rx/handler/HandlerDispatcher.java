// Stand-in for RxAndroid's handler scheduler: the handler that its disposables remove tasks from.
package rx.handler;

import android.os.Handler;

public final class HandlerDispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
