// Stand-in for Twitter Kit's ObservableScrollView: a scroll view with a scroll listener type.
package com.twitter.sdk.android.tweetcomposer.internal.util;

import android.content.Context;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    public interface a_2 {}

    public ObservableScrollView(Context context) {
        super(context);
    }
}
