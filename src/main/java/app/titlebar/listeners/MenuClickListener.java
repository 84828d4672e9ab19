/*
 * Handles two kinds of click, chosen by which constructor was used. A TitleBar with its menu item
 * list and a start index builds and shows a dropdown popup with one row per item from that index
 * on. Each row gets an ActionClickListener in mode 0 that closes the popup and calls the item's
 * handler, and the popup is stored on the TitleBar so that listener can reach it. A
 * ColorPreviewButton, a position and a ColorPickerAdapter instead forward the click to
 * ColorPickerAdapter.onColorClick.
 */
package app.titlebar.listeners;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.ColorPickerAdapter;
import xyz.fenvaria.messenger.view.ColorPreviewButton;
import util.AppInfo;

public final class MenuClickListener implements View.OnClickListener {

    public final Object host;
    public final int index;
    public final Object data;
    public final int tag;

    /**
     * Mode 0: the list must hold TitleBar.MenuItem objects, and index is the first list position
     * shown in the popup.
     */
    public MenuClickListener(TitleBar titleBar, List list, int i) {
        this.tag = 0;
        this.host = titleBar;
        this.data = list;
        this.index = i;
    }
    /**
     * Mode 1: index is passed on unchanged to ColorPickerAdapter.onColorClick.
     */
    public MenuClickListener(ColorPreviewButton colorPreviewButton, int i, ColorPickerAdapter colorPickerAdapter){
        this.tag = 1;
        this.host = colorPreviewButton;
        this.index = i;
        this.data = colorPickerAdapter;
    }

    @Override
    public void onClick(View view) {
        switch (this.tag) {
            case 0:
                TitleBar titleBar;
                FrameLayout frameLayout;
                titleBar = (TitleBar) this.host;

                // A fresh popup layout is inflated on each click, so rows never carry over from an
                // earlier popup.
                frameLayout = (FrameLayout) View.inflate(titleBar.getContext(), R.layout.th_popup_actionbar, null);

                LinearLayout linearLayout = (LinearLayout) frameLayout.findViewById(R.id.popup_view_container);
                // Paddings are read from the layout only while the title bar's value is zero or
                // less. A positive value already on the title bar, whether set earlier or by this
                // first read, wins on every later click.
                if (titleBar.popupPaddingStart <= 0) {
                    titleBar.popupPaddingStart = linearLayout.getPaddingStart();
                }
                if (titleBar.popupPaddingTop <= 0) {
                    titleBar.popupPaddingTop = linearLayout.getPaddingTop();
                }
                if (titleBar.popupPaddingEnd <= 0) {
                    titleBar.popupPaddingEnd = linearLayout.getPaddingEnd();
                }
                if (titleBar.popupPaddingBottom <= 0) {
                    titleBar.popupPaddingBottom = linearLayout.getPaddingBottom();
                }
                // The container is emptied before rows are added, so only the generated rows
                // remain.
                linearLayout.removeAllViewsInLayout();
                linearLayout.setPadding(titleBar.popupPaddingStart, titleBar.popupPaddingTop, titleBar.popupPaddingEnd, titleBar.popupPaddingBottom);
                LayoutInflater inflater = LayoutInflater.from(titleBar.getContext());

                int size = ((List) data).size();


                // One popup row per menu item from index to the end of the list
                int position = index;
                // Position is the absolute list index, not the row number. With index 2 and size
                // 5, rows are built for 2, 3 and 4, and the second row reports position 3. An
                // index at or past size gives an empty popup.
                while (position < size) {
                    TitleBar.MenuItem itemBuilder = (TitleBar.MenuItem) ((List) data).get(position);
                    LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.th_popup_action_menu_item, linearLayout, false);
                    // A negative minimum width leaves the row at its own width; zero or more is
                    // applied.
                    if (titleBar.popupItemMinWidth >= 0) {
                        itemLayout.setMinimumWidth(titleBar.popupItemMinWidth);
                    }
                    String highlightText = null;

                    ImageView imageView = (ImageView) itemLayout.findViewById(R.id.iv_menu_item_icon);
                    TitleBar.IconProvider iconProvider = itemBuilder.icon;
                    // The icon is hidden (8 is GONE) when the item has no icon provider or the
                    // provider returns no drawable.
                    if (iconProvider != null) {
                        Drawable drawable = iconProvider.getDrawable(titleBar.getContext());
                        if (drawable != null) {
                            imageView.setImageDrawable(drawable);
                        } else {
                            imageView.setVisibility(8);
                        }
                    } else {
                        imageView.setVisibility(8);
                    }
                    // Tinted items recolor both the icon and the name with the popup menu colors.
                    if (itemBuilder.tinted) {
                        imageView.setColorFilter(titleBar.getResources().getColor(R.color.th_popup_menu_icon_tint));
                    }
                    TextView textView = (TextView) itemLayout.findViewById(R.id.tv_menu_item_name);
                    textView.setText(itemBuilder.name.getText(titleBar.getContext()));
                    if (itemBuilder.tinted) {
                        textView.setTextColor(titleBar.getResources().getColor(R.color.th_popup_menu_text_color));
                    }
                    itemLayout.setOnClickListener(new ActionClickListener(titleBar, itemBuilder, position, 0));
                    if (!TextUtils.isEmpty(highlightText)) {
                        TextView highlightTextView = (TextView) itemLayout.findViewById(R.id.tv_highlight_text);
                        highlightTextView.setVisibility(0);
                        highlightTextView.setText(highlightText);
                    } else if (itemBuilder.showHighlightDot) {
                        // When the item asks for it, its highlight dot is made visible (0 is
                        // VISIBLE).
                        itemLayout.findViewById(R.id.iv_highlight_dot).setVisibility(0);
                    }
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the popup's
                    // width.
                    linearLayout.addView(itemLayout, new LinearLayout.LayoutParams(-1, -2));
                    position++;
                }

                // Measured with unspecified specs, so the popup's width is the content's natural
                // width while the height stays WRAP_CONTENT.
                frameLayout.measure(0, 0);
                int measuredWidth = frameLayout.getMeasuredWidth();

                PopupWindow popupWindow;
                popupWindow = new PopupWindow(frameLayout, measuredWidth, -2);
                // Stored on the title bar before showing, because row clicks dismiss and clear the
                // popup through this field.
                titleBar.popupWindow = popupWindow;
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                boolean isRtl = AppInfo.isRtl(titleBar.getContext());
                // A single shown row picks the single-item animation; for example, index 3 with
                // size 4 leaves 1 row. Right-to-left layouts use the mirrored styles.
                if (size - index <= 1) {
                    titleBar.popupWindow.setAnimationStyle(isRtl ? R.style.th_title_bar_menu_popup_animation_single_rtl : R.style.th_title_bar_menu_popup_animation_single);
                } else {
                    titleBar.popupWindow.setAnimationStyle(isRtl ? R.style.th_title_bar_menu_popup_animation_rtl : R.style.th_title_bar_menu_popup_animation);
                }
                // The y offset of minus the anchor's height moves the popup up so its top lines up
                // with the anchor's top, aligned to the end side.
                titleBar.popupWindow.showAsDropDown(view, 0, -view.getHeight(), Gravity.BOTTOM | Gravity.END);
                // These flags are set after show, so update() is needed for them to take effect on
                // the window already showing.
                titleBar.popupWindow.setFocusable(true);
                titleBar.popupWindow.setTouchable(true);
                titleBar.popupWindow.setOutsideTouchable(true);
                titleBar.popupWindow.update();
                titleBar.popupWindow.setOnDismissListener( new TitleBarDismissListener(titleBar));


                break;
            default:

                ColorPickerAdapter.onColorClick((ColorPreviewButton) this.host, this.index, (ColorPickerAdapter) this.data, view);
                break;
        }
    }
}
