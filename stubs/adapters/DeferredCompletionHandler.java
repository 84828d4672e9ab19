// Stand-in for kotlinx-coroutines-guava's completion handler (renamed): when the Deferred completes, its result, failure or cancellation goes to the future.
package adapters;

import java.util.concurrent.CancellationException;

import futures.Completer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Deferred;

public final class DeferredCompletionHandler<T> implements Function1<Throwable, Unit> {
    public final Completer<T> completer;
    public final Deferred<T> deferred;

    public DeferredCompletionHandler(Completer<T> completer, Deferred<T> deferred) {
        this.completer = completer;
        this.deferred = deferred;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            completer.future.delegate.set(deferred.getCompleted());
        } else if (cause instanceof CancellationException) {
            completer.future.delegate.cancel(false);
        } else {
            completer.future.delegate.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
