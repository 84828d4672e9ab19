package guide;

import app.log.Logger2;

/** Helpers of the permission guides; androidx.activity.h_2 case 16 logs under their tag. */
public final class GuideUtils {
    public static final Logger2 logger = new Logger2("GuideUtils");
}
