/*
 * Shows a full-screen dialog where the user picks contacts and then blacklists them, marks them
 * private, or hands them to a listener, depending on the SelectType given to newInstance.
 * onCreateView reads that type, builds the views and adapter, wires the search box, then loads
 * every contact on a background thread and posts the list back to the main thread through
 * mMainHandler. Each text change calls search, which either restores the cached full list or runs
 * a DataSource query on a new thread and applies it only if that query is still current. The
 * adapter reports selection changes to updateDoneButtonTintInternal, which sets selectUsable. The
 * done button acts only when selectUsable is true; the blacklist and private paths write to the
 * database on a worker thread, then return to the UI thread to notify the listener and dismiss.
 */
package xyz.fenvaria.messenger.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import analytics.EventTracker;
import common.AppContext;
import util.AppInfo;
import app.pro.purchase.ProRestoreChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.NewSearchContactAdapter;
import xyz.fenvaria.messenger.model.SelectType;
import xyz.fenvaria.messenger.shared.data.DataSource;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.model.Blacklist;
import xyz.fenvaria.messenger.shared.data.model.Contact;
import xyz.fenvaria.messenger.shared.data.model.Conversation;
import xyz.fenvaria.messenger.shared.data.model.Private;
import xyz.fenvaria.messenger.shared.util.BlacklistUtils;
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils;
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils;
import xyz.fenvaria.messenger.shared.util.PrivateUtils;
import xyz.fenvaria.messenger.utils.ToastUtils;
import xyz.fenvaria.messenger.view.ConversationFastScroller;

/**
 * Implements OnKeyListener so that onStart can register the fragment as its dialog's key listener
 * and handle Back itself, since the dialog is made non-cancelable.
 */
public class NewContactListFragment extends ThinkDialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Bundle key under which newInstance stores the SelectType and onCreateView reads it back.
     */
    private static final String KEY_SELECT_TYPE = "selectType";

    /**
     * Set per instance by newInstance and kept in the arguments, so it survives recreation.
     */
    private SelectType mSelectType = SelectType.Private;

    private LinearLayout mLLSearchContent;

    private EditText mEtSearchView;

    private ImageView mEmptyIcon;
    private TextView mEmptyTip;

    /**
     * Set in onAttach and used for colors, drawables, strings and every DataSource call, including
     * those made from worker threads.
     */
    private Context mContext;

    private View mBottomAdsPlaceHolder;
    private AppCompatImageView mIvSearchInputClear;

    /**
     * Handle returned by the ad manager when a banner is requested; it stays null unless
     * loadAndShowBannerAdIfNeeded runs, which is why onDestroyView checks it before destroying.
     */
    private com.velvotra.core.AdManager.BannerAd mBannerAdPresenter;

    private OnContactClickListener mListener;
    private View mBottomAdsRootContainer;
    private View rootView;
    private NewSearchContactAdapter contactAdapter;
    private ImageView ivBack;
    private RelativeLayout mEmptyView;
    private RecyclerView contactListView;
    private TextView title;
    private ImageView doneButton;
    private View toolbar;
    /**
     * Bound to the main looper, so runnables posted from the loading and search threads touch
     * views on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Cached full contact list. loadAllContactsFromDataSource replaces the whole reference on a
     * worker thread, and search reuses it when the query is cleared, so no reload is needed while
     * it is non-empty.
     */
    private List<Contact> mAllContactAsList = new ArrayList<>();
    /**
     * True only while the adapter reports at least one selected contact; onApplyClickInternal does
     * nothing while it is false.
     */
    private boolean selectUsable = false;
    private FrameLayout mBottomAdsContainer;
    /**
     * Latest text passed to search; background searches compare their own query against it to drop
     * stale results.
     */
    private String mSearchContent = null;

    public static NewContactListFragment newInstance() {
        // Defaults to the private-messages flow.
        return newInstance(SelectType.Private);
    }

    public static NewContactListFragment newInstance(SelectType type) {
        Bundle args = new Bundle();
        // The type goes into the arguments rather than a field, so a recreated fragment reads the
        // same type back in onCreateView.
        args.putSerializable(KEY_SELECT_TYPE, type);
        NewContactListFragment fragment = new NewContactListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns the empty extras object instead of the default, so ViewModels created through
        // this fragment get no extras from it.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept because initView and the background workers need a Context, and onAttach runs
        // before onCreateView.
        this.mContext = context;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before initView, because the adapter is built with mSelectType; without
        // arguments the field keeps its Private default.
        if (getArguments() != null && getArguments().containsKey(KEY_SELECT_TYPE)) {
            mSelectType = (SelectType) getArguments().getSerializable(KEY_SELECT_TYPE);
        }
        rootView = inflater.inflate(R.layout.fragment_contact_list_new, container, false);
        // initView comes first because initSearchView hands contactListView and contactAdapter to
        // the fast scroller, and both are created in initView.
        initView();
        initSearchView();

        // Only the Private and Blacklist types send an entry event; any other type sends none.
        if (mSelectType == SelectType.Private) {
            EventTracker.getInstance().sendEvent("ACT_EnterSelectContacts_PrivateMessages", null);
        } else if (mSelectType == SelectType.Blacklist) {
            EventTracker.getInstance().sendEvent("ACT_EnterSelectContacts_Blacklist", null);
        }

        return rootView;
    }

    private void initSearchView() {
        View mRLSearchContainer = rootView.findViewById(R.id.rlSearchContainer);
        mLLSearchContent = rootView.findViewById(R.id.llSearchContent);
        mEtSearchView = rootView.findViewById(R.id.etSearchView);
        mIvSearchInputClear = rootView.findViewById(R.id.ivSearchInputClear);
        ConversationFastScroller scrollView = rootView.findViewById(R.id.contactFastScrollView);
        scrollView.setRecyclerView(contactListView);
        scrollView.setAdapter(contactAdapter);
        // Clearing sets the text to empty, which goes through onTextChanged and search("") to
        // restore the full list.
        mIvSearchInputClear.setOnClickListener(this::clearSearchTextInternal);

        mRLSearchContainer.setOnClickListener(this::showSearchInputInternal);

        mEtSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text brings back the hint content and hides the clear button; any text
                // does the reverse. search runs on every change, empty or not.
                if (s.toString().isEmpty()) {
                    mLLSearchContent.requestFocus();
                    mLLSearchContent.setVisibility(View.VISIBLE);
                    mIvSearchInputClear.setVisibility(View.GONE);
                } else {
                    mEtSearchView.requestFocus();
                    mLLSearchContent.setVisibility(View.GONE);
                    mIvSearchInputClear.setVisibility(View.VISIBLE);
                }
                search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Started here, after the adapter and fast scroller are wired, so the posted result has a
        // ready adapter to fill.
        displayAllContacts();
    }

    private void initView() {
        mEmptyView = rootView.findViewById(R.id.empty_view);
        mEmptyIcon = rootView.findViewById(R.id.iv_icon);
        mEmptyTip = rootView.findViewById(R.id.no_messages_description);
        toolbar = rootView.findViewById(R.id.top);
        title = rootView.findViewById(R.id.tv_title);
        ivBack = rootView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this::onExitClickInternal);
        doneButton = rootView.findViewById(R.id.iv_done);
        // Starts with the achieve_color tint, the same one updateDoneButtonTintInternal uses for
        // an empty selection, since nothing is selected yet.
        doneButton.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.achieve_color)));
        doneButton.setOnClickListener(this::onApplyClickInternal);
        contactListView = rootView.findViewById(R.id.rv_contact_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        contactListView.setLayoutManager(layoutManager);
        // The adapter gets the select type and a callback for selection changes; that callback
        // drives selectUsable and the done-button tint.
        contactAdapter = new NewSearchContactAdapter(mContext, mSelectType, this::updateDoneButtonTintInternal);
        contactListView.setAdapter(contactAdapter);
        contactListView.setItemViewCacheSize(20);
        adapterToStyleTheme();

        mBottomAdsPlaceHolder = rootView.findViewById(R.id.bottom_banner_pro_place_view);
        mBottomAdsContainer = rootView.findViewById(R.id.ads_bottom_card_container);
        mBottomAdsRootContainer = rootView.findViewById(R.id.view_ad_bottom_root_container);
    }

    /**
     * Colors the toolbar, title and back icon: the main color set with white text in the old
     * theme, a white bar with nativeAdTextColor text otherwise.
     */
    private void adapterToStyleTheme() {
        Settings settings = Settings.INSTANCE;
        if (settings.isUseOldTheme()) {
            toolbar.setBackgroundColor(settings.getMainColorSet().getColor());
            title.setTextColor(mContext.getColor(R.color.white));
            ivBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white)));
        } else {
            toolbar.setBackgroundColor(mContext.getColor(R.color.white));
            title.setTextColor(mContext.getColor(R.color.nativeAdTextColor));
            ivBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.nativeAdTextColor)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mBannerAdPresenter != null) {
            // Releases the banner only if one was created; the field itself is left as it is.
            mBannerAdPresenter.destroy();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on the key-up of Back, so one press dismisses once; the key-down returns
        // false, and because the dialog is non-cancelable it does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        // With no dialog or no window the setup is skipped, and in that case the dialog also stays
        // cancelable and has no key listener.
        if (d != null) {
            Window window = d.getWindow();
            if (window == null) {
                return;
            }
            // Non-cancelable, so touching outside or the default Back handling cannot close it;
            // onKey dismisses on Back instead.
            d.setCancelable(false);
            d.setOnKeyListener(this);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setGravity(Gravity.BOTTOM);
            // Fills the whole screen with no dim behind it, with system bar backgrounds drawn and
            // a light status bar requested.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0.0f);
        }
    }

    public void setListener(OnContactClickListener listener) {
        mListener = listener;
    }

    private void blockCheckedConversationsAndAddToBlacklist() {
        // Runs on a plain thread, because the loop does database reads and writes for every
        // selected contact.
        new Thread(this::addContactsToBlacklistInBackground).start();
    }

    private void addContactsToBlacklistInBackground() {
        // Either being null means the view was never created, so there is no selection to act on.
        if (contactAdapter == null || rootView == null) {
            return;
        }
        DataSource source = DataSource.INSTANCE;
        // A contact without a phone number ends the whole pass with return. Contacts after it are
        // skipped and the dialog stays open, because notifyListenerAndDismiss is never reached.
        // An already-blacklisted number only skips that contact.
        for (Contact contact : contactAdapter.getSelectedContactList()) {
            String phoneNumber = contact.getPhoneNumber();
            if (phoneNumber == null) {
                return;
            }

            // The duplicate check takes the full stored number string, before it is split on
            // commas.
            if (BlacklistUtils.INSTANCE.isSameBlacklistPhoneNumber(mContext, phoneNumber)) {
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(this::showAlreadyBlacklistedToast);
                EventTracker.getInstance().sendEvent("ACT_FailToAddBlacklistContact", new HashMap<String, Object>() {{
                    put("source", "contact_list");
                }});
                continue;
            }
            // If the number already has a conversation, that conversation is blocked as well as
            // the number being blacklisted.
            Long conversationId = source.findConversationId(mContext, phoneNumber);
            if (conversationId != null) {
                Conversation conversation = source.getConversation(mContext, conversationId);
                if (conversation != null) {
                    source.blockConversation(mContext, conversation.getId());
                    EventTracker.getInstance().sendEvent("ACT_SuccessAddBlacklistConversation", new HashMap<String, Object>() {{
                        put("source", "contact_list");
                    }});
                }
            }
            String phoneNumber1 = contact.getPhoneNumber();
            if (phoneNumber1 != null) {
                // Stored numbers may hold several values separated by commas; each gets its own
                // Blacklist row after clearFormatting. For example "111,222" inserts two rows and
                // sends two success events.
                String[] split = phoneNumber1.split(",");
                for (String number : split) {
                    String clearPhoneNumber = PhoneNumbersUtils.INSTANCE.clearFormatting(number);
                    Blacklist blacklist = new Blacklist();
                    blacklist.setPhoneNumber(clearPhoneNumber);
                    DataSource.INSTANCE.insertBlacklist(mContext, blacklist);
                    EventTracker.getInstance().sendEvent("ACT_SuccessAddBlacklistContact", new HashMap<String, Object>() {{
                        put("source", "contact_list");
                    }});
                }
            }
        }
        // Reached only when the loop finishes without meeting a null number; the listener and
        // dismissal run on the UI thread.
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(this::notifyListenerAndDismiss);
    }

    private void showAlreadyBlacklistedToast() {
        ToastUtils.makeToast(mContext, mContext.getString(R.string.ever_blacklist));
    }

    private void notifyListenerAndDismiss() {
        if (mListener != null) {
            // The listener receives null here, not the selected list; this path reports completion
            // only.
            mListener.onContactClick(null);
        }
        dismissAllowingStateLoss();
    }

    private void displayAllContacts() {
        // Each call starts a new thread; the result reaches the adapter through mMainHandler.
        new Thread(this::loadAllContactsFromDataSource).start();
    }

    /** Loads the contacts again (androidx.activity.p case 26). */
    public static void reloadContacts(NewContactListFragment fragment) {
        fragment.displayAllContacts();
    }

    private void applyAllContactsToAdapter() {
        if (contactAdapter != null) {
            // The adapter gets the cached list itself, and the empty search text clears any
            // highlight state.
            contactAdapter.setContactList(mAllContactAsList);
            contactAdapter.setSearchText("");
            // Only hides the empty view. When the list is empty the view keeps whatever state
            // search last gave it.
            if (!mAllContactAsList.isEmpty()) {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    private void loadAllContactsFromDataSource() {
        // Assigned on the worker thread, then read on the main thread only after the post below.
        mAllContactAsList = DataSource.INSTANCE.getAllContactAsList(mContext);
        mMainHandler.post(this::applyAllContactsToAdapter);
    }

    private void clearSearchTextInternal(View view) {
        mEtSearchView.setText("");
    }

    private void showSearchKeyboardInternal() {
        KeyBoardUtils.showKeyboard(mEtSearchView);
    }

    private void showSearchInputInternal(View view) {
        mEtSearchView.setBackground(mContext.getDrawable(R.drawable.shape_search_bg));
        mEtSearchView.setVisibility(View.VISIBLE);
        mEtSearchView.requestFocus();
        // new Handler() binds to the calling thread, the main thread for a click, and the 100 ms
        // delay puts the keyboard request after the visibility change and focus request above.
        new Handler().postDelayed(this::showSearchKeyboardInternal, 100);
    }

    private void onExitClickInternal(View v) {
        // Dismisses first and then sends the exit event for the current type.
        dismissAllowingStateLoss();
        if (mSelectType == SelectType.Private) {
            EventTracker.getInstance().sendEvent("CLK_ExitSelectContacts_PrivateMessages", null);
        } else if (mSelectType == SelectType.Blacklist) {
            EventTracker.getInstance().sendEvent("CLK_ExitSelectContacts_Blacklist", null);
        }
    }

    private void search(String text) {
        if (contactAdapter == null) {
            return;
        }
        mSearchContent = text;
        // Empty text restores the full list. If the cache is still empty, a reload starts and the
        // empty view shows at once; applyAllContactsToAdapter hides it later if the reload finds
        // contacts.
        if (mSearchContent == null || mSearchContent.isEmpty()) {
            if (mAllContactAsList.isEmpty()) {
                displayAllContacts();
            } else {
                contactAdapter.setContactList(mAllContactAsList);
                contactAdapter.setSearchText("");
            }
            if (mAllContactAsList.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyIcon.setImageDrawable(mContext.getDrawable(R.drawable.ic_empty_contact));
                mEmptyTip.setText(mContext.getString(R.string.empty_conversation_tip_no_contact));
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            return;
        }
        // The search text is set right away, but the list changes only when the background query
        // is posted back.
        contactAdapter.setSearchText(mSearchContent);
        loadSearch();
    }

    private void loadSearch() {
        new Thread(this::searchContactsInBackground).start();
    }

    private void searchContactsInBackground() {
        // Reads mSearchContent when the thread runs, not when it was started, so typing in the
        // meantime makes the query use the newer text.
        // Results are applied only while their query is still the current one.
        String query = mSearchContent;
        // The query runs on this worker thread; only applying the result is posted to the main
        // thread.
        List<Contact> mSearchContactAsList = DataSource.INSTANCE.searchContactAsList(mContext, query);
        mMainHandler.post(() -> {
            // For example, if "an" and then "ann" are typed, a late "an" result is dropped because
            // mSearchContent is now "ann". A null query is never applied.
            if (query != null && query.equals(mSearchContent)) {
                applySearchResultsInternal(mSearchContactAsList);
            }
        });
    }

    private void applySearchResultsInternal(List<Contact> searchContactList) {
        // An empty result shows the search-specific empty icon and tip, not the no-contacts ones
        // used by search.
        if (searchContactList.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageDrawable(mContext.getDrawable(R.drawable.ic_empty_search));
            mEmptyTip.setText(mContext.getString(R.string.empty_conversation_tip_search));
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        contactAdapter.setContactList(searchContactList);

        // Reads the current field again; after the check in searchContactsInBackground it equals
        // the query that produced these results.
        if (mSearchContent != null) {
            contactAdapter.setSearchText(mSearchContent);
        }
    }

    private void updateDoneButtonTintInternal(List<Contact> selectedContactList) {
        // The local is true when the selection is non-empty, despite its name. An empty selection
        // gives the achieve_color tint; a non-empty one takes the theme's toolbar text color.
        boolean isEmpty = !selectedContactList.isEmpty();
        selectUsable = isEmpty;
        if (!isEmpty) {
            doneButton.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.achieve_color)));
        } else {
            if (Settings.INSTANCE.isUseOldTheme()) {
                doneButton.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white)));
            } else {
                doneButton.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.nativeAdTextColor)));
            }
        }
    }

    private void onApplyClickInternal(View v) {
        // Ignores taps until at least one contact has been selected.
        if (!selectUsable) {
            return;
        }
        if (mSelectType == SelectType.Blacklist) {
            blockCheckedConversationsAndAddToBlacklist();
            EventTracker.getInstance().sendEvent("CLK_ApplySelectContacts_Blacklist", null);
        } else if (mSelectType == SelectType.Private) {
            markCheckedConversationsAsPrivate();
            EventTracker.getInstance().sendEvent("CLK_ApplySelectContacts_PrivateMessages", null);
        } else {
            // For other types the selected list goes straight to the listener, then the adapter's
            // selection is replaced with an empty list. The dialog is dismissed even when no
            // listener is set.
            if (mListener != null) {
                mListener.onContactClick(contactAdapter.getSelectedContactList());
                contactAdapter.setSelectedContactList(new ArrayList<>());
            }
            dismissAllowingStateLoss();
        }
    }

    private void markCheckedConversationsAsPrivate() {
        new Thread(this::addContactsAsPrivateInBackground).start();
    }

    private void addContactsAsPrivateInBackground() {
        // Any exception is only logged, so a failure leaves the dialog open without the success
        // toast.
        try {
            if (rootView == null) {
                return;
            }
            if (contactAdapter == null) {
                return;
            }
            DataSource source = DataSource.INSTANCE;
            for (Contact contact : contactAdapter.getSelectedContactList()) {
                String phoneNumber = contact.getPhoneNumber();
                // As in the blacklist pass, a null number ends the whole pass, skipping the
                // remaining contacts and the success step.
                if (phoneNumber == null) {
                    return;
                }

                Long conversationId = source.findConversationId(mContext, phoneNumber);
                if (conversationId != null) {
                    Conversation conversation = source.getConversation(mContext, conversationId);
                    if (conversation != null) {
                        conversation.setPrivate(true);
                        source.updateConversationSettings(mContext, conversation);
                        EventTracker.getInstance().sendEvent("ACT_SuccessAddPrivateContact", new HashMap<String, Object>() {{
                            put("source", "contact_list");
                        }});
                    }
                }
                // Unlike the blacklist path, each comma-separated part is checked and stored as
                // written, without clearFormatting.
                String phoneNumber1 = contact.getPhoneNumber();
                if (phoneNumber1 != null) {
                    String[] split = phoneNumber1.split(",");
                    for (String number : split) {
                        // A number that is already private gets a toast and a failure event and is
                        // skipped; the other parts of the same contact still go through.
                        if (PrivateUtils.INSTANCE.isPrivateNumber(mContext, number)) {
                            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(this::showAlreadyPrivateToast);
                            EventTracker.getInstance().sendEvent("ACT_FailToAddPrivateContact", new HashMap<String, Object>() {{
                                put("reason", "already_added");
                            }});
                            continue;
                        }
                        Private aPrivate = new Private();
                        aPrivate.setPhoneNumber(number);
                        source.insertPrivate(mContext, aPrivate);
                        EventTracker.getInstance().sendEvent("ACT_SuccessAddPrivateConversation", new HashMap<String, Object>() {{
                            put("source", "contact_list");
                        }});
                    }
                }
            }
            // Runs once after all selected contacts, on the UI thread.
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(this::finishPrivateAddSuccess);
        } catch (Exception e) {
            Log.e("ContactManager", "Unexpected error", e);
        }
    }

    private void showAlreadyPrivateToast() {
        ToastUtils.makeToast(mContext, mContext.getString(R.string.already_private_contact));
    }

    private void finishPrivateAddSuccess() {
        // The toast and the listener need a live view and context; the dismissal below runs in any
        // case.
        if (rootView != null && mContext != null) {
            ToastUtils.makeToast(mContext, mContext.getString(R.string.success_add_private_contact));
            if (mListener != null) {
                mListener.onContactClick(null);
            }
        }
        dismissAllowingStateLoss();
    }

    private void loadAndShowBannerAdIfNeeded() {
        String placementID = "B_BlockSelectContact";
        // Every type other than Private uses the block placement.
        if (mSelectType == SelectType.Private) {
            placementID = "B_PrivateSelectContact";
        }
        mBannerAdPresenter = com.velvotra.core.AdManager.getInstance().showBannerAd(getActivity(), mBottomAdsContainer, placementID,
                new com.velvotra.core.AdManager.BannerAdCallback() {
                    @Override
                    public void onAdShowed() {
                        // The ad container and its placeholder are touched only once the banner
                        // reports it was shown; the placeholder is removed so the ad takes its
                        // place.
                        if (mBottomAdsRootContainer != null) {
                            mBottomAdsRootContainer.setVisibility(View.VISIBLE);
                        }
                        if (mBottomAdsContainer != null && mBottomAdsPlaceHolder != null) {
                            mBottomAdsContainer.removeView(mBottomAdsPlaceHolder);
                        }
                    }
                });
    }

    private void loadBottomAds() {
        //点击空白部分、不响应处理
        mBottomAdsPlaceHolder.setOnClickListener(NewContactListFragment::handleBottomAdPlaceholderClick);

        boolean isProValid = ProRestoreChecker.getInstance(AppContext.context).isRestoreProValid();
        boolean isNetConnected = AppInfo.isNetworkAvailable(AppContext.context);
        // A banner is requested only when pro is not active and the network is available;
        // otherwise the whole ad area is hidden.
        if (!isProValid && isNetConnected) {
            //显示广告
            loadAndShowBannerAdIfNeeded();
        } else {
            //隐藏广告部分
            mBottomAdsRootContainer.setVisibility(View.GONE);
        }
    }

    private static void handleBottomAdPlaceholderClick(View view) {
    }

    public interface OnContactClickListener {
        /**
         * Receives the selected contacts for the pass-through type, and null when the blacklist or
         * private path finishes.
         */
        void onContactClick(List<Contact> contactList);
    }
    // The forms the dispatcher cases call; each runs the fragment's own step.
    public static void loadAllContacts(NewContactListFragment fragment) {
        // Runs the load on the calling thread. The result is still posted through mMainHandler.
        fragment.loadAllContactsFromDataSource();
    }

    public static void applyAllContacts(NewContactListFragment fragment) {
        fragment.applyAllContactsToAdapter();
    }

    public static void searchContacts(NewContactListFragment fragment) {
        // Queries on the calling thread, so it should not be called on the main thread.
        fragment.searchContactsInBackground();
    }

    public static void addContactsAsPrivate(NewContactListFragment fragment) {
        // Does the private-marking database work on the calling thread.
        fragment.addContactsAsPrivateInBackground();
    }

    public static void showAlreadyPrivateToast(NewContactListFragment fragment) {
        fragment.showAlreadyPrivateToast();
    }

    public static void dismissAfterBlacklist(NewContactListFragment fragment) {
        // Calls the listener with null and dismisses; it should be called on the UI thread.
        fragment.notifyListenerAndDismiss();
    }

    public static void onExitClick(NewContactListFragment fragment, View view) {
        fragment.onExitClickInternal(view);
    }

    public static void updateDoneButtonTint(NewContactListFragment fragment, List<Contact> selectedContactList) {
        // Updates selectUsable along with the tint, so this also decides whether the done button
        // responds.
        fragment.updateDoneButtonTintInternal(selectedContactList);
    }
}
