// Stand-in for AndroidX WebKit's JavaScriptReplyProxy: the page's side that a reply goes to.
package bridge;

public interface BridgeCallback {
}
