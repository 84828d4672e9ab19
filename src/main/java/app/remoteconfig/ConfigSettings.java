package app.remoteconfig;

/** How the remote-config core reads values; the app's start hands it in with RemoteConfigSetup. */
public class ConfigSettings {
    public final ValueParser.Options parserOptions = new ValueParser.Options();

    /** A value's condition part stands under its key with this ending (ads_IsAdEnabled_Conditions). */
    public final String conditionSuffix = "_Conditions";
}
