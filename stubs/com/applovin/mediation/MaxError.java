// Stand-in for the AppLovin MAX SDK's MaxError: why a load or show failed.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
