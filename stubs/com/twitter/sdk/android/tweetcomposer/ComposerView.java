// Stand-in for Twitter Kit's ComposerView: the tweet text field and the callbacks it reports to.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ComposerView extends LinearLayout {
    public a_2.a_3 l;
    private final EditText tweetEdit;

    public ComposerView(Context context) {
        super(context);
        tweetEdit = new EditText(context);
        addView(tweetEdit);
    }

    public String getTweetText() {
        return tweetEdit.getText().toString();
    }
}
