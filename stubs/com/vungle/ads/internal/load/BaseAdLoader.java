// Stand-in for the Vungle (Liftoff) SDK's BaseAdLoader: only the members this app's code names.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
}
