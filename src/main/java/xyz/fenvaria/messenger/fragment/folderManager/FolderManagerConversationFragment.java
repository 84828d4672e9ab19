package xyz.fenvaria.messenger.fragment.folderManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.folderManager.ConversationItemManagerAdapter;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Folder;
import xyz.fenvaria.messenger.shared.util.DrawerItemHelper;

/**
 * Shows one folder's conversations with a title of the folder name and count, and lets the user
 * rename the folder, remove conversations or add more through AddConversationFragment. initData
 * picks the source: a folder with a positive id loads its stored members, and any other folder is
 * matched by name against the tab string resources. Adding or deleting writes through DataSource,
 * then updateAdapterData reloads by folder id and refreshes both the adapter and the title.
 * Closing with the button or the back key calls the listener's onFolderConversationUpdate before
 * dismissing. The folder and the listener are fixed at construction.
 */
public class FolderManagerConversationFragment extends ThinkDialogFragment implements DialogInterface.OnKeyListener {
    private Context mContext;
    private final Folder mFolder;
    private final OnFolderManagerConversationListener onListener;
    private ConversationItemManagerAdapter mItemManagerAdapter;
    private TextView mFolderTitle;
    /**
     * Replaced rather than changed in place by initData and updateAdapterData. After each reload
     * the adapter receives the new list through setAllFolderList.
     */
    private List<Conversation> mConversationList = new ArrayList<>();

    public FolderManagerConversationFragment() {
        this(new Folder(), null);
    }

    public FolderManagerConversationFragment(Folder folder, OnFolderManagerConversationListener listener) {
        this.mFolder = folder;
        this.onListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without what it was opened with, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder_manager_conversation, container, false);
        // initData must run before initView, because the title's count and the adapter are both
        // built from mConversationList.
        initData();
        initView(view);
        return view;
    }

    private void initData() {
        // A positive id means a stored folder. Zero or below means a built-in tab known only by
        // its name. For example, id 0 with a name equal to the all_tab string loads every
        // unarchived conversation.
        if (mFolder.getId() > 0) {
            mConversationList = DataSource.INSTANCE.getFolderConversationsAsList(mContext, mFolder.getId());
        } else {
            // A null name ends with an empty list, the same result as a name that matches no tab.
            if (mFolder.getName() == null) {
                mConversationList = new ArrayList<>();
                return;
            }
            if (mContext.getString(R.string.all_tab).equals(mFolder.getName())) {
                mConversationList = DataSource.INSTANCE.getUnarchivedConversationsAsList(mContext);
            } else if (mContext.getString(R.string.unread_tab).equals(mFolder.getName())) {
                mConversationList = DataSource.INSTANCE.getUnreadNonPrivateConversationsAsList(mContext);
            } else if (mContext.getString(R.string.OTP_tab).equals(mFolder.getName())) {
                // The OTP tab keeps the current list
            } else {
                mConversationList = new ArrayList<>();
            }
        }
    }

    private void initView(View view) {
        View closeBtn = view.findViewById(R.id.ivManagerConversationClose);
        closeBtn.setOnClickListener(v -> {
            onListener.onFolderConversationUpdate();
            dismissAllowingStateLoss();
        });

        mFolderTitle = view.findViewById(R.id.tvManagerConversationTitle);
        // The format receives the folder name and the list size, so a folder holding 3
        // conversations passes 3 as the count.
        mFolderTitle.setText(mContext.getString(R.string.manager_conversation_folder_name,
                mFolder.getName(), mConversationList.size()));
        View renameFolder = view.findViewById(R.id.tvManagerConversationRename);
        renameFolder.setOnClickListener(v -> onRenameClick(this, v));

        RecyclerView recyclerView = view.findViewById(R.id.rvManagerConversation);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mItemManagerAdapter = new ConversationItemManagerAdapter(mContext, mConversationList, onConversationManagerListener);
        recyclerView.setAdapter(mItemManagerAdapter);
    }

    /**
     * Links each selected conversation to the folder's id, then inserts the folder. It then sets
     * the drawer helper's folders to null and reloads the list, so the title count takes in the
     * new members.
     */
    private void createAndShowFolder(Folder folder, List<Conversation> selectedConversationList) {
        EventTracker.getInstance().sendEvent("ACT_SuccessCreateNewFolder", null);
        for (Conversation to : selectedConversationList) {
            DataSource.INSTANCE.addConversationToFolder(mContext, to.getId(), folder.getId(), true);
        }
        DataSource.INSTANCE.insertFolder(mContext, folder, true);

        DrawerItemHelper.Companion.setFolders(null);
        updateAdapterData();
    }

    private void renameFolder(final TextView mFolderTitle) {
        // An empty name is ignored. Otherwise the folder is renamed in DataSource and the title is
        // rebuilt with the new name and the current count.
        ThinkDialogFragment renameFolderDialogFragment = new CreateFolderNameDialog(true, mContext, (folderName, isOtpEnabled) -> {
            if (folderName.isEmpty()) return;
            DataSource.INSTANCE.renameFolder(mContext, mFolder, folderName);
            mFolderTitle.setText(mContext.getString(R.string.manager_conversation_folder_name,
                    folderName, mConversationList.size()));
        });
        EventTracker.getInstance().sendEvent("ACT_ShowRenameCategory", null);
        renameFolderDialogFragment.showSafely(this, "CreateFolderNameDialog");
    }

    private void updateAdapterData() {
        mConversationList = DataSource.INSTANCE.getFolderConversationsAsList(mContext, mFolder.getId());
        mItemManagerAdapter.setAllFolderList(mConversationList);
        mFolderTitle.setText(mContext.getString(R.string.manager_conversation_folder_name,
                mFolder.getName(), mConversationList.size()));
    }

    /**
     * The adapter reports two actions. Add opens the picker for this folder, and delete removes
     * one conversation and then reloads the list and the title.
     */
    private final ConversationItemManagerAdapter.OnConversationManagerListener onConversationManagerListener = new ConversationItemManagerAdapter.OnConversationManagerListener() {
        @Override
        public void onAddConversation() {
            EventTracker.getInstance().sendEvent("CLK_AddConversation_Category", null);
            showSelectConversationsFragment(mFolder);
        }

        @Override
        public void onDeleteConversation(Conversation conversation) {
            EventTracker.getInstance().sendEvent("CLK_DeleteConversation_Category", null);
            // Only the conversation id is passed, not the folder id, so the conversation is taken
            // out of whatever folder it is in.
            DataSource.INSTANCE.removeConversationFromFolder(mContext, conversation.getId(), true);
            updateAdapterData();
        }
    };

    private void showSelectConversationsFragment(Folder folder) {
        // The candidates are unarchived conversations with no folder. For example, a conversation
        // with folder id 5 is dropped, and one with a null or zero folder id is kept.
        List<Conversation> allConversationList = DataSource.INSTANCE.getUnarchivedConversationsAsList(mContext);
        allConversationList.removeIf(FolderManagerConversationFragment::isInFolder);
        AddConversationFragment fragment = new AddConversationFragment(allConversationList);
        fragment.setOnListener(new AddConversationFragment.OnCreateFolderAddConversationListener() {
            @Override
            public void onAddConversation(List<Conversation> selectedConversationList) {
                // The folder captured when the picker opened receives the picks.
                createAndShowFolder(folder, selectedConversationList);
            }

            @Override
            public void onCancelAddConversation() {

            }
        });
        fragment.showSafely(this, "AddConversationFragment");
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is handled on release only. The listener is told about the update before the dialog
        // closes, the same path as the close button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            onListener.onFolderConversationUpdate();
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) return;
            // Non-cancelable, so back cannot close the dialog without passing through onKey and
            // notifying the listener.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(this);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0f);
        }
    }

    /**
     * Static, so it works on the fragment it is given. It logs the click and opens the rename
     * dialog bound to the stored title view.
     */
    public static void onRenameClick(FolderManagerConversationFragment fragment, View v) {
        EventTracker.getInstance().sendEvent("CLK_RenameCategory", null);
        fragment.renameFolder(fragment.mFolderTitle);
    }

    public interface OnFolderManagerConversationListener {
        void onConversationManagerExit();

        void onFolderConversationUpdate();
    }

    /**
     * A null folder id or one of zero or below counts as outside any folder. For example, 0 gives
     * false and 7 gives true.
     */
    private static boolean isInFolder(Conversation conversation) {
        return conversation.getFolderId() != null && conversation.getFolderId() > 0;
    }
}
