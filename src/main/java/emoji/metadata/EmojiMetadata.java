package emoji.metadata;

import java.nio.ByteBuffer;

import flatbuffers.RootTable;
import flatbuffers.ValueTable;

/**
 * One emoji of a MetadataRepo: its id and the codepoints that make it, read from entry [index] of
 * the repo's FlatBuffers metadata list (field 6 of the list; id is field 4 of an entry, the
 * codepoints vector field 16).
 */
public final class EmojiMetadata {

    private final RootTable item = new RootTable();

    public EmojiMetadata(MetadataRepo repo, int index) {
        ValueTable list = repo.metadataList;
        ByteBuffer buffer = list.buffer;
        int field = list.offset + list.getFieldOffset(6);
        int element = field + buffer.getInt(field) + 4 + index * 4;
        item.offset = element + buffer.getInt(element);
        item.buffer = buffer;
    }

    public int getId() {
        int o = item.getFieldOffset(4);
        return o != 0 ? item.buffer.getInt(item.offset + o) : 0;
    }

    public int getCodepointsLength() {
        int o = item.getFieldOffset(16);
        if (o == 0) {
            return 0;
        }
        int field = item.offset + o;
        return item.buffer.getInt(field + item.buffer.getInt(field));
    }

    public int getCodepointAt(int i) {
        int field = item.offset + item.getFieldOffset(16);
        return item.buffer.getInt(field + item.buffer.getInt(field) + 4 + i * 4);
    }
}
