// Stand-in for the AppLovin MAX SDK's a0: only what this app calls.
package com.applovin.impl;

public class a0 {
}
