/*
 * Shows a full-screen dialog for managing chat folders: a reorderable list, an edit mode with
 * delete and rename for the selected folders, and an on/off switch stored in shared preferences.
 * The adapter reports taps and selection changes through onFolderManagerListener, which opens the
 * name dialog, the conversation manager or updates the selection buttons. Every change to the
 * store ends in updateShowData, which reloads the folders and resizes the drag callback. Closing
 * by the close icon or by back outside edit mode notifies the listener, posts
 * FolderManagerExitEvent and dismisses 200 ms later.
 */
package xyz.fenvaria.messenger.fragment.folderManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.torvetor.ThinkToggleButton;

import analytics.EventTracker;
import org.greenrobot.eventbus.EventBus;
import events.FolderManagerExitEvent;
import app.settings.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.folderManager.FolderItemManagerAdapter;
import xyz.fenvaria.messenger.adapter.folderManager.ItemTouchCallBack;
import xyz.fenvaria.messenger.shared.data.ColorSet;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Folder;
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper;

public class FolderManagerFragment extends ThinkDialogFragment implements DialogInterface.OnKeyListener {
    private static final int ITEM_ID_FOLDER_MANAGER_SWITCH = 1;
    /**
     * The list handed in at construction; the adapter and the first drag-limit count are built
     * from it, and updateShowData counts its id <= 0 entries again.
     */
    private final List<Folder> mAllFolderList;
    /**
     * Starts empty; after the adapter's first onEditFolder it holds the list object the adapter
     * passed, so the clear() calls below empty that same object.
     */
    private List<Folder> mSelectedFolderList = new ArrayList<>();
    private ItemTouchCallBack mFolderCallback;
    private FolderItemManagerAdapter mFolderManagerAdapter;
    private LinearLayout mLLFolderManagerBtnContainer;
    private TextView mTvRenameFolder;
    private View mViewFolderSwitchUnEnabled;
    private Context mContext;
    private TextView mEditBtn;
    /**
     * Called on each close path before the dialog is dismissed.
     */
    private final OnFolderManagerUpdateListener onFolderManagerUpdateListener;

    public FolderManagerFragment() {
        // Gives an empty folder list and no update listener; onCreate closes any instance restored
        // from saved state.
        this(new ArrayList<>(), null);
    }

    public FolderManagerFragment(List<Folder> allFolder, OnFolderManagerUpdateListener listener) {
        mAllFolderList = allFolder;
        onFolderManagerUpdateListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without what it was opened with, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /*****************
     *   Listener    *
     *****************/
    private final FolderItemManagerAdapter.OnFolderManagerListener onFolderManagerListener = new FolderItemManagerAdapter.OnFolderManagerListener() {
        @Override
        public void onAddFolder() {
            EventTracker.getInstance().sendEvent("CLK_AddCategory", null);
            renameOrCreateNewFolder(false);
        }

        @Override
        public void onClickFolder(Folder folder) {
            EventTracker.getInstance().sendEvent("CLK_EditCategory", null);
            showConversationManager(folder);
        }

        @Override
        public void onEditFolder(List<Folder> selectedFolderList) {
            // The selection drives two buttons: the delete/rename bar shows when anything is
            // selected, and rename only for exactly one, so two selected folders show the bar
            // without rename.
            mSelectedFolderList = selectedFolderList;
            mLLFolderManagerBtnContainer.setVisibility(selectedFolderList.isEmpty() ? View.GONE : View.VISIBLE);
            mTvRenameFolder.setVisibility(selectedFolderList.size() == 1 ? View.VISIBLE : View.GONE);
        }
    };

    private final FolderManagerConversationFragment.OnFolderManagerConversationListener onFolderManagerConversationListener = new FolderManagerConversationFragment.OnFolderManagerConversationListener() {

        @Override
        public void onFolderConversationUpdate() {
            updateShowData();
        }

        @Override
        public void onConversationManagerExit() {
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the view setup and listeners, which all run after attach.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder_manager, container, false);
        // initView must run first because it assigns mEditBtn, which initFolderManagerSwitch sets
        // visible or hidden; the other order would dereference a null field.
        initView(view);
        initFolderManagerSwitch(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window != null) {
            // Not cancelable, so back does not dismiss it directly; onKey handles back instead.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(this);

            // The status bar is drawn by this window with dark icons, and the window fills the
            // screen at the bottom without dimming what is behind it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setGravity(Gravity.BOTTOM);

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0F);
        }
    }

    /*****************
     *     Event     *
     *****************/
    private void initFolderManagerSwitch(View view) {
        View viewUnEnabled = view.findViewById(R.id.viewFolderManagerUnEnabled);
        TextView tvSwitch = view.findViewById(R.id.tvFolderManagerSwitch);
        ThinkToggleButton tlSwitch = view.findViewById(R.id.tlFolderManagerSwitch);
        // The switch, the overlay over the list and the edit button start in the state read from
        // the preference.
        if (AppPreferences.isShownFolderManager(mContext)) {
            tlSwitch.turnOn(true);
            viewUnEnabled.setVisibility(View.GONE);
            mEditBtn.setVisibility(View.VISIBLE);
            tvSwitch.setText(mContext.getString(R.string.on));
        } else {
            tlSwitch.turnOff(true);
            viewUnEnabled.setVisibility(View.VISIBLE);
            mEditBtn.setVisibility(View.GONE);
            tvSwitch.setText(mContext.getString(R.string.off));
        }
        tlSwitch.setOnClickListener(v -> {
            // The new value is the inverse of the current one; it is written with apply() and the
            // UI is then set from what AppPreferences returns, so the view follows the read value
            // rather than the local variable.
            boolean shown = !AppPreferences.isShownFolderManager(mContext);
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("is_shown_folder_manager", shown);
                editor.apply();
            }
            if (AppPreferences.isShownFolderManager(mContext)) {
                tlSwitch.turnOn(true);
                viewUnEnabled.setVisibility(View.GONE);
                mEditBtn.setVisibility(View.VISIBLE);
                tvSwitch.setText(mContext.getString(R.string.on));
            } else {
                tlSwitch.turnOff(true);
                viewUnEnabled.setVisibility(View.VISIBLE);
                mEditBtn.setVisibility(View.GONE);
                tvSwitch.setText(mContext.getString(R.string.off));
            }
        });
        // swallow clicks on the disabled overlay
        viewUnEnabled.setOnClickListener(FolderManagerFragment::onFolderManagerSwitchNoOpClick);
    }

    private void initView(View view) {
        mLLFolderManagerBtnContainer = view.findViewById(R.id.llFolderManagerBtnContainer);
        // The selection is still empty here, so the button bar starts hidden.
        mLLFolderManagerBtnContainer.setVisibility(mSelectedFolderList.isEmpty() ? View.GONE : View.VISIBLE);
        TextView mDeleteBtn = view.findViewById(R.id.tvFolderManagerDelete);
        mTvRenameFolder = view.findViewById(R.id.tvFolderManagerRename);
        mViewFolderSwitchUnEnabled = view.findViewById(R.id.viewFolderSwitchUnEnabled);

        RecyclerView mFolderRecyclerView = view.findViewById(R.id.rvFolderManager);
        mFolderRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mFolderManagerAdapter = new FolderItemManagerAdapter(mContext, mAllFolderList, onFolderManagerListener);
        // The overlay over the switch tracks edit mode, so the switch can't be flipped while
        // editing.
        mViewFolderSwitchUnEnabled.setVisibility(mFolderManagerAdapter.isEditMode() ? View.VISIBLE : View.GONE);
        // number of folders (id <= 0) that can't be moved
        int disableNumber = Math.toIntExact(mAllFolderList.stream().filter(folder -> folder.getId() <= 0).count());
        Log.d("FolderManagerFragment", "list size is " + mAllFolderList.size());
        // The callback gets the count of fixed folders and the total, e.g. five folders with two
        // ids <= 0 give (2, 5); updateShowData sends new values after each reload.
        mFolderCallback = new ItemTouchCallBack(disableNumber, mAllFolderList.size(), mFolderManagerAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mFolderCallback);
        itemTouchHelper.attachToRecyclerView(mFolderRecyclerView);
        // The adapter keeps the helper so its rows can start drags.
        mFolderManagerAdapter.setItemTouchHelper(itemTouchHelper);
        mFolderRecyclerView.setAdapter(mFolderManagerAdapter);

        view.findViewById(R.id.ivFolderManagerClose).setOnClickListener(v -> {
            // The listener and the exit event go out first; the dismiss is posted 200 ms later on
            // the current thread's looper.
            onFolderManagerUpdateListener.onFolderManagerUpdate();
            EventBus.getDefault().post(new FolderManagerExitEvent());

            EventTracker.getInstance().sendEvent("CLK_ExitMangeCategory", null);
            new Handler().postDelayed(() -> dismissSafely(this), 200);
        });

        mEditBtn = view.findViewById(R.id.tvFolderManagerEdit);
        // Edit is only offered while the folder feature is switched on.
        mEditBtn.setVisibility(AppPreferences.isShownFolderManager(mContext) ? View.VISIBLE : View.GONE);
        mEditBtn.setOnClickListener(v -> onEditClick(this, v));

        mDeleteBtn.setOnClickListener(v -> {
            EventTracker.getInstance().sendEvent("CLK_DeleteCategory", null);

            // Each selected folder is deleted in the store; the selection is then cleared and
            // updateShowData reloads the list and hides the bar.
            for (final Folder folder : mSelectedFolderList) {
                DataSource.INSTANCE.deleteFolder(mContext, folder.getId(), true);
            }
            mSelectedFolderList.clear();
            updateShowData();
        });

        mTvRenameFolder.setOnClickListener(v -> onRenameClick(this, v));

        // swallow clicks on the disabled overlay
        mViewFolderSwitchUnEnabled.setOnClickListener(FolderManagerFragment::onFolderSwitchUnEnabledClick);
    }

    /*****************
     *     Helper    *
     *****************/

    private void renameOrCreateNewFolder(boolean isRenameFolder) {
        CreateFolderNameDialog.OnCreateFolderNameListener onFolderNameChangeListener = (folderName, isRename) -> {
            // Renames only when the dialog asked for a rename and exactly one folder is selected;
            // any other case, even a rename request with zero or two selected, goes on to the add
            // flow.
            if (isRename && mSelectedFolderList.size() == 1) {
                // rename
                Folder selectFolder = mSelectedFolderList.get(0);
                DataSource.INSTANCE.renameFolder(mContext, selectFolder, folderName);
                mSelectedFolderList.clear();
                updateShowData();
            } else {
                // add
                showSelectConversationsFragment(folderName);
            }
        };
        var dialogFragment = new CreateFolderNameDialog(isRenameFolder, mContext, onFolderNameChangeListener);
        String eventName = isRenameFolder ? "ACT_ShowRenameCategory" : "ACT_ShowAddCategory";
        // Only the add event carries a scene parameter; rename sends null, and the put runs only
        // when the map exists.
        Map<String, Object> params = isRenameFolder ? null : new HashMap<>();
        if (!isRenameFolder) params.put("scene", "managecategory");
        EventTracker.getInstance().sendEvent(eventName, params);
        // The name dialog is shown from this fragment; its callback above does the store work.
        dialogFragment.showSafely(this, "CreateFolderNameDialog");
    }

    private void showConversationManager(Folder folder) {
        // The conversation manager reports back through onFolderManagerConversationListener, which
        // reloads the list on changes.
        var conversationManagerFragment = new FolderManagerConversationFragment(folder, onFolderManagerConversationListener);
        conversationManagerFragment.showSafely(this, "FolderManagerConversationFragment");
    }

    private void showSelectConversationsFragment(String folderName) {
        List<Conversation> conversations = DataSource.INSTANCE.getUnarchivedConversationsAsList(mContext);
        // Only conversations with no folder, or a folder id of zero or less, are offered for a new
        // folder.
        conversations.removeIf(element -> element.getFolderId() != null && element.getFolderId() > 0);

        var fragment = new AddConversationFragment(conversations);
        fragment.setOnListener(new AddConversationFragment.OnCreateFolderAddConversationListener() {
            @Override
            public void onAddConversation(List<Conversation> selectedConversations) {
                // A folder is created only after conversations are confirmed; cancelling leaves
                // nothing created.
                createAndShowFolder(folderName, selectedConversations);
            }

            @Override
            public void onCancelAddConversation() {
            }
        });
        fragment.showSafely(this, "AddConversationFragment");
    }

    private void createAndShowFolder(String folderName, List<Conversation> selectedConversations) {
        EventTracker.getInstance().sendEvent("ACT_SuccessCreateNewFolder", null);
        Folder folder = new Folder();
        // The id is generated first so conversations can be linked to it before the folder row is
        // inserted.
        folder.setId(DataSource.INSTANCE.generateId());
        folder.setName(folderName);
        folder.setColors(ColorSet.DEFAULT(mContext));
        // The priority for the new folder comes from the store.
        folder.setPriority(DataSource.INSTANCE.getFolderPriority(mContext));

        for (Conversation conversation : selectedConversations) {
            DataSource.INSTANCE.addConversationToFolder(mContext, conversation.getId(), folder.getId(), true);
        }

        DataSource.INSTANCE.insertFolder(mContext, folder, true);
        // DrawerItemHelper's folders are set to null after the insert, then the list here is
        // reloaded.
        DrawerItemHelper.Companion.setFolders(null);
        updateShowData();
    }

    private void updateShowData() {
        // The adapter gets the freshly loaded folders; the button bar and rename visibility are
        // recomputed from the current selection.
        List<Folder> newFolderList = DataSource.INSTANCE.getFoldersAsList(mContext);
        mFolderManagerAdapter.setAllFolderList(newFolderList);

        mLLFolderManagerBtnContainer.setVisibility(mSelectedFolderList.isEmpty() ? View.GONE : View.VISIBLE);
        mTvRenameFolder.setVisibility(mSelectedFolderList.size() == 1 ? View.VISIBLE : View.GONE);

        if (mFolderCallback != null) {
            // The list size comes from the reloaded folders, while the fixed count is taken from
            // mAllFolderList with isUnsavedFolder; both are skipped if no drag callback exists.
            int disableNumber = Math.toIntExact(mAllFolderList.stream().filter(FolderManagerFragment::isUnsavedFolder).count());
            mFolderCallback.setListSizeAndDisableMoveNumber(newFolderList.size(), disableNumber);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of back is handled; the press and other keys return false and go on to
        // the dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            // In edit mode back leaves edit mode and returns false; since the dialog is not
            // cancelable this does not close it.
            if (mFolderManagerAdapter.isEditMode()) {
                mEditBtn.setVisibility(View.VISIBLE);
                // The mode was on, so this turns it off, the button reads edit and the switch
                // overlay hides.
                mFolderManagerAdapter.setEditMode(!mFolderManagerAdapter.isEditMode());
                mEditBtn.setText(mFolderManagerAdapter.isEditMode() ? R.string.exit_edit : R.string.edit);
                mLLFolderManagerBtnContainer.setVisibility(View.GONE);
                mViewFolderSwitchUnEnabled.setVisibility(mFolderManagerAdapter.isEditMode() ? View.VISIBLE : View.GONE);
                mSelectedFolderList.clear();
                // A full refresh redraws every row once edit mode and the selection have changed.
                mFolderManagerAdapter.notifyDataSetChanged();
                return false;
            } else {
                EventTracker.getInstance().sendEvent("CLK_ExitMangeCategory", null);
                onFolderManagerUpdateListener.onFolderManagerUpdate();
                EventBus.getDefault().post(new FolderManagerExitEvent());
                // Outside edit mode back closes the dialog the same way as the close icon and
                // returns true to consume the key.
                new Handler().postDelayed(() -> dismissSafely(this), 200);

                return true;
            }
        } else return false;
    }

    /**
     * Toggles edit mode and sets the button text and switch overlay from the new mode; the button
     * bar is hidden only when leaving edit mode, and the selection is cleared and all rows redrawn
     * in both cases.
     */
    public static void onEditClick(FolderManagerFragment fragment, View v) {
        EventTracker.getInstance().sendEvent("CLK_EditCategory", null);
        FolderItemManagerAdapter adapter = fragment.mFolderManagerAdapter;
        adapter.setEditMode(!adapter.isEditMode());
        fragment.mEditBtn.setText(adapter.isEditMode() ? R.string.exit_edit : R.string.edit);
        fragment.mViewFolderSwitchUnEnabled.setVisibility(adapter.isEditMode() ? View.VISIBLE : View.GONE);
        if (!adapter.isEditMode()) {
            fragment.mLLFolderManagerBtnContainer.setVisibility(View.GONE);
        }
        fragment.mSelectedFolderList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the name dialog in rename mode; its callback renames only if exactly one folder is
     * still selected.
     */
    public static void onRenameClick(FolderManagerFragment fragment, View view) {
        EventTracker.getInstance().sendEvent("CLK_RenameCategory", null);
        fragment.renameOrCreateNewFolder(true);
    }

    /** The overlay over the list while the folders are hidden takes taps so nothing under it reacts. */
    public static void onFolderManagerSwitchNoOpClick(View view) {
    }

    /** The overlay over the switch while editing takes taps so the switch can't be flipped. */
    public static void onFolderSwitchUnEnabledClick(View view) {
    }

    /**
     * True for folders whose id is zero or negative; updateShowData counts these for the drag
     * callback.
     */
    public static boolean isUnsavedFolder(Folder folder) {
        return folder.getId() <= 0;
    }

    /**
     * Implemented by the opener to learn that the manager is closing.
     */
    public interface OnFolderManagerUpdateListener {
        void onFolderManagerUpdate();
    }
}
