package app.ads4;

/** A MAX ad provider whose retry loads its ad again. */
public interface MaxReloadingAdProvider {
    /** Loads the ad; fromScene tells a load a scene asked for from a retry. */
    void loadAdInternal(boolean fromScene);
}
