// Stand-in for the AppLovin MAX SDK's lb: only what this app calls.
package com.applovin.impl;

public class lb {
}
