// Stand-in for the InMobi SDK's t9_2: only what this app calls.
package com.inmobi.media;

public class t9_2 {
}
