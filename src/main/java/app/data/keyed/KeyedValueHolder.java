package app.data.keyed;

import app.data.ValueHolder;

/**
 * 带索引的value
 *
 * @param <K> 键的泛型
 * @param <T> 被包裹对象的泛型
 */

public abstract class KeyedValueHolder<K, T> extends ValueHolder<T> {

    /**
     * Set once in the constructor and never reassigned.
     */
    public final K key;

    public KeyedValueHolder(K key) {
        this.key = key;
    }

}
