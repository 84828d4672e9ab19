// Stand-in for the InMobi SDK's SdkInitializationListener: only what this app calls.
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
