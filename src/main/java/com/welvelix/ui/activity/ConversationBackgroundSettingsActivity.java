/*
 * Runs the conversation background picker. A horizontal list offers a reset entry, preset solid
 * colors and preset gradients, alongside an image picker, a reset action and an apply-to-all
 * action, all above a preview with two sample message labels. The target conversation comes from
 * the conversation_id extra, where -1 means none, and its background loads on the IO pool only
 * when an id is given. Background work runs as ThreadUtils tasks kept in fields, each cancelled
 * before it is replaced, and onDestroy cancels the load, background and update tasks.
 * resetBackground restores the plain preview and undoes the label style set by applyBubbleStyle.
 */
package com.welvelix.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import app.ui.listeners.ApplyGlobalBackgroundTask;
import app.ui.listeners.LoadConversationBackgroundTask;
import app.ui.listeners.SaveColorBackgroundTask;

import app.activity.BaseActivity;

import java.util.ArrayList;
import java.util.stream.Collectors;

import app.ui.settings.BackgroundSettingsAdapter;
import app.ui.settings.DividerItemDecoration;
import background.BackgroundPresets;
import contracts.IntentResultContract;
import androidx.core.content.ContextCompat;

import kotlin.Pair;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.databinding.ActivityConversationsBackgroundSettingsBinding;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.util.ActivityUtils;
import xyz.fenvaria.messenger.shared.util.DensityUtil;

import app.ads4.ListenerBridge;

import notification.compat.CallbackAdapter;

import viewmodel.EmptyBackgroundViewModel;
import viewmodel.SelectMapper;
import viewmodel.ThumbnailMapper;

public class ConversationBackgroundSettingsActivity extends BaseActivity {

    /**
     * This is the adapter index selected on reset. Index 0 is the ResetItem, because that item is
     * added to the list first.
     */
    public static final int defaultPosition = 0;

    public ActivityConversationsBackgroundSettingsBinding binding = null;
    public EmptyBackgroundViewModel viewModel = null;
    public ActivityResultLauncher<Intent> imagePickerLauncher = null;
    /**
     * -1 means no conversation was passed; only a different value starts the conversation load.
     */
    public long conversationId = -1L;
    public final Gson gson = new Gson();
    public ThreadUtils.Task<Conversation> loadConversationTask = null;
    public ThreadUtils.Task<Integer> loadBackgroundTask = null;
    public ThreadUtils.Task<Conversation> updateConversationTask = null;
    public ThreadUtils.Task<Integer> saveTask = null;

    public final ActivityConversationsBackgroundSettingsBinding getBinding() {
        if (binding == null) {
            binding = ActivityConversationsBackgroundSettingsBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar takes the main color of the current color set for both color arguments.
        int color = Settings.INSTANCE.getMainColorSet().getColor();
        ActivityUtils.INSTANCE.setStatusBarColor(this, color, color);
        setContentView(getBinding().getRoot());

        getBinding().ivConversationBackgroundSettingsBack.setOnClickListener(v -> ConversationBackgroundSettingsActivity.this.finish());
        getBinding().tvConversationBackgroundSettingsReset.setOnClickListener(v -> resetBackground());

        // The lambda reads imagePickerLauncher at click time, so the launcher can be assigned
        // later in onCreate. The selector receives the same conversation_id extra.
        getBinding().llConversationBackgroundSettingsImage.setOnClickListener(v -> imagePickerLauncher.launch(
                new Intent(this, ConversationBgImageSelectorActivity.class).putExtra("conversation_id", conversationId)));
        // Each tap runs a new apply-to-all task on the IO pool; the task is not kept in a field.
        getBinding().tvConversationBackgroundSettingsAll.setOnClickListener(v -> ThreadUtils.executeByIo(new ApplyGlobalBackgroundTask(this)));

        getBinding().rvMessageBackgroundSettingsBg.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        RecyclerView.ItemAnimator animator = getBinding().rvMessageBackgroundSettingsBg.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            // 防止列表项闪动
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        getBinding().rvMessageBackgroundSettingsBg.addItemDecoration(new DividerItemDecoration(
                0, getResources().getDimensionPixelSize(R.dimen.dp_8), 1, 0));
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(EmptyBackgroundViewModel.class);
        }
        // The list is raw because it mixes the reset entry with mapped color and gradient items.
        // Insertion order sets the adapter positions: reset first, then colors, then gradients.
        ArrayList items = new ArrayList<>();
        items.add(new BackgroundSettingsAdapter.ResetItem());
        // preset solid colors are built once and cached
        if (BackgroundPresets.colorBackgrounds == null) {
            // The cache lives in static fields, so later instances of this screen reuse the same
            // drawables. Color.parseColor throws IllegalArgumentException on a string it cannot
            // parse.
            BackgroundPresets.colorBackgrounds = new ArrayList<>();
            for (String colorString : BackgroundPresets.colors) {
                int parsedColor = Color.parseColor(colorString);
                ColorDrawable drawable = new ColorDrawable(parsedColor);
                BackgroundPresets.colorBackgrounds.add(new Pair(colorString, drawable));
            }
        }
        // ThumbnailMapper.instance maps each cached pair of color string and drawable into an
        // adapter item.
        items.addAll((java.util.List) BackgroundPresets.colorBackgrounds.stream().map(ThumbnailMapper.instance).collect(Collectors.toList()));
        // preset gradients are built once and cached
        if (BackgroundPresets.gradientBackgrounds == null) {
            ArrayList gradients = new ArrayList<>();
            BackgroundPresets.gradientBackgrounds = gradients;
            gradients.clear();
            for (String[] gradientColors : BackgroundPresets.gradientColors) {
                GradientDrawable drawable = BackgroundPresets.createGradient(gradientColors);
                // Each gradient pairs its color array with the drawable built by createGradient.
                BackgroundPresets.gradientBackgrounds.add(new Pair(gradientColors, drawable));
            }
        }
        items.addAll((java.util.List) BackgroundPresets.gradientBackgrounds.stream().map(SelectMapper.pairMapper).collect(Collectors.toList()));
        BackgroundSettingsAdapter adapter = new BackgroundSettingsAdapter(items, new ListenerBridge(this));
        getBinding().rvMessageBackgroundSettingsBg.setAdapter(adapter);


        // The launcher is registered during onCreate, before the activity is started, as the
        // activity result API requires.
        imagePickerLauncher = registerForActivityResult(new IntentResultContract(), new CallbackAdapter(this, 9));

        final Intent intent = getIntent();
        if (intent != null) {
            conversationId = intent.getLongExtra("conversation_id", -1L);
            if (conversationId != -1L) {
                // Any earlier load is cancelled before a new one starts, so the field holds at
                // most one conversation load.
                if (loadConversationTask != null) {
                    loadConversationTask.cancel();
                    loadConversationTask = null;
                }
                loadConversationTask = new LoadConversationBackgroundTask(this);
                ThreadUtils.executeByIo(loadConversationTask);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each field is set to null after cancel, so a later null check treats the task as gone.
        if (loadConversationTask != null) {
            loadConversationTask.cancel();
            loadConversationTask = null;
        }

        if (loadBackgroundTask != null) {
            loadBackgroundTask.cancel();
            loadBackgroundTask = null;
        }

        if (updateConversationTask != null) {
            updateConversationTask.cancel();
            updateConversationTask = null;
        }
    }

    /**
     * Selects the reset entry, fills the preview with the default color, hides the image frame and
     * returns both sample labels to plain text with no padding or background, reversing
     * applyBubbleStyle. It then replaces any running background task with a new
     * SaveColorBackgroundTask given null.
     */
    public final void resetBackground() {
        resetSelection(true);
        // Clearing through Glide cancels an image load still in flight, so it cannot land on the
        // preview after the reset.
        Glide.with(this).clear(getBinding().ivConversationBackgroundSettingsBg);
        getBinding().ivConversationBackgroundSettingsBg.setImageDrawable(null);
        getBinding().ivConversationBackgroundSettingsBg.setBackgroundColor(ContextCompat.getColor(this, R.color.create_new_bg_color));
        getBinding().flConversationBackgroundSettingsImage.setVisibility(View.GONE);
        getBinding().tvConversationBackgroundSettingsSend.setTextColor(ContextCompat.getColor(this, R.color.quick_popup_input));
        getBinding().tvConversationBackgroundSettingsSend.setPadding(0, 0, 0, 0);
        getBinding().tvConversationBackgroundSettingsSend.setBackground(null);
        getBinding().tvConversationBackgroundSettingsTo.setTextColor(ContextCompat.getColor(this, R.color.quick_popup_input));
        getBinding().tvConversationBackgroundSettingsTo.setPadding(0, 0, 0, 0);
        getBinding().tvConversationBackgroundSettingsTo.setBackground(null);

        if (loadBackgroundTask != null) {
            loadBackgroundTask.cancel();
            loadBackgroundTask = null;
        }
        loadBackgroundTask = new SaveColorBackgroundTask(this, null);
        ThreadUtils.executeByIo(loadBackgroundTask);
    }

    /** A new background is shown under the sample messages, which take the style that keeps them readable on it. */
    public final void onBackgroundChanged() {
        applyBubbleStyle();
    }

    /**
     * Sizes are given in dp and converted with DensityUtil: 10 horizontally, 2 on top and 4 at the
     * bottom. Both labels get the same text color, padding and timestamp-style background.
     */
    public final void applyBubbleStyle() {
        int lineColor = Color.parseColor("#BFFFFFFF");
        int horizontal = DensityUtil.INSTANCE.toPx(this, 10);
        int top = DensityUtil.INSTANCE.toPx(this, 2);
        int bottom = DensityUtil.INSTANCE.toPx(this, 4);
        getBinding().tvConversationBackgroundSettingsSend.setTextColor(lineColor);
        getBinding().tvConversationBackgroundSettingsSend.setPadding(horizontal, top, horizontal, bottom);
        getBinding().tvConversationBackgroundSettingsSend.setBackgroundResource(R.drawable.shape_message_item_timestamp_bg);
        getBinding().tvConversationBackgroundSettingsTo.setTextColor(lineColor);
        getBinding().tvConversationBackgroundSettingsTo.setPadding(horizontal, top, horizontal, bottom);
        getBinding().tvConversationBackgroundSettingsTo.setBackgroundResource(R.drawable.shape_message_item_timestamp_bg);
    }

    /**
     * The current item is deselected only when its index is inside the list, which skips the
     * initial -1. The position is then set to -1, and selectDefault selects item 0 again through
     * the adapter.
     */
    public final void resetSelection(boolean selectDefault) {
        final RecyclerView.Adapter<?> anyAdapter = getBinding().rvMessageBackgroundSettingsBg.getAdapter();
        if (anyAdapter instanceof BackgroundSettingsAdapter) {
            final BackgroundSettingsAdapter adapter = (BackgroundSettingsAdapter) anyAdapter;
            final int oldSelectedPosition = adapter.selectedPosition;
            if (oldSelectedPosition >= 0 && oldSelectedPosition < adapter.items.size()) {
                adapter.items.get(adapter.selectedPosition).setSelected(false);
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            adapter.selectedPosition = -1;
            if (selectDefault) {
                adapter.selectItem(defaultPosition);
            }
        }
    }
}
