// Stand-in for the Vungle (Liftoff) SDK's VungleError: only what this app calls.
package com.vungle.ads;

public class VungleError {
}
