// Stand-in for the AppLovin MAX SDK's b9_2: only what this app calls.
package com.applovin.impl;

public class b9_2 {
}
