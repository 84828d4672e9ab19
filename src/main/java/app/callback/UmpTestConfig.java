package app.callback;

/**
 * A remote-config UmpTest entry matching this device's advertising id.
 */
public class UmpTestConfig {
    public boolean debugEeaEnabled;
    public boolean umpEnabled;
}
