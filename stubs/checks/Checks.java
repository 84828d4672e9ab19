// Stand-in for a renamed library check that the constructor of a static-only class calls: it always fails.
package checks;

public final class Checks {
    private Checks() {
    }

    public static void fail() {
        throw new UnsupportedOperationException("Not to be instantiated");
    }
}
