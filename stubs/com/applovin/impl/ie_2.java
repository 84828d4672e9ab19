// Stand-in for the AppLovin MAX SDK's ie_2: only what this app calls.
package com.applovin.impl;

public class ie_2 {
}
