// Stand-in for Twitter Kit's tweet upload callback type.
package twitterapi;

public interface TweetCallback {}
