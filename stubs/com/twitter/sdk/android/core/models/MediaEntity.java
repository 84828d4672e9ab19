// Stand-in for Twitter Kit's MediaEntity: a tweet's photo or video, by its https address.
package com.twitter.sdk.android.core.models;

public class MediaEntity {
    public final String mediaUrlHttps;

    public MediaEntity(String mediaUrlHttps) {
        this.mediaUrlHttps = mediaUrlHttps;
    }
}
