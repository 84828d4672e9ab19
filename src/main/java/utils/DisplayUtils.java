package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welvelix.message.common.model.ConversationBackgroundInfo;

import background.BackgroundPresets;
import signature.UpdatedTimeSignature;
import xyz.fenvaria.messenger.shared.data.model.Conversation;

/**
 * Draws a conversation's background (its own choice, else the one applied to every conversation,
 * else none), and reads the ad switches the ads debug screen keeps in the ad_config preferences.
 */
public final class DisplayUtils {

    private static final Gson gson = new Gson();

    private DisplayUtils() {
    }

    /** The conversation's background, else the global one, null when neither was chosen or readable. */
    public static ConversationBackgroundInfo getConversationBackgroundInfo(Context context, Conversation conversation) {
        String json = conversation.getBackgroundInfo();
        if (json == null || json.isEmpty()) {
            json = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                    .getString("global_message_background_INFO", null);
        }
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, ConversationBackgroundInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Shows the background in the view (one colour, a gradient, or an image) and returns it; with
     * none, the view is cleared and null returned.
     */
    public static ConversationBackgroundInfo applyBackground(Context context, Conversation conversation, ImageView view) {
        ConversationBackgroundInfo info = getConversationBackgroundInfo(context, conversation);
        Glide.with(view).clear(view);
        view.setImageDrawable(null);
        view.setBackground(null);
        if (info == null) {
            return null;
        }
        String[] colors = info.getColors();
        if ("color".equalsIgnoreCase(info.getType()) && colors != null && colors.length > 0) {
            if (colors.length == 1) {
                view.setBackgroundColor(Color.parseColor(colors[0]));
            } else {
                view.setBackground(BackgroundPresets.createGradient(colors));
            }
        } else if (info.getUri() != null) {
            Glide.with(view).load(info.getUri()).signature(new UpdatedTimeSignature(info.getUpdatedTime())).centerCrop().into(view);
        }
        return info;
    }

    /**
     * The host's own switch for ads, on unless turned off.
     */
    public static boolean isAdEnabledByHost(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return preferences == null || preferences.getBoolean("is_ads_enabled", true);
    }

    /**
     * Google's test unit ids replace the app's own.
     */
    public static boolean shouldUseTestAds(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return preferences != null && preferences.getBoolean("is_test_ads_enabled", false);
    }
}
