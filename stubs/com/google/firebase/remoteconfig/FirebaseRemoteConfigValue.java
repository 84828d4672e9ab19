// Stand-in for Remote Config's FirebaseRemoteConfigValue.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    long asLong();

    double asDouble();

    boolean asBoolean();

    int getSource();
}
