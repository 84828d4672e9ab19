// Stand-in for the InMobi SDK's internal class n9_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class n9_2 {
}
