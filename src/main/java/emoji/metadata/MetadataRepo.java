/*
 * Reads emoji metadata from a font buffer and indexes it for codepoint lookup. create walks the
 * font's table directory to the meta table, then walks that table's data maps to the emoji
 * metadata entry and wraps the entry as a little-endian ValueTable. The constructor builds a trie
 * keyed by each emoji's codepoint sequence, plus a char array that holds each emoji's id as
 * UTF-16. A missing table or entry, or more than 100 tables, ends in IOException.
 */
package emoji.metadata;

import android.graphics.Typeface;
import android.util.SparseArray;

import flatbuffers.ValueTable;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.util.Preconditions;

/** Represents the collection of emoji metadata. */
public final class MetadataRepo {

    public final Typeface typeface;
    public final ValueTable metadataList;
    public final char[] emojiChars;
    public final TrieNode rootNode;

    public MetadataRepo(final Typeface typeface, final ValueTable metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
        this.rootNode = new TrieNode(1024);
        // Each emoji gets two chars because Character.toChars writes one or two; entry 3 starts at
        // index 6 and fills index 7 only if its id is above the BMP, otherwise index 7 stays zero.
        this.emojiChars = new char[metadataList.readNumber() * 2];
        final int n = metadataList.readNumber();
        for (int i = 0; i < n; i++) {
            final EmojiMetadata metadata = new EmojiMetadata(this, i);
            Character.toChars(metadata.getId(), this.emojiChars, i * 2);
            Preconditions.checkArgument(metadata.getCodepointsLength() > 0, "invalid metadata codepoint length");
            // The end index is inclusive, so an emoji of three codepoints calls put with 0 and 2.
            rootNode.put(metadata, 0, metadata.getCodepointsLength() - 1);
        }
    }

    /** Creates a MetadataRepo from the metadata table of the given font buffer. */
    public static MetadataRepo create(final Typeface typeface, final ByteBuffer buffer)
            throws IOException {
        // Working on a duplicate leaves the caller's position and byte order unchanged while
        // sharing the same bytes.
        final ByteBuffer byteBuffer = buffer.duplicate();
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        // skip version (Int)
        ((Buffer) byteBuffer).position(byteBuffer.position() + 4);
        // read number of tables (UShort)
        final int numTables = byteBuffer.getShort() & 0xFFFF;
        if (numTables > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // skip the rest of the header
        ((Buffer) byteBuffer).position(byteBuffer.position() + 6);
        long metaTableOffset = -1L;
        for (int i = 0; i < numTables; ++i) {
            final int tag = byteBuffer.getInt();
            // skip checksum (Int)
            ((Buffer) byteBuffer).position(byteBuffer.position() + 4);
            // Offsets are read as unsigned 32-bit values by masking; the loop stops at the first
            // record whose tag is TAG_META.
            final long offset = byteBuffer.getInt() & 0xFFFFFFFFL;
            // skip length (Int)
            ((Buffer) byteBuffer).position(byteBuffer.position() + 4);
            if (TAG_META == tag) {
                metaTableOffset = offset;
                break;
            }
        }
        if (metaTableOffset == -1L) {
            throw new IOException("Cannot read metadata.");
        }

        // Jump to the meta table.
        ((Buffer) byteBuffer).position(byteBuffer.position() + (int) (metaTableOffset - byteBuffer.position()));
        // skip the meta table header
        ((Buffer) byteBuffer).position(byteBuffer.position() + 12);
        final long dataMapCount = byteBuffer.getInt() & 0xFFFFFFFFL;

        for (int i = 0; i < dataMapCount; ++i) {
            final int tag = byteBuffer.getInt();
            final long dataOffset = byteBuffer.getInt() & 0xFFFFFFFFL;
            // skip data length (Int)
            byteBuffer.getInt();
            if (METADATA_TAG == tag || EMJI_TAG == tag) {
                // Metadata found, read it.
                ((Buffer) byteBuffer).position((int) (dataOffset + metaTableOffset));
                final ValueTable metadataList = new ValueTable();
                // The metadata is little-endian; the absolute getInt reads the root offset without
                // moving the position, so position 2000 holding 12 puts the table at 2012.
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                final int metaListOffset = byteBuffer.getInt(byteBuffer.position());
                metadataList.offset = byteBuffer.position() + metaListOffset;
                metadataList.buffer = byteBuffer;
                return new MetadataRepo(typeface, metadataList);
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    private static final int TAG_META = 0x6d65_7461;
    private static final int METADATA_TAG = 0x456d_6a69;
    private static final int EMJI_TAG = 0x656d_6a69;

    public static class TrieNode {
        public final SparseArray<TrieNode> children;
        public EmojiMetadata metadata;

        public TrieNode() {
            children = new SparseArray<>(1);
        }

        public TrieNode(final int childrenSize) {
            children = new SparseArray<>(childrenSize);
        }

        /**
         * Descends one codepoint per level, creating missing children, and stores the metadata on
         * the node of the last codepoint; sequences with a shared prefix share nodes, and a
         * repeated sequence replaces the earlier metadata.
         */
        public void put(final EmojiMetadata metadata, final int start, final int end) {
            final int start_cp = metadata.getCodepointAt(start);
            TrieNode node = children == null ? null : children.get(start_cp);
            if (node == null) {
                node = new TrieNode();
                children.put(metadata.getCodepointAt(start), node);
            }
            if (end > start) {
                node.put(metadata, start + 1, end);
            } else {
                node.metadata = metadata;
            }
        }
    }

}
