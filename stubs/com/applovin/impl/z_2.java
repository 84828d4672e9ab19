// Stand-in for the AppLovin MAX SDK's z_2: only what this app calls.
package com.applovin.impl;

public class z_2 {
}
