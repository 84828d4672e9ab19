// Stand-in for a renamed SDK future helper (future.CallbackFuture) whose callback a dispatcher case completes; the app never reaches it.
package future;

public final class CallbackFuture {

    public interface Callback {
    }

    /** Hears how the task behind a callback ended. */
    public interface Listener {
        void onResult(Object result);

        void onFailure(Exception e);
    }

    public static final class CallbackImpl implements Callback {
        public final Listener owner;

        public CallbackImpl(Listener owner) {
            this.owner = owner;
        }
    }
}
