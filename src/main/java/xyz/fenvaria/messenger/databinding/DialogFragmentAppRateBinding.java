/*
 * Wraps the root LinearLayout of the app-rate dialog and finds every child view once, in the
 * constructor, by id. Callers then use the public fields directly. setScore and
 * setIsOthersSelected turn state into view changes: selected stars, and whether the reason list
 * and the free-text field are shown. Instances come only from inflate, which builds the layout
 * with no parent.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import xyz.fenvaria.messenger.R;

/**
 * Typed handles to the views of dialog_fragment_app_rate, and its two variables: the score (stars up
 * to it are chosen, the issue list shows once there is one) and whether "Others" is picked (its text
 * field shows).
 */
public final class DialogFragmentAppRateBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final ImageView ivClose;
    public final Button btnSubmit;
    public final LottieAnimationView lavRateEmoji;
    public final TextView tvRate;
    public final ImageView ivStar1;
    public final ImageView ivStar2;
    public final ImageView ivStar3;
    public final ImageView ivStar4;
    public final ImageView ivStar5;
    public final RecyclerView rvRateReasons;
    public final EditText etOthers;
    public final NestedScrollView scrollView;

    /**
     * findViewById returns null for an id the layout lacks. Nothing here checks for that, so such
     * a field simply stays null.
     */
    private DialogFragmentAppRateBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.ivClose = rootView.findViewById(R.id.iv_close);
        this.btnSubmit = rootView.findViewById(R.id.btn_submit);
        this.lavRateEmoji = rootView.findViewById(R.id.lav_rate_emoji);
        this.tvRate = rootView.findViewById(R.id.tv_rate);
        this.ivStar1 = rootView.findViewById(R.id.iv_star_1);
        this.ivStar2 = rootView.findViewById(R.id.iv_star_2);
        this.ivStar3 = rootView.findViewById(R.id.iv_star_3);
        this.ivStar4 = rootView.findViewById(R.id.iv_star_4);
        this.ivStar5 = rootView.findViewById(R.id.iv_star_5);
        this.rvRateReasons = rootView.findViewById(R.id.rv_rate_reasons);
        this.etOthers = rootView.findViewById(R.id.et_others);
        this.scrollView = rootView.findViewById(R.id.scroll_view);
    }

    /**
     * Star i (counting from 0) is selected when i < score, so score counts stars from the first.
     * For example, 3 selects stars 1 to 3 and clears 4 and 5. A score of 0 or less selects none
     * and hides the reasons; a score above 5 selects all five.
     */
    public void setScore(int score) {
        ImageView[] stars = {ivStar1, ivStar2, ivStar3, ivStar4, ivStar5};
        for (int i = 0; i < stars.length; i++) {
            stars[i].setSelected(i < score);
        }
        rvRateReasons.setVisibility(score > 0 ? View.VISIBLE : View.GONE);
    }

    public void setIsOthersSelected(Boolean othersSelected) {
        // Boolean.TRUE.equals treats null as not selected, so null hides the field instead of
        // failing on unboxing.
        etOthers.setVisibility(Boolean.TRUE.equals(othersSelected) ? View.VISIBLE : View.GONE);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the layout_ attributes on the XML root are dropped, since no parent
     * exists to build layout params from. The cast assumes the root is a LinearLayout.
     */
    public static DialogFragmentAppRateBinding inflate(LayoutInflater inflater) {
        return new DialogFragmentAppRateBinding(
                (LinearLayout) inflater.inflate(R.layout.dialog_fragment_app_rate, null, false));
    }
}
