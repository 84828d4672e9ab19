// Stand-in for RxJava's Disposable as the copied RxAndroid handler scheduler uses it.
package disposables;

public interface Disposable {
    void dispose();
}
