package app.push;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log.PreferenceStore;

/** Push state kept across starts: the token last uploaded and when, and topics still to unsubscribe. */
public final class PushPreferences {
    public static final PreferenceStore store = new PreferenceStore("push_config");

    private PushPreferences() {
    }

    /** The topics whose unsubscribe has not completed yet. */
    public static List<String> unsubscribeTopics(Context context) {
        String saved = store.getString(context, "unsubscribe_topics", null);
        return TextUtils.isEmpty(saved) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split(",")));
    }

    public static void saveUnsubscribeTopics(Context context, List<String> topics) {
        store.putString(context, "unsubscribe_topics", TextUtils.join(",", topics));
    }
}
