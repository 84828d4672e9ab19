// Stand-in for the AppLovin MAX SDK's dc_2: only what this app calls.
package com.applovin.impl;

public class dc_2 {
}
