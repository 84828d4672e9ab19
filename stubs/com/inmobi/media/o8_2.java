// Stand-in for the InMobi SDK's internal class o8_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class o8_2 {
}
