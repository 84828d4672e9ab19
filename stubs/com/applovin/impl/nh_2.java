// Stand-in for the AppLovin MAX SDK's nh_2: only what this app calls.
package com.applovin.impl;

public class nh_2 {
}
