// Stand-in for the InMobi SDK's internal class gc_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class gc_2 {
}
