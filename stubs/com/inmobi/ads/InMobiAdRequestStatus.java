// Stand-in for the InMobi SDK's InMobiAdRequestStatus: only what this app calls.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
