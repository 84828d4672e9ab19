// Stand-in for Twitter Kit's renamed Tweet model: the tweet a selected media item belongs to.
package com.twitter.sdk.android.core.models;

public class k_2 {
    public final long id;

    public k_2(long id) {
        this.id = id;
    }
}
