// Stand-in for Twitter Kit's TweetUploadService: uploading needs Twitter's service; the outcome of a step is only kept.
package com.twitter.sdk.android.tweetcomposer;

import com.twitter.sdk.android.core.TwitterException;

import twitterapi.TweetCallback;

public class TweetUploadService {
    public volatile TwitterException failure;
    public volatile String uploadedMediaId;

    /** The upload failed. */
    public void a(TwitterException e) {
        failure = e;
    }

    /** The media of the tweet under key was uploaded as mediaId. */
    public void b(TweetCallback callback, String key, String mediaId) {
        uploadedMediaId = mediaId;
    }
}
