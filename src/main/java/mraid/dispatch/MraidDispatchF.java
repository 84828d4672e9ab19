/*
 * Command handler that routes each map and flag, together with its stored host, to one of two
 * static methods, the choice fixed by kind at construction.
 */
package mraid.dispatch;

import com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;

import java.util.Map;

// kind 0: MraidJsMethods.j; any other kind: MraidJsProperties.b.
public final class MraidDispatchF implements MraidCommandHandler {
    public final int kind;

    @Override
    public final void handle(final Map map, final boolean flag) {
        // For kind 0 host must be a MraidJsMethods, for every other kind a MraidJsProperties; a
        // mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                MraidJsMethods.j((MraidJsMethods) this.host, map, flag);
                break;
            default:
                MraidJsProperties.b((MraidJsProperties) this.host, map, flag);
                break;
        }
    }

    public final Object host;
    public MraidDispatchF(final Object host, final int kind) {
        this.kind = kind;
        this.host = host;
    }
}
