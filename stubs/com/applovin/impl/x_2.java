// Stand-in for the AppLovin MAX SDK's x_2: only what this app calls.
package com.applovin.impl;

public class x_2 {
}
