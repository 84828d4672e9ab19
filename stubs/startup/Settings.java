// Stand-in for a Facebook SDK internal settings holder: whether crash shield is on.
package startup;

public final class Settings {
    public static volatile boolean crashShieldEnabled;

    private Settings() {}
}
