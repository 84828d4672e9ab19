/*
 * Builds a number-location lookup URL from a query, sends it asynchronously through a shared
 * OkHttp client wrapped with Firebase performance tracing, and routes the result back to the
 * attached view. requestNumberLocation picks the base URL from the staging preference and appends
 * the query parameters. It creates the client holder once and enqueues the call with a
 * ResponseCallback that wraps a ResultHandler around the presenter field's callback.
 * RequestCallback receives the lookup result and hands it to the owning presenter's view only
 * while one is attached.
 */
package com.welvelix.ui.presenter;

import android.net.Uri;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import common.AppContext;
import app.log.Logger2;
import app.locale.LocaleUtil;
import app.numberlocation.HttpClientHolder;
import app.numberlocation.NumberLocation;
import app.numberlocation.ResponseCallback;
import app.numberlocation.ResultHandler;
import app.settings.AppPreferences;
import app.util.ParamEncoder;

import callback.NumberLocationCallback;
import config.LookupConfig;
import contract.NumberLocationContract;
import model.NumberLocationQuery;
import mvp.BasePresenter;

import okhttp3.Request;

public class NumberLocationPresenter extends BasePresenter<NumberLocationContract> {
    /**
     * Created with this presenter as owner, so results reach the outer presenter's getView(), not
     * the view of RequestCallback's own base class.
     */
    public NumberLocationCallback presenter = new RequestCallback(this);

    public void requestNumberLocation(NumberLocationQuery queryObject) {
        NumberLocationCallback callback = presenter;
        Uri.Builder builder = Uri.parse(LookupConfig.getBaseUrl(AppContext.context, AppPreferences.isStagingServer(AppContext.context) ? "https://test-sms-api.example"
                : "https://msg-api.example/")).buildUpon().appendEncodedPath("api/lookup/number-location");
        builder.appendQueryParameter("country_code", queryObject.countryCode);
        builder.appendQueryParameter("phone_number", queryObject.phoneNumber);
        builder.appendQueryParameter("language", ParamEncoder.orEmpty(LocaleUtil.getLocale().getLanguage()));
        String areaCode = queryObject.areaCode;
        // area_code is sent only when the query has one; a null area code leaves the parameter out
        // entirely.
        if (areaCode != null) {
            builder.appendQueryParameter("area_code", areaCode);
        }
        Logger2 log = LookupConfig.LOG;
        builder.appendQueryParameter("app_id", "YOUR_APP_ID");
        Log.d("NumberLocation", "requestNumberLocation:" + builder.build().toString());
        // The builder is built twice, once for the log line and once here; both give the same
        // string because no parameter is added in between.
        Request request = new Request.Builder().url(builder.build().toString()).build();
        // Lazily create the shared HTTP client holder
        if (HttpClientHolder.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a holder.
            synchronized (HttpClientHolder.class) {
                if (HttpClientHolder.instance == null) {
                    HttpClientHolder.instance = new HttpClientHolder();
                }
            }
        }
        HttpClientHolder holder = HttpClientHolder.instance;
        ResultHandler handler = new ResultHandler(callback);
        // The call is asynchronous, so this method returns before any result. The response travels
        // through ResponseCallback and ResultHandler to the callback read into the local variable
        // at the start.
        FirebasePerfOkHttpClient.enqueue(holder.client.newCall(request), new ResponseCallback(holder, handler));
    }

    /**
     * The request's side of the presenter: hands the location on to the presenter's view.
     */
    public static class RequestCallback extends BasePresenter<NumberLocationContract> implements NumberLocationCallback {
        public final NumberLocationPresenter owner;

        public RequestCallback(NumberLocationPresenter owner) {
            this.owner = owner;
        }

        @Override
        public void onLookupResult(NumberLocation numberLocation) {
            // The view may have detached before the response arrives; a null view drops the result
            // silently.
            NumberLocationContract view = owner.getView();
            if (view != null) {
                view.onRequestSuccess(numberLocation);
            }
        }
    }
}
