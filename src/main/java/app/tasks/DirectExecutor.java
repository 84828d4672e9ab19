package app.tasks;

import java.util.concurrent.Executor;

/**
 * An Executor that runs each Runnable directly on the calling thread.
 */
public final class DirectExecutor implements Executor {
    public static final DirectExecutor DIRECT = new DirectExecutor(0);
    public static final DirectExecutor IMMEDIATE = new DirectExecutor(1);
    public static final DirectExecutor SYNC = new DirectExecutor(2);

    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    /**
     * Runs cmd before returning; an exception from cmd reaches the caller of execute.
     */
    @Override
    public final void execute(Runnable cmd) {
        cmd.run();
    }
}
