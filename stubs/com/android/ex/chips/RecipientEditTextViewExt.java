// Stand-in for the app's fork of the android-chips RecipientEditTextView: the members the fork added, on the served view.
package com.android.ex.chips;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.android.ex.chips.recipientchip.DrawableRecipientChip;

import ui.avatar.RecipientAddListener;
import ui.avatar.RecipientEntry;

public class RecipientEditTextViewExt extends RecipientEditTextView {
    /** Whether the recent contacts may show while the field is empty. */
    public boolean W = true;
    private RecipientAddListener recipientEditListener;
    private boolean showDropMenu = true;
    private int chipCount;
    private Tokenizer tokenizer;

    public RecipientEditTextViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Chips are spans that settle after the edit, so they are counted afterwards
                post(RecipientEditTextViewExt.this::checkRecipientCount);
            }
        });
    }

    private void checkRecipientCount() {
        int count = getRecipients().length;
        int previous = chipCount;
        chipCount = count;
        if (recipientEditListener == null) {
            return;
        }
        if (count > previous) {
            recipientEditListener.onRecipientAddComplete();
        } else if (count < previous) {
            recipientEditListener.onRecipientDeleteComplete();
        }
    }

    @Override
    public void setTokenizer(Tokenizer t) {
        tokenizer = t;
        super.setTokenizer(t);
    }

    public Tokenizer getTokenizer() {
        return tokenizer;
    }

    /** Hears each chip that is added or removed. */
    public void setRecipientEditListener(RecipientAddListener listener) {
        recipientEditListener = listener;
    }

    /** With false, typed text gets no suggestion drop-down. */
    public void setShowDropMenu(boolean show) {
        showDropMenu = show;
        if (!show) {
            dismissDropDown();
        }
    }

    @Override
    public void showDropDown() {
        if (showDropMenu) {
            super.showDropDown();
        }
    }

    public void setNeedShouldRecentView(boolean need) {
        W = need;
    }

    /** Turns the entry into a chip in place of the text being typed. */
    public void Q(RecipientEntry entry) {
        if (entry != null) {
            submitItem(entry.displayName, entry.destination);
        }
    }

    /** Removes the chip and its text. */
    public void D(DrawableRecipientChip chip) {
        removeChip(chip);
    }
}
