// Stand-in for Google Mobile Ads' ResponseInfo: identifies the response an ad came from; the stand-in's blank ads carry one each.
package com.google.android.gms.ads;

public final class ResponseInfo {}
