/*
 * Inflates a container, fills it with one radio-button row per feedback type and handles taps on
 * those rows. populateOptions rebuilds the rows from feedbackTypeInfos and restores the check on
 * selectedIndex. onClick moves the check, passes the chosen type to the presenter of the activity
 * behind the listener, and then records the new index. Each row carries its list position as a
 * tag, which is how a tapped view is traced back to its entry.
 */
package com.welvelix.feedback.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.feedback.ui.activity.FeedbackOptionListener;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.List;

import feedback.FeedbackTypeInfo;

import contract.FileActionView;

import xyz.fenvaria.messenger.R;

public class FeedbackTypeOptionsList extends BaseFeedbackTypeOptionsList {
    public LinearLayout optionsContainer;
    public List<View> optionViews;
    /**
     * Row that is currently checked. onClick compares it by identity, so tapping the same row
     * again does nothing.
     */
    public View selectedOptionView;

    public FeedbackTypeOptionsList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initViews() {
        // Runs from the base constructor. These fields have no initializers, so the container
        // stored here is not reset once this class's own construction continues. If the id is not
        // found, optionsContainer stays null and populateOptions does nothing.
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater)
                getContext().getSystemService("layout_inflater"))
                .inflate(R.layout.view_feedback_type_options_list, this).findViewById(R.id.ll_feedback_type_options);
        if (linearLayout == null) {
            return;
        }
        this.optionsContainer = linearLayout;
    }

    @Override
    public void populateOptions() {
        if (this.optionsContainer == null) {
            return;
        }
        List<FeedbackTypeInfo> list = this.feedbackTypeInfos;
        if (list == null) {
            return;
        }
        // Rows are built only for two or more types. With zero or one type the container is hidden
        // (8 is View.GONE) and any earlier rows are left in it. Otherwise it is shown (0 is
        // View.VISIBLE).
        if (list.size() > 1) {
            this.optionsContainer.removeAllViews();
            this.selectedOptionView = null;
            this.optionViews = new ArrayList<>();
            List<FeedbackTypeInfo> infos = this.feedbackTypeInfos;
            if (!(infos == null || infos.size() == 0)) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                int size = infos.size();
                for (int i = 0; i < size; i++) {
                    FeedbackTypeInfo feedbackTypeInfo = infos.get(i);
                    View itemView = inflater.inflate(R.layout.view_feedback_type_item, this.optionsContainer, false);
                    ((TextView) itemView.findViewById(R.id.tv_feedback_type_name)).setText(feedbackTypeInfo.name);
                    // onClick reads this position tag back to find the matching list entry.
                    itemView.setTag(Integer.valueOf(i));
                    itemView.setOnClickListener(this);
                    // The last row hides its bottom divider line.
                    if (i == size - 1) {
                        itemView.findViewById(R.id.tv_feedback_type_bottom_line).setVisibility(8);
                    }
                    this.optionsContainer.addView(itemView);
                    this.optionViews.add(itemView);
                    // Re-applies an earlier choice, so a rebuild keeps the same index checked.
                    if (i == this.selectedIndex) {
                        setOptionItemSelected(itemView);
                        this.selectedOptionView = itemView;
                    } else {
                        setOptionItemAsUnselected(itemView);
                    }
                }
            }
            this.optionsContainer.setVisibility(0);
            return;
        }
        this.optionsContainer.setVisibility(8);
    }

    @Override
    public void onClick(View view) {
        // Unchecks the old row before checking the new one, so at most one row stays checked.
        if (this.selectedOptionView != view) {
            View previousView = this.selectedOptionView;
            if (previousView != null) {
                setOptionItemAsUnselected(previousView);
            }
            this.selectedOptionView = view;
            setOptionItemSelected(view);
            int intValue = ((Integer) this.selectedOptionView.getTag()).intValue();
            List<FeedbackTypeInfo> list = this.feedbackTypeInfos;
            // The tag index is checked against the current list, which may have changed since the
            // rows were built.
            if (list != null && intValue >= 0 && intValue < list.size()) {
                FeedbackTypeInfo feedbackTypeInfo = list.get(intValue);
                BaseFeedbackTypeOptionsList.OptionSelectedListener listener = this.optionSelectedListener;
                if (listener != null) {
                    // The cast requires the listener to be a FeedbackOptionListener. Its
                    // activity's presenter receives the chosen type.
                    FeedbackOptionListener feedbackOptionListener = (FeedbackOptionListener) listener;
                    FeedbackActivity.LOG.debug("selected option index: " + intValue);
                    ((FileActionView) feedbackOptionListener.activity.getPresenter()).onItemSelected(feedbackTypeInfo);
                    // selectedIndex changes only when a listener is set. Without one, the row is
                    // checked but getSelectedFeedbackTypeInfo still returns the previous choice.
                    this.selectedIndex = intValue;
                }
            }
        }
    }

    @Override
    public void setOptionItemAsUnselected(View view) {
        ((RadioButton) view.findViewById(R.id.rb_selected_feedback_type)).setChecked(false);
    }

    @Override
    public void setOptionItemSelected(View view) {
        ((RadioButton) view.findViewById(R.id.rb_selected_feedback_type)).setChecked(true);
    }

    static {
        String tag = Logger2.DEFAULT_TAG;
    }
}
