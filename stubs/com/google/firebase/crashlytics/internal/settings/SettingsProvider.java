// Stand-in for Crashlytics' settings provider.
package com.google.firebase.crashlytics.internal.settings;

public interface SettingsProvider {
}
