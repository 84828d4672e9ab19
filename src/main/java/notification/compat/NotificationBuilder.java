/*
 * Collects notification settings into public fields and a backing Notification, then build() turns
 * them into a platform Notification through PlatformNotificationBuilder. Text setters cap values
 * at 5120 characters, while the defaults, lights, sound and flag setters write straight into the
 * backing Notification. build() lets the style attach itself first, then builds the platform
 * notification. Below API 26 it also strips sound and vibration according to groupAlertBehavior.
 * Finally it replaces the content, big content and heads-up views and fills the extras wherever
 * the style supplies them.
 */
package notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import androidx.core.R;

import content.ContentStyle;

import java.util.ArrayList;

public class NotificationBuilder {
    public String channelId;
    /**
     * Setters write when, sound, lights, defaults and flags directly into this object instead of
     * into separate fields.
     */
    public Notification notification;
    public int color;
    public ArrayList<EmojiViewItem> actions;
    public int number;
    public RemoteViews bigContentView;
    public boolean visible;
    public IconCompat largeIcon;
    public ArrayList<NotificationPerson> persons;
    public BubbleData bubbleMetadata;
    public boolean groupSummary;
    public Notification publicVersion;
    public String groupKey;
    public NotificationStyle style;
    public int badgeIcon;
    public String shortcutId;
    public boolean showWhen;
    public CharSequence contentText;
    public int progress;
    public CharSequence contentTitle;
    public ContentStyle contentStyle;
    public Context context;
    public String category;
    public RemoteViews contentView;
    public int progressMax;
    public boolean progressIndeterminate;
    public int groupAlertBehavior;
    public boolean isLocalOnly;
    @Deprecated
    public ArrayList<String> people;
    public PendingIntent contentIntent;
    public Bundle extras;
    public ArrayList<EmojiViewItem> invisibleActions;
    public int visibility;

    public NotificationBuilder(Context context, String channelId) {
        this.notification = new Notification();
        this.actions = new ArrayList<>();
        this.persons = new ArrayList<>();
        this.invisibleActions = new ArrayList<>();
        this.showWhen = true;
        this.isLocalOnly = false;
        this.color = 0;
        this.visibility = 0;
        this.badgeIcon = 0;
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
        // -1 is the platform's default stream type, and setSound resets it to the same value.
        this.notification.audioStreamType = -1;
        this.number = 0;
        this.people = new ArrayList<>();
        this.visible = true;
    }

    /**
     * Null passes through unchanged. A 6000-character value returns its first 5120 characters, and
     * 5120 or fewer returns the original object.
     */
    public static CharSequence limitLength(CharSequence cs) {
        if (cs == null || cs.length() <= 5120) {
            return cs;
        }
        return cs.subSequence(0, 5120);
    }

    public NotificationBuilder addAction(EmojiViewItem action) {
        // Null actions are skipped, so callers can pass an optional action without checking.
        if (action != null) {
            this.actions.add(action);
        }
        return this;
    }

    public Notification build() {
        PlatformNotificationBuilder compatBuilder = new PlatformNotificationBuilder(this);
        NotificationStyle style = compatBuilder.builder.style;
        if (style != null) {
            // The style is applied before the platform build so it is attached to the platform
            // builder. BigTextStyleCompat, for instance, constructs its platform style on that
            // builder.
            style.apply(compatBuilder);
        }
        RemoteViews contentView = style != null ? style.makeContentView(compatBuilder) : null;
        Notification notification;
        // Both branches build the same way; only platforms below 26 need the group-alert handling
        // that follows.
        if(Build.VERSION.SDK_INT >= 26) {
            notification = compatBuilder.platformBuilder.build();
        }
        else {
            notification = compatBuilder.platformBuilder.build();
            if(compatBuilder.groupAlertBehavior != 0) {
                // 0x200 is the group-summary flag. A grouped notification is silenced when it is a
                // summary and the behaviour is 2, or when it is a child and the behaviour is 1.
                // Behaviour 0 or an ungrouped notification keeps its sound.
                if(PlatformNotificationBuilder.GroupHelper.getGroup(notification) != null && (notification.flags & 0x200) != 0 && compatBuilder.groupAlertBehavior == 2) {
                    compatBuilder.removeSoundAndVibration(notification);
                }
                if(PlatformNotificationBuilder.GroupHelper.getGroup(notification) != null && (notification.flags & 0x200) == 0 && compatBuilder.groupAlertBehavior == 1) {
                    compatBuilder.removeSoundAndVibration(notification);
                }
            }
        }
        // A style content view wins, then the builder's own contentView; with neither, the view
        // the platform build produced stays.
        if(contentView != null) {
            notification.contentView = contentView;
        }
        else {
            RemoteViews contentView2 = compatBuilder.builder.contentView;
            if(contentView2 != null) {
                notification.contentView = contentView2;
            }
        }
        if(style != null) {
            RemoteViews bigContentView = style.makeBigContentView(compatBuilder);
            if(bigContentView != null) {
                notification.bigContentView = bigContentView;
            }
        }
        if(style != null) {
            // The style is read again through compatBuilder.builder.style, which is the same style
            // checked at the top of build().
            RemoteViews headsUpContentView = compatBuilder.builder.style.makeHeadsUpContentView(compatBuilder);
            if(headsUpContentView != null) {
                notification.headsUpContentView = headsUpContentView;
            }
        }
        // Extras are written by the style only if the built notification already has an extras
        // bundle.
        if(style != null && notification.extras != null) {
            style.buildExtras(notification.extras);
        }
        return notification;
    }

    public Bundle getExtras() {
        // The bundle is created on first use, so this never returns null.
        if (this.extras == null) {
            this.extras = new Bundle();
        }
        return this.extras;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        this.contentTitle = limitLength(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.contentText = limitLength(text);
        return this;
    }

    public NotificationBuilder setDefaults(int defaults) {
        this.notification.defaults = defaults;
        // Bit 4 is the default-lights bit; choosing it also sets flag 1, the show-lights flag.
        if ((defaults & 4) != 0) {
            this.notification.flags |= 1;
        }
        return this;
    }

    /**
     * Only the bits in mask change. For example, mask 16 with false clears bit 16 and leaves every
     * other flag as it was.
     */
    public final void setFlag(int mask, boolean value) {
        if (value) {
            this.notification.flags |= mask;
            return;
        }
        Notification notification = this.notification;
        notification.flags &= ~mask;
    }

    public NotificationBuilder setLargeIcon(Bitmap b) {
        IconCompat compat;
        if (b == null) {
            compat = null;
        } else {
            Context context = this.context;
            // Older platforms need oversized large icons scaled down to the maximum size
            if (Build.VERSION.SDK_INT < 27) {
                Resources resources = context.getResources();
                int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                if (b.getWidth() > maxWidth || b.getHeight() > maxHeight) {
                    // Math.max(1, …) avoids division by zero. With a 100×100 maximum, a 400×200
                    // bitmap gives scale min(0.25, 0.5) = 0.25 and becomes 100×50, with ceil
                    // rounding partial pixels up.
                    double scale = Math.min((double) maxWidth / Math.max(1, b.getWidth()),
                            (double) maxHeight / Math.max(1, b.getHeight()));
                    b = Bitmap.createScaledBitmap(b, (int) Math.ceil(b.getWidth() * scale),
                            (int) Math.ceil(b.getHeight() * scale), true);
                }
            }
            // On API 27 and above, the bitmap is wrapped unscaled.
            compat = IconCompat.createWithBitmap(b);
        }
        this.largeIcon = compat;
        return this;
    }

    public NotificationBuilder setLights(int argb, int onMs, int offMs) {
        this.notification.ledARGB = argb;
        this.notification.ledOnMS = onMs;
        this.notification.ledOffMS = offMs;
        Notification notification = this.notification;
        boolean showLights = onMs != 0 && offMs != 0;
        // -2 masks off bit 1, which is then set only when both durations are non-zero. So
        // setLights(c, 500, 0) turns the show-lights flag off.
        notification.flags = (notification.flags & -2) | (showLights ? 1 : 0);
        return this;
    }

    public NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
        this.progressMax = max;
        this.progress = progress;
        this.progressIndeterminate = indeterminate;
        return this;
    }

    public NotificationBuilder setSound(Uri sound) {
        this.notification.sound = sound;
        this.notification.audioStreamType = -1;
        AudioAttributes.Builder audioAttributesBuilder = AudioAttributesHelper.setUsage(
                AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(), 4),
                5);
        // Content type 4 is sonification and usage 5 is notification, so the sound is tagged as a
        // notification sound for audio routing.
        this.notification.audioAttributes = AudioAttributesHelper.build(audioAttributesBuilder);
        return this;
    }

    public NotificationBuilder setTicker(CharSequence tickerText) {
        this.notification.tickerText = limitLength(tickerText);
        return this;
    }

    /**
     * Thin wrappers over AudioAttributes.Builder; each returns the builder so calls can be nested
     * as in setSound.
     */
    public static class AudioAttributesHelper {
        public static AudioAttributes.Builder newBuilder() {
            return new AudioAttributes.Builder();
        }

        public static AudioAttributes.Builder setContentType(AudioAttributes.Builder usageClass, int contentType) {
            return usageClass.setContentType(contentType);
        }

        public static AudioAttributes.Builder setLegacyStreamType(AudioAttributes.Builder usageClass, int streamType) {
            return usageClass.setLegacyStreamType(streamType);
        }

        public static AudioAttributes.Builder setUsage(AudioAttributes.Builder usageClass, int usage) {
            return usageClass.setUsage(usage);
        }

        public static AudioAttributes build(AudioAttributes.Builder builder) {
            return builder.build();
        }

    }
}
