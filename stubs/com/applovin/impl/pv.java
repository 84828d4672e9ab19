// Stand-in for the AppLovin MAX SDK's pv: only what this app calls.
package com.applovin.impl;

public class pv {
}
