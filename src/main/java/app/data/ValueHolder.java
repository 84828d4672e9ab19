package app.data;

/** A wrapper around a value of type T; KeyedValueHolder adds a key. */
public abstract class ValueHolder<T> {
}
