// Stand-in for the Smaato SDK's Predicate functional interface.
package com.smaato.sdk.core.util.fi;

public interface Predicate<T> {
    boolean test(T t);
}
