// Stand-in for the InMobi SDK's internal class s8_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class s8_2 {
    public static class a_2 {
    }
}
