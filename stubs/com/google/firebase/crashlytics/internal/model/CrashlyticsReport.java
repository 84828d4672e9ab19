// Stand-in for Crashlytics' report model.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
}
