// Stand-in for the AppLovin MAX SDK's MaxErrorImpl: the SDK's MaxError.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxError;

/**
 * Holds no waterfall or network details, unlike the SDK's.
 */
public final class MaxErrorImpl implements MaxError {
    public static final int NO_FILL = 204;
    public static final int AD_NOT_READY = -24;

    private final int code;
    private final String message;

    public MaxErrorImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
