// Stand-in for the Smaato SDK's Whatever: the one value of a result that carries none.
package com.smaato.sdk.core.util;

public enum Whatever {
    INSTANCE
}
