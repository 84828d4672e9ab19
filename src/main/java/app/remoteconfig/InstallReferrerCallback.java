/*
 * Handles the Play Install Referrer client's answer. When setup succeeds, it reads the referrer,
 * takes its utm_source parameter and saves it under the install source key in the install
 * preferences. Both the failed and the successful setup paths close the connection.
 */
package app.remoteconfig;

import android.app.Application;
import android.net.Uri;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import utils.AppUtils;

/** Records the install source (the referrer's utm_source) once the Play Install Referrer service answers. */
public class InstallReferrerCallback implements InstallReferrerStateListener {
    public final Application application;
    public final InstallReferrerClient client;

    public InstallReferrerCallback(Application application, InstallReferrerClient client) {
        this.application = application;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
            InstallSourceLog.LOG.warn("Install referrer unavailable, response: " + responseCode);
            client.endConnection();
            return;
        }
        try {
            String referrer = client.getInstallReferrer().getInstallReferrer();
            // The referrer is a bare query string such as utm_source=play&utm_medium=x. Prefixing
            // "?" lets Uri parse it as a query, which gives "play" here.
            String source = referrer == null ? null : Uri.parse("?" + referrer).getQueryParameter("utm_source");
            // A missing or empty source is not written, so any value saved earlier stays.
            if (source != null && !source.isEmpty()) {
                application.getSharedPreferences(AppUtils.INSTALL_PREFERENCES, 0).edit().putString(AppUtils.INSTALL_SOURCE, source).apply();
                InstallSourceLog.LOG.debug("Install source: " + source);
            }
        } catch (RemoteException e) {
            InstallSourceLog.LOG.error(null, e);
        } finally {
            // This is in finally so the connection also closes when reading the referrer throws.
            client.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        InstallSourceLog.LOG.debug("Install referrer service disconnected");
    }
}
