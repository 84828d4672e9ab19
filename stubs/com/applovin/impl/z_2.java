// Stand-in for the AppLovin MAX SDK's internal class z_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class z_2 {
}
