/*
 * Draws a 56dp bar with two panels. One is a row holding a back icon, a title and a 48dp icon
 * button for each menu item; the other is a search field, built the first time Search mode is
 * asked for. Callers change titles, back handling and public fields such as colours and menuItems,
 * then call apply on the Configure object. apply rebuilds the row from that state and shows the
 * current mode's panel again. switchToTitleMode shows one panel, hides the other and records the
 * mode it left.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.titlebar.listeners.MenuItemClickListener;
import app.ui.ClickDelegate;
import app.titlebar.listeners.TitleBarEditorActionListener;
import app.titlebar.listeners.ViewLongClickHandler;
import xyz.fenvaria.messenger.R;

// The maker's title bar: a back button, a title and icon buttons for its menu items in View mode,
// and a search field in Search mode. Configure it through getConfigure() and apply().
public class TitleBar extends FrameLayout {
    public enum TitleMode {
        View, Search
    }

    public TitleMode titleMode = TitleMode.View;
    /**
     * Set only when the mode actually changes, so it stays null until the first real switch, and
     * choosing the current mode again keeps it.
     */
    public TitleMode previousTitleMode;

    public int titleColor = Color.WHITE;
    public int iconColor = Color.WHITE;
    /**
     * Starts as the theme's colorPrimary, or stays 0, a transparent colour, when the theme does
     * not define it.
     */
    public int backgroundColor;
    public float elevation;
    public List<MenuItem> menuItems = new ArrayList<>();
    /** Replaces the default back button when set. */
    public BackButton backButton;

    // The overflow popup and its paddings, shared with the popup's listeners.
    public PopupWindow popupWindow;
    public int popupPaddingStart;
    public int popupPaddingTop;
    public int popupPaddingEnd;
    public int popupPaddingBottom;
    /** Below 0: no minimum width for popup rows. */
    public int popupItemMinWidth = -1;

    /**
     * Titles by mode: the View title is the text of the row, and the Search title is the hint of
     * the search field. A missing entry gives a null title.
     */
    private final Map<TitleMode, String> titles = new EnumMap<>(TitleMode.class);
    private View.OnClickListener backClickListener;
    private final RelativeLayout modeView;
    private final ImageView backView;
    private final TextView titleView;
    private final LinearLayout buttonsView;
    private SearchPanel searchPanel;
    private final Configure configure = new Configure();

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) {
            backgroundColor = value.data;
        }
        // 56dp in pixels, truncated; at a density of 2.625 that is 147. It is used for the row
        // height, the back icon's square and the search panel's height.
        int size = dp(56);
        modeView = new RelativeLayout(context);
        modeView.setId(R.id.mode_view);
        addView(modeView, new LayoutParams(LayoutParams.MATCH_PARENT, size));

        backView = new ImageView(context);
        // Ids are generated before the title's rules are built, because END_OF and START_OF name
        // views by id. The title stretches over the space between the back icon and the buttons.
        backView.setId(View.generateViewId());
        backView.setScaleType(ImageView.ScaleType.CENTER);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(size, size);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        modeView.addView(backView, backParams);

        buttonsView = new LinearLayout(context);
        buttonsView.setId(View.generateViewId());
        RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, size);
        buttonsParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        modeView.addView(buttonsView, buttonsParams);

        titleView = new TextView(context);
        titleView.setId(R.id.th_tv_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size);
        titleParams.addRule(RelativeLayout.END_OF, backView.getId());
        titleParams.addRule(RelativeLayout.START_OF, buttonsView.getId());
        modeView.addView(titleView, titleParams);
        // Applies the defaults at once: with no back handling, the back icon is hidden and the
        // title is indented by 16dp.
        configure.apply();
    }

    private int dp(float value) {
        // The cast drops the fraction: at density 2.625, 16dp is 42 pixels, and 1dp, which is
        // 2.625, becomes 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Configure getConfigure() {
        return configure;
    }

    private String getTitle(TitleMode mode) {
        return titles.get(mode);
    }

    /** Shows the panel of the mode; the mode left is kept in previousTitleMode. */
    public void switchToTitleMode(TitleMode mode) {
        if (mode != titleMode) {
            previousTitleMode = titleMode;
            titleMode = mode;
        }
        // The search panel is made only once and is added after the mode row, so in this
        // FrameLayout the two overlap and visibility decides which one shows.
        if (mode == TitleMode.Search && searchPanel == null) {
            searchPanel = new SearchPanel(this);
            addView(searchPanel.view, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
        }
        modeView.setVisibility(mode == TitleMode.View ? VISIBLE : GONE);
        if (searchPanel != null) {
            searchPanel.view.setVisibility(mode == TitleMode.Search ? VISIBLE : GONE);
            if (mode == TitleMode.Search) {
                // The text colour is applied again on each switch to Search, so a titleColor
                // changed since the panel was built still takes effect. The hint is read only when
                // the panel is built.
                searchPanel.inputView.setTextColor(titleColor);
                searchPanel.inputView.requestFocus();
            }
        }
    }

    private void refresh() {
        setBackgroundColor(backgroundColor);
        setElevation(elevation);
        titleView.setTextColor(titleColor);
        String title = titles.get(TitleMode.View);
        titleView.setText(title);
        // With no back handling, the back icon is gone and 16dp of left padding keeps the title
        // off the edge; with back handling, the icon's cell gives the gap.
        titleView.setPadding(backClickListener == null && backButton == null ? dp(16) : 0, 0, 0, 0);

        // A BackButton takes precedence over backClickListener for both the icon and the click;
        // either one makes the icon visible.
        if (backButton != null) {
            backView.setImageDrawable(backButton.icon.getDrawable(getContext()));
            backView.setOnClickListener(backButton.listener);
        } else {
            backView.setImageDrawable(ContextCompat.getDrawable(getContext(), androidx.appcompat.R.drawable.abc_ic_ab_back_material));
            backView.setOnClickListener(backClickListener);
        }
        backView.setImageTintList(ColorStateList.valueOf(iconColor));
        backView.setVisibility(backClickListener == null && backButton == null ? GONE : VISIBLE);

        // Buttons are rebuilt from scratch on each apply, so changes to menuItems show only after
        // apply.
        buttonsView.removeAllViews();
        for (int i = 0; i < menuItems.size(); i++) {
            MenuItem item = menuItems.get(i);
            ImageView button = new ImageView(getContext());
            button.setScaleType(ImageView.ScaleType.CENTER);
            if (item.icon != null) {
                button.setImageDrawable(item.icon.getDrawable(getContext()));
            }
            if (item.tinted) {
                button.setImageTintList(ColorStateList.valueOf(iconColor));
            }
            // An item without a name gets no content description and no long-press handler.
            if (item.name != null) {
                CharSequence name = item.name.getText(getContext());
                button.setContentDescription(name);
                button.setOnLongClickListener(new ViewLongClickHandler(this, name, 0));
            }
            if (item.clickListener != null) {
                // The index i goes with the item, so a click reports the item's position in
                // menuItems at the time of this apply.
                button.setOnClickListener(new MenuItemClickListener(item.clickListener, item, i));
            }
            buttonsView.addView(button, new LinearLayout.LayoutParams(dp(48), LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Shows the current mode's panel again; previousTitleMode is kept because the mode does
        // not change.
        switchToTitleMode(titleMode);
    }

    /** Changes to the title bar are kept until apply() shows them. */
    public class Configure {
        /** Back to no title, no buttons, no back button. */
        public Configure reset() {
            // Clears titles and back handling but keeps colours, elevation and popup settings;
            // nothing changes on screen until apply.
            titles.clear();
            // A new list is assigned, so a list a caller set earlier is not emptied.
            menuItems = new ArrayList<>();
            backButton = null;
            backClickListener = null;
            return this;
        }

        public Configure setTitle(TitleMode mode, String title) {
            titles.put(mode, title);
            return this;
        }

        public Configure setBackClickListener(View.OnClickListener listener) {
            backClickListener = listener;
            return this;
        }

        public void apply() {
            refresh();
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, MenuItem item, int position);
    }

    /** Told when the bar is shown or hidden. */
    public interface VisibilityListener {
        void setToolbarVisible(boolean visible);
    }

    public static class MenuItem {
        public IconProvider icon;
        public TextProvider name;
        public OnMenuItemClickListener clickListener;
        /** Whether the icon takes the title bar's icon colour. */
        public boolean tinted = true;
        public boolean showHighlightDot;

        public MenuItem(IconProvider icon, TextProvider name, OnMenuItemClickListener clickListener) {
            this.icon = icon;
            this.name = name;
            this.clickListener = clickListener;
        }
    }

    public static class IconProvider {
        public final int resId;

        public IconProvider(int resId) {
            this.resId = resId;
        }

        public Drawable getDrawable(Context context) {
            return ContextCompat.getDrawable(context, resId);
        }
    }

    public static class TextProvider {
        public final String text;

        public TextProvider(String text) {
            this.text = text;
        }

        public String getText(Context context) {
            return text;
        }
    }

    public static class BackButton {
        public final IconProvider icon;
        public final View.OnClickListener listener;

        public BackButton(IconProvider icon, View.OnClickListener listener) {
            this.icon = icon;
            this.listener = listener;
        }
    }

    /** The search field of Search mode; its back button returns to the mode before. */
    public static class SearchPanel {
        public final LinearLayout view;
        public final EditText inputView;

        SearchPanel(TitleBar titleBar) {
            Context context = titleBar.getContext();
            view = new LinearLayout(context);
            view.setGravity(Gravity.CENTER_VERTICAL);
            ImageView back = new ImageView(context);
            back.setScaleType(ImageView.ScaleType.CENTER);
            // Tinted with iconColor as it is when the panel is built; a later colour change does
            // not reach this icon.
            back.setImageDrawable(ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
            back.setImageTintList(ColorStateList.valueOf(titleBar.iconColor));
            back.setOnClickListener(new ClickDelegate(titleBar, 2));
            view.addView(back, new LinearLayout.LayoutParams(titleBar.dp(56), titleBar.dp(56)));
            inputView = new EditText(context);
            inputView.setSingleLine(true);
            // The keyboard shows a search action, and the editor-action listener receives both the
            // bar and this panel.
            inputView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            inputView.setHint(titleBar.getTitle(TitleMode.Search));
            inputView.setOnEditorActionListener(new TitleBarEditorActionListener(titleBar, this));
            // Width 0 with weight 1 lets the field take all the space to the right of the back
            // icon.
            view.addView(inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
