// Stand-in for a renamed Firebase components internal: a provider that is filled in later.
package eb;

import com.google.firebase.inject.Provider;

public class o_2<T> implements Provider<T> {
    private volatile Provider<T> delegate;

    public void set(Provider<T> provider) {
        this.delegate = provider;
    }

    @Override
    public T get() {
        Provider<T> p = delegate;
        return p == null ? null : p.get();
    }
}
