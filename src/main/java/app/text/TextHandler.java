package app.text;

import payload.PayloadHandler;

/** Hands each text it is given to its listener (ads.ump.DispatchRunnable2 case 19). */
public class TextHandler extends PayloadHandler {
    public TextHandler(Listener listener) {
        super(listener);
    }

    public static void handleText(TextHandler handler, String text) {
        handle(handler, text);
    }
}
