package function;

/** A piece of work handed to the ad SDK to perform (ads.ump.DispatchRunnable case 8). */
public interface Action extends Runnable {
}
