// Stand-in for the Smaato SDK's Function functional interface.
package com.smaato.sdk.core.util.fi;

public interface Function<T, R> {
    R apply(T t);
}
