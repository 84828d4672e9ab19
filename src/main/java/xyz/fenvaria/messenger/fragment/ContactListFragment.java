/*
 * Shows a full-screen bottom dialog where the user checks recent conversations and device
 * contacts. The list is built on a worker thread and handed to ContactSelectAdapter through a
 * main-thread Handler. The adapter reports through onConversationSelected whether anything is
 * checked, which enables the done button. On apply, Blacklist mode blocks and blacklists the
 * checked numbers, Private mode marks them private, and any other type passes the checked
 * conversations to the listener. A static select type, set by newInstance, chooses the mode, the
 * analytics events and the banner placement. The banner is hidden when a restored pro purchase is
 * valid or ads are not allowed.
 */
package xyz.fenvaria.messenger.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import analytics.EventTracker;
import common.AppContext;
import app.log.DeviceIdHelper;
import app.pro.purchase.ProRestoreChecker;
import viewmodel.SelectMapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.ContactSelectAdapter;
import xyz.fenvaria.messenger.model.SelectType;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.Blacklist;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Contact;
import xyz.fenvaria.messenger.shared.data.model.ImageContact;
import xyz.fenvaria.messenger.shared.data.model.Private;
import xyz.fenvaria.messenger.shared.util.BlacklistUtils;
import xyz.fenvaria.messenger.shared.util.ContactUtils;
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils;
import xyz.fenvaria.messenger.shared.util.PrivateUtils;
import xyz.fenvaria.messenger.shared.util.listener.SelectConversationListener;
import xyz.fenvaria.messenger.utils.ToastUtils;

/**
 * Fragment to show a view containing recent conversations and all of a user's contacts, and allow them to pick
 * some of them. Depending on the select type, the picked contacts are blacklisted, marked private, or handed
 * to the listener.
 */
public class ContactListFragment extends ThinkDialogFragment implements DialogInterface.OnKeyListener, SelectConversationListener {

    /**
     * Cap passed to getRecentConversations, so at most three recent rows appear, and fewer once
     * private numbers are filtered out.
     */
    private static final int DEFAULT_RECENT_CONTACTS_LIMIT = 3;
    /**
     * Bundle key for the comma-separated numbers newInstance stores; onCreateView reads it back so
     * those contacts start checked.
     */
    private static final String KEY_PHONE_NUMBERS = "phoneNumbers";

    /**
     * The placeholder sits in mBottomAdsContainer until a banner shows; the root container is
     * hidden entirely when no ad is loaded.
     */
    private View mBottomAdsPlaceHolder;
    private FrameLayout mBottomAdsContainer;
    private View mBottomAdsRootContainer;
    /**
     * Kept so onDestroyView can destroy the banner; it stays null when ads are skipped.
     */
    private com.velvotra.core.AdManager.BannerAd mBannerAdPresenter;
    private RecyclerView contactListView;
    private ContactSelectAdapter adapter;
    private View rootView;
    private OnContactClickListener listener;
    private TextView title;
    private View toolbar;
    private ImageView ivBack, doneButton;
    /**
     * Written only by the adapter callback onConversationSelected; while false, taps on the done
     * button do nothing.
     */
    private boolean selectUsable = false;
    private String selectedPhoneNumbers;
    /**
     * Device contacts converted to Conversation objects; null until the first load builds it, and
     * then reused for this fragment instance.
     */
    private List<Conversation> allContacts;
    /**
     * Static, so every instance shares it: each newInstance call overwrites it, and Private
     * applies if none was ever called.
     */
    private static SelectType mSelectType = SelectType.Private;

    /**
     * Old theme uses the main colour on the toolbar with white title and back arrow; otherwise the
     * toolbar is white with dark text. The done button's tint is set separately in
     * onConversationSelected.
     */
    private void adapterToStyleTheme() {
        if (Settings.INSTANCE.isUseOldTheme()) {
            toolbar.setBackgroundColor(Settings.INSTANCE.getMainColorSet().getColor());
            title.setTextColor(rootView.getContext().getColor(R.color.white));
            ivBack.setImageTintList(ColorStateList.valueOf(rootView.getContext().getColor(R.color.white)));
        } else {
            toolbar.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            title.setTextColor(rootView.getContext().getColor(R.color.nativeAdTextColor));
            ivBack.setImageTintList(ColorStateList.valueOf(rootView.getContext().getColor(R.color.nativeAdTextColor)));
        }
    }

    /**
     * Order matters: the adapter and list view must exist before displayAllContacts, whose posted
     * step fills them, and the ad views must be found before loadBottomAds uses them.
     */
    private void initView() {
        toolbar = rootView.findViewById(R.id.top);
        title = rootView.findViewById(R.id.tv_title);
        ivBack = rootView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> handleExitClick(v));
        doneButton = rootView.findViewById(R.id.iv_done);
        // Starts with the disabled tint, matching selectUsable being false until the adapter
        // reports a selection.
        doneButton.setImageTintList(ColorStateList.valueOf(rootView.getContext().getColor(R.color.achieve_color)));
        doneButton.setOnClickListener(v -> handleApplyClick(v));
        contactListView = rootView.findViewById(R.id.rv_contact_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        contactListView.setLayoutManager(layoutManager);
        adapter = new ContactSelectAdapter();
        adapter.setSelectedListener(this);
        contactListView.setAdapter(adapter);
        adapterToStyleTheme();
        displayAllContacts();
        mBottomAdsPlaceHolder = rootView.findViewById(R.id.bottom_banner_pro_place_view);
        mBottomAdsContainer = rootView.findViewById(R.id.ads_bottom_card_container);
        mBottomAdsRootContainer = rootView.findViewById(R.id.view_ad_bottom_root_container);
        loadBottomAds();
    }

    private void showEverBlacklistedToast() {
        ToastUtils.makeToast(rootView.getContext(),
                rootView.getContext().getString(R.string.ever_blacklist));
    }

    /**
     * Returns at once; the database work and the later dismissal happen on the new thread.
     */
    private void blockCheckedConversationsAndAddToBlacklist() {
        new Thread(() -> {
            blockCheckedConversations();
        }).start();
    }

    /**
     * The blacklist and private passes report completion with null rather than a list, so
     * listeners must accept null.
     */
    private void dismissAfterNullResult() {
        if (listener != null) {
            listener.onContactClick(null);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Runs on a worker thread; UI work is passed through ThreadUtils.c. A checked item with null phone
     * numbers, or one whose numbers are already blacklisted, ends the whole pass. Later items are
     * then skipped and the dialog is not dismissed.
     */
    private void blockCheckedConversations() {
        // Nothing to read yet if the view or adapter was never created.
        if (adapter == null || rootView == null) {
            return;
        }

        DataSource dataSource = DataSource.INSTANCE;
        // Walks every row the adapter holds and acts only on those whose checked flag is set.
        List<Conversation> allConversations = adapter.getAllConversations();
        for (Conversation conversation : allConversations) {
            if (conversation.isChecked()) {
                final Conversation selectedConversation = conversation;
                if (selectedConversation.getPhoneNumbers() == null) {
                    return;
                }
                // Checked before any write, so a conversation whose numbers are already
                // blacklisted gets no block and no new rows.
                if (BlacklistUtils.INSTANCE.isSameBlacklistPhoneNumber(rootView.getContext(), selectedConversation.getPhoneNumbers())) {
                    ThreadUtils.runOnUiThread(() -> showEverBlacklistedToast());
                    Map map = new HashMap<String, Object>();
                    map.put("source", "contact_list");
                    EventTracker.getInstance().sendEvent("ACT_FailToAddBlacklistContact", map);
                    return;
                }
                // The lookup uses the whole comma-joined phone string; only an existing
                // conversation is blocked, but contacts with no conversation still get blacklist
                // rows below.
                Long conversationId = dataSource.findConversationId(rootView.getContext(), selectedConversation.getPhoneNumbers());
                if (conversationId != null) {
                    Conversation localConversation = dataSource.getConversation(rootView.getContext(), conversationId);
                    if (localConversation != null) {
                        dataSource.blockConversation(rootView.getContext(), localConversation.getId());
                        Map map = new HashMap<String, Object>();
                        map.put("source", "contact_list");
                        EventTracker.getInstance().sendEvent("ACT_SuccessAddBlacklistConversation", map);
                    }
                }
                if (selectedConversation.getPhoneNumbers() != null) {
                    String phoneNumbers = selectedConversation.getPhoneNumbers();
                    // For example "555-1234,555-9876" yields two entries; each has its formatting
                    // cleared and is stored as its own Blacklist row with one success event.
                    String[] splitters = phoneNumbers.split(",");
                    for (String string : splitters) {
                        string = PhoneNumbersUtils.INSTANCE.clearFormatting(string);
                        Blacklist blacklist = new Blacklist();
                        blacklist.setPhoneNumber(string);
                        DataSource.INSTANCE.insertBlacklist(rootView.getContext(), blacklist);
                        Map map = new HashMap<String, Object>();
                        map.put("source", "contact_list");
                        EventTracker.getInstance().sendEvent("ACT_SuccessAddBlacklistContact", map);
                    }
                }
            }
        }
        // Reached only when every checked row was processed without an early return.
        ThreadUtils.runOnUiThread(() -> dismissAfterNullResult());
    }

    /**
     * Runs on the main thread. Pre-checks the matching entries in allContacts before the adapter
     * receives the list.
     */
    private void applyContactList(List newContacts) {
        if (selectedPhoneNumbers != null) {
            setSelectedPhoneNumbers(selectedPhoneNumbers);
        }
        adapter.setData(newContacts);
        // Installs a fresh layout manager and re-attaches the adapter after the new data is set.
        contactListView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        contactListView.setAdapter(adapter);
    }

    private void loadContactsInBackground(Handler mainThreadHandler) {
        Context context = getContext();
        // A null context means the fragment is detached; nothing is posted and the list stays
        // empty.
        if (context == null) {
            return;
        }
        DataSource source = DataSource.INSTANCE;
        List<Conversation> recentList = source.getRecentConversations(context, DEFAULT_RECENT_CONTACTS_LIMIT);
        final List<Private> privateList = source.getPrivateAsList(context);
        if (!privateList.isEmpty()) {
            Set<String> privatePhoneNumbers = privateList.stream().map(Private::getPhoneNumber).collect(Collectors.toSet());
            // Removal needs exact string equality, so a group conversation "a,b" is kept even when
            // "a" alone is private.
            recentList.removeIf(conversation -> privatePhoneNumbers.contains(conversation.getPhoneNumbers()));
        }

        // 在后台线程中加载联系人信息
        List newContacts = new ArrayList<>();
        // Final order is title, recent rows, then all contacts. With two recents: Title,
        // Recent(c0,false), Recent(c1,true), then one Normal row per contact.
        List recentContacts = new ArrayList<>();
        int recentListSize = recentList.size();
        for (int i = 0; i < recentListSize; i++) {
            // The flag is true only for the last recent row: with size 3, index 2 gets true and
            // indexes 0 and 1 get false.
            recentContacts.add(new ContactSelectAdapter.RecentContactsAdapterItem(recentList.get(i), i == recentListSize - 1));
        }
        // The title row is added only when at least one recent conversation survives the private
        // filter.
        if (!recentList.isEmpty()) {
            newContacts.add(ContactSelectAdapter.TitleAdapterItem.INSTANCE);
        }
        newContacts.addAll(recentContacts);
        // Built once per instance; later loads reuse the cache, including its private filtering
        // from the first build.
        if (allContacts == null) {
            // Contacts are sorted with SelectMapper.nameMapper and cast to ImageContact, so every
            // queried contact must be one. Each becomes a Conversation carrying name, number,
            // image and colours, so the adapter handles recent and contact rows as one type.
            allContacts = ContactUtils.INSTANCE.queryContacts(rootView.getContext(), DataSource.INSTANCE).stream().sorted((Comparator<Contact>) Comparator.comparing(SelectMapper.nameMapper)).map(contact -> (ImageContact) contact)
                    .map(image -> {
                        Conversation conversation = new Conversation();
                        conversation.setTitle(image.getName());
                        conversation.setPhoneNumbers(image.getPhoneNumber());
                        conversation.setImageUri(image.getImage());
                        conversation.setColors(image.getColors());
                        return conversation;
                    }).collect(Collectors.toList());
            if (!privateList.isEmpty()) {
                Set<String> privatePhoneNumbers = privateList.stream().map(Private::getPhoneNumber).collect(Collectors.toSet());
                allContacts.removeIf(conversation -> privatePhoneNumbers.contains(conversation.getPhoneNumbers()));
            }
        }
        // Each contact is wrapped in a Normal row after the recent section.
        newContacts.addAll(allContacts.stream().map(ContactSelectAdapter.NormalContactsAdapterItem::new).collect(Collectors.toList()));

        // The handler was created on the main thread, so the adapter and views are only touched
        // there.
        mainThreadHandler.post(() -> {
            applyContactList(newContacts);
        });
    }
    /**
     * Dismisses first, then logs; types other than Private and Blacklist log nothing.
     */
    private void handleExitClick(View v) {
        dismissAllowingStateLoss();
        if (mSelectType == SelectType.Private) {
            EventTracker.getInstance().sendEvent("CLK_ExitSelectContacts_PrivateMessages", null);
        } else if (mSelectType == SelectType.Blacklist) {
            EventTracker.getInstance().sendEvent("CLK_ExitSelectContacts_Blacklist", null);
        }
    }

    private void handleApplyClick(View v) {
        if (!selectUsable) {
            return;
        }
        // Blacklist and Private work on background threads and dismiss later; any other type hands
        // over the selection and dismisses right away.
        if (mSelectType == SelectType.Blacklist) {
            blockCheckedConversationsAndAddToBlacklist();
            EventTracker.getInstance().sendEvent("CLK_ApplySelectContacts_Blacklist", null);
        } else if (mSelectType == SelectType.Private) {
            markCheckedConversationsAsPrivate();
            EventTracker.getInstance().sendEvent("CLK_ApplySelectContacts_PrivateMessages", null);
        } else {
            if (listener != null) {
                // Passes only the adapter's selected conversations, unlike the other two modes,
                // which send null.
                listener.onContactClick(adapter.getSelectedConversations());
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * Private counterpart of the blacklist pass, run on a worker thread. Any exception is logged
     * and swallowed, leaving the dialog open with no toast.
     */
    private void addCheckedContactsAsPrivateInternal() {
        try {
            if (rootView == null || adapter == null) {
                return;
            }
            DataSource dataSource = DataSource.INSTANCE;
            List<Conversation> allConversations = adapter.getAllConversations();
            for (Conversation conversation : allConversations) {
                if (conversation.isChecked()) {
                    final Conversation selectedConversation = conversation;

                    // A checked row without numbers ends the whole pass, so later rows are skipped
                    // and there is no success toast or dismissal.
                    if (selectedConversation.getPhoneNumbers() == null) {
                        return;
                    }

                    // An existing conversation for these numbers is flagged private and saved;
                    // contacts without one only get Private rows.
                    Long conversationId = dataSource.findConversationId(rootView.getContext(), selectedConversation.getPhoneNumbers());
                    if (conversationId != null) {
                        Conversation localConversation = dataSource.getConversation(rootView.getContext(), conversationId);
                        if (localConversation != null) {
                            localConversation.setPrivate(true);
                            dataSource.updateConversationSettings(rootView.getContext(), localConversation);
                            Map map = new HashMap<String, Object>();
                            map.put("source", "contact_list");
                            EventTracker.getInstance().sendEvent("ACT_SuccessAddPrivateContact", map);
                        }
                    }
                    if (selectedConversation.getPhoneNumbers() != null) {
                        // Numbers keep their formatting here, and each is checked alone. For "a,b"
                        // with "a" already private, "a" shows a toast and "b" is still inserted.
                        String[] splitters = selectedConversation.getPhoneNumbers().split(",");
                        for (String string : splitters) {
                            if (PrivateUtils.INSTANCE.isPrivateNumber(rootView.getContext(), string)) {
                                ThreadUtils.runOnUiThread(() -> showAlreadyPrivateToastMessage());
                                Map map = new HashMap<String, Object>();
                                map.put("reason", "already_added");
                                EventTracker.getInstance().sendEvent("ACT_FailToAddPrivateContact", map);
                            } else {
                                Private p = new Private();
                                p.setPhoneNumber(string);
                                dataSource.insertPrivate(rootView.getContext(), p);
                                Map map = new HashMap<String, Object>();
                                map.put("source", "contact_list");
                                EventTracker.getInstance().sendEvent("ACT_SuccessAddPrivateConversation", map);
                            }
                        }
                    }
                }
            }
            // Runs after the loop even when some numbers were already private, so both toasts can
            // appear.
            ThreadUtils.runOnUiThread(() -> {
                handlePrivateAddSuccess();
            });
        } catch (Exception e) {
            Log.e("ContactManager", "Unexpected error", e);
        }
    }

    private void showAlreadyPrivateToastMessage() {
        ToastUtils.makeToast(rootView.getContext(),
                rootView.getContext().getString(R.string.already_private_contact));
    }

    /**
     * Without a live view it skips the toast and listener but still dismisses.
     */
    private void handlePrivateAddSuccess() {
        if (rootView != null && rootView.getContext() != null) {
            ToastUtils.makeToast(rootView.getContext(),
                    rootView.getContext().getString(R.string.success_add_private_contact));
            if (listener != null) {
                listener.onContactClick(null);
            }
        }
        dismissAllowingStateLoss();
    }

    private void displayAllContacts() {
        // A Handler made with no looper binds to the current thread's looper; this runs from
        // onCreateView on the main thread, so posts land there.
        Handler mainThreadHandler = new Handler();

        // 使用线程来异步加载联系人信息
        new Thread(() -> {
            loadContactsInBackground(mainThreadHandler);
        }).start();
    }

    private void loadAndShowBannerAdIfNeeded() {
        // Only Private gets its own placement; Blacklist and every other type share the block
        // placement.
        String placement = mSelectType == SelectType.Private ? "B_PrivateSelectContact" : "B_BlockSelectContact";
        mBannerAdPresenter = com.velvotra.core.AdManager.getInstance().showBannerAd(getActivity(), mBottomAdsContainer, placement, new com.velvotra.core.AdManager.BannerAdCallback() {
            @Override
            public void onAdShowed() {
                if (mBottomAdsRootContainer != null) {
                    mBottomAdsRootContainer.setVisibility(View.VISIBLE);
                }
                if (mBottomAdsContainer != null && mBottomAdsPlaceHolder != null) {
                    mBottomAdsContainer.removeView(mBottomAdsPlaceHolder);
                }
            }
        });
    }

    /**
     * Empty handler: the placeholder takes clicks but does nothing with them.
     */
    public static void onBottomAdPlaceholderClick(View v) {
    }

    private void loadBottomAds() {
        mBottomAdsPlaceHolder.setOnClickListener(ContactListFragment::onBottomAdPlaceholderClick);
        // 广告
        final boolean isProValid = ProRestoreChecker.getInstance(AppContext.context).isRestoreProValid();
        final boolean isAdAllowed = DeviceIdHelper.shouldShowAds();
        if (!isProValid && isAdAllowed) {
            loadAndShowBannerAdIfNeeded();
        } else {
            mBottomAdsRootContainer.setVisibility(View.GONE);
        }
    }

    private void markCheckedConversationsAsPrivate() {
        new Thread(() -> {
            addCheckedContactsAsPrivateInternal();
        }).start();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty creation extras instead of the default extras.
        return CreationExtras.Empty.INSTANCE;
    }

    public static ContactListFragment newInstance() {
        // Uses the Private mode with no numbers pre-checked.
        return newInstance(SelectType.Private);
    }

    public interface OnContactClickListener {
        /**
         * Receives null after blacklist or private passes, and the selected conversations for
         * other types.
         */
        void onContactClick(List<Conversation> checkedItems);
    }

    public static ContactListFragment newInstance(SelectType selectType) {
        return newInstance(selectType, null);
    }

    /**
     * The numbers go into the arguments, which survive recreation, while the select type lives
     * only in the static field.
     */
    public static ContactListFragment newInstance(SelectType selectType, String phoneNumbers) {
        Bundle args = new Bundle();
        args.putString(KEY_PHONE_NUMBERS, phoneNumbers);
        ContactListFragment fragment = new ContactListFragment();
        fragment.setArguments(args);
        mSelectType = selectType;
        return fragment;
    }
    
    /**
     * Uses allContacts, so it runs only after the load builds it. For "111,222", every contact
     * whose phone string equals "111" or "222" exactly is checked; several matches are all
     * checked.
     */
    private void setSelectedPhoneNumbers(String phoneNumbers) {
        if (phoneNumbers == null) return;
        String[] splitters = phoneNumbers.split(",");
        for (String string : splitters) {
            if (!allContacts.isEmpty()) {
                for (int i = 0; i < allContacts.size(); i++) {
                    if (Objects.equals(allContacts.get(i).getPhoneNumbers(), string)) {
                        allContacts.get(i).setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * Adapter callback. true enables apply with the theme's active tint; false restores the
     * disabled tint.
     */
    @Override
    public void onConversationSelected(boolean canSelect) {
        this.selectUsable = canSelect;
        if (canSelect) {
            if (Settings.INSTANCE.isUseOldTheme()) {
                doneButton.setImageTintList(ColorStateList.valueOf(rootView.getContext().getColor(R.color.white)));
            } else {
                doneButton.setImageTintList(ColorStateList.valueOf(rootView.getContext().getColor(R.color.nativeAdTextColor)));
            }
        } else {
            doneButton.setImageTintList(ColorStateList.valueOf(rootView.getContext().getColor(R.color.achieve_color)));
        }
    }

    /**
     * Releases the banner along with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBannerAdPresenter != null) {
            mBannerAdPresenter.destroy();
        }
    }

    /**
     * Acts only on back-key release; returning false for the press lets other handling continue.
     * Since onStart makes the dialog non-cancelable, this is how back closes it.
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_list, container, false);
        if (getArguments() != null) {
            // Must be set before the posted applyContactList runs, which pre-checks these numbers.
            selectedPhoneNumbers = getArguments().getString(KEY_PHONE_NUMBERS);
        }
        initView();
        if (mSelectType == SelectType.Private) {
            EventTracker.getInstance().sendEvent("ACT_EnterSelectContacts_PrivateMessages", null);
        } else if (mSelectType == SelectType.Blacklist) {
            EventTracker.getInstance().sendEvent("ACT_EnterSelectContacts_Blacklist", null);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // Outside taps do not close it; the back key goes to onKey instead.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(this);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setGravity(Gravity.BOTTOM);
        // Fills the screen with no dim behind, anchored to the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0);
    }

    public void setListener(OnContactClickListener listener) {
        // May stay null; results are then dropped, but the dialog still dismisses.
        this.listener = listener;
    }
    // The forms the dispatcher cases call; each runs the fragment's own step.
    public static void runRefreshTask(ContactListFragment fragment) {
        // Runs the blacklist pass synchronously on the caller's thread, unlike the done button,
        // which starts a new thread.
        fragment.blockCheckedConversations();
    }

    public static void runUpdateTask(ContactListFragment fragment) {
        // Runs the private pass synchronously on the caller's thread.
        fragment.addCheckedContactsAsPrivateInternal();
    }

    public static void runWithHandler(ContactListFragment fragment, Handler mainThreadHandler) {
        // Loads synchronously on the caller's thread; the given handler decides where
        // applyContactList runs.
        fragment.loadContactsInBackground(mainThreadHandler);
    }

    public static void updateContactList(ContactListFragment fragment, List newContacts) {
        // Touches the adapter and views, so it must be called on the main thread.
        fragment.applyContactList(newContacts);
    }

    public static void onPrivateAddSuccess(ContactListFragment fragment) {
        // Shows the success toast, notifies the listener with null and dismisses; main thread
        // only.
        fragment.handlePrivateAddSuccess();
    }

    public static void showAlreadyPrivateToast(ContactListFragment fragment) {
        // Shows the already-private toast; main thread only.
        fragment.showAlreadyPrivateToastMessage();
    }

    public static void dismissWithNullResult(ContactListFragment fragment) {
        // Notifies the listener with null and dismisses, as after a completed blacklist pass.
        fragment.dismissAfterNullResult();
    }
}
