// Stand-in for a renamed datatransport internal: the parsed log upload response.
package protocol;

public final class ParsedLogResponse extends LogResponse {
    public final long nextRequestMillis;

    public ParsedLogResponse(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }
}
