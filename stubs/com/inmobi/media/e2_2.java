// Stand-in for the InMobi SDK's e2_2: only what this app calls.
package com.inmobi.media;

public class e2_2 {
}
