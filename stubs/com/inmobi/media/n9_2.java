// Stand-in for the InMobi SDK's n9_2: only what this app calls.
package com.inmobi.media;

public class n9_2 {
}
