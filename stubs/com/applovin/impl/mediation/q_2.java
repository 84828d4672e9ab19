// Stand-in for the AppLovin MAX SDK's q_2: only what this app calls.
package com.applovin.impl.mediation;

public class q_2 {
}
