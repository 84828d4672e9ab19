package state;

/** Tells listeners that a state turned on or off (app.ads4.AdProviderVariant listens). */
public final class StateNotifier {
    private StateNotifier() {
    }

    public interface Listener {
        void onStateChanged(boolean on);
    }
}
