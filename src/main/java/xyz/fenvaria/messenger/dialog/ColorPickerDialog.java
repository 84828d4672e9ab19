/*
 * Shows a grid of color sets from ColorUtils, hands the tapped one to a listener, then dismisses.
 * initView builds a ColorPickerAdapter from the list and a callback. The callback resolves the
 * tapped view's position tag against that same list, so the adapter's positions and the list must
 * stay aligned. onColorClick is a static entry that forwards to the private handler for a given
 * dialog instance. Cancel only dismisses, and onStart sizes the window.
 */
package xyz.fenvaria.messenger.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.ColorPickerAdapter;
import xyz.fenvaria.messenger.shared.data.ColorSet;
import xyz.fenvaria.messenger.shared.util.ColorUtils;

public class ColorPickerDialog extends ThinkDialogFragment {

    private OnColorClickedListener listener;

    public interface OnColorClickedListener {
        void onColorClicked(ColorSet color);
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClicked);
        GridView colorRecyclerView = view.findViewById(R.id.recycler_view);

        List<ColorSet> colors = ColorUtils.INSTANCE.getColors(view.getContext());
        // The lambda captures the same list the adapter displays, so a tag of 3 selects
        // colors.get(3), the fourth set.
        colorRecyclerView.setAdapter(new ColorPickerAdapter(view.getContext(), colors, v -> onColorItemClicked(colors, v)));
    }

    // The clicked item's position is stored in its view tag
    private void onColorItemClicked(List colors, View view) {
        // The tag must be an Integer within the list's range. Anything else throws
        // ClassCastException or IndexOutOfBoundsException before the listener runs.
        ColorSet color = (ColorSet) colors.get((Integer) view.getTag());
        if (listener != null) {
            listener.onColorClicked(color);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Lets code outside the class run the private click handler on a given dialog. It behaves
     * exactly like tapping that item, including dismissal.
     */
    public static void onColorClick(ColorPickerDialog dialog, List colors, View view) {
        dialog.onColorItemClicked(colors, view);
    }

    private void onCancelClicked(View view) {
        dismissAllowingStateLoss();
    }

    public static ColorPickerDialog newInstance() {
        return new ColorPickerDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_color_picker, container, false);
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
            // Same sizing as the other dialogs: 85% of ScreenUtils.getScreenWidth(), so 720 gives 612.
            int width = (int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.85f);
            window.setLayout(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public void setListener(OnColorClickedListener listener) {
        this.listener = listener;
    }
}
