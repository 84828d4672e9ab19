/*
 * Ad show callback for ExitDialogFragment: it makes the native ad container visible once the ad
 * shows, and a failed show leaves it unchanged.
 */
package dialog;

import android.view.View;

public class ExitAdListener
        implements com.velvotra.core.AdManager.ShowCallback {

    public final ExitDialogFragment dialog;

    public ExitAdListener(ExitDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdShowed() {
        this.dialog.nativeAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToShow() {
    }
}
