// Stand-in for a Firebase Messaging internal that takes an incoming message intent: it logs it.
package com.google.firebase.messaging;

import android.content.Intent;
import android.util.Log;

public class b {
    public void a(Intent intent) {
        Log.d("FirebaseMessaging", "Message intent: " + (intent == null ? null : intent.getAction()));
    }
}
