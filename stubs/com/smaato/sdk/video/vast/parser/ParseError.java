// Stand-in for the Smaato SDK's VAST ParseError: the element and what went wrong.
package com.smaato.sdk.video.vast.parser;

public final class ParseError {
    public final String name;
    public final Exception exception;

    public ParseError(String name, Exception exception) {
        this.name = name;
        this.exception = exception;
    }
}
