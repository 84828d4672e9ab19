// Stand-in for Google Mobile Ads' ResponseInfo: identifies the response an ad came from.
package com.google.android.gms.ads;

import java.util.UUID;

public final class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();

    public String getResponseId() {
        return responseId;
    }

    /** No mediation adapter served the stand-in's blank ads. */
    public String getMediationAdapterClassName() {
        return null;
    }
}
