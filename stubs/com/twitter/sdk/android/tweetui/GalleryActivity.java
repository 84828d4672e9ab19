// Stand-in for Twitter Kit's GalleryActivity: the full-screen media gallery screen.
package com.twitter.sdk.android.tweetui;

import android.app.Activity;

public class GalleryActivity extends Activity {}
