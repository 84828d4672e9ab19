/*
 * Links dialog button clicks to six handlers, each of which needs two captured objects. The
 * constructor stores a target, an extra value and a selector. onClick casts both objects to the
 * pair that the selector implies and calls that handler's static method with the dialog and button
 * index. The argument order changes between cases: for selectors 2, 3 and 5 the EditText comes
 * first, while for selector 4 it comes second. Callers must therefore build the listener in the
 * order that the matching case expects.
 */
package app.dispatch;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.widget.EditText;

import com.inmobi.media.ub_2$j;

import template.TemplateEditListener;

import xyz.fenvaria.messenger.activity.AccountPurchaseActivity;
import xyz.fenvaria.messenger.activity.ContactDetailActivity;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;
import xyz.fenvaria.messenger.shared.util.billing.ProductAvailable;
import xyz.fenvaria.messenger.view.TemplateManagerView;

public final class MultiDialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    public MultiDialogClickDispatcher(Object target, Object extra,int type) {
        this.type = type;
        this.target =target;
        this.extra =extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A mismatch between selector and argument types is found only here, as a
        // ClassCastException thrown from the click.
        switch (type) {
            case 0:
                ub_2$j.b((GeolocationPermissions.Callback) target, (String)extra,dialogInterface, i);
                break;

            case 1:
                AccountPurchaseActivity.onDialogButtonClicked((AccountPurchaseActivity)target,(ProductAvailable)extra,dialogInterface, i);
                break;
            case 2:
                ContactDetailActivity.onCreateFolderConfirmed((EditText) target, (ContactDetailActivity) extra, dialogInterface, i);
                break;
            case 3:
                ContactDetailActivity.SetConversationNameDialog.onNameDialogConfirmed((EditText) target, (ContactDetailActivity.SetConversationNameDialog) extra,dialogInterface, i);
                break;
            case 4:
                ScheduledMessagesFragment.onDialogButtonClicked((ScheduledMessagesFragment) target, (EditText) extra, dialogInterface, i);
                break;
            // Any selector above 4 or below 0 falls through to this template handler, so both
            // objects must then have the types cast here.
            default:

                TemplateManagerView.onDialogButtonClicked((EditText) target, (TemplateEditListener) extra, dialogInterface, i);
                break;
        }
    }
}
