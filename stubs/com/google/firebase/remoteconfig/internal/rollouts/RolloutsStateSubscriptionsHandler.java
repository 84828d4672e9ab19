// Stand-in for Remote Config's rollouts subscriptions: hands a rollouts state to a subscriber.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public class RolloutsStateSubscriptionsHandler {
    // on activation
    public static void a(RolloutsStateSubscriber subscriber, RolloutsState state) {
        subscriber.onRolloutsStateChanged(state);
    }

    // on registration
    public static void b(RolloutsStateSubscriber subscriber, RolloutsState state) {
        subscriber.onRolloutsStateChanged(state);
    }
}
