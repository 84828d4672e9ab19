package guide;

import app.log.Logger2;

/** The permission guides' flow; androidx.activity.h_2 case 16 starts its overlay step. */
public final class GuideController {
    public static final Logger2 logger = new Logger2("GuideController");
}
