package androidx.lifecycle;

import executor.TaskExecutors;

public class q_2<T> extends LiveData<T> {

    @Override
    public void i(T t) {
        a("setValue");
        this.g++;
        this.e = t;
        c(null);
    }

    // Stores t as the pending value and posts j to the main thread if nothing was pending yet.
    public void j(T t) {
        boolean shouldPost;
        synchronized (this.a_5) {
            shouldPost = this.f == LiveData.k;
            this.f = t;
        }
        if (shouldPost) {
            TaskExecutors.getInstance().delegate.postToMainThread(this.j);
        }
    }
}
