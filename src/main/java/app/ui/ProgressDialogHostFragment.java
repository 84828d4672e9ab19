/*
 * Lets a fragment give ProgressDialogFragment a listener looked up by id.
 * buildProgressDialogListener wraps the caller's callbacks and records the wrapper under a task
 * name. The dialog looks it up through getProgressDialogListener, and removeProgressDialogListener
 * frees the name. isTaskPerforming answers from the shared TaskRegistry.
 */
package app.ui;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import common.TaskRegistry;
import common.TaskRunnable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A fragment that keeps progress dialog listeners by id and reports whether a task is still running.
 */
public abstract class ProgressDialogHostFragment extends BaseFragment implements ProgressDialogFragment.ListenerProvider {

    /**
     * The map is held per instance, so a recreated fragment starts empty and must build its
     * listeners again.
     */
    private final Map<String, ProgressDialogFragment.ProgressDialogListener> mProgressDialogListeners = new HashMap<>();

    public ProgressDialogFragment.ProgressDialogListener buildProgressDialogListener(final String taskName, final ProgressDialogCallbacks callbacks) {
        // Each name can be registered once until it is removed. A second build with the same name
        // throws instead of replacing the first listener.
        if (mProgressDialogListeners.get(taskName) != null) {
            throw new IllegalArgumentException("ProgressDialogListener should not use the same id: " + taskName);
        }

        // Each of the four events is passed unchanged to callbacks, so a null callbacks throws on
        // the first event.
        ProgressDialogFragment.ProgressDialogListener listener = new ProgressDialogFragment.ProgressDialogListener() {
            @Override
            public void onStart(ProgressDialogFragment fragment) {
                callbacks.onStart(fragment);
            }

            @Override
            public void onMessage(ProgressDialogFragment progressDialogFragment, String str) {
                callbacks.onMessage(progressDialogFragment, str);
            }

            @Override
            public void onCancel(ProgressDialogFragment progressDialogFragment) {
                callbacks.onCancel(progressDialogFragment);
            }

            @Override
            public void onDismiss(ProgressDialogFragment progressDialogFragment) {
                callbacks.onDismiss(progressDialogFragment);
            }
        };
        mProgressDialogListeners.put(taskName, listener);
        return listener;
    }

    @Override
    public ProgressDialogFragment.ProgressDialogListener getProgressDialogListener(String id) {
        // Returns null when nothing is registered under that id.
        return mProgressDialogListeners.get(id);
    }

    public void removeProgressDialogListener(String id) {
        mProgressDialogListeners.remove(id);
    }

    @Override
    public boolean isTaskPerforming(String taskName) {
        // The registry holds weak references. A task that has been garbage collected therefore
        // counts as not running, and so does a name that was never registered.
        WeakReference<TaskRunnable> taskRef = (WeakReference<TaskRunnable>) TaskRegistry.getInstance().tasks.get(taskName);
        return taskRef != null && taskRef.get() != null && taskRef.get().isRunning();
    }

    public interface ProgressDialogCallbacks {
        void onStart(ProgressDialogFragment fragment);

        void onMessage(ProgressDialogFragment fragment, String message);

        void onCancel(ProgressDialogFragment fragment);

        void onDismiss(ProgressDialogFragment fragment);
    }
}
