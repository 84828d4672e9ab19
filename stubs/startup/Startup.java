// Stand-in for a renamed library internal that the constructor of a static-only class calls before it fails; it has nothing to set up here.
package startup;

public final class Startup {
    private Startup() {
    }

    public static void init() {
    }
}
