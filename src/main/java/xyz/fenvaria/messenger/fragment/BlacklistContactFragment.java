/*
 * Shows a full-screen dialog that lists either blocked phone numbers or blocked keywords,
 * depending on the type stored in its arguments. onCreateView reads that type and binds the views
 * and texts for it. loadBlacklists then splits every stored blacklist row into a number list and a
 * keyword list, and shows the one that matches the type or an empty view. Adding goes through a
 * chooser or an input dialog whose result is inserted into the data source, and tapping a row asks
 * for confirmation before deleting it. Each insert or delete calls loadBlacklists again, so the
 * list is rebuilt from the stored rows.
 */
package xyz.fenvaria.messenger.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import analytics.EventTracker;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.BlacklistAdapter;
import xyz.fenvaria.messenger.dialog.InputNumberDialog;
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog;
import xyz.fenvaria.messenger.model.PattenModel;
import xyz.fenvaria.messenger.model.SelectType;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.Blacklist;
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils;
import xyz.fenvaria.messenger.shared.util.listener.ListClickedListener;

/**
 * Acts as its own click, key and row-click listener. View clicks add an entry or go back, the back
 * key dismisses, and row clicks start a removal for the row's entry.
 */
public class BlacklistContactFragment extends ThinkDialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener, ListClickedListener {

    /**
     * Key in the arguments Bundle under which the enum constant's name is stored.
     */
    private static final String ARG_BLACKLIST_TYPE = "blacklist_type";
    /**
     * Per instance, and kept in the arguments Bundle so it survives recreation.
     */
    private BlacklistType mBlacklistType = BlacklistType.Contacts;
    /**
     * These lists are static, so they are shared by every instance of the fragment. loadBlacklists
     * clears and refills both of them on each call.
     */
    private static List<Blacklist> mContactList = new ArrayList<>();
    private static List<Blacklist> mKeywordList = new ArrayList<>();

    private AppCompatImageView addIcon;
    private TextView title;


    private AppCompatImageView emptyIcon;
    private TextView emptyContent;
    private RecyclerView recyclerView;
    private TextView addText;
    private View emptyView;

    /**
     * Lets the user choose how to add a number. The chosen option is passed, with this fragment,
     * to onAddOptionChosen.
     */
    private void addBlacklist() {
        PrivateSelectDialog dialog = PrivateSelectDialog.newInstance(PrivateSelectDialog.ViewType.Blacklist_Setting);
        dialog.setListener(privateType -> onAddOptionChosen(this, privateType));
        dialog.showSafely(getActivity(), "PrivateSelectDialog");
    }

    /**
     * The parameter is the inflated root view, not the title. The field therefore needs this.title
     * because the parameter shadows it. setupView runs last because it writes into the views bound
     * here.
     */
    private void initView(View title) {
        this.title = title.findViewById(R.id.tv_title);
        addIcon = title.findViewById(R.id.iv_add);
        emptyIcon = title.findViewById(R.id.empty_icon);
        emptyContent = title.findViewById(R.id.tv_empty);
        recyclerView = title.findViewById(R.id.rv_contact_container);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(title.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        addText = title.findViewById(R.id.add_text);
        emptyView = title.findViewById(R.id.empty_view);

        addIcon.setOnClickListener(this);
        title.findViewById(R.id.iv_back).setOnClickListener(this);
        title.findViewById(R.id.ll_add_container).setOnClickListener(this);
        // Tints the add bar with the main colour from the app settings.
        title.findViewById(R.id.ll_add_container).setBackgroundColor(Settings.INSTANCE.getMainColorSet().getColor());
        setupView();
    }

    /**
     * recyclerView and emptyView must already be bound, so this runs only after initView.
     */
    private void loadBlacklists() {
        mContactList.clear();
        mKeywordList.clear();
        DataSource source = DataSource.INSTANCE;
        List<Blacklist> allList = source.getBlacklistsAsList(getContext());
        if (!allList.isEmpty()) {
            for (Blacklist blacklist : allList) {
                // A row counts as a contact when its phone number is non-empty, and as a keyword
                // when its phrase is non-null. A row with both values lands in both lists.
                if (!TextUtils.isEmpty(blacklist.getPhoneNumber()))
                    mContactList.add(blacklist);
                if (blacklist.getPhrase() != null)
                    mKeywordList.add(blacklist);
            }
        } else {
            setEmptyView(true);
        }

        // A new adapter is built over the list for the current type on each reload. Row positions
        // from the adapter therefore index that same list in onClick(int).
        if (mBlacklistType == BlacklistType.Contacts) {

            if (mContactList != null) {
                if (mContactList.isEmpty()) {
                    setEmptyView(true);
                } else {
                    setEmptyView(false);

                    final BlacklistAdapter adapter = new BlacklistAdapter(mContactList, this);
                    recyclerView.setAdapter(adapter);
                }
            }

        } else {

            if (mKeywordList != null) {
                if (mKeywordList.isEmpty()) {
                    setEmptyView(true);
                } else {
                    setEmptyView(false);
                    final BlacklistAdapter adapter = new BlacklistAdapter(mKeywordList, this);
                    recyclerView.setAdapter(adapter);
                }

            }
        }
    }

    /**
     * Takes the type to show and stores its name() in the arguments Bundle. onCreateView later
     * turns the name back into the enum with valueOf.
     */
    public static BlacklistContactFragment newInstance(BlacklistType mBlacklistType) {
        // Stored in the arguments, so each instance keeps its own type.
        BlacklistContactFragment fragment = new BlacklistContactFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BLACKLIST_TYPE, mBlacklistType.name());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The number is formatted only for the dialog title. The raw value is what gets matched
     * against conversations.
     */
    private void removePhoneNumber(final long id, final String phone) {
        String title = getString(R.string.remove_blacklist, PhoneNumbersUtils.INSTANCE.format(phone));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);

        // Deletes the row by id. If a conversation with this number exists, it is unblocked as
        // well, and a null id means there is none. The list is then reloaded so the removed row
        // disappears.
        builder.setPositiveButton(android.R.string.yes, (di, i) -> {

            DataSource source = DataSource.INSTANCE;
            source.deleteBlacklist(getActivity(), id);

            Long conversationId = source.findConversationId(getContext(), phone);
            if (conversationId != null)
                source.unBlockConversation(getContext(), conversationId);

            loadBlacklists();
        });

        builder.setNegativeButton(android.R.string.no, null);
        builder.show();
    }

    /**
     * Asks for confirmation with the phrase in the title. Yes deletes the row by id and reloads,
     * while No only closes the dialog.
     */
    private void removePhrase(final long id, final String phrase) {
        String title = getString(R.string.remove_keywords, phrase);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setPositiveButton(android.R.string.yes, (di, i) -> {

            DataSource source = DataSource.INSTANCE;
            source.deleteBlacklist(getActivity(), id);

            loadBlacklists();
        });
        builder.setNegativeButton(android.R.string.no, null);
        builder.show();
    }


    /**
     * Shows exactly one of the list and the empty placeholder.
     */
    private void setEmptyView(boolean isEmpty) {
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Chooses the title, add icon, empty-state icon, empty-state text and add-button label for the
     * current type.
     */
    private void setupView() {

        if (mBlacklistType == BlacklistType.Contacts) {
            title.setText(getString(R.string.menu_mute_contacts));
            addIcon.setImageResource(R.drawable.ic_blacklist_add);
            emptyIcon.setImageResource(R.drawable.ic_blacklist_empty);
            emptyContent.setText(getString(R.string.tv_blacklist_contact_empty));
            addText.setText(getString(R.string.tv_add_blacklist));
        } else {
            title.setText(getString(R.string.tv_blacklist_keywords));
            addIcon.setImageResource(R.drawable.ic_add_keyword);
            emptyIcon.setImageResource(R.drawable.ic_empty_keyword);
            emptyContent.setText(getString(R.string.tv_empty_keyword));
            addText.setText(getString(R.string.tv_add_keyword));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The add icon and the add bar do the same thing. For contacts they open the chooser, and
        // for keywords they log an event and open a keyword input that feeds addPhrase.
        switch (v.getId()) {
            case R.id.iv_add: {
                if (mBlacklistType == BlacklistType.Contacts) {
                    addBlacklist();
                } else {
                    EventTracker.getInstance().sendEvent("CLK_AddKeywords", null);
                    InputNumberDialog numberDialog = InputNumberDialog.getInstance(InputNumberDialog.InputType.Blacklist_Keyword);
                    numberDialog.addListener(input -> addPhrase(this, input));
                    numberDialog.showSafely(getActivity(), "InputNumberDialog");
                }
                break;
            }
            case R.id.ll_add_container: {
                if (mBlacklistType == BlacklistType.Contacts) {
                    addBlacklist();
                } else {
                    EventTracker.getInstance().sendEvent("CLK_AddKeywords", null);
                    InputNumberDialog numberDialog = InputNumberDialog.getInstance(InputNumberDialog.InputType.Blacklist_Keyword);
                    numberDialog.addListener(input -> addPhrase(this, input));
                    numberDialog.showSafely(getActivity(), "InputNumberDialog");
                }
                break;
            }
            case R.id.iv_back: {
                dismissAllowingStateLoss();
                break;
            }
        }
    }

    /**
     * View-model factories that read this fragment's default extras get an empty set.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The type must be restored before initView, because setupView and loadBlacklists both
        // branch on it. valueOf throws if the stored name matches no constant.
        Bundle args = getArguments();
        String typeName = args != null ? args.getString(ARG_BLACKLIST_TYPE) : null;
        if (typeName != null) {
            mBlacklistType = BlacklistType.valueOf(typeName);
        }
        View contentView = inflater.inflate(R.layout.fragment_blacklist_contact, container, false);
        initView(contentView);
        // Fills the list right after the views are bound. The analytics event that follows depends
        // on the type.
        loadBlacklists();
        if (mBlacklistType == BlacklistType.Contacts) {

            EventTracker.getInstance().sendEvent("CLK_EnterBlacklist", null);
        } else {
            EventTracker.getInstance().sendEvent("ACT_ShowKeywords", null);
        }
        return contentView;
    }

    /**
     * Consumes only the release of the back key and dismisses the dialog. Every other key event
     * returns false and is left to the default handling.
     */
    @Override
    public boolean onKey(DialogInterface di, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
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
            if (window == null) {
                return;
            }
            // Making the dialog non-cancelable stops the system from closing it on back. The key
            // listener below then becomes the way back is handled.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(this);
            // Lets the window draw behind a light status bar. The dialog then fills the screen
            // from the bottom with no dim behind it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            window.setDimAmount(0);
        }
    }

    /**
     * Receives a row position from the adapter. The entry is read from the list that matches the
     * current type, and its removal dialog is opened.
     */
    @Override
    public void onClick(int position) {
        if (mBlacklistType == BlacklistType.Contacts) {
            EventTracker.getInstance().sendEvent("CLK_UnblockPrivateContacts", null);
            Blacklist blacklist = mContactList.get(position);
            removePhoneNumber(blacklist.getId(), blacklist.getPhoneNumber());
        } else {
            EventTracker.getInstance().sendEvent("CLK_DeleteAddKeywords", null);
            Blacklist blacklist = mKeywordList.get(position);
            removePhrase(blacklist.getId(), blacklist.getPhrase());
        }
    }

    /**
     * Selects which list, texts, icons and analytics events the fragment uses.
     */
    public enum BlacklistType {
        Contacts, Keywords
    }

    /**
     * Stores a new row that holds only the phrase, then reloads the fragment's lists.
     */
    public static void addPhrase(BlacklistContactFragment fragment, String phrase) {
        Blacklist blacklist = new Blacklist();
        blacklist.setPhrase(phrase);
        DataSource source = DataSource.INSTANCE;
        source.insertBlacklist(fragment.getActivity(), blacklist);
        fragment.loadBlacklists();
    }

    /**
     * Number opens a number input whose result goes to addPhoneNumber. Contact opens the contact
     * picker in blacklist mode. Any other value does nothing.
     */
    public static void onAddOptionChosen(BlacklistContactFragment fragment, PattenModel pattenModel) {
        DataSource source = DataSource.INSTANCE;
        switch (pattenModel) {
            case Number: {
                InputNumberDialog numberDialog = InputNumberDialog.getInstance(InputNumberDialog.InputType.Blacklist_Contact);
                numberDialog.addListener(input -> addPhoneNumber(fragment, source, input));
                numberDialog.showSafely(fragment.getActivity(), "InputNumberDialog");
                break;
            }
            case Contact: {
                NewContactListFragment contactListFragment = NewContactListFragment.newInstance(SelectType.Blacklist);
                contactListFragment.setListener(list -> fragment.loadBlacklists());
                contactListFragment.setListener((NewContactListFragment.OnContactClickListener) list -> {
                });
                contactListFragment.showSafely(fragment.getActivity(), "ContactListFragment");
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Stores the number exactly as it was entered, with no formatting, then reloads the lists.
     */
    public static void addPhoneNumber(BlacklistContactFragment fragment, DataSource source, String number) {
        Blacklist blacklist = new Blacklist();
        blacklist.setPhoneNumber(number);
        source.insertBlacklist(fragment.getActivity(), blacklist);
        fragment.loadBlacklists();
    }
}
