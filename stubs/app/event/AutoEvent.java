// Stand-in for a renamed datatransport internal: the event builder's fields.
package app.event;

public class AutoEvent {
    public static class EventBuilderBase extends Event2.Builder {
        String label;
        long time;
        long sequence;
        EventPayload payload;
        public Integer statusCode;
        public Integer count;
        public String tag;
        public byte[] dataBlob;
        public byte[] extraBlob;

        @Override
        public Event2.Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        @Override
        public Event2.Builder setTime(long time) {
            this.time = time;
            return this;
        }

        @Override
        public Event2.Builder setSequence(long sequence) {
            this.sequence = sequence;
            return this;
        }

        @Override
        public Event2.Builder setPayload(EventPayload payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public Event2 build() {
            // Only label and payload are checked here, so an unset time or sequence builds as 0;
            // the library's generated builder rejects unset event and uptime times.
            if (label == null || payload == null) throw new IllegalStateException("Missing required properties: label, payload");
            return new Event2(this);
        }
    }
}
