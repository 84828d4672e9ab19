/*
 * Runs the auto-reply settings screen: a master switch, a grid of reply modes, a list of reply
 * messages with an edit mode, a contacts-only switch and ad slots. Turning auto-reply on depends
 * on the app being the default SMS app. updateAutoReplyStatus stores the flag only in that case,
 * and updateEnabledState swaps the visible sections, updates the mode adapter and reloads the
 * replies. Replies load on the IO pool through the view model, whose replies LiveData is observed
 * from onCreate. The message dialog calls saveAutoReply and addAutoReply, which write through
 * DataSource off the main thread and then patch or reload the list.
 */
package com.welvelix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.message.common.model.AutoReplyMode;

import app.ui.listeners.AutoReplyAdapterCallback;
import app.ui.listeners.AutoReplyBannerAdCallback;
import app.ui.listeners.AutoReplyEnabledListener;
import app.ui.listeners.AutoReplyModeListener;
import app.ui.listeners.ExitInterstitialBackCallback;
import app.ui.listeners.InterstitialAdListener;
import app.ui.settings.AutoReplyMessageAdapter;
import app.ui.settings.AutoReplyModeAdapter;
import app.ui.settings.DividerItemDecoration;
import app.activity.BaseActivity;
import ads2.AdsInterstitialHelper;
import app.ads2.RoutingAdapter;
import app.ads2.UiEventHandler;
import app.listeners.ViewClickDispatcher;
import androidx.core.content.ContextCompat;
import app.pro.purchase.ProRestoreChecker;
import analytics.EventTracker;
import dialog.AutoReplyMessageDialogFragment;
import viewmodel.AutoReplyLoadTask;
import viewmodel.AutoReplyViewModel;

import java.util.ArrayList;
import java.util.Collections;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.api.entity.AutoReplyBody;
import xyz.fenvaria.messenger.databinding.ActivityAutoReplySettingsBinding;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.AutoReply;
import xyz.fenvaria.messenger.shared.util.PermissionsUtils;
import xyz.fenvaria.messenger.utils.BannerAdHelper;

/**
 * The message dialog fragment reaches this activity through AutoReplyMessageListener, so its edits
 * arrive in saveAutoReply and its new messages in addAutoReply.
 */
public class AutoReplySettingsActivity extends BaseActivity implements AutoReplyMessageDialogFragment.AutoReplyMessageListener {

    public static final int defaultPosition = 0;

    public ActivityAutoReplySettingsBinding binding = null;
    public AutoReplyViewModel viewModel = null;
    public BannerAdHelper bannerAdHelper = null;

    /**
     * The flag travels as an intent extra. onCreate reads it with a false default and still needs
     * the default-SMS, pro and placement checks to pass before it shows the entry ad.
     */
    public static void start(Context context, boolean isShowEnterInterstitialAd) {
        Intent starter = new Intent(context, AutoReplySettingsActivity.class);
        starter.putExtra("is_show_enter_interstitial_ad", isShowEnterInterstitialAd);
        context.startActivity(starter);
    }


    /**
     * The binding is inflated on the first call and reused afterwards, so setContentView and every
     * later view lookup share one view tree. All code reaches views through this getter rather
     * than through the field.
     */
    public final ActivityAutoReplySettingsBinding getBinding() {
        if (binding == null) {
            binding = ActivityAutoReplySettingsBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    /**
     * The view model is scoped to this activity through ViewModelProvider, so the same instance
     * survives configuration changes. It is cached in the field after the first lookup.
     */
    public final AutoReplyViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(AutoReplyViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this, SystemBarStyle.auto(0, 0));
        setContentView(getBinding().getRoot());

        // The back arrow goes through the exit-ad path, which ends in finish either after the ad
        // closes or right away.
        getBinding().ivAutoReplySettingsBack.setOnClickListener(v -> showExitInterstitialAdIfNeeded());

        // The listener is attached before the switch is set from Settings, so the initial
        // setChecked reaches it whenever the stored value differs from the switch's current state.
        getBinding().swAutoReplySettingsStatus.setOnCheckedChangeListener(new AutoReplyEnabledListener(this));
        getBinding().swAutoReplySettingsStatus.setChecked(Settings.INSTANCE.isAutoReplyEnabled());
        // acceptUserHint is false here, so this call never asks for the default-SMS role. If the
        // app lacks that role, the switch is forced off and the enabled sections are hidden.
        updateAutoReplyStatus(Settings.INSTANCE.isAutoReplyEnabled(), false);

        // mode
        getBinding().rvAutoReplySettingsMode.setLayoutManager(new GridLayoutManager(this, AutoReplyMode.values().length));
        RecyclerView.ItemAnimator animator = getBinding().rvAutoReplySettingsMode.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            // 防止列表项闪动
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        ArrayList<AutoReplyModeAdapter.ModeItem> modeItems = new ArrayList<>();
        for (AutoReplyMode mode : AutoReplyMode.values()) {
            modeItems.add(new AutoReplyModeAdapter.ModeItem(mode));
        }
        // The mode adapter starts with the current enabled flag, and updateEnabledState changes it
        // later.
        AutoReplyModeAdapter modeAdapter = new AutoReplyModeAdapter(modeItems, new RoutingAdapter(this, 10),
                Settings.INSTANCE.isAutoReplyEnabled());
        getBinding().rvAutoReplySettingsMode.setAdapter(modeAdapter);
        // This selects the first mode whose type equals the stored type. If none matches, the loop
        // ends with no mode selected.
        String selectedModeType = Settings.INSTANCE.getCurrentAutoReplyModeType();
        int modeCount = modeAdapter.modes.size();
        for (int i = 0; i < modeCount; i++) {
            AutoReplyModeAdapter.ModeItem item = modeAdapter.modes.get(i);
            if (item != null && selectedModeType.equals(item.mode.getType())) {
                modeAdapter.selectItem(i);
                break;
            }
        }

        // Both edit controls pass quit=false, which always flips edit mode and plays the animated
        // transition.
        getBinding().ivAutoReplySettingsEdit.setOnClickListener(v -> toggleEditMode(false));
        getBinding().tvAutoReplySettingsEdit.setOnClickListener(v -> toggleEditMode(false));

        // list
        getBinding().rvAutoReplySettingsMessage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator animator1 = getBinding().rvAutoReplySettingsMessage.getItemAnimator();
        if (animator1 instanceof SimpleItemAnimator) {
            // 防止列表项闪动
            ((SimpleItemAnimator) animator1).setSupportsChangeAnimations(false);
        }
        getBinding().rvAutoReplySettingsMessage.addItemDecoration(new DividerItemDecoration(
                ContextCompat.getColor(this, R.color.selectedBackground), getResources().getDimensionPixelSize(R.dimen.dp_1),
                0, getResources().getDimensionPixelSize(R.dimen.dp_16)));
        // The list starts empty. Its contents arrive later through the view model's replies
        // observer registered below.
        AutoReplyMessageAdapter messageAdapter = new AutoReplyMessageAdapter(Collections.emptyList(), new AutoReplyAdapterCallback(this));
        getBinding().rvAutoReplySettingsMessage.setAdapter(messageAdapter);

        getBinding().tvAutoReplySettingsAdd.setOnClickListener(new ViewClickDispatcher(this, 4));

        getBinding().swAutoReplySettingsContact.setOnCheckedChangeListener(new AutoReplyModeListener(this));
        getBinding().swAutoReplySettingsContact.setChecked(Settings.INSTANCE.isOnlyReplyContactEnabled());

        // The observer is bound to this activity's lifecycle, so updates are delivered only while
        // the screen is at least started and stop once it is destroyed.
        getViewModel().replies.observe(this, new UiEventHandler(this));

        getOnBackPressedDispatcher().addCallback(new ExitInterstitialBackCallback(this, true));

        // Replies are loaded here only when auto-reply is on. A disabled screen keeps the list
        // empty until updateEnabledState(true) loads it.
        if (Settings.INSTANCE.isAutoReplyEnabled()) {
            loadAutoReplies();
        }

        // updateAutoReplyStatus unchecks the switch whenever the app isn't the default SMS app. In
        // that case this line asks for the role each time the screen is created.
        if (!getBinding().swAutoReplySettingsStatus.isChecked() && PermissionsUtils.INSTANCE.checkIsNotDefaultSmsApp(this)) {
            PermissionsUtils.INSTANCE.setDefaultSmsApp(this);
        }

        // This guard keeps one banner helper per activity and creates none once the activity is
        // finishing or destroyed.
        if (!isFinishing() && !isDestroyed() && bannerAdHelper == null) {
            bannerAdHelper = BannerAdHelper.newInstance(this);
            bannerAdHelper.loadAndShowAd(this, "B_AutoReplySettingsBottom", getBinding().llAutoReplySettingsAdBottomContainer,
                    getBinding().flAutoReplySettingsBottomCardContainer, false, new AutoReplyBannerAdCallback(this));
        }

        final Intent intent = getIntent();
        // All four conditions must hold: the start flag is set, the app has the default-SMS role,
        // there is no valid restored pro status, and the helper allows the I_EnterAutoReply
        // placement.
        if (intent != null && intent.getBooleanExtra("is_show_enter_interstitial_ad", false)
                && PermissionsUtils.INSTANCE.isDefaultSmsApp(this)
                && !ProRestoreChecker.getInstance(this).isRestoreProValid()
                && AdsInterstitialHelper.canShowInterstitial(this, "I_EnterAutoReply")) {
            AdsInterstitialHelper.showAdsWithLoading(this, "I_EnterAutoReply", new InterstitialAdListener(this));
        }

        EventTracker.getInstance().sendEvent("ACT_EnterAutoReplySettings", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 re-checks the default-SMS role. If the role is still missing, a failure
        // event is logged and the enable hint is shown; if it was granted, a success event is
        // logged and the stored enabled flag is applied to the switch again.
        if (2 == requestCode) {
            if (PermissionsUtils.INSTANCE.checkIsNotDefaultSmsApp(this)) {
                EventTracker.getInstance().sendEvent("ACT_FailToSetupMSGPlus", null);
                Toast.makeText(this, R.string.auto_reply_enable_hint, Toast.LENGTH_SHORT).show();
            } else {
                EventTracker.getInstance().sendEvent("ACT_SuccessSetupMSGPlus", null);
                getBinding().swAutoReplySettingsStatus.setChecked(Settings.INSTANCE.isAutoReplyEnabled());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the bottom ad container is hidden as soon as a restored
        // pro status becomes valid, even if the banner was loaded in onCreate.
        if (ProRestoreChecker.getInstance(this).isRestoreProValid()) {
            getBinding().llAutoReplySettingsAdBottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The loading overlay is shown first, then the load task runs on the IO pool with the mode
     * type read at this moment. The overlay stays up until something calls
     * setLoadingVisible(false).
     */
    public final void loadAutoReplies() {
        setLoadingVisible(true);
        AutoReplyViewModel model = getViewModel();
        String currentAutoReplyModeType = Settings.INSTANCE.getCurrentAutoReplyModeType();
        ThreadUtils.executeByIo(new AutoReplyLoadTask(model, this, currentAutoReplyModeType));
    }

    /**
     * Showing takes effect at once. Hiding is posted on the overlay view 300 ms later, so the
     * overlay stays visible at least that long after the hide request.
     */
    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            getBinding().flAutoReplySettingsLoading.setVisibility(View.VISIBLE);
        } else {
            getBinding().flAutoReplySettingsLoading.postDelayed(() -> getBinding().flAutoReplySettingsLoading.setVisibility(View.GONE), 300L);
        }
    }

    /**
     * quit=false always flips edit mode with a 200 ms AutoTransition, while quit=true only leaves
     * edit mode and does so without animation. For example, quit=true while editMode is false does
     * nothing, and quit=true while editMode is true sets it to false and restores the normal
     * controls.
     */
    public final void toggleEditMode(boolean quit) {
        RecyclerView.Adapter<?> anyAdapter = getBinding().rvAutoReplySettingsMessage.getAdapter();
        if (anyAdapter instanceof AutoReplyMessageAdapter) {
            final AutoReplyMessageAdapter adapter = (AutoReplyMessageAdapter) anyAdapter;
            if (!quit || adapter.editMode) {
                if (!quit) {
                    Transition transition = new AutoTransition();
                    transition.setDuration(200L);
                    TransitionManager.beginDelayedTransition(getBinding().getRoot(), transition);
                }
                // notifyDataSetChanged rebinds every row so each row picks up the new edit flag.
                adapter.editMode ^= true;
                adapter.notifyDataSetChanged();
                // UI更新
                final boolean enterEditMode = adapter.editMode;
                getBinding().tvAutoReplySettingsEdit.setText(enterEditMode ? R.string.done : R.string.edit);
                getBinding().ivAutoReplySettingsEdit.setVisibility(enterEditMode ? View.GONE : View.VISIBLE);
                getBinding().tvAutoReplySettingsMessage.setText(enterEditMode ? R.string.manage_auto_reply_messages :
                        R.string.auto_reply_message);
                // The add button appears only outside edit mode and while fewer than 5 replies
                // exist: with 4 items it shows, with 5 it is hidden.
                getBinding().flAutoReplySettingsAddContainer.setVisibility(!enterEditMode && anyAdapter.getItemCount() < 5 ?
                        View.VISIBLE : View.GONE);
                getBinding().tvAutoReplySettingsOther.setVisibility(enterEditMode ? View.GONE : View.VISIBLE);
                getBinding().llAutoReplySettingsContactContainer.setVisibility(enterEditMode ? View.GONE : View.VISIBLE);

                if (enterEditMode) {
                    EventTracker.getInstance().sendEvent("CLK_EditAutoReplyMessage", null);
                } else {
                    EventTracker.getInstance().sendEvent("CLK_EditAutoReplyMessageDone", null);
                }
            }
        }
    }

    /**
     * Without the default-SMS role nothing is stored. The role is requested only when the user is
     * turning auto-reply on and acceptUserHint is true, and the switch and sections are forced to
     * the off state. With the role, the flag is written under auto_reply_enabled and the UI
     * follows it.
     */
    public final void updateAutoReplyStatus(boolean isAutoRelyEnabled, boolean acceptUserHint) {
        if (PermissionsUtils.INSTANCE.checkIsNotDefaultSmsApp(this)) {
            if (isAutoRelyEnabled && acceptUserHint) {
                PermissionsUtils.INSTANCE.setDefaultSmsApp(this);
            }
            getBinding().swAutoReplySettingsStatus.setChecked(false);
            updateEnabledState(false);
        } else {
            Settings.INSTANCE.setValue(this, "auto_reply_enabled", isAutoRelyEnabled);
            updateEnabledState(isAutoRelyEnabled);
        }
    }

    /**
     * Disabling hides the enabled container, shows the hint and leaves edit mode through
     * toggleEditMode(true). Both cases push the flag into the mode adapter and rebind it, and
     * enabling also reloads the replies.
     */
    public final void updateEnabledState(boolean enabled) {
        if (enabled) {
            getBinding().llAutoReplySettingsEnabledContainer.setVisibility(View.VISIBLE);
            getBinding().tvAutoReplySettingsHint.setVisibility(View.GONE);
        } else {
            getBinding().llAutoReplySettingsEnabledContainer.setVisibility(View.GONE);
            getBinding().tvAutoReplySettingsHint.setVisibility(View.VISIBLE);
            toggleEditMode(true);
        }
        final RecyclerView.Adapter<?> adapter = getBinding().rvAutoReplySettingsMode.getAdapter();
        if (adapter instanceof AutoReplyModeAdapter) {
            ((AutoReplyModeAdapter) adapter).enabled = enabled;
            adapter.notifyDataSetChanged();
        }
        if (enabled) {
            loadAutoReplies();
        }
    }

    @Override
    public void saveAutoReply(long id, String content) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Integer>() {

            @Override
            public Integer doInBackground() throws Throwable {
                return isFinishing() || isDestroyed() ? -1 :
                        DataSource.INSTANCE.updateAutoReply(AutoReplySettingsActivity.this,
                                new AutoReply(new AutoReplyBody(id, Settings.INSTANCE.getCurrentAutoReplyModeType(), "", content)),
                                false);
            }

            @Override
            public void onSuccess(Integer result) {
                // A positive row count updates the first list item with the same id in place and
                // refreshes only that row; if no item matches, the list stays unchanged. A null or
                // non-positive result shows the save-failed toast.
                if (result != null && result > 0) {
                    final RecyclerView.Adapter<?> anyAdapter = getBinding().rvAutoReplySettingsMessage.getAdapter();
                    if (anyAdapter instanceof AutoReplyMessageAdapter) {
                        AutoReplyMessageAdapter adapter = (AutoReplyMessageAdapter) anyAdapter;
                        int size = adapter.items.size();
                        for (int i = 0; i < size; i++) {
                            AutoReplyMessageAdapter.MessageItem item = adapter.items.get(i);
                            if (item != null && id == item.reply.getId()) {
                                item.reply.setResponse(content);
                                adapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    }
                } else {
                    Toast.makeText(AutoReplySettingsActivity.this, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void addAutoReply(String content) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Long>() {

            @Override
            public Long doInBackground() throws Throwable {
                return isFinishing() || isDestroyed() ? -1L :
                        DataSource.INSTANCE.insertAutoReply(AutoReplySettingsActivity.this,
                                new AutoReply(new AutoReplyBody(0L, Settings.INSTANCE.getCurrentAutoReplyModeType(), "", content)), false);
            }

            @Override
            public void onSuccess(Long result) {
                if (result != null && result > 0L) {
                    loadAutoReplies();
                } else {
                    Toast.makeText(AutoReplySettingsActivity.this, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The ad is skipped when a restored pro status is valid or the helper refuses the
     * I_ExitAutoReply placement. On the ad path the activity finishes when onAdClosed is called;
     * otherwise finish runs at once.
     */
    public final void showExitInterstitialAdIfNeeded() {
        if (!ProRestoreChecker.getInstance(this).isRestoreProValid() && AdsInterstitialHelper.canShowInterstitial(this, "I_ExitAutoReply")) {
            AdsInterstitialHelper.showAdsWithLoading(this, "I_ExitAutoReply", new AdsInterstitialHelper.AdCloseCallback() {
                @Override
                public void onAdClosed(boolean adClicked) {
                    EventTracker.getInstance().sendEvent("ACT_InterstitialDone", null);
                    finish();
                }

                @Override
                public void onAdShowed() {
                    EventTracker.getInstance().sendEvent("ACT_ShowInterstitial", null);
                }
            });
        } else {
            finish();
        }
    }
}
