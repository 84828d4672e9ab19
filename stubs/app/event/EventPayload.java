// Stand-in for a renamed datatransport internal: an encoded payload.
package app.event;

import ids.StringId;

public final class EventPayload {
    public final StringId encoding;
    public final byte[] bytes;

    public EventPayload(StringId encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
