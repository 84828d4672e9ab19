// Stand-in for the Smaato SDK's DiRegistry: keeps the factories registered in it.
package com.smaato.sdk.core.di;

import java.util.HashMap;
import java.util.Map;

public final class DiRegistry {
    public final Map<Class<?>, ClassFactory<?>> factories = new HashMap<>();

    public <T> void registerFactory(Class<T> type, ClassFactory<? extends T> factory) {
        factories.put(type, factory);
    }
}
