// Stand-in for the Smaato SDK's DiConstructor: builds objects from a registry's factories.
package com.smaato.sdk.core.di;

public final class DiConstructor {
    public final DiRegistry registry;

    public DiConstructor(DiRegistry registry) {
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        ClassFactory<?> factory = registry.factories.get(type);
        if (factory == null) throw new IllegalStateException("No factory for " + type.getName());
        return (T) factory.get(this);
    }
}
