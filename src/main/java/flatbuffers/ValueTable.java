/*
 * Reads one int field indirectly: vtable slot 6 gives a relative offset that is followed once more
 * to the int, and an absent field yields 0.
 */
package flatbuffers;

import java.nio.ByteBuffer;

public final class ValueTable extends FlatTable {
    public int readNumber() {
        int o;
        if ((o = this.getFieldOffset(6)) != 0) {
            int pointer = this.offset + o;
            ByteBuffer bb = this.buffer;
            int index = pointer + bb.getInt(pointer);
            return bb.getInt(index);
        } else return 0;
    }
}
