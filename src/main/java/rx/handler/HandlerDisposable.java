/*
 * Cancels a posted task by removing it from the dispatcher's handler queue, so it does not run if
 * it has not started yet.
 */
package rx.handler;

import disposables.Disposable;

public final class HandlerDisposable implements Disposable {
  public final HandlerDispatcher handler;
  public final Runnable task;

  public HandlerDisposable(HandlerDispatcher handler, Runnable task) {
    this.handler = handler;
    this.task = task;
  }

  @Override public final void dispose() {
    handler.handler.removeCallbacks(task);
  }
}
