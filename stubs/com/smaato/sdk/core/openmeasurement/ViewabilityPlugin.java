// Stand-in for the Smaato SDK's ViewabilityPlugin.
package com.smaato.sdk.core.openmeasurement;

public interface ViewabilityPlugin {
}
