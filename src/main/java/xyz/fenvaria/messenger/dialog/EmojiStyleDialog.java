/*
 * Offers two emoji styles, default and android_o, as tappable rows with checkboxes, plus a cancel
 * button. initView reads the saved style from Settings and checks the matching box. A row tap sets
 * both boxes to match, sends the style name to the listener if one is set, and dismisses. This
 * class only reads Settings and never stores the choice itself. onStart sizes the window.
 */
package xyz.fenvaria.messenger.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.pojo.EmojiStyle;

public class EmojiStyleDialog extends ThinkDialogFragment implements View.OnClickListener {

    /**
     * Kept as fields so onClick can set both boxes. Exactly one is checked after initView or after
     * any row tap.
     */
    private CheckBox defaultCb;
    private CheckBox androidOCb;

    /**
     * Null until setListener is called. Each reporting path checks it, so without a listener a tap
     * only updates the boxes and dismisses.
     */
    private OnEmojiStyleListener listener;

    public interface OnEmojiStyleListener {
        void onEmojiStyle(String emojiStyle);
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        defaultCb = view.findViewById(R.id.cb_default);
        androidOCb = view.findViewById(R.id.android_o_cb);
        view.findViewById(R.id.ll_default).setOnClickListener(this);
        view.findViewById(R.id.ll_android_o).setOnClickListener(this);

        // Anything other than EmojiStyle.DEFAULT, including a null from Settings, selects
        // android_o, so the boxes never start both unchecked.
        if (Settings.INSTANCE.getEmojiStyle() == EmojiStyle.DEFAULT) {
            defaultCb.setChecked(true);
            androidOCb.setChecked(false);
        } else {
            defaultCb.setChecked(false);
            androidOCb.setChecked(true);
        }
    }

    public static EmojiStyleDialog newInstance() {
        return new EmojiStyleDialog();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reports the plain string "android_o", not an EmojiStyle value, so the receiver must
            // map it back itself.
            case R.id.ll_android_o:
                defaultCb.setChecked(false);
                androidOCb.setChecked(true);
                if (listener != null) {
                    listener.onEmojiStyle("android_o");
                }
                dismissAllowingStateLoss();
                break;
            case R.id.ll_default:
                defaultCb.setChecked(true);
                androidOCb.setChecked(false);
                if (listener != null) {
                    listener.onEmojiStyle("default");
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_emoji_style, container, false);
        initView(view);
        return view;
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
            // 85% of ScreenUtils.getScreenWidth(), truncated: 1080 gives 918. The height wraps the content.
            int width = (int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.85f);
            window.setLayout(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public void setListener(OnEmojiStyleListener listener) {
        this.listener = listener;
    }
}
