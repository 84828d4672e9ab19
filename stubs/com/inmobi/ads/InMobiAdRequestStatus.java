// Stand-in for the InMobi SDK's InMobiAdRequestStatus: only the members this app's code names.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
