/*
 * Receives the result of the app's location permission request and answers the page's parked
 * location callback for the stored origin. A grant allows and retains the decision (true, true); a
 * refusal denies without retaining it (false, false), so the page may ask again. The parked
 * callback is then cleared, and with none parked the result is ignored.
 */
package app.titlebar.listeners;

import java.util.function.Consumer;

public final class GeolocationPermissionConsumer implements Consumer {
    public final String origin;
    public final AppWebView.DialogWebChromeClient chromeClient;

    public GeolocationPermissionConsumer(AppWebView.DialogWebChromeClient dialogWebChromeClient, String origin) {
        this.chromeClient = dialogWebChromeClient;
        this.origin = origin;
    }

    @Override
    public final void accept(Object obj) {
        AppWebView.DialogWebChromeClient dialogWebChromeClient = this.chromeClient;
        String origin = this.origin;
        Boolean granted = (Boolean) obj;
        if (dialogWebChromeClient.pendingGeoCallback != null) {
            if (granted.booleanValue()) {
                dialogWebChromeClient.pendingGeoCallback.invoke(origin, true, true);
            } else {
                dialogWebChromeClient.pendingGeoCallback.invoke(origin, false, false);
            }
            dialogWebChromeClient.pendingGeoCallback = null;
        }
    }
}
