package app.task;

import androidx.fragment.app.DialogFragment;

import app.activity.DialogShowDismissHostDelegate;

/** Work put off until its host can do it; kind 5 shows a dialog through its show/dismiss delegate. */
public final class DeferredRunnable implements Runnable {
    public final Object host;
    public final Object subject;
    public final String tag;
    public final int kind;

    public DeferredRunnable(Object host, Object subject, String tag, int kind) {
        this.host = host;
        this.subject = subject;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((DialogShowDismissHostDelegate) host).showDialogFragment((DialogFragment) subject, tag);
        }
    }
}
