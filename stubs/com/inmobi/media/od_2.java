// Stand-in for the InMobi SDK's internal class od_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class od_2 {
}
