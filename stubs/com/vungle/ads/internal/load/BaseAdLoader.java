// Stand-in for the Vungle (Liftoff) SDK's BaseAdLoader: only what this app calls.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
}
