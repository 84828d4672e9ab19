/*
 * Bottom exit dialog with an optional native ad. onCreateView wires the exit text to
 * ClickDispatcher and decides whether an ad slot appears. It shows one only when pro restore is
 * not valid and the ad manager allows a native ad for N_ExitApp. In that case a placeholder fills
 * the slot and one native ad load starts. onStart stretches the window to full width at the bottom
 * with a transparent background.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velvotra.core.model.AdType;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.ads2.CallbackAdapter;
import app.callback.ClickDispatcher;
import app.pro.purchase.ProRestoreChecker;
import xyz.fenvaria.messenger.R;

public class ExitDialogFragment
        extends ThinkDialogFragment {

    public com.velvotra.core.AdManager.NativeAdPresenter<?, ?, ?> nativeAd;
    public LinearLayout nativeAdContainer;
    public LinearLayout adContainer;
    public ExitCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_exit_main, container, false);

        view.findViewById(R.id.tv_exit_app).setOnClickListener(new ClickDispatcher(this, 7));

        nativeAdContainer = view.findViewById(R.id.ll_native_container);
        adContainer = view.findViewById(R.id.ll_ad_container);
        if (!ProRestoreChecker.getInstance(getContext()).isRestoreProValid() && com.velvotra.core.AdManager.getInstance().isAdAllowed(AdType.Native, "N_ExitApp")) {

            // The placeholder fills the slot at full width and wrapped height while the ad loads.
            View placeHolder = View.inflate(getContext(), R.layout.view_ads_native_3_placeholder, null);
            adContainer.addView(placeHolder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            nativeAdContainer.setVisibility(View.VISIBLE);

            if(adContainer != null) {
                // The ad loads at most once per instance, so a view created again keeps the
                // existing presenter.
                if (nativeAd == null) {
                    nativeAd = com.velvotra.core.AdManager.getInstance().loadNativeAd(new CallbackAdapter(this, 10));
                }
            }
        } else {

            // Both containers are hidden when pro restore is valid or the placement is not
            // allowed, so no empty ad space remains.
            adContainer.setVisibility(View.GONE);
            nativeAdContainer.setVisibility(View.GONE);

            Log.d("NativeAd","pro: ");
        }

        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Width, height and gravity are set on the window attributes, then width and height
            // again through setLayout. The transparent resource replaces the default dialog
            // background.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public interface ExitCallback {
        void onExit();
    }
}
