// Stand-in for a renamed datatransport internal: a payload encoding's name.
package ids;

public class StringId {
    private final String name;

    public StringId(String name) {
        if (name == null) throw new NullPointerException("name is null");
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringId && name.equals(((StringId) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
