// Stand-in for the InMobi SDK's c0: only what this app calls.
package com.inmobi.media;

public class c0 {
}
