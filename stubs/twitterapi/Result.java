// Stand-in for Twitter Kit's Result: the data a successful call returned.
package twitterapi;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
