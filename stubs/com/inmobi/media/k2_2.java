// Stand-in for the InMobi SDK's k2_2: only what this app calls.
package com.inmobi.media;

public class k2_2 {
}
