package app.guide;

/** The steps of a permission guide. */
public class GuideFlow {
    /** Whether a step's permission is already granted, so the step can be skipped. */
    public interface Condition {
        boolean isGranted();
    }
}
