// Stand-in for the InMobi SDK's SdkInitializationListener: only the members this app's code names.
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
