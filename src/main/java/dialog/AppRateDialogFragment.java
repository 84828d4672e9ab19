/*
 * Bottom-sheet rating dialog where five stars each carry a label, an emoji animation and one of
 * three issue lists, and the chosen star decides which issues the RecyclerView lists. Star taps go
 * to ClickListener, which stores the rating in selectedRate, clears selectedIssues and rebuilds
 * the list. Row taps go to ActionClickListener. The submit button follows selectedIssues through
 * updateSubmitButton, so that method has to run after each change to the map.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.ui.utils.FeedbackHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads2.ListenerAdapter;
import app.ui.ClickDelegate;
import app.ui.settings.ActionClickListener;
import util.SelectedOption;
import viewmodel.WeakContextViewModel;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.databinding.DialogFragmentAppRateBinding;

public class AppRateDialogFragment
        extends ThinkDialogFragment.c<FragmentActivity> {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Stars 1 and 2 share this list, star 3 uses mediumRateIssues, and stars 4 and 5 share
     * highRateIssues, as set up in rateOptions.
     */
    public final List<SelectedOption<String, Integer>> lowRateIssues;
    public final List<SelectedOption<String, Integer>> mediumRateIssues;
    public final List<SelectedOption<String, Integer>> highRateIssues;
    /**
     * Issues picked for the current rating, keyed by each option's key. The adapter marks a row
     * selected when its key is present here, and a star change empties the map.
     */
    public final Map<String, SelectedOption<String, Integer>> selectedIssues;
    public RateSubmitCallback callback;
    public DialogFragmentAppRateBinding binding;
    /**
     * Holds 1 to 5 once a star is tapped and 0 before that. The adapter indexes rateOptions at
     * selectedRate - 1, which it does only while the value is above 0.
     */
    public int selectedRate;

    /**
     * The issue lists are taken once per instance, so every star option points at the same list
     * objects. The dialog starts with no rating and nothing picked.
     */
    public AppRateDialogFragment() {
        lowRateIssues = FeedbackHelper.a.get("LowRate").issuePairList;
        mediumRateIssues = FeedbackHelper.a.get("MediumRate").issuePairList;
        highRateIssues = FeedbackHelper.a.get("HighRate").issuePairList;
        selectedRate = 0;
        selectedIssues = new HashMap<>();
    }

    /**
     * Submit is enabled, with the rate button text color, only while at least one issue is picked.
     * Otherwise it is disabled and uses the background text color.
     */
    public final void updateSubmitButton() {
        binding.btnSubmit.setEnabled(!selectedIssues.isEmpty());
        binding.btnSubmit.setTextColor(!selectedIssues.isEmpty() ? getResources().getColor(
                R.color.rate_btn_text_color, null) : getResources().getColor(
                R.color.text_bg_color, null));
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The binding is inflated here rather than in onCreateView because the dialog is an
        // AlertDialog that uses this root as its custom view.
        binding = DialogFragmentAppRateBinding.inflate(LayoutInflater.from(getContext()));

        // The rating prompt is formatted with the app name as its argument.
        binding.tvTitle.setText(getString(R.string.rate_experience,
                getString(R.string.app_name)));
        binding.ivClose.setOnClickListener(v -> dismiss());

        binding.btnSubmit.setOnClickListener(new ClickDelegate(this,5));
        // Stays disabled until an issue is picked (updateSubmitButton).
        binding.btnSubmit.setEnabled(false);

        // The emoji_4 animation is loaded as the starting face before any star is picked.
        binding.lavRateEmoji.setAnimation(R.raw.emoji_4);
        binding.lavRateEmoji.g();

        WeakContextViewModel weakContextViewModel =
                new ViewModelProvider(
                        getHostActivity(),
                        new WeakContextViewModel.WeakContextViewModelFactory(getHostActivity())
                ).get(WeakContextViewModel.class);

        // The list stays hidden until there is a rating. With selectedRate at 0 the adapter
        // reports no rows anyway.
        binding.rvRateReasons.setVisibility(View.GONE);

        // Index i holds the option for rating i + 1: ratings 1 and 2 use the low-rate issues, 3
        // uses the medium ones, and 4 and 5 use the high ones.
        final List<RateOption> rateOptions = Arrays.asList(
                new RateOption(binding.ivStar1, R.string.rate_txt_1, R.raw.emoji_1, lowRateIssues),
                new RateOption(binding.ivStar2, R.string.rate_txt_2, R.raw.emoji_2, lowRateIssues),
                new RateOption(binding.ivStar3, R.string.rate_txt_3, R.raw.emoji_3, mediumRateIssues),
                new RateOption(binding.ivStar4, R.string.rate_txt_4, R.raw.emoji_4, highRateIssues),
                new RateOption(binding.ivStar5, R.string.rate_txt_5, R.raw.emoji_5, highRateIssues));

        for (int index = 0; index < rateOptions.size(); index++) {
            // Ratings are 1-based so that 0 in selectedRate can mean no rating. For example, the
            // star at index 2 passes rate 3.
            int finalIndex = index + 1;
            RateOption rateOption = rateOptions.get(index);
            rateOption.starView.setOnClickListener(new ClickListener(this ,finalIndex,  rateOption, 0));
        }

        binding.scrollView.setOnScrollChangeListener(new ListenerAdapter(this, 5));
        binding.scrollView.addOnLayoutChangeListener(new ScrollToBottomListener(this));

        binding.rvRateReasons.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is anonymous so it can read selectedRate, rateOptions and selectedIssues
        // directly. After a star change, ClickListener calls notifyDataSetChanged to rebuild the
        // rows from the new list.
        binding.rvRateReasons.setAdapter(new SelectionAdapter(this) {
            @Override
            public int getItemCount() {
                // Example: selectedRate 4 reads rateOptions.get(3), so the rows are the high-rate
                // issues. With 0 the list is empty.
                return selectedRate > 0 ? rateOptions.get(selectedRate - 1).issues.size() : 0;
            }

            @Override
            public void onBindViewHolder(ReasonViewHolder reasonViewHolder, int index) {
                // selectedRate is at least 1 here, because getItemCount returns 0 otherwise and no
                // bind takes place.
                SelectedOption option = rateOptions.get(selectedRate - 1).issues.get(index);
                // The option's value is a string resource id and is shown as the row label.
                reasonViewHolder.nameView.setText((Integer) option.value);
                // Selection is recomputed on every bind because a recycled holder may still show
                // another row's state.
                reasonViewHolder.itemView.setSelected(selectedIssues.containsKey(option.key));
                // One listener serves both the label and the icon, so a tap on either acts the
                // same on this option.
                ActionClickListener listener = new ActionClickListener(this,reasonViewHolder,option, 1);
                reasonViewHolder.nameView.setOnClickListener(listener);
                reasonViewHolder.iconView.setOnClickListener(listener);

            }

            @Override
            public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ReasonViewHolder(parent);
            }
        });

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                getContext(), R.style.DialogBottom);
        dialogBuilder.setView(binding.getRoot());
        return dialogBuilder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // place at the bottom and remove space of root view
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
            // ADJUST_RESIZE lets the keyboard shrink the window. That shrink is what
            // ScrollToBottomListener reacts to by scrolling down.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface RateSubmitCallback {
        void onRateSubmitted();
    }

    /**
     * Groups everything for one star: the view to listen on, the label text resource, the emoji
     * animation resource, and the issue list its rating shows.
     */
    public static class RateOption {

        public final View starView;
        public final int textRes;
        public final int emojiRes;
        public final List<SelectedOption<String, Integer>> issues;

        public RateOption(View star, int textRes, int emoRes, List issuePairs) {
            this.starView = star;
            this.textRes = textRes;
            this.emojiRes = emoRes;
            this.issues = issuePairs;
        }
    }

    /**
     * The issue list's adapter; its rows toggle the picked issues of its dialog.
     */
    public abstract static class SelectionAdapter extends RecyclerView.Adapter<ReasonViewHolder> {
        public final AppRateDialogFragment fragment;

        public SelectionAdapter(AppRateDialogFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Inflates item_rate_options without attaching it to the parent, as RecyclerView expects, and
     * keeps the icon and label views that onBindViewHolder fills.
     */
    public static class ReasonViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        public final TextView nameView;

        public ReasonViewHolder(ViewGroup parent) {
            super(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rate_options, parent, false));

            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);

        }
    }
}
