// Stand-in for the Smaato SDK's ClassFactory: builds one object from the DI container.
package com.smaato.sdk.core.di;

public interface ClassFactory<T> {
    T get(DiConstructor diConstructor);
}
