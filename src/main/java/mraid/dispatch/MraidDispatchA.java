/*
 * Command handler that forwards each handled map and flag, together with the stored host, to one
 * of two static methods chosen by kind.
 */
package mraid.dispatch;

import com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;

import java.util.Map;

public final class MraidDispatchA implements MraidCommandHandler {
    public final Object host;
    // 0 = MraidJsMethods.a; any other kind = MraidJsProperties.a.
    public final int kind;

    public MraidDispatchA(final Object host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void handle(final Map map, final boolean flag) {
        // host must be a MraidJsMethods for kind 0 and a MraidJsProperties otherwise, or the cast
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                MraidJsMethods.a((MraidJsMethods) this.host, map, flag);
                break;
            default:
                MraidJsProperties.a((MraidJsProperties) this.host, map, flag);
                break;
        }
    }
}
