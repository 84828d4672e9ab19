package navigation;

/** Handles a back gesture that Android hands to androidx.activity.x_2. */
public interface BackHandler {
    void onBack();
}
