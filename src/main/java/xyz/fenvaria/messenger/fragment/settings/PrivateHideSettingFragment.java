/*
 * Shows a full-screen, undimmed dialog holding one switch that turns the private-box hiding
 * setting on or off. onCreateView inflates the layout and wires it: the switch starts from the
 * stored setting, and each later toggle writes the new value to shared preferences, tells the
 * optional listener and sends an analytics event. onStart runs after the view exists and sets up
 * the dialog window. Because the dialog is made non-cancelable, the back key reaches onKey
 * instead.
 */
package xyz.fenvaria.messenger.fragment.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.HashMap;
import java.util.Map;

import app.settings.AppPreferences;
import analytics.EventTracker;

import xyz.fenvaria.messenger.R;

public class PrivateHideSettingFragment extends ThinkDialogFragment implements DialogInterface.OnKeyListener {


    /**
     * Optional callback set through setListener and may be null; it runs on each toggle after the
     * new value has been handed to the preferences editor.
     */
    private OnPrivateSwitchedListener listener;

    private void initView(View view) {
        View group = view.findViewById(R.id.rl_setting_container);
        Switch switch_push = view.findViewById(R.id.toggle_button);
        // A tap anywhere on the row clicks the switch, which toggles it and fires the
        // checked-change listener below, so row taps and direct switch taps take the same path.
        group.setOnClickListener(view1 -> performSwitchClick(switch_push, view1));
        View iv_back = view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(view1 -> onBackClicked(this, view1));
        // The initial state is set before the listener is attached, so loading it writes nothing
        // and sends no event.
        switch_push.setChecked(
                AppPreferences.isPrivateBox(view.getContext()));
        switch_push.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            // Each change goes to the "is_private_box" key of the "app_config" file. apply()
            // updates memory at once and writes to disk in the background, so the listener can run
            // before the disk write ends.
            SharedPreferences preference = buttonView.getContext().getSharedPreferences(
                    "app_config",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preference == null ? null : preference.edit();
            if(editor != null){
                editor.putBoolean("is_private_box", isChecked);
                editor.apply();
            }
            if(listener != null){
                listener.onPrivateSwitched();
            }
            // The event carries the new switch state under "status", e.g. true right after the
            // switch is turned on.
            Map<String, Object> params = new HashMap<>();
            params.put("status", isChecked);
            EventTracker.getInstance().sendEvent(
                    "CLK_HidePrivateBox",
                    params);
        });
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // ViewModels created through this fragment's default factory get no extras.
        return CreationExtras.Empty.INSTANCE;
    }

    public static PrivateHideSettingFragment newInstance(){
        Bundle args = new Bundle();
        PrivateHideSettingFragment fragment = new PrivateHideSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_private_hide,
                container,
                false);
        initView(view);
        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of the back key dismisses. Other keys and the press itself return
        // false, so default handling still runs for them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Unlike plain dismiss, this does not throw if the host has already saved its state.
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // A non-cancelable dialog does not close by itself on back or on an outside touch, so back
        // is left to onKey.
        dialog.setCancelable(false);
        // 设置点击返回按钮的监听
        dialog.setOnKeyListener(this);
        // 设置内容透过状态栏与导航栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setGravity(Gravity.BOTTOM);
        // With the window filling the screen and a dim of zero, the dialog looks like a full page
        // rather than a popup over a darkened activity.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0f);
    }

    public static void onBackClicked(PrivateHideSettingFragment fragment, View view) {
        fragment.dismissAllowingStateLoss();
    }

    public static void performSwitchClick(Switch switchView, View view) {
        switchView.performClick();
    }

    public void setListener(OnPrivateSwitchedListener listener) {
        this.listener = listener;
    }

    public interface  OnPrivateSwitchedListener{
        void onPrivateSwitched();
    }
}
