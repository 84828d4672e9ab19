// Stand-in for the InMobi SDK's u8_2: only what this app calls.
package com.inmobi.media;

public class u8_2 {
}
