// Stand-in for the Smaato SDK's unified-bidding AdMarkup: the markup it holds.
package com.smaato.sdk.core.ub;

public final class AdMarkup {
    public final String markup;

    public AdMarkup(String markup) {
        this.markup = markup;
    }
}
