// Stand-in for the Smaato SDK's MRAID command handler.
package com.smaato.sdk.richmedia.mraid.bridge;

import java.util.Map;

public interface MraidCommandHandler {
    void handle(Map<String, String> params, boolean isUserClicked);
}
