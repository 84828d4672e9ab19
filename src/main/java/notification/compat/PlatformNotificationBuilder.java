/*
 * Copies a NotificationBuilder's settings into a platform Notification.Builder in one pass in the
 * constructor, and adds version-gated calls only on the API levels that have them. Values come
 * from two places: fields of the wrapped builder, and fields of its notification object, whose
 * flags are split into booleans. getBuilder exposes the result to styles so they can add to it.
 */
package notification.compat;

import android.app.Notification;
import android.os.Build;

/**
 * Turns a NotificationBuilder's fields into Android's own Notification.Builder, which builds the
 * notification.
 */
public class PlatformNotificationBuilder implements StyleBuilder {
    public final NotificationBuilder builder;
    public final Notification.Builder platformBuilder;
    public final int groupAlertBehavior;

    public PlatformNotificationBuilder(NotificationBuilder b) {
        this.builder = b;
        this.groupAlertBehavior = b.groupAlertBehavior;
        Notification n = b.notification;
        // API 26 and later need the channel ID in the constructor.
        Notification.Builder p = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(b.context, b.channelId)
                : new Notification.Builder(b.context);
        // Each flag is tested by mask. For example, flags with FLAG_ONGOING_EVENT and
        // FLAG_AUTO_CANCEL set give ongoing and auto-cancel true, and only-alert-once false.
        p.setWhen(n.when)
                .setShowWhen(b.showWhen)
                .setSmallIcon(n.icon)
                .setContentTitle(b.contentTitle)
                .setContentText(b.contentText)
                .setTicker(n.tickerText)
                .setContentIntent(b.contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setNumber(b.number)
                .setProgress(b.progressMax, b.progress, b.progressIndeterminate)
                .setSound(n.sound, n.audioAttributes)
                .setDefaults(n.defaults)
                .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setLocalOnly(b.isLocalOnly)
                .setGroup(b.groupKey)
                .setGroupSummary(b.groupSummary)
                .setCategory(b.category)
                .setColor(b.color)
                .setVisibility(b.visibility)
                .setPublicVersion(b.publicVersion)
                .setCustomContentView(b.contentView)
                .setCustomBigContentView(b.bigContentView);
        // A null large icon is skipped rather than converted.
        if (b.largeIcon != null) {
            p.setLargeIcon(b.largeIcon.toIcon(b.context));
        }
        for (EmojiViewItem action : b.actions) {
            p.addAction(action.toPlatformAction());
        }
        if (b.extras != null) {
            p.addExtras(b.extras);
        }
        for (NotificationPerson person : b.persons) {
            // Persons are added only on API 28 and later, where the platform Person exists; below
            // that the loop adds none.
            if (Build.VERSION.SDK_INT >= 28) {
                p.addPerson(person.toAndroidPerson());
            }
        }
        if (Build.VERSION.SDK_INT >= 26) {
            p.setBadgeIconType(b.badgeIcon).setShortcutId(b.shortcutId).setGroupAlertBehavior(b.groupAlertBehavior);
        }
        // API 30 and API 29 use different bubble converters; below 29 no bubble metadata is set.
        if (Build.VERSION.SDK_INT >= 30) {
            p.setBubbleMetadata(BubbleData.BubbleMetadataApi30.toBubbleMetadata(b.bubbleMetadata));
        } else if (Build.VERSION.SDK_INT == 29) {
            p.setBubbleMetadata(BubbleData.BubbleMetadataApi29.toBubbleMetadata(b.bubbleMetadata));
        }
        this.platformBuilder = p;
    }

    @Override
    public Notification.Builder getBuilder() {
        return platformBuilder;
    }

    /** Used where the platform has no group alert behaviour: the notification makes no sound and no vibration. */
    public void removeSoundAndVibration(Notification notification) {
        notification.sound = null;
        notification.vibrate = null;
        // Clears only the sound and vibrate bits, so for example DEFAULT_ALL leaves
        // DEFAULT_LIGHTS.
        notification.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
    }

    public static class GroupHelper {
        public static String getGroup(Notification notification) {
            return notification.getGroup();
        }
    }
}
