/*
 * Maps numeric section identifiers 0 to 4 to named sections; fromValue scans values() for a match,
 * so fromValue(3) gives METHODS while fromValue(5) throws IllegalArgumentException.
 */
package app.tasks;

/**
 * Union of all supported file section types.
 */
public enum FileSectionType {
    DEX_FILES(0),
    EXTRA_DESCRIPTORS(1),
    CLASSES(2),
    METHODS(3),
    AGGREGATION_COUNT(4);

    private final long mValue;

    FileSectionType(long value) {
        mValue = value;
    }

    public static FileSectionType fromValue(long value) {
        for (FileSectionType fileSectionType : FileSectionType.values()) {
            if (fileSectionType.getValue() == value) {
                return fileSectionType;
            }
        }
        throw new IllegalArgumentException("Unsupported FileSection Type " + value);
    }

    public long getValue() {
        return mValue;
    }
}
