package platform;

import android.app.Activity;

/**
 * An activity that hosts a platform's content; androidx.activity.p case 19 tells it when its host
 * is ready.
 */
public class PlatformActivity extends Activity {
    public boolean hostReady;
}
