// Stand-in for Crashlytics' user metadata: keeps the rollout assignments.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.ArrayList;
import java.util.List;

public class UserMetadata {
    public volatile List<Object> rolloutAssignments = new ArrayList<>();

    public static void b(UserMetadata metadata, List list) {
        metadata.rolloutAssignments = new ArrayList<Object>(list);
    }
}
