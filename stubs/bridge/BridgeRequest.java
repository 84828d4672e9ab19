// Stand-in for AndroidX WebKit's WebMessageCompat: a message a page posts.
package bridge;

public class BridgeRequest {
}
