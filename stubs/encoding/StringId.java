// Stand-in for a renamed datatransport internal: a payload encoding's name (see ids.StringId).
package encoding;

public class StringId extends ids.StringId {
    public StringId(String name) {
        super(name);
    }
}
