/*
 * Lets the user pick one of four font sizes (small, normal, large, extra_large) from rows with
 * checkboxes, and reports the choice as that string. initView wires each row and each checkbox to
 * onClick, then checks the box for the size stored in Settings. onClick maps either id of a size
 * to the same case. That case rechecks the boxes through setupView, calls the listener if one is
 * set, and dismisses. onStart sizes the window.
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

public class FontSizeDialog extends ThinkDialogFragment implements View.OnClickListener {

    /**
     * One box per size. setupView keeps at most one of them checked.
     */
    private CheckBox smallCb;
    private CheckBox normalCb;
    private CheckBox largeCb;
    private CheckBox extraLargeCb;

    /**
     * Optional. When null, clicks still update the boxes and dismiss but report nothing.
     */
    private OnFontClickListener listener;

    public interface OnFontClickListener {
        void onFontClick(String type);
    }

    private void initView(View view) {
        smallCb = view.findViewById(R.id.cb_small);
        // The checkbox gets the listener too, so a tap on the box and a tap on its row reach the
        // same case in onClick.
        smallCb.setOnClickListener(this);
        normalCb = view.findViewById(R.id.normal_cb);
        normalCb.setOnClickListener(this);
        largeCb = view.findViewById(R.id.large_cb);
        largeCb.setOnClickListener(this);
        extraLargeCb = view.findViewById(R.id.extra_large_cb);
        extraLargeCb.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.ll_small).setOnClickListener(this);
        view.findViewById(R.id.ll_normal).setOnClickListener(this);
        view.findViewById(R.id.ll_large).setOnClickListener(this);
        view.findViewById(R.id.ll_extra_large).setOnClickListener(this);

        // A null setting falls back to "normal", which also keeps setupView's string switch from
        // throwing NullPointerException.
        String font = Settings.INSTANCE.getFontSize();
        setupView(font == null ? "normal" : font);
    }


    public static FontSizeDialog newInstance() {
        return new FontSizeDialog();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setupView(String font) {
        // All four are cleared first, so the switch leaves exactly one checked for a known name.
        // An unknown string such as "huge" leaves all four unchecked.
        smallCb.setChecked(false);
        normalCb.setChecked(false);
        largeCb.setChecked(false);
        extraLargeCb.setChecked(false);

        switch (font) {
            case "small":
                smallCb.setChecked(true);
                break;
            case "normal":
                normalCb.setChecked(true);
                break;
            case "large":
                largeCb.setChecked(true);
                break;
            case "extra_large":
                extraLargeCb.setChecked(true);
                break;
            default:
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A checkbox toggles itself before its click listener runs, and setupView then
            // overwrites that state. Tapping an already checked box therefore leaves it checked
            // rather than cleared.
            case R.id.ll_normal:
            case R.id.normal_cb:
                setupView("normal");
                if (listener != null) {
                    listener.onFontClick("normal");
                }
                dismissAllowingStateLoss();
                break;
            case R.id.ll_large:
            case R.id.large_cb:
                setupView("large");
                if (listener != null) {
                    listener.onFontClick("large");
                }
                dismissAllowingStateLoss();
                break;
            case R.id.ll_small:
            case R.id.cb_small:
                setupView("small");
                if (listener != null) {
                    listener.onFontClick("small");
                }
                dismissAllowingStateLoss();
                break;
            // Both ids map to "extra_large", the same exact string that setupView matches and the
            // listener receives. The spellings must stay identical in all three places.
            case R.id.extra_large_cb:
            case R.id.ll_extra_large:
                setupView("extra_large");
                if (listener != null) {
                    listener.onFontClick("extra_large");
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
        View view = inflater.inflate(R.layout.dialog_font_size, container, false);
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

    public void setListener(OnFontClickListener listener) {
        this.listener = listener;
    }
}
