// Stand-in for the AppLovin MAX SDK's MaxAdapterResponseParameters: only the members this app's code names.
package com.applovin.mediation.adapter.parameters;

public class MaxAdapterResponseParameters {
}
