// Stand-in for the InMobi SDK's internal class g2_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class g2_2 {
    public g2_2(org.json.JSONException a0) {
    }
}
