// Stand-in for the Smaato SDK's NonNullConsumer functional interface.
package com.smaato.sdk.video.fi;

public interface NonNullConsumer<T> {
    void accept(T t);
}
