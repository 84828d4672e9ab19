/*
 * Packages one of two static calls as a Runnable, so that the call can be posted and run later.
 * Each constructor sets the selector itself, so the selector always matches the stored argument
 * types: the first sets 0 for the p1_2 call, and the second sets 1 for the security presenter.
 */
package app.dispatch;

import com.inmobi.media.p1_2;
import com.inmobi.media.ub_2;

import xyz.fenvaria.messenger.contract.SetSecurityContract;
import xyz.fenvaria.messenger.presenter.SetSecurityPresenter;

public final class PresenterTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;
    public final int index;
    /**
     * This constructor takes target, argument, index, while the other one takes the index before
     * the argument.
     */
    public PresenterTaskRunnable(p1_2 target, ub_2 argument, int i) {
        this.type = 0;
        this.target = target;
        this.argument = argument;
        this.index = i;
    }

    public PresenterTaskRunnable(SetSecurityPresenter target, int i, SetSecurityContract.V argument) {
        this.type = 1;
        this.target = target;
        this.index = i;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                p1_2.a((p1_2) this.target, (ub_2) this.argument, this.index);
                break;

            // Selector 1 is the only other value either constructor produces. It loads the
            // security info with the stored index and view.
            default:
                SetSecurityPresenter.loadSecurityInfo((SetSecurityPresenter) this.target, this.index, (SetSecurityContract.V) this.argument);
        }
    }
}
