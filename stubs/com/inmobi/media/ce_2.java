// Stand-in for the InMobi SDK's internal class ce_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class ce_2 {
}
