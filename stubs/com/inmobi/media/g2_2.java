// Stand-in for the InMobi SDK's g2_2: only what this app calls.
package com.inmobi.media;

public class g2_2 {
    public g2_2(org.json.JSONException a0) {
    }
}
