// Stand-in for Twitter Kit's Callback: told of a call's result or failure.
package twitterapi;

import com.twitter.sdk.android.core.TwitterException;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
