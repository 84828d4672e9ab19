// Stand-in for Crashlytics' session reporting: tells whether a report was sent.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    public static boolean a(SessionReportingCoordinator coordinator, Task task) {
        return task.isSuccessful();
    }
}
