/*
 * onCreateView reads the current BaseTheme from Settings and checks the matching box. It then
 * routes taps on each row and on its checkbox to choose. choose passes the theme's string value to
 * the listener and closes the dialog, and nothing here stores the choice. onStart sizes the window
 * to 85% of the screen width.
 */
package xyz.fenvaria.messenger.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.databinding.DialogSelectSystemModelBinding;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.data.pojo.BaseTheme;

/**
 * Lets the user pick the dark-mode setting: follow the system, light or dark, reported as the
 * BaseTheme value ("day_night", "light", "dark").
 */
public class SystemModelDialog extends ThinkDialogFragment {

    /**
     * Set through setListener only and not saved, so after recreation it is null and a pick only
     * closes the dialog.
     */
    private OnSystemModelListener listener;

    public interface OnSystemModelListener {
        void onModel(String model);
    }

    public static SystemModelDialog newInstance() {
        return new SystemModelDialog();
    }

    public void setListener(OnSystemModelListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogSelectSystemModelBinding binding = DialogSelectSystemModelBinding.inflate(inflater, container, false);
        // One box is checked when current equals one of the three themes. If it matches none of
        // them, all three stay unchecked.
        BaseTheme current = Settings.INSTANCE.getBaseTheme();
        binding.cbDefault.setChecked(current == BaseTheme.DAY_NIGHT);
        binding.lightCb.setChecked(current == BaseTheme.ALWAYS_LIGHT);
        binding.darkCb.setChecked(current == BaseTheme.ALWAYS_DARK);
        // Row and checkbox map to the same choice, so a tap on either one works.
        binding.llDefault.setOnClickListener(v -> choose(BaseTheme.DAY_NIGHT));
        binding.cbDefault.setOnClickListener(v -> choose(BaseTheme.DAY_NIGHT));
        binding.llLight.setOnClickListener(v -> choose(BaseTheme.ALWAYS_LIGHT));
        binding.lightCb.setOnClickListener(v -> choose(BaseTheme.ALWAYS_LIGHT));
        binding.llDark.setOnClickListener(v -> choose(BaseTheme.ALWAYS_DARK));
        binding.darkCb.setOnClickListener(v -> choose(BaseTheme.ALWAYS_DARK));
        binding.tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    /**
     * Passes the string from getValue rather than the enum, then dismisses whether or not a
     * listener is set.
     */
    private void choose(BaseTheme theme) {
        if (listener != null) {
            listener.onModel(theme.getValue());
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // 85% of the screen width, truncated to an int, with the height wrapping the content.
            // For example, 720 pixels gives 612.
            window.setLayout((int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
