package com.welvelix.feedback.ui.activity;

import com.welvelix.feedback.ui.view.BaseFeedbackTypeOptionsList;

/**
 * Hears a feedback kind picked in the option list, on behalf of the feedback screen.
 */
public class FeedbackOptionListener implements BaseFeedbackTypeOptionsList.OptionSelectedListener {
    public final FeedbackActivity activity;

    public FeedbackOptionListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
