// Stand-in for the InMobi SDK's ce_2: only what this app calls.
package com.inmobi.media;

public class ce_2 {
}
