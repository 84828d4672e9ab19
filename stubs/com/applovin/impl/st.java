// Stand-in for the AppLovin MAX SDK's st: only what this app calls.
package com.applovin.impl;

public class st {
}
