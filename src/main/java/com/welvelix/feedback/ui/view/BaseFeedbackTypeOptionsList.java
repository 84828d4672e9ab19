/*
 * Abstract frame layout that holds a list of feedback types and the index of the chosen one, while
 * subclasses build the option views and check or uncheck items. The constructor calls initViews
 * before any subclass constructor body or field initializer runs, so a subclass's setup there
 * cannot rely on its own initialized fields.
 */
package com.welvelix.feedback.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import feedback.FeedbackTypeInfo;

public abstract class BaseFeedbackTypeOptionsList extends FrameLayout implements View.OnClickListener {
    public List<FeedbackTypeInfo> feedbackTypeInfos = new ArrayList<>();
    public OptionSelectedListener optionSelectedListener;
    /**
     * -1 means no option is chosen.
     */
    public int selectedIndex = -1;

    public interface OptionSelectedListener {
    }

    public abstract void initViews();

    public abstract void populateOptions();

    public abstract void setOptionItemAsUnselected(View view);

    public abstract void setOptionItemSelected(View view);

    public BaseFeedbackTypeOptionsList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public List<FeedbackTypeInfo> getFeedbackTypeInfos() {
        return feedbackTypeInfos;
    }

    /**
     * Returns null when nothing is chosen (index -1) or when the index falls outside the current
     * list, for example index 3 with three items.
     */
    public FeedbackTypeInfo getSelectedFeedbackTypeInfo() {
        List<FeedbackTypeInfo> list = this.feedbackTypeInfos;
        int index = this.selectedIndex;
        if (list != null && index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    public void setOptionSelectedListener(OptionSelectedListener listener) {
        optionSelectedListener = listener;
    }
}
