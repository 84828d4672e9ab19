package app.push;

/** Takes the push messages the app gets; the app sets one on PushManager when it handles any. */
public interface PushHandler {
}
