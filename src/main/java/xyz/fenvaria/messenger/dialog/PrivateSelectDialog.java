/*
 * newInstance stores a ViewType in the arguments, and onCreateView reads it back to pick the title
 * and the choices. Taps on a row go through onPatternSelected, which closes the dialog and then
 * tells the listener. onStart sizes the window after it exists. The listener is held only in the
 * instance and is never restored. A dialog rebuilt by the system therefore starts with none, and
 * its taps only dismiss.
 */
package xyz.fenvaria.messenger.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.Arrays;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.conversation.PrivateSelectPatternAdapter;
import xyz.fenvaria.messenger.model.PattenModel;

/**
 * Asks how to add to the private box or the blacklist: from the conversations, from the contacts
 * or by typing a number. The blacklist's own settings list offers contacts and numbers only.
 */
public class PrivateSelectDialog extends ThinkDialogFragment {

    /**
     * Bundle key that newInstance and onCreateView share.
     */
    private static final String ARG_VIEW_TYPE = "view_type";

    /**
     * Private gets the private-contact title. Both blacklist types get the blacklist title, and
     * only Blacklist_Setting narrows the choices.
     */
    public enum ViewType {
        Private, Blacklist, Blacklist_Setting
    }

    public interface OnPatternChangedListener {
        void onPatternClick(PattenModel pattenModel);
    }

    /**
     * Null until setListener is called; it is not part of the saved state.
     */
    private OnPatternChangedListener listener;

    /**
     * The type goes into the arguments as a Serializable, so it survives recreation, unlike the
     * listener.
     */
    public static PrivateSelectDialog newInstance(ViewType viewType) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_VIEW_TYPE, viewType);
        PrivateSelectDialog dialog = new PrivateSelectDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(OnPatternChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_private_select, container, false);
        // requireArguments throws if the dialog was made without arguments. A Bundle without the
        // key yields null here, which selects the blacklist title and all patterns.
        ViewType viewType = (ViewType) requireArguments().getSerializable(ARG_VIEW_TYPE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(
                viewType == ViewType.Private ? R.string.text_add_private_contact : R.string.tv_add_blacklist);
        PrivateSelectPatternAdapter adapter = new PrivateSelectPatternAdapter();
        // Blacklist_Setting offers Contact and Number. Every other type offers every PattenModel
        // constant, in declaration order.
        adapter.setData(viewType == ViewType.Blacklist_Setting
                ? Arrays.asList(PattenModel.Contact, PattenModel.Number)
                : Arrays.asList(PattenModel.values()));
        adapter.setListener(model -> onPatternSelected(this, model));
        RecyclerView list = view.findViewById(R.id.rv_pattern);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    /**
     * Dismisses first, then notifies. With no listener set, a tap just closes the dialog.
     */
    public static void onPatternSelected(PrivateSelectDialog dialog, PattenModel pattenModel) {
        dialog.dismissAllowingStateLoss();
        if (dialog.listener != null) {
            dialog.listener.onPatternClick(pattenModel);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // The width is 85% of the screen width, truncated: 1080 pixels gives 918. The height
            // wraps the content.
            window.setLayout((int) (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
