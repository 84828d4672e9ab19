// Stand-in for Twitter Kit's renamed video player view: c is its buffering indicator.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class a_2 extends FrameLayout {
    public final ProgressBar c;

    public a_2(Context context) {
        super(context);
        c = new ProgressBar(context);
        addView(c);
    }
}
