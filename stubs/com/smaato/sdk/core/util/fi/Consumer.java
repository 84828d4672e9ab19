// Stand-in for the Smaato SDK's Consumer functional interface.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T t);
}
