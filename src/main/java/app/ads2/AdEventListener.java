/*
 * Bundles one small callback object that several unrelated components register as a listener,
 * keeping whatever each caller captured in three untyped fields. Each callback casts owner,
 * listeners and extra back to the types its caller passed, so an instance works only for the
 * interface it was built for, and calling another method on it throws ClassCastException. Only
 * onPaidEvent reads the type code, to choose between reporting banner revenue and forwarding to
 * the mediation adapter. The other callbacks forward to static helpers, except apply, which maps a
 * cursor of stored events into ConversationEvent objects, and the purchases callback, which chains
 * a second billing query.
 */
package app.ads2;

import android.database.Cursor;

import ads.ump.DispatchRunnable;
import app.convert.ByteArrayConverter;
import app.db.ConversationDatabase;
import app.db.ConversationEvent;
import app.event.AutoEvent;
import app.event.Event2;
import app.event.EventPayload;
import app.event.EventPayloadStore;
import app.license.PurchaseUpdateListener;
import app.model.StringId;
import com.velvotra.core.model.AdType;
import com.applovin.impl.dc_2;
import com.applovin.impl.ec_2;
import com.applovin.impl.lb;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.welvelix.license.business.IabController;
import xyz.fenvaria.messenger.activity.ContactDetailActivity;

import java.util.List;

public final class AdEventListener implements OnPaidEventListener, ec_2.a_2, ConversationDatabase.CursorMapper, com.android.billingclient.api.PurchasesResponseListener, ContactDetailActivity.SelectorFolderDialog.OnSelectorFolderListener {
    /**
     * Selects the onPaidEvent branch: 0 means a banner paid event, and any other value forwards to
     * GoogleMediationAdapter.
     */
    public final int type;
    public final Object owner;
    public final Object listeners;
    public final Object extra;

    public AdEventListener(Object owner, Object listeners, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.listeners = listeners;
        this.extra = extra;
    }

    /**
     * Builds the instance for the folder selector: the folder goes into extra and the contact list
     * into listeners, the two slots onSelectorFolderListener reads back.
     */
    public AdEventListener(ContactDetailActivity owner, String folder, List contacts) {
        this.type = 5;
        this.owner = owner;
        this.extra = folder;
        this.listeners = contacts;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        switch (this.type) {
            case 0: {
                // BannerAdLoader builds type 0 with the provider, its AdView and the scene, so the
                // revenue report carries the view's ad unit id and response info along with the
                // provider's current session id.
                AdmobBannerProvider owner = (AdmobBannerProvider) this.owner;
                AdView adView = (AdView) this.listeners;
                String scene = (String) this.extra;
                AdRevenueReporter.report(owner.appContext, AdType.Banner, adView.getAdUnitId(),
                        adView.getResponseInfo(), adValue, scene, owner.sessionId, owner.adsCore);
                return;
            }
            default: {
                GoogleMediationAdapter.g((GoogleMediationAdapter) this.owner, (MaxAdapterResponseParameters) this.listeners, (String) this.extra, adValue);
                return;
            }
        }
    }

    @Override
    public void a(lb maxAd, dc_2 responseInfo) {
        com.applovin.impl.b0_2.c((com.applovin.impl.b0_2) owner, (com.applovin.impl.sdk.j_2) listeners, (com.applovin.impl.z_2) extra, maxAd, responseInfo);
    }

    @Override
    public void onSelectorFolderListener(int which) {
        final ContactDetailActivity owner = (ContactDetailActivity) this.owner;
        final String folder = (String) this.extra;
        List folders = (List) this.listeners;
        ContactDetailActivity.onSelectFolderItemClick(owner, folder, folders, which);
    }

    @Override
    public Object apply(Object input) {
        final ConversationDatabase owner = (ConversationDatabase) this.owner;
        final List<ConversationEvent> events = (List) this.listeners;
        final EventPayloadStore payloadStore = (EventPayloadStore) this.extra;
        Cursor cursor = (Cursor) input;

        // Columns read per row: 0 event id, 1 label, 2 time, 3 sequence, 4 payload id string, 5
        // inline payload bytes, 6 status code, 7 inline-payload flag, 8 count, 9 tag, 10 and 11
        // two blobs; columns 6 and 8 to 11 are copied only when not null.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // A nonzero column 7 means the payload bytes sit in column 5 of this row; zero means
            // they must be gathered from the event_payloads table.
            boolean hasEventPayload = cursor.getInt(7) != 0;
            Event2.Builder eventBuilder = Event2.newBuilder();
            eventBuilder.setLabel(cursor.getString(1));
            eventBuilder.setTime(cursor.getLong(2));
            eventBuilder.setSequence(cursor.getLong(3));
            if (hasEventPayload) {
                String idString = cursor.getString(4);
                // A null id string falls back to ConversationDatabase.DEFAULT_STRING_ID instead of
                // wrapping null in a StringId.
                eventBuilder.setPayload(new EventPayload(idString == null ? ConversationDatabase.DEFAULT_STRING_ID : new StringId(idString), cursor.getBlob(5)));
            } else {
                // The payload is stored in separate rows of the event_payloads table.
                String idString = cursor.getString(4);
                // Queries the event_payloads rows for this event id ordered by sequence_num, and
                // readBytes turns that cursor into the payload bytes through ByteArrayConverter.
                eventBuilder.setPayload(new EventPayload(idString == null ? ConversationDatabase.DEFAULT_STRING_ID : new StringId(idString),
                        (byte[]) ConversationDatabase.readBytes(owner.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, (String) null, (String) null, "sequence_num"),
                                ByteArrayConverter.INSTANCE)));
            }
            if (!cursor.isNull(6)) {
                ((AutoEvent.EventBuilderBase) eventBuilder).statusCode = cursor.getInt(6);
            }
            if (!cursor.isNull(8)) {
                ((AutoEvent.EventBuilderBase) eventBuilder).count = cursor.getInt(8);
            }
            if (!cursor.isNull(9)) {
                ((AutoEvent.EventBuilderBase) eventBuilder).tag = cursor.getString(9);
            }
            if (!cursor.isNull(10)) {
                ((AutoEvent.EventBuilderBase) eventBuilder).dataBlob = cursor.getBlob(10);
            }
            if (!cursor.isNull(11)) {
                ((AutoEvent.EventBuilderBase) eventBuilder).extraBlob = cursor.getBlob(11);
            }

            Event2 event2 = eventBuilder.build();
            // Each built event is appended to the caller's list with its row id and the payload
            // store; the method returns null, so results reach the caller only through that list.
            events.add(new ConversationEvent(eventId, payloadStore, event2));
        }

        return null;
    }

    /**
     * Handles the purchases query result; on success the in-app purchases are queried as well.
     * @param result query result
     */
    @Override
    public void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult result, List list) {
        final IabController owner = (IabController) this.owner;
        final IabController.ProductInfoCallback productInfoCallback = (IabController.ProductInfoCallback) this.listeners;
        final com.android.billingclient.api.BillingClient billingClient = (com.android.billingclient.api.BillingClient) this.extra;
        // Any response code other than 0 (OK in the billing library) posts DispatchRunnable with
        // code 19 to the main handler and makes no further query.
        if (result.getResponseCode() != 0) {
            owner.mainHandler.post(new DispatchRunnable(productInfoCallback, 19));
        } else {
            com.android.billingclient.api.QueryPurchasesParams.Builder paramsBuilder = com.android.billingclient.api.QueryPurchasesParams.newBuilder();
            paramsBuilder.setProductType("inapp");
            // Hands the first query's result and purchase list to PurchaseUpdateListener, which
            // also receives the response of this in-app query.
            billingClient.queryPurchasesAsync(paramsBuilder.build(), new PurchaseUpdateListener(owner, result, productInfoCallback, list));
        }
    }
}
