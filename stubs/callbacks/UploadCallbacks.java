// Stand-in for an AppLovin MAX SDK callback set (renamed) handed to its purchase-token upload: its default instance.
package callbacks;

public final class UploadCallbacks {
    public static final UploadCallbacks DEFAULT = new UploadCallbacks();

    private UploadCallbacks() {}
}
