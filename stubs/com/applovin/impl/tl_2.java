// Stand-in for the AppLovin MAX SDK's tl_2: only what this app calls.
package com.applovin.impl;

public class tl_2 {
}
