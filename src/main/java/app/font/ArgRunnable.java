/*
 * Runs one of two callbacks chosen by the id given at construction. Id 0 reports a font load
 * failure to a FontCallback with value as the reason, and any other id shows the passcode lock
 * activity for a setting result with value as its argument.
 */
package app.font;

import androidx.core.content.res.ResourcesCompat.FontCallback;
import xyz.fenvaria.messenger.activity.PasscodeLockActivity;

public final class ArgRunnable implements Runnable {

    public final int id;

    public final Object target;

    public final int value;

    public ArgRunnable(Object target, int value, int id) {
        this.id = id;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                ((FontCallback) this.target).onFontRetrievalFailed(this.value);
                return;
            default:
                PasscodeLockActivity.showForSettingResult((androidx.fragment.app.FragmentActivity) this.target, this.value);
                return;
        }
    }
}
