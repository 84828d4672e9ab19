/*
 * Callback for a tweet upload request that passes both outcomes to the TweetUploadService that
 * created it. A failure passes the exception on. A success passes the stored TweetCallback, the
 * key and a field read from the result data.
 */
package tweet;

import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.i_2;
import com.twitter.sdk.android.tweetcomposer.TweetUploadService;

import twitterapi.Callback;
import twitterapi.Result;
import twitterapi.TweetCallback;

public class TweetUploadCallback extends Callback<i_2> {
    public final TweetCallback tweetCallback;
    public final String key;
    public final TweetUploadService uploadService;

    public TweetUploadCallback(TweetUploadService uploadService, TweetCallback twitterCardCallback, String key) {
        this.uploadService = uploadService;
        tweetCallback = twitterCardCallback;
        this.key = key;
    }

    @Override
    public void failure(TwitterException exception) {
        uploadService.a(exception);
    }

    @Override
    public void success(Result result) {
        // The result data is cast to i_2, so a result carrying another type would throw
        // ClassCastException here.
        uploadService.b(tweetCallback, key, ((i_2) result.data).b);
    }
}
