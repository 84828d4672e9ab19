// Stand-in for Twitter Kit's renamed ComposerController: the composer's callbacks; posting needs Twitter's service, so a post is only kept.
package com.twitter.sdk.android.tweetcomposer;

public class a_2 {
    public interface a_3 {}

    /** The composer callbacks: a is "post this tweet". */
    public static class b implements a_3 {
        public volatile String postedText;

        public void a(String tweetText) {
            postedText = tweetText;
        }
    }
}
