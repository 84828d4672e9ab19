/*
 * Lets the user choose a chat background from a three-column grid of images supplied by
 * ConversationBackgroundViewModel, plus images picked with the system photo picker. The view
 * binding is inflated lazily and reused, the grid adapter and picker launcher are wired up in
 * onCreate, and when the launching intent carries a conversation id an IO task is started with
 * this activity to load that conversation's current background. Both background task fields are
 * cancelled and cleared in onDestroy so no task outlives the screen.
 */
package com.welvelix.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.ui.settings.ConversationBgImageAdapter;
import app.activity.BaseActivity;
import app.listeners.ViewClickDispatcher;
import app.ads2.UiEventHandler;
import app.ui.listeners.LoadSelectedBackgroundTask;

import viewmodel.ConversationBackgroundViewModel;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.welvelix.message.common.model.ConversationBackgroundImageInfo;

import java.util.List;

import xyz.fenvaria.messenger.databinding.ActivityConversationBgImageSelectorBinding;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.util.ActivityUtils;

public class ConversationBgImageSelectorActivity extends BaseActivity {

    /**
     * Fixed at 0 by the static initializer below.
     */
    public static final int REQUEST_MODE;

    static {
        REQUEST_MODE = 0;
    }

    public ActivityConversationBgImageSelectorBinding binding = null;
    /**
     * Inflates on first call and then returns the same instance, so the view set as content and
     * the views configured later in onCreate are the same objects.
     */
    public final ActivityConversationBgImageSelectorBinding getBinding(){
        if(binding == null) {
            binding = ActivityConversationBgImageSelectorBinding.inflate(getLayoutInflater());
        }
        return binding;
    }
    public ConversationBackgroundViewModel viewModel = null;
    public ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> imageSelectorLauncher = null;
    /**
     * Stays -1 when the intent has no conversation id; -1 is the value that skips the background
     * load.
     */
    public long conversationId = -1;
    public final Gson gson = new Gson();
    /**
     * Holds the running load task so a newer load or onDestroy can cancel it.
     */
    public ThreadUtils.Task<Conversation> conversationTask = null;
    public ThreadUtils.Task<Integer> integerTask = null;
    public String imagePath = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mainColor = Settings.INSTANCE.getMainColorSet().getColor();
        ActivityUtils.INSTANCE.setStatusBarColor(this,mainColor,mainColor);
        // Goes through getBinding so the root shown is from the same binding whose views get
        // listeners below.
        setContentView(getBinding().getRoot());
        getBinding().ivConversationBgImageSelectorBack.setOnClickListener(
                new ViewClickDispatcher(this, 5)
        );
        getBinding().tvConversationBgImageSelectorConfirm.setOnClickListener(
                new app.dispatch.ViewClickDispatcher(this, 3));
        // Three columns, so for example seven backgrounds lay out as rows of 3, 3 and 1.
        getBinding().rvConversationBgImageSelector.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView.ItemAnimator itemAnimator = getBinding().rvConversationBgImageSelector.getItemAnimator();
        // Turning off change animations makes notifyItemChanged redraw an item in place, for
        // instance when the selection moves, instead of cross-fading it.
        if(itemAnimator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        RecyclerView recyclerView = getBinding().rvConversationBgImageSelector;
        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes; the null check keeps an existing instance.
        if(viewModel == null){
            viewModel = new ViewModelProvider(this).get(ConversationBackgroundViewModel.class);
        }
        List<ConversationBgImageAdapter.ImageBackgroundItem> predefinedImageBackgroundItems =
                viewModel.loadBackgrounds(this);
        ConversationBgImageAdapter adapter = new ConversationBgImageAdapter(predefinedImageBackgroundItems,
                new UiEventHandler(this));
        recyclerView.setAdapter(adapter);
        // Result launchers have to be registered before the activity reaches STARTED, which is why
        // this happens in onCreate.
        imageSelectorLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(),
                uri -> {
                    // A picked image joins the list right after the add-image entry, selected, so
                    // confirming saves it; a cancelled pick changes nothing.
                    if (uri != null) {
                        adapter.items.add(1, new ConversationBgImageAdapter.ConversationBgImageItem(
                                new ConversationBackgroundImageInfo(uri.toString(), "media"), true, false));
                        // The insert notification must match the list change at index 1 so the
                        // RecyclerView's view of the data stays consistent before selectItem(1)
                        // runs.
                        adapter.notifyItemInserted(1);
                        adapter.selectItem(1);
                    }
                });
        Intent intent = getIntent();
        // Without an intent no conversation is known, so no current background is loaded.
        if(intent == null){
            return;
        }
        conversationId = intent.getLongExtra("conversation_id",-1);
        if(conversationId != -1){
            // Cancels any earlier load before replacing it, so at most one load task is tracked.
            if(conversationTask != null){
                conversationTask.cancel();
                conversationTask = null;
            }
            conversationTask = new LoadSelectedBackgroundTask(this);
            ThreadUtils.executeByIo(conversationTask);
        }
    }

    @Override
    public void onDestroy() {
        // Both tasks are cancelled and cleared so their results are not delivered to a destroyed
        // activity.
        super.onDestroy();
        if(conversationTask != null){
            conversationTask.cancel();
            conversationTask = null;
        }
        if(integerTask != null){
            integerTask.cancel();
            integerTask = null;
        }
    }
}
