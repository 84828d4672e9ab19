package androidx.lifecycle;

public class q_2<T> extends LiveData<T> {

    public void i(T t) {
        setValue(t);
    }

    // Stores t as the pending value and posts it to the main thread if nothing was pending yet.
    public void j(T t) {
        postValue(t);
    }
}
