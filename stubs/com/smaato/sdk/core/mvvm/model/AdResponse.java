// Stand-in for the Smaato SDK's AdResponse: the markup an ad server sent.
package com.smaato.sdk.core.mvvm.model;

public final class AdResponse {
    public final String markup;

    public AdResponse(String markup) {
        this.markup = markup;
    }
}
