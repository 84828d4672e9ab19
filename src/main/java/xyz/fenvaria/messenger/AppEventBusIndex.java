/*
 * Supplies EventBus with a prebuilt table of subscriber methods, so it can register the listed
 * activities, fragments and app delegate without scanning their classes. A static initializer
 * fills one shared map, keyed by subscriber class, before any lookup, and getSubscriberInfo then
 * answers EventBus's queries from it. Every listed method is delivered on the main thread, and
 * each entry also asks EventBus to check superclasses.
 */
package xyz.fenvaria.messenger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import xyz.fenvaria.messenger.activity.ContactDetailActivity;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.application.AdsAppDelegate;
import xyz.fenvaria.messenger.fragment.conversation.ConversationListFragment;
import xyz.fenvaria.messenger.fragment.message.MessageListFragment;

import app.license.LicenseManager;
import events.ConversationListUpdateEvent;
import events.FolderTabChangeEvent;
import events.FolderTabUpdateEvent;
import events.MessengerConversationListEvent;
import events.MessengerTitleEvent;
import events.ConversationNameChangedEvent;
import events.TransactionEndEvent;
import events.ConversationBackgroundChangedEvent;

public class AppEventBusIndex implements SubscriberInfoIndex {
    /**
     * Filled once in the static block and only read afterwards. Keys are exact classes, so a
     * subclass gets no entry of its own.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<>();

        // Entries name methods as strings, so renaming a subscriber method or changing its event
        // parameter must be mirrored here, or that registration no longer matches.
        putIndex(new SimpleSubscriberInfo(MessageListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("updateTitle", ConversationNameChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateConversationBackground", ConversationBackgroundChangedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AdsAppDelegate.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLicenseStatusChangedEvent", LicenseManager.LicenseChangedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ContactDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("updateTitle", ConversationNameChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUpdateConversationBackground", ConversationBackgroundChangedEvent.class, ThreadMode.MAIN),
        }));

        // updateFolderTab appears twice because the fragment has one handler per event type:
        // FolderTabUpdateEvent and FolderTabChangeEvent.
        putIndex(new SimpleSubscriberInfo(ConversationListFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("initialTransactionEnd", TransactionEndEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateFolderTab", FolderTabUpdateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateFolderTab", FolderTabChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateConversationList", ConversationListUpdateEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MessengerActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("updateTitle", MessengerTitleEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("updateConversationList", MessengerConversationListEvent.class, ThreadMode.MAIN),
        }));
    }

    private static void putIndex(SubscriberInfo subscriberInfo) {
        // A second entry for the same class would replace the first, since the map holds one info
        // per key.
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not put in the static block, which tells EventBus the index
        // has nothing for it.
        SubscriberInfo subscriberInfo = SUBSCRIBER_INDEX.get(subscriberClass);
        if (subscriberInfo != null) {
            return subscriberInfo;
        } else {
            return null;
        }
    }
}
