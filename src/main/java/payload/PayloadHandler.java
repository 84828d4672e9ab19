package payload;

import java.io.Serializable;

/** Hands each payload it is given to its listener (app.callback.DispatchRunnable case 21). */
public class PayloadHandler {
    public final Listener listener;

    public PayloadHandler(Listener listener) {
        this.listener = listener;
    }

    public static void handle(PayloadHandler handler, Serializable payload) {
        handler.listener.onPayload(payload);
    }

    public interface Listener {
        void onPayload(Serializable payload);
    }
}
