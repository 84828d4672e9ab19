/*
 * Stacks a 48dp back icon above an AndroidX EmojiPickerView that fills the rest of the height. A
 * back tap or a picked emoji goes to the listener field, which is read at each event. Each
 * construction also refreshes the shared EmojiCompat flag and starts a background load of the
 * variant map that EmojiView uses for its corner mark.
 */
package com.welvelix.message.components.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.emoji2.text.EmojiCompat;

// The maker's emoji picker: a back button above AndroidX's emoji picker. It tells its listener the
// emoji picked and the back button's tap.
public class ThEmojiPickerView extends LinearLayout {
    /** Whether emoji are drawn through EmojiCompat, set once EmojiCompat has loaded. */
    public static boolean emojiCompatEnabled;

    public interface EmojiPickerListener {
        void onEmojiPicked(String emoji);

        void onEmojiBackClick();
    }

    public EmojiPickerListener listener;

    public ThEmojiPickerView(Context context) {
        this(context, null);
    }

    public ThEmojiPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The flag is static and set again by each new picker, so it holds EmojiCompat's state as
        // of the latest construction; EmojiView reads it on every render.
        emojiCompatEnabled = EmojiCompat.isConfigured() && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED;
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        ImageView back = new ImageView(context);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setImageDrawable(ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmojiBackClick();
            }
        });
        addView(back, new LayoutParams(size, size));
        EmojiPickerView picker = new EmojiPickerView(context);
        picker.setOnEmojiPickedListener(item -> {
            if (listener != null) {
                listener.onEmojiPicked(item.getEmoji());
            }
        });
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // The thread holds only the application context, not this view's context. Each new picker
        // starts a thread, but once the map is built, load returns at once.
        Context appContext = context.getApplicationContext();
        new Thread(() -> BundledEmojiListLoader.load(appContext), "EmojiListLoader").start();
    }
}
