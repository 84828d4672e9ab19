package util;

/**
 * One choice offered in a list: the key it is known by and what is shown for it.
 */
public class SelectedOption<K, V> {
    public final K key;
    public final V value;

    public SelectedOption(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
