// Stand-in for Cloud Storage's task listener list: raises each result on its listeners.
package com.google.firebase.storage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b<ListenerT, ResultT> {
    private final List<ListenerT> listeners = new CopyOnWriteArrayList<>();
    private final a_2<ListenerT, ResultT> onRaise;

    public b(a_2<ListenerT, ResultT> onRaise) {
        this.onRaise = onRaise;
    }

    public void add(ListenerT listener) {
        listeners.add(listener);
    }

    public void raise(ResultT result) {
        for (ListenerT l : listeners) onRaise.e(l, result);
    }

    /** Removes a listener. */
    public void c(Object listener) {
        listeners.remove(listener);
    }

    public interface a_2<ListenerT, ResultT> {
        void e(ListenerT listener, ResultT result);
    }
}
