// Stand-in for a Facebook SDK internal initializer started on the SDK's executor when its feature is on.
package startup;

public final class Initializer {
    public static volatile boolean started;

    private Initializer() {}
}
