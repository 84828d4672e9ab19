// Stand-in for Facebook's suggested-events prediction logger: keeps the last predicted event and button text.
package app.predictions;

public final class PredictedEvents {
    public static final PredictedEvents logger = new PredictedEvents();
    private volatile String lastEvent;
    private volatile String lastButtonText;

    private PredictedEvents() {}

    public void log(String eventName, String buttonText, float[] dense) {
        lastEvent = eventName;
        lastButtonText = buttonText;
    }
}
