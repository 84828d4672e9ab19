// Stand-in for Firebase Cloud Messaging: hands out a token made and kept on this device and keeps the
// topic subscriptions in the app's preferences (no server delivers messages here).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class FirebaseMessaging {
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static FirebaseMessaging instance;

    private final Executor executor = Executors.newSingleThreadExecutor();
    private final SharedPreferences store;

    FirebaseMessaging(Context context) {
        store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
            instance.executor.execute(() -> i(instance));
        }
        return instance;
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        executor.execute(() -> c(this, source));
        return source.getTask();
    }

    public Task<Void> subscribeToTopic(String topic) {
        return changeTopic(topic, true);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return changeTopic(topic, false);
    }

    public Set<String> getSubscribedTopics() {
        return new HashSet<>(store.getStringSet("topics", new HashSet<>()));
    }

    private Task<Void> changeTopic(String topic, boolean subscribe) {
        if (topic != null && topic.startsWith("/topics/")) topic = topic.substring("/topics/".length());
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        String name = topic;
        return Tasks.call(executor, () -> {
            synchronized (store) {
                Set<String> topics = getSubscribedTopics();
                if (subscribe) topics.add(name);
                else topics.remove(name);
                store.edit().putStringSet("topics", topics).apply();
            }
            return null;
        });
    }

    private synchronized String blockingGetToken() {
        String token = store.getString("token", null);
        if (token == null) {
            // 96 random bytes give 128 URL-safe characters (96 × 4 / 3, no padding), whereas the
            // real token is issued by the FCM backend.
            byte[] bytes = new byte[96];
            new SecureRandom().nextBytes(bytes);
            token = android.util.Base64.encodeToString(bytes, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
            store.edit().putString("token", token).apply();
        }
        return token;
    }

    // getToken's work
    public static void c(FirebaseMessaging messaging, TaskCompletionSource source) {
        try {
            source.setResult(messaging.blockingGetToken());
        } catch (Exception e) {
            source.setException(e);
        }
    }

    // start-up: the token is made once, ahead of the first request
    public static void i(FirebaseMessaging messaging) {
        messaging.blockingGetToken();
    }
}
