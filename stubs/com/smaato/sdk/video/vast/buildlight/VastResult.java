// Stand-in for the Smaato SDK's VastResult: a value and its VAST error codes.
package com.smaato.sdk.video.vast.buildlight;

import java.util.HashSet;
import java.util.Set;

public final class VastResult<T> {
    public final T value;
    public final Set<Integer> errors;

    public VastResult(T value, Set<Integer> errors) {
        this.value = value;
        this.errors = errors;
    }

    public static final class Builder {
        public final Set<Integer> errors = new HashSet<>();
    }
}
