/*
 * Adapts a Runnable to a Choreographer frame callback: the task runs when the frame arrives and
 * the frame time is ignored.
 */
package app.tasks;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {

    public final Runnable task;

    @Override
    public final void doFrame(long frameTimeNanos) {
        task.run();
    }

    public RunnableFrameCallback(Runnable task) {
        this.task = task;
    }
}
