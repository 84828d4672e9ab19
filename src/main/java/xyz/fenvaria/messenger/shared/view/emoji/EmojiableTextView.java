package xyz.fenvaria.messenger.shared.view.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

// A text view that draws emoji through EmojiCompat, so that emoji newer than the device's font show.
public class EmojiableTextView extends AppCompatTextView {
    public EmojiableTextView(Context context) {
        this(context, null);
    }

    public EmojiableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEmojiCompatEnabled(true);
    }
}
