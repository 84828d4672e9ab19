// Stand-in for the InMobi SDK's o8_2: only what this app calls.
package com.inmobi.media;

public class o8_2 {
}
