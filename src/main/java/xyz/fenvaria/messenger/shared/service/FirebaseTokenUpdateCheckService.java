package xyz.fenvaria.messenger.shared.service;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import app.push.PushManager;
import common.AppContext;

/** Keeps the push token current: Messaging's token goes to PushManager, which uploads it when new or changed. */
public final class FirebaseTokenUpdateCheckService {
    private FirebaseTokenUpdateCheckService() {
    }

    /** Fetches the token (on the app's start) and hands it on. */
    public static void check(Context context) {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(FirebaseTokenUpdateCheckService::updateToken)
                .addOnFailureListener(e -> PushManager.log.error("Get push token failed", e));
    }

    public static void updateToken(String token) {
        PushManager.getInstance(AppContext.context).updateToken(token);
    }
}
