// Stand-in for Google Mobile Ads' QueryInfo: the query string a bidding request carries.
package com.google.android.gms.ads.query;

public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
