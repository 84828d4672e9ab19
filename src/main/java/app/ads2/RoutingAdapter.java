/*
 * Binds one captured target object and an int selector to a set of callback interfaces, so that
 * each callback casts the target to the type it expects and forwards to it. Most methods make a
 * single forwarding call. The two apply branches do real work. Selector 4 sends a gzip-compressed
 * JSON POST and turns the outcome into an HttpResponse of status code, optional redirect URL and
 * wait time. The default branch walks a cursor and records dropped-event counts. Checked
 * exceptions from apply escape unchecked through sneakyThrow.
 */
package app.ads2;

import android.content.Intent;
import android.database.Cursor;

import androidx.activity.result.ActivityResult;
import androidx.preference.Preference;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.storage.StorageTask;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.util.fi.Predicate;
import com.welvelix.feedback.ui.activity.FeedbackActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import xyz.fenvaria.messenger.activity.GetStartActivity;
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog;
import xyz.fenvaria.messenger.fragment.BlacklistConversationFragment;
import xyz.fenvaria.messenger.fragment.PrivateConversationListFragment;
import xyz.fenvaria.messenger.fragment.settings.AboutFragment;
import xyz.fenvaria.messenger.model.PattenModel;

import app.ads4.IlrdReporter;
import ads.ump.ConsentCallback;
import ids.StringId;
import app.log.Logger2;
import persistence.EventStore;
import protocol.LogResponse;
import protocol.ParsedLogResponse;
import app.ads3.AdRetryHelper;
import ads.revenue.AdRevenueInfo;
import app.ui.settings.AutoReplyModeAdapter;
import transport.CctTransportBackend;
import transportlog.TransportLogger;

public final class RoutingAdapter implements AdRetryHelper.RetryCallback, com.velvotra.core.AdsCore.Notifier, EventStore.Mapper, Deferred.DeferredHandler,
        com.google.firebase.storage.b.a_2, Predicate, androidx.activity.result.ActivityResultCallback, AutoReplyModeAdapter.ModeListener, ConsentCallback,
        PrivateSelectDialog.OnPatternChangedListener, Preference.OnPreferenceClickListener {
    // Chooses which callback body runs for the captured target
    public final int selector;
    /**
     * Each callback casts this to its own expected type, so a target of the wrong type fails with
     * ClassCastException only when that callback runs.
     */
    public final Object target;

    /**
     * The target comes first and the selector second, which is the reverse of the field order.
     */
    public RoutingAdapter(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public Object apply(Object object) {
        // The try covers both branches, so checked exceptions such as an IOException from
        // getResponseCode reach the caller through sneakyThrow.
        try {
            switch (this.selector) {
                case 4: {
                    CctTransportBackend transportFactory = (CctTransportBackend) this.target;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) object;
                    TransportLogger.info("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms (30 s), while the read timeout
                    // comes from the backend's own readTimeout field.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(transportFactory.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed by the connection, so a 301, 302 or 307 reaches
                    // the check below and is returned with its Location.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    // With this format the header value is "datatransport/3.3.0 android/".
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"));
                    // The request body is gzip-compressed below, and this header tells the server
                    // so.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The key header is sent only when a key is present; a null key leaves the
                    // request without it.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Try-with-resources closes the gzip stream before the raw output stream, so
                    // the gzip trailer is written before the connection stream closes.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                        transportFactory.dataEncoder.encode(request.requestBody, bufferedWriter);
                    }
                    catch (ConnectException connectException) {
                        TransportLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", connectException);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    }
                    catch (UnknownHostException unknownHostException) {
                        TransportLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", unknownHostException);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    }
                    catch (EncodingException encodingException) {
                        // Encoding and other I/O failures become a 400. Like the 500 above, these
                        // responses are built locally, carry no redirect and have a wait of 0.
                        TransportLogger.error("CctTransportBackend", "Couldn't encode request, returning with 400", encodingException);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    catch (IOException iOException) {
                        TransportLogger.error("CctTransportBackend", "Couldn't encode request, returning with 400", iOException);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // The status is read only after the request body has been fully written.
                    int responseCode = httpURLConnection.getResponseCode();
                    TransportLogger.info("CctTransportBackend", "Status Code: %d", responseCode);
                    TransportLogger.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    TransportLogger.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = httpURLConnection.getHeaderField("Location");
                        // For example, a 302 with a Location header comes back as code 302, that
                        // Location as a URL, and a wait of 0.
                        return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                    }
                    if (responseCode != 200) {
                        // Any other non-200 code, such as 404 or 503, comes back with no URL and a
                        // wait of 0.
                        return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                    }
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream stream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
                        // The parsed response's nextRequestMillis becomes the wait time on the 200
                        // response.
                        long waitMillis = ((ParsedLogResponse) LogResponse.parse(bufferedReader)).nextRequestMillis;
                        return new CctTransportBackend.HttpResponse(responseCode, null, waitMillis);
                    }
                }
                default: {
                    // Any selector other than 4 treats the target as the event store and the
                    // argument as a cursor.
                    EventStore eventStore = (EventStore) this.target;
                    Cursor cursor = (Cursor) object;
                    StringId stringId = EventStore.DEFAULT_ID;
                    // Each row gives a count in column 0 and a string in column 1, which are
                    // recorded as dropped with reason MESSAGE_TOO_OLD; an empty cursor records
                    // nothing and still returns null.
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String value = cursor.getString(1);
                        eventStore.recordDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, value);
                    }
                    return null;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onActivityResult(Object object) {
        FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
        ActivityResult result = (ActivityResult) object;
        Logger2 logger = FeedbackActivity.l;
        // A result code of -1 is Activity.RESULT_OK, so a cancelled result, or a result with no
        // data, leaves the text unchanged.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                // The "authAccount" extra is the account-name key that AccountManager uses, and
                // its value is passed to setText on f.
                feedbackActivity.f.setText(data.getStringExtra("authAccount"));
            }
        }
    }

    @Override
    public void notifyListener(com.velvotra.core.AdManager.AdEventListener callback) {
        AdRevenueInfo revenueInfo = (AdRevenueInfo) this.target;
        Logger2 logger = IlrdReporter.logger;
        // The revenue info captured at construction is passed on as is, whatever the selector.
        callback.onAdRevenuePaid(revenueInfo);
    }

    @Override
    public void onRetry() {
        // All three branches make the same reload call on the target's outer loader, so the
        // selector does not change what a retry does.
        switch (this.selector) {
            case 0: {
                ((RetryLoader.LoadResultCallback) this.target).outer.reload();
                return;
            }
            case 1: {
                ((RetryLoader.LoadResultCallback) this.target).outer.reload();
                return;
            }
            default: {
                ((RetryLoader.LoadResultCallback) this.target).outer.reload();
                return;
            }
        }
    }

    @Override
    public void e(Object object, Object object2) {
        // The target and both arguments go to StorageTask.d in that order, with the arguments cast
        // to a failure listener and an error provider.
        StorageTask.d((StorageTask) this.target, (OnFailureListener) object, (StorageTask.ProvideError) object2);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The boolean from the fragment is returned unchanged; under the Preference contract, true
        // means the click was handled.
        return AboutFragment.handlePreferenceClick((AboutFragment) this.target, preference);
    }

    @Override
    public void handle(Provider provider) {
        RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
    }

    @Override
    public void onComplete() {
        // The target must be a GetStartActivity, and the consent-complete event is forwarded to it
        // as is.
        GetStartActivity.onUmpCompleteCallback((GetStartActivity) this.target);
    }

    @Override
    public void onPatternClick(PattenModel pattenModel) {
        // Selector 12 sends the chosen pattern to the blacklist fragment; any other selector sends
        // it to the private conversation list fragment.
        switch (this.selector) {
            case 12: {
                BlacklistConversationFragment.onPattenModelSelected((BlacklistConversationFragment) this.target, pattenModel);
                return;
            }
            default: {
                PrivateConversationListFragment.onModelChosen((PrivateConversationListFragment) this.target, pattenModel);
                return;
            }
        }
    }

    @Override
    public boolean test(Object object) {
        // The argument is cast to Class and checked against the captured AppConfigChecker.
        return AppConfigChecker.b((AppConfigChecker) this.target, (Class) object);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased, so the
        // original Throwable, checked or not, is thrown unchanged; the method never returns, and
        // its return type only lets callers write throw.
        throw (T) thrown;
    }
}
