/*
 * Table view with no members of its own, relying entirely on the FlatTable lookup.
 */
package flatbuffers;

public final class RootTable extends FlatTable {
}
