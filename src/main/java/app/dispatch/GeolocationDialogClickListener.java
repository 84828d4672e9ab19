/*
 * Sends a dialog button click to one of two handlers chosen by the selector, passing the target,
 * an extra value and the button index. Selector 0 treats the pair as a
 * GeolocationPermissions.Callback and a String. Any other value treats them as a
 * ContactDetailActivity and an Intent.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ub_2$j;

import xyz.fenvaria.messenger.activity.ContactDetailActivity;

public final class GeolocationDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    public GeolocationDialogClickListener(Object target, Object extra, int i) {
        this.type = i;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                ub_2$j.a((GeolocationPermissions.Callback) target, (String) extra, dialogInterface, i);
                break;
            // The casts run only at click time, so a wrongly typed target or extra shows up then
            // as a ClassCastException.
            default:
                ContactDetailActivity.onViewContactConfirmed((ContactDetailActivity) target, (Intent) extra, dialogInterface, i);
                break;
        }
    }
}
