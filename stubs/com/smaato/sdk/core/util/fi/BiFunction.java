// Stand-in for the Smaato SDK's BiFunction functional interface.
package com.smaato.sdk.core.util.fi;

public interface BiFunction<T, U, R> {
    R apply(T t, U u);
}
