// Stand-in for the Vungle (Liftoff) SDK's VungleError: only the members this app's code names.
package com.vungle.ads;

public class VungleError {
}
