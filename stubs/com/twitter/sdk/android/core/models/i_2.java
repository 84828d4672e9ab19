// Stand-in for Twitter Kit's renamed Media model: an uploaded media item; b is its id string.
package com.twitter.sdk.android.core.models;

public class i_2 {
    public final String b;

    public i_2(String mediaIdString) {
        this.b = mediaIdString;
    }
}
