/*
 * Looks up the Google advertising id and the Firebase Analytics app instance id, then hands both
 * to a callback on the main thread. fetchAdvertisingIds runs both blocking lookups on a new worker
 * thread and posts the result through mainHandler. An empty advertising id takes the failure path,
 * which still passes the Firebase id along. The Firebase id is cached in a field after the first
 * successful lookup and is shared by every caller of the lazily created single instance.
 */
package com.welvelix.license.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.c0;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.log.Logger2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * google ads id helper
 */
public final class GoogleIdUtility {

    public static final Logger2 LOG = new Logger2("GoogleIdUtility");
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built
     * instance.
     */
    public static volatile GoogleIdUtility instance = null;

    public static GoogleIdUtility getInstance() {
        if (instance == null) {
            synchronized (GoogleIdUtility.class) {
                if (instance == null) {
                    instance = new GoogleIdUtility();
                }
            }
        }
        return instance;
    }

    public interface FetchCallback {
        void onFetchSuccess(String advertisingId, String firebaseUserId);

        void onFetchFailure(String firebaseUserId);

    }


    public void fetchAdvertisingIds(Context context, FetchCallback fetchCallback) {
        new Thread(() -> {
            String advertisingId = getGoogleAdvertisingId(context);
            String firebaseUserId = getFirebaseUserId(context);
            mainHandler.post(() -> {
                // getGoogleAdvertisingId returns "" rather than null when the lookup throws, so
                // this one check covers both a missing id and an error.
                if (TextUtils.isEmpty(advertisingId)) {
                    fetchCallback.onFetchFailure(firebaseUserId);
                } else {
                    fetchCallback.onFetchSuccess(advertisingId, firebaseUserId);
                }
            });
        }).start();
    }

    /**
     * to get google advertising id
     */
    public String getGoogleAdvertisingId(Context context) {
        AdvertisingIdClient.Info info = null;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            LOG.error(null, e);
        }
        return info != null ? info.getId() : "";
    }


    public String firebaseUserId;

    public String getFirebaseUserId(Context context) {
        // A null field means no earlier lookup succeeded, so the query repeats on each call until
        // one does.
        if (firebaseUserId == null) {
            try {
                final CountDownLatch latch = new CountDownLatch(1);
                LOG.debug("===> begin query firebase userid ");
                FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (task.isSuccessful()) {
                            firebaseUserId = task.getResult();
                        }
                        c0.l(new StringBuilder("firebase userid: "), firebaseUserId, LOG);
                        latch.countDown();
                    }
                });
                // Blocks the caller for at most 2 seconds, and fetchAdvertisingIds calls this from
                // its worker thread. On timeout the method returns whatever the field holds, often
                // null, and the listener may still set the field later.
                latch.await(2L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                LOG.error(null, e);
            }
        }
        return firebaseUserId;
    }




}
