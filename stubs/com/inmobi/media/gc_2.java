// Stand-in for the InMobi SDK's gc_2: only what this app calls.
package com.inmobi.media;

public class gc_2 {
}
