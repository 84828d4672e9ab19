package app.ads4;

/** The delay of an AdLoadController; app.font.DispatchRunnable case 2 runs when it ends. */
public class AdLoadController$DelayTimer {
    public final AdLoadController this$0;

    public AdLoadController$DelayTimer(AdLoadController controller) {
        this.this$0 = controller;
    }
}
