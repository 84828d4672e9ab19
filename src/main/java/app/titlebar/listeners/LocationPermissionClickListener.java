/*
 * Handles the accept button of the page's location prompt. If the app already holds fine or coarse
 * location, the origin is allowed and the decision retained. Otherwise the callback is parked on
 * the chrome client and BaseActivity asks for a location permission; GeolocationPermissionConsumer
 * answers the page once the result comes back.
 */
package app.titlebar.listeners;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.activity.BaseActivity;
import util.AppInfo;

public final class LocationPermissionClickListener implements DialogInterface.OnClickListener {
    public final String origin;
    public final AppWebView.DialogWebChromeClient chromeClient;
    public final FragmentActivity activity;
    public final GeolocationPermissions.Callback callback;
    public final BaseActivity permissionRequester;

    public LocationPermissionClickListener(AppWebView.DialogWebChromeClient dialogWebChromeClient, FragmentActivity fragmentActivity, GeolocationPermissions.Callback callback, BaseActivity baseActivity, String origin) {
        this.chromeClient = dialogWebChromeClient;
        this.activity = fragmentActivity;
        this.callback = callback;
        this.permissionRequester = baseActivity;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppWebView.DialogWebChromeClient dialogWebChromeClient = this.chromeClient;
        FragmentActivity fragmentActivity = this.activity;
        GeolocationPermissions.Callback callback = this.callback;
        BaseActivity baseActivity = this.permissionRequester;
        String origin = this.origin;
        // Either permission is enough, so the request path runs only when both checks differ from
        // 0 (PERMISSION_GRANTED). For example, coarse granted with fine not granted makes the
        // second check false, so the origin is allowed at once.
        if (ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            // Fall back to coarse location when fine location is not declared in the manifest
            String permission = "android.permission.ACCESS_FINE_LOCATION";
            if (!AppInfo.isPermissionDeclared(fragmentActivity, permission)) {
                permission = "android.permission.ACCESS_COARSE_LOCATION";
            }
            // Set before the request, because the consumer reads the callback from this field
            // rather than holding it itself.
            dialogWebChromeClient.pendingGeoCallback = callback;
            baseActivity.requestPermission(permission, new GeolocationPermissionConsumer(dialogWebChromeClient, origin));
            return;
        }
        callback.invoke(origin, true, true);
    }
}
