// Stand-in for the AppLovin MAX SDK's k8_2: only what this app calls.
package com.applovin.impl;

public class k8_2 {
}
