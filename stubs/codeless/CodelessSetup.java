// Stand-in for Facebook's CodelessManager: codeless event setup turned on for an app id.
package codeless;

public final class CodelessSetup {
    public static final CodelessSetup INSTANCE = new CodelessSetup();
    private volatile String enabledForAppId;

    private CodelessSetup() {}

    public void enable(String applicationId) {
        enabledForAppId = applicationId;
    }
}
