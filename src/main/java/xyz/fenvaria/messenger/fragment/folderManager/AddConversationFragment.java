/*
 * Shows a full-screen picker that lists the conversations passed to the constructor and hands the
 * chosen ones to a listener. The Done button starts disabled, and the adapter's callback turns it
 * on or off as the selection changes. On Done, onConfirmClick copies the adapter's selection into
 * mSelectedConversationList, passes that list to the listener, logs an event and dismisses. The
 * close button and the back key log an exit event and dismiss without calling the listener. The
 * listener must be set with setOnListener before the dialog is shown, and onStart makes the dialog
 * non-cancelable so the back key goes through onKey.
 */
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.folderManager.SelectConversationAdapter;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

public class AddConversationFragment extends ThinkDialogFragment implements DialogInterface.OnKeyListener {
    private Context mContext;
    /**
     * Kept by reference exactly as given to the constructor and passed to the adapter as the list
     * to display.
     */
    private final List<Conversation> allConversationList;
    /**
     * Cleared each time the view is built and filled only on confirm, so one view shows at most
     * one batch of picks. This same list object is handed to the listener.
     */
    private final List<Conversation> mSelectedConversationList = new ArrayList<>();
    private OnCreateFolderAddConversationListener onListener;
    private SelectConversationAdapter conversationListAdapter;

    public AddConversationFragment() {
        // The no-argument form starts with an empty list, so a dialog built this way has nothing
        // to pick.
        this(new ArrayList<>());
    }

    public AddConversationFragment(List<Conversation> conversationList) {
        allConversationList = conversationList;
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
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_select_conversation, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mSelectedConversationList.clear();
        ImageView closeButton = view.findViewById(R.id.ivSelectConversationClose);
        RelativeLayout searchRl = view.findViewById(R.id.rlSearchContainer);
        SwipeRecyclerView recyclerView = view.findViewById(R.id.search_recycler_view);
        ConversationFastScroller mFastScrollerLayout = view.findViewById(R.id.tabFastScroller);
        TextView doneButton = view.findViewById(R.id.tvSelectedDoneBtn);
        // Done stays disabled until the adapter callback below reports a non-empty list, so
        // confirm cannot fire before a selection change.
        doneButton.setEnabled(false);

        searchRl.setOnClickListener(v -> showSearchConversationFragment());

        conversationListAdapter = new SelectConversationAdapter(mContext, allConversationList, unSelectedList -> {
            // Done is enabled exactly when the list the adapter passes is non-empty. For example,
            // a list of one item enables it, and a later empty list disables it again.
            if (unSelectedList.isEmpty()) {
                doneButton.setEnabled(false);
            } else {
                doneButton.setEnabled(true);
            }
        });
        // The fast scroller is given both the RecyclerView and the same adapter, so its index and
        // scrolling follow the listed items.
        mFastScrollerLayout.setRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(conversationListAdapter);
        mFastScrollerLayout.setAdapter(conversationListAdapter);

        doneButton.setOnClickListener(v -> onConfirmClick(this, v));

        closeButton.setOnClickListener(v -> {
            EventTracker.getInstance().sendEvent("ACT_ExitSelectConversations", null);
            dismissAllowingStateLoss();
        });
        EventTracker.getInstance().sendEvent("ACT_EnterSelectConversations", null);
    }

    private void showSearchConversationFragment() {
    }

    /**
     * Acts only on the back key's release, so one press dismisses once. Returning true consumes
     * that event, and any other key returns false and keeps its default handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            EventTracker.getInstance().sendEvent("ACT_ExitSelectConversations", null);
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
            // Turning off cancel stops the dialog from closing on its own, so back reaches onKey,
            // which logs the exit event before dismissing.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(this);
            // These three calls stop the status bar from drawing translucent, let the window paint
            // the system bar background, and request dark status bar icons.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A dim amount of zero leaves what is behind the full-screen window undimmed.
            window.setDimAmount(0f);
        }
    }

    /**
     * Static, so it works on the fragment it is given. Without a listener the selection is never
     * read, but the click is still logged and the dialog still closes.
     */
    public static void onConfirmClick(AddConversationFragment fragment, View v) {
        if (fragment.onListener != null) {
            // addAll appends to the list that initView cleared, so the listener receives only the
            // adapter's current selection.
            fragment.mSelectedConversationList.addAll(fragment.conversationListAdapter.getSelectedConversationList());
            fragment.onListener.onAddConversation(fragment.mSelectedConversationList);
        }
        EventTracker.getInstance().sendEvent("CLK_ConfirmSelectConversations", null);
        fragment.dismissAllowingStateLoss();
    }

    public void setOnListener(OnCreateFolderAddConversationListener onListener) {
        this.onListener = onListener;
    }

    public interface OnCreateFolderAddConversationListener {
        void onAddConversation(List<Conversation> conversationList);

        void onCancelAddConversation();
    }
}
