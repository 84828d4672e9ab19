/*
 * Shows a chooser for three bubble shapes (round, square and circle) plus a cancel button, and
 * reports the picked shape to a listener as a string. When the view is created, initView wires
 * every row and the cancel text to onClick. It then calls setupView with the theme stored in
 * Settings, so the current shape starts framed. A row click reframes that shape, calls the
 * listener if setListener supplied one, and dismisses the dialog. The listener gets only "round",
 * "square" or "circle", never a BubbleTheme, and onStart sizes the window.
 */
package xyz.fenvaria.messenger.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.pojo.BubbleTheme;

public class BubbleStyleDialog extends ThinkDialogFragment implements View.OnClickListener {

    /**
     * Image views whose background carries the selection frame. They are assigned in initView and
     * must not be touched before it has run.
     */
    private AppCompatImageView ivRound;
    private AppCompatImageView ivSquare;
    private AppCompatImageView ivCircle;
    /**
     * Optional. Every reporting path checks it for null, so a dialog shown without setListener
     * still dismisses but reports nothing.
     */
    private OnBubbleClickListener listener;

    public interface OnBubbleClickListener {
        void onBubbleClick(String type);
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        ivSquare = view.findViewById(R.id.iv_square);
        ivRound = view.findViewById(R.id.iv_round);
        ivCircle = view.findViewById(R.id.iv_circle);
        view.findViewById(R.id.ll_round).setOnClickListener(this);
        view.findViewById(R.id.ll_square).setOnClickListener(this);
        view.findViewById(R.id.ll_circle).setOnClickListener(this);
        // Runs last because setupView dereferences the three image fields assigned just above. A
        // null theme from Settings would throw NullPointerException in the enum switch.
        setupView(Settings.INSTANCE.getBubbleTheme(), view);
    }

    public static BubbleStyleDialog newInstance() {
        return new BubbleStyleDialog();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setupView(BubbleTheme theme, View view) {
        // All three frames are cleared first, so at most one is framed afterwards. A theme outside
        // the three cases leaves none framed.
        ivCircle.setBackground(null);
        ivSquare.setBackground(null);
        ivRound.setBackground(null);
        switch (theme) {
            case CIRCLE:
                ivCircle.setBackground(view.getContext().getDrawable(R.drawable.bg_select_frame));
                break;
            case ROUNDED:
                ivRound.setBackground(view.getContext().getDrawable(R.drawable.bg_select_frame));
                break;
            case SQUARE:
                ivSquare.setBackground(view.getContext().getDrawable(R.drawable.bg_select_frame));
                break;
            default:
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_circle:
                setupView(BubbleTheme.CIRCLE, view);
                if (listener != null) {
                    listener.onBubbleClick("circle");
                }
                dismissAllowingStateLoss();
                break;
            // Unlike the other two cases, the listener is called before the frame is redrawn. The
            // dialog is dismissed right after either way.
            case R.id.ll_square:
                if (listener != null) {
                    listener.onBubbleClick("square");
                }
                setupView(BubbleTheme.SQUARE, view);
                dismissAllowingStateLoss();
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            // ROUNDED is reported as "round", not by its enum name, so receivers must map the
            // string back themselves.
            case R.id.ll_round:
                setupView(BubbleTheme.ROUNDED, view);
                if (listener != null) {
                    listener.onBubbleClick("round");
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the layout and wires it at once, so the image fields are set before any click can
     * arrive.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bubble_style, container, false);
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
            // The width is 85% of ScreenUtils.getScreenWidth(), truncated to an int: 1080 gives 918. The height wraps
            // the content, and the default window background is replaced with transparent.
            int width = (int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.85f);
            window.setLayout(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public void setListener(OnBubbleClickListener listener) {
        this.listener = listener;
    }
}
