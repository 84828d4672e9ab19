// Stand-in for the InMobi SDK's l5_2: only what this app calls.
package com.inmobi.media;

public class l5_2 {
}
