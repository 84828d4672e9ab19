// Stand-in for the InMobi SDK's od_2: only what this app calls.
package com.inmobi.media;

public class od_2 {
}
