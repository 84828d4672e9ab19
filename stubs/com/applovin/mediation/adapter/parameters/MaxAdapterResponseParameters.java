// Stand-in for the AppLovin MAX SDK's MaxAdapterResponseParameters: only what this app calls.
package com.applovin.mediation.adapter.parameters;

public class MaxAdapterResponseParameters {
}
