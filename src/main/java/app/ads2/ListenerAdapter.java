/*
 * Adapts one target object to many unrelated listener interfaces by forwarding each callback to a
 * static or instance method tied to that target. The target is stored untyped and cast in each
 * method, so it must be the exact type that callback expects. The type code picks a branch only in
 * onRetry and in the menu-click onItemClick. The callbacks cover scrolling, billing
 * acknowledgement, retry, task continuation, bridged web messages, and contact or pattern
 * selection.
 */
package app.ads2;

import app.function.ScopeCallback;
import android.net.Uri;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.welvelix.license.business.IabController;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.ads3.AdRetryHelper;
import bridge.BridgeCallback;
import bridge.BridgeHandler;
import bridge.BridgeRequest;
import dialog.AppRateDialogFragment;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import app.log.Logger2;
import panel.AdsPanel;
import app.util.LogMessageBuilder;
import xyz.fenvaria.messenger.adapter.NewSearchContactAdapter;
import xyz.fenvaria.messenger.adapter.conversation.PrivateSelectPatternAdapter;
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog;
import xyz.fenvaria.messenger.fragment.NewContactListFragment;
import xyz.fenvaria.messenger.fragment.PrivateContactListFragment;
import xyz.fenvaria.messenger.fragment.conversation.ConversationRecyclerViewManager;
import xyz.fenvaria.messenger.model.PattenModel;
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils;

public final class ListenerAdapter implements AdRetryHelper.RetryCallback, ScopeCallback, Continuation, com.android.billingclient.api.AcknowledgePurchaseResponseListener, NestedScrollView.OnScrollChangeListener, BridgeHandler.Callback, PrivateSelectPatternAdapter.OnItemClickListener, NewSearchContactAdapter.OnSearchContactListener, OnItemMenuClickListener {
    public final int type;
    public final Object target;

    public ListenerAdapter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AppRateDialogFragment appRateDialogFragment = (AppRateDialogFragment) this.target;
        int defaultIndex = AppRateDialogFragment.DEFAULT_INDEX;
        Objects.requireNonNull(appRateDialogFragment);
        // Hides the keyboard only when the view is back at the very top, meaning it cannot scroll
        // further up and scrollY is 0.
        if (!nestedScrollView.canScrollVertically(-1) && scrollY == 0) {
            KeyBoardUtils.hideKeyboard(appRateDialogFragment.binding.etOthers);
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult result) {
        String str = (String) this.target;
        Logger2 logger2 = IabController.LOG;
        // Response code 0 is the billing library's OK code; any other code is logged as a failure
        // together with the token.
        if (result.getResponseCode() == 0) {
            IabController.LOG.debug("AcknowledgePurchase success, token: " + str);
            return;
        }
        IabController.LOG.error(LogMessageBuilder.newBuilder("AcknowledgePurchase failed: ").append(result.getResponseCode()).append(", token :").append(str).toString(), null);
    }

    @Override
    public void onRetry() {
        int i = this.type;
        Object obj = this.target;
        // Type 0 expects a RetryHolder.Callback target and any other type an AdsPanel.Callback; in
        // both cases the retry refreshes the callback's outer object.
        switch (i) {
            case 0:
                ((RetryHolder.Callback) obj).outer.refresh(false);
                return;
            default:
                ((AdsPanel.Callback) obj).outer.refresh();
                return;
        }
    }

    @Override
    public Object then(Task task) {
        // The target must be a Callable, and it is passed to CrashlyticsWorker.c together with the
        // finished task.
        return CrashlyticsWorker.c((Callable) this.target, task);
    }

    @Override
    public Object apply(Object obj) {
        // The target must be an AppLovinNativeAdImpl and the argument a tl_2.
        return AppLovinNativeAdImpl.b((AppLovinNativeAdImpl) this.target, (tl_2) obj);
    }

    @Override
    public void onItemClick(SwipeMenuBridge item, int i) {
        int mode = this.type;
        Object obj = this.target;
        // Type 10 routes the click to the private contact list fragment, and any other type to the
        // conversation list manager; the item and position are passed on unchanged.
        switch (mode) {
            case 10:
                PrivateContactListFragment.onItemMenuClick((PrivateContactListFragment) obj, item, i);
                return;
            default:
                ConversationRecyclerViewManager.bindMenuItemClick((ConversationRecyclerViewManager) obj, item, i);
                return;
        }
    }

    @Override
    public void onItemClick(PattenModel pattenModel) {
        PrivateSelectDialog.onPatternSelected((PrivateSelectDialog) this.target, pattenModel);
    }

    @Override
    public void onPostMessage(WebView webView, BridgeRequest bridgeRequest, Uri uri, boolean z, BridgeCallback bridgeCallback) {
        ((WebViewBridgeInterface) this.target).onHandleCallback(webView, bridgeRequest, uri, z, bridgeCallback);
    }

    @Override
    public void onSelectedContactChange(List list) {
        // The target fragment receives the full current selection list.
        NewContactListFragment.updateDoneButtonTint((NewContactListFragment) this.target, list);
    }
}
