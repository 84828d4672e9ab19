// Stand-in for Remote Config's rollouts interop state: the active rollout assignments.
package com.google.firebase.remoteconfig.interop.rollouts;

import java.util.Set;

public class RolloutsState {
    private final Set<String> rolloutAssignments;

    public RolloutsState(Set<String> rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    public Set<String> getRolloutAssignments() {
        return rolloutAssignments;
    }
}
