/*
 * Base for table views over a FlatBuffers-style ByteBuffer: a subclass sets buffer and offset to a
 * table's start, and getFieldOffset walks that table's vtable to find a field. The thread-local
 * UTF-8 decoder, charset and byte array give each thread its own instances.
 */
package flatbuffers;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class FlatTable {

    public int offset;
    public ByteBuffer buffer;

    public int getFieldOffset(int offset) {
        // The vtable lies at the table position minus the int stored there.
        int vtable = this.offset - buffer.getInt(this.offset);

        int vTableNumberOfEntries = this.buffer.getShort(vtable);

        // Slots at or beyond the vtable's first short are treated as absent and yield 0.
        if (offset < vTableNumberOfEntries) {
            return this.buffer.getShort(vtable + offset);
        } else {
            return 0;
        }
    }

    static final ThreadLocal<CharsetDecoder> UTF8_DECODER = new ThreadLocal<CharsetDecoder>() {
        @Override protected CharsetDecoder initialValue() {
            return Charset.forName("UTF-8").newDecoder();
        }
    };

    static final ThreadLocal<Charset> UTF8_CHARSET = new ThreadLocal<Charset>() {
        @Override protected Charset initialValue() {
            return Charset.forName("UTF-8");
        }
    };

    static final ThreadLocal<byte[]> BUFFER = new ThreadLocal<byte[]>();
}
