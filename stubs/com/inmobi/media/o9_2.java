// Stand-in for the InMobi SDK's o9_2: only what this app calls.
package com.inmobi.media;

public class o9_2 {
}
