/*
 * Receives the result of the app's camera permission request and answers the web page's camera
 * request parked on the chrome client: a grant gives video capture and a refusal denies it. The
 * field is cleared afterwards, so a repeated result does nothing. With no parked request the
 * result is ignored.
 */
package app.titlebar.listeners;

import java.util.function.Consumer;

public final class CameraPermissionConsumer implements Consumer {
    public final AppWebView.DialogWebChromeClient chromeClient;

    public CameraPermissionConsumer(AppWebView.DialogWebChromeClient dialogWebChromeClient) {
        this.chromeClient = dialogWebChromeClient;
    }

    @Override
    public final void accept(Object obj) {
        AppWebView.DialogWebChromeClient dialogWebChromeClient = this.chromeClient;
        Boolean granted = (Boolean) obj;
        if (dialogWebChromeClient.pendingRequest != null) {
            if (granted.booleanValue()) {
                dialogWebChromeClient.pendingRequest.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
            } else {
                dialogWebChromeClient.pendingRequest.deny();
            }
            dialogWebChromeClient.pendingRequest = null;
        }
    }
}
