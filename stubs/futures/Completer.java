// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.Completer (renamed): the future it completes and a tag for debugging.
package futures;

public final class Completer<T> {
    public SafeFuture<T> future;
    public Object tag;
}
