/*
 * Serves many unrelated screens and services as a single-field callback: the constructor stores a
 * target, and each interface method casts that target to the type its caller used and acts on it.
 * Most methods forward to a static helper on the target's class. The exceptions are apply, which
 * records dropped-event counts read from a cursor; notifyListener, which reports ad revenue;
 * onChanged, which refills the auto-reply message list and restores its selection; and onAddImage,
 * which opens the photo picker. Calling a method whose cast does not fit the stored target throws
 * ClassCastException.
 */
package app.ads2;

import android.database.Cursor;
import android.view.View;

import ads.revenue.AdRevenueInfo;
import ads.ump.ConsentCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import app.callback.AppOpenAdsActivity;
import app.db.ConversationDatabase;
import app.ui.settings.AutoReplyMessageAdapter;
import app.ui.settings.ConversationBgImageAdapter;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdsCore;
import com.facebook.login.LoginClient;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.welvelix.ui.activity.AutoReplySettingsActivity;
import com.welvelix.ui.activity.ConversationBgImageSelectorActivity;
import com.zhpan.bannerview.BannerViewPager;
import dialog.ExitDialogFragment;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.activity.SetSecurityActivity;
import xyz.fenvaria.messenger.dialog.InputNumberDialog;
import xyz.fenvaria.messenger.fragment.BlacklistConversationFragment;
import xyz.fenvaria.messenger.fragment.settings.HelpAndFeedbackFragment;
import xyz.fenvaria.messenger.shared.data.Settings;

import java.util.List;

public final class UiEventHandler implements AdsCore.Notifier, ConsentCallback, LoginClient.c, ConversationDatabase.CursorMapper, Deferred.DeferredHandler, Continuation, NumberPicker.d_2, ConnectionStatusWatcher.Callback, androidx.lifecycle.Observer, ConversationBgImageAdapter.OnSelectionListener, ExitDialogFragment.ExitCallback, androidx.activity.result.ActivityResultCallback, InputNumberDialog.OnAddPrivateNumberListener, Preference.OnPreferenceClickListener, BannerViewPager.c {
    public final Object target;

    public UiEventHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        ConversationDatabase database = (ConversationDatabase) this.target;
        Cursor cursor = (Cursor) input;
        // Each row gives a count in column 0 and a source name in column 1, and every row is
        // recorded with reason MAX_RETRIES_REACHED; an empty cursor records nothing.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String source = cursor.getString(1);
            database.recordDroppedEvent(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, source);
        }
        return null;
    }

    @Override
    public void notifyListener(AdManager.AdEventListener adStateListener) {
        // Here the stored target must be an AdRevenueInfo, and each listener AdsCore passes in
        // receives it.
        adStateListener.onAdRevenuePaid((AdRevenueInfo) this.target);
    }

    @Override
    public void onChanged(Object o) {
        AutoReplySettingsActivity activity = (AutoReplySettingsActivity) this.target;
        List list = (List) o;
        // If the list view has no AutoReplyMessageAdapter, the new data is dropped and only the
        // loading indicator is hidden.
        RecyclerView.Adapter adapter = activity.getBinding().rvAutoReplySettingsMessage.getAdapter();
        if (adapter instanceof AutoReplyMessageAdapter) {
            AutoReplyMessageAdapter messageAdapter = (AutoReplyMessageAdapter) adapter;
            // The adapter's items are replaced wholesale and its selection cleared before the
            // saved choice is looked up again.
            messageAdapter.items.clear();
            messageAdapter.items.addAll(list);
            int modeIndex = -1;
            messageAdapter.selectedPosition = -1;
            messageAdapter.notifyDataSetChanged();
            if (!list.isEmpty()) {
                Settings settings = Settings.INSTANCE;
                String currentAutoReplyModeType = settings.getCurrentAutoReplyModeType();
                // Maps the stored mode type to 0 for vacation, 1 for meeting and 2 for driving;
                // any other value keeps -1, which makes selectedMessageId -1.
                switch (currentAutoReplyModeType) {
                    case "vacation":
                        modeIndex = 0;
                        break;
                    case "meeting":
                        modeIndex = 1;
                        break;
                    case "driving":
                        modeIndex = 2;
                        break;
                    default:
                        break;
                }
                // Message id saved for the current auto-reply mode, -1 if none.
                long selectedMessageId;
                switch (modeIndex) {
                    case 0:
                        selectedMessageId = settings.getAutoReplyModeVacationMessageId();
                        break;
                    case 1:
                        selectedMessageId = settings.getAutoReplyModeMeetingMessageId();
                        break;
                    case 2:
                        selectedMessageId = settings.getAutoReplyModeDriveMessageId();
                        break;
                    default:
                        selectedMessageId = -1L;
                        break;
                }
                // Example: in meeting mode with saved id 42, the first item whose reply id is 42
                // is selected, and if none matches nothing is selected; with no saved id (0 or
                // less), the first item is selected and its id passed to the view model's
                // saveMessageId.
                if (selectedMessageId > 0L) {
                    int size = messageAdapter.items.size();
                    for (int position = 0; position < size; position++) {
                        AutoReplyMessageAdapter.MessageItem item = messageAdapter.items.get(position);
                        if (item != null && selectedMessageId == item.reply.getId()) {
                            messageAdapter.selectItem(position);
                            break;
                        }
                    }
                } else {
                    messageAdapter.selectItem(0);
                    AutoReplyMessageAdapter.MessageItem item = messageAdapter.getSelectedItem();
                    if (item != null) {
                        activity.getViewModel().saveMessageId(activity, item.reply.getId());
                    }
                }
            }
            // The add button is hidden at five or more messages and shown below that.
            activity.getBinding().flAutoReplySettingsAddContainer.setVisibility(list.size() >= 5 ? View.GONE : View.VISIBLE);
        }
        // Runs whether or not the adapter was found, so the loading state always ends.
        activity.setLoadingVisible(false);
    }

    /** The add-image entry opens the system's photo picker; the picked image joins the list. */
    @Override
    public void onAddImage() {
        ((ConversationBgImageSelectorActivity) this.target).imageSelectorLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    @Override
    public void onActivityResult(Object o) {
        SetSecurityActivity.onAccountPickerResult((SetSecurityActivity) this.target, (ActivityResult) o);
    }

    @Override
    public void onExit() {
        MessengerActivity.exitApp((MessengerActivity) this.target);
    }

    @Override
    public void addOnAddPrivate(String str) {
        BlacklistConversationFragment.onPhoneNumberSubmitted((BlacklistConversationFragment) this.target, str);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The helper's boolean is returned unchanged; it tells the preference framework whether
        // the click was handled.
        return HelpAndFeedbackFragment.onBindPreferences((HelpAndFeedbackFragment) this.target, preference);
    }

    @Override
    public void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    @Override
    public void onComplete() {
        AppOpenAdsActivity.closeAds((AppOpenAdsActivity) this.target);
    }

    @Override
    public void onConnectionStateChanged() {
        NetworkStateMonitor.c((NetworkStateMonitor) this.target);
    }

    @Override
    public Object then(Task task) {
        // Whatever FirebaseRemoteConfig.i returns becomes this continuation's result for the next
        // task in the chain.
        return FirebaseRemoteConfig.i((FirebaseRemoteConfig) this.target, task);
    }
}
