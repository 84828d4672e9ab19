/*
 * Builds a four-row grid of twelve cells from a theme and two caller cells, and replaces every
 * child view on each update. The cells for 1 to 9 and 0 are made here with their digit as both
 * code and text, and the caller's cells sit left and right of 0. A tap on any cell that is not
 * blank hands its code and view to the listener, which is read at tap time and so may be set
 * before or after building.
 */
package com.welvelix.common.ui.view.dialpad;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// The maker's dial pad: digits 1 to 9 in three rows, then a left cell, 0 and a right cell.
// A tap on a cell reports the cell's code: the digit, or the code given to a left or right cell.
public class DialPadView extends LinearLayout {
    /**
     * Letters by digit: LETTERS[2] is ABC and LETTERS[9] is WXYZ. The entries for 0 and 1 are
     * empty, so those cells get an empty letter view.
     */
    private static final String[] LETTERS = {"", "", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"};

    /** A cell of the pad: its icon with its text beneath, or its text alone. A cell with neither is left blank and does nothing. */
    public static class Cell {
        public int code;
        public String text;
        public int iconResId;
        public boolean tintIcon = true;
    }

    public interface OnDialPadListener {
        void onCodeDialed(int code, View cellView);
    }

    private OnDialPadListener listener;

    public DialPadView(Context context) {
        this(context, null);
    }

    public DialPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Until a caller supplies its own cells, the two cells beside 0 are blank: with no text
        // and no icon, they take no taps.
        updateDialPadWithContactCells(new DialPadTheme(context), new Cell(), new Cell());
    }

    public void setOnDialPadListener(OnDialPadListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the pad with the theme and the two cells beside 0. */
    public void updateDialPadWithContactCells(DialPadTheme theme, Cell leftCell, Cell rightCell) {
        removeAllViews();
        // Cells are placed by index row*3+column: indexes 0 to 8 hold 1 to 9, 9 holds the left
        // cell, 10 the digit 0 and 11 the right cell.
        Cell[] cells = new Cell[12];
        for (int digit = 1; digit <= 9; digit++) {
            cells[digit - 1] = digitCell(digit);
        }
        cells[9] = leftCell;
        cells[10] = digitCell(0);
        cells[11] = rightCell;
        for (int row = 0; row < 4; row++) {
            LinearLayout rowView = new LinearLayout(getContext());
            for (int column = 0; column < 3; column++) {
                rowView.addView(cellView(cells[row * 3 + column], theme), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            // Height 0 with weight 1 gives each of the four rows a quarter of the pad, just as the
            // cells' width gives each cell a third of its row.
            addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        // New cells start enabled; this passes the pad's current state down to them, so a disabled
        // pad stays disabled after a rebuild.
        setEnabled(isEnabled());
    }

    private static Cell digitCell(int digit) {
        Cell cell = new Cell();
        cell.code = digit;
        cell.text = String.valueOf(digit);
        return cell;
    }

    private View cellView(Cell cell, DialPadTheme theme) {
        Context context = getContext();
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setMinimumHeight(dp(56));
        if (cell.iconResId != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(cell.iconResId);
            if (cell.tintIcon) {
                icon.setImageTintList(ColorStateList.valueOf(theme.primaryColor));
            }
            view.addView(icon);
            if (cell.text != null) {
                // With text under it, the icon is fixed at 32dp; without text, it keeps its own
                // size.
                icon.setLayoutParams(new LayoutParams(dp(32), dp(32)));
                view.addView(textView(cell.text, 12, theme.primaryColor));
            }
        } else if (cell.text != null) {
            view.addView(textView(cell.text, 28, theme.primaryColor));
            // Only a one-digit text gets a letter line, and the letters are looked up by code, so
            // such a cell needs a code from 0 to 9.
            if (cell.text.length() == 1 && Character.isDigit(cell.text.charAt(0))) {
                view.addView(textView(LETTERS[cell.code], 10, theme.secondaryColor));
            }
        } else {
            // A blank cell returns before a background or a click listener is set.
            return view;
        }
        if (theme.backgroundResId != 0) {
            view.setBackgroundResource(theme.backgroundResId);
        }
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCodeDialed(cell.code, v);
            }
        });
        return view;
    }

    private TextView textView(String text, float sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int row = 0; row < getChildCount(); row++) {
            // The cast holds because only row LinearLayouts are added to the pad.
            LinearLayout rowView = (LinearLayout) getChildAt(row);
            for (int column = 0; column < rowView.getChildCount(); column++) {
                rowView.getChildAt(column).setEnabled(enabled);
            }
        }
    }
}
