// Stand-in for a renamed datatransport internal: one stored event.
package app.event;

public class Event2 {
    public final String label;
    public final long time;
    public final long sequence;
    public final EventPayload payload;
    public final Integer statusCode;
    public final Integer count;
    public final String tag;
    public final byte[] dataBlob;
    public final byte[] extraBlob;

    Event2(AutoEvent.EventBuilderBase b) {
        label = b.label;
        time = b.time;
        sequence = b.sequence;
        payload = b.payload;
        statusCode = b.statusCode;
        count = b.count;
        tag = b.tag;
        dataBlob = b.dataBlob;
        extraBlob = b.extraBlob;
    }

    public static Builder newBuilder() {
        return new AutoEvent.EventBuilderBase();
    }

    public abstract static class Builder {
        public abstract Builder setLabel(String label);

        public abstract Builder setTime(long time);

        public abstract Builder setSequence(long sequence);

        public abstract Builder setPayload(EventPayload payload);

        public abstract Event2 build();
    }
}
