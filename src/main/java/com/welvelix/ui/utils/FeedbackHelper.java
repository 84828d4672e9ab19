/*
 * A static map, built once when the class loads, that links each rate kind's name to its
 * FeedbackTypeInfo. Each kind's issues are written as alternating key and string-resource pairs
 * that issues() turns into option pairs.
 */
package com.welvelix.ui.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feedback.FeedbackTypeInfo;
import util.SelectedOption;
import xyz.fenvaria.messenger.R;

/**
 * The kinds of feedback the rate dialog asks about, by the rate given: LowRate (one or two stars),
 * MediumRate (three) and HighRate (four or five), each with the issues it offers.
 */
public final class FeedbackHelper {

    /**
     * The map keys match each FeedbackTypeInfo's name, and since it is a HashMap, iteration order
     * is not insertion order.
     */
    public static final Map<String, FeedbackTypeInfo> a = new HashMap<>();

    static {
        a.put("LowRate", new FeedbackTypeInfo("LowRate", issues("Crash", R.string.rate_issue_crash,
                "MissingMessages", R.string.rate_issue_missing_messages, "Slow", R.string.rate_issue_slow,
                "Others", R.string.rate_issue_others)));
        a.put("MediumRate", new FeedbackTypeInfo("MediumRate", issues("Design", R.string.rate_issue_design,
                "Features", R.string.rate_issue_features, "Ads", R.string.rate_issue_ads,
                "Others", R.string.rate_issue_others)));
        a.put("HighRate", new FeedbackTypeInfo("HighRate", issues("EasyToUse", R.string.rate_issue_easy,
                "Design", R.string.rate_issue_design, "Privacy", R.string.rate_issue_privacy,
                "Others", R.string.rate_issue_others)));
    }

    private FeedbackHelper() {
    }

    private static List<SelectedOption<String, Integer>> issues(Object... keysAndNames) {
        // Arguments must alternate a String key and an Integer resource, or the casts throw
        // ClassCastException. With an odd count the last element is dropped, since length / 2
        // rounds down: 8 arguments give 4 options.
        SelectedOption<String, Integer>[] options = new SelectedOption[keysAndNames.length / 2];
        for (int i = 0; i < options.length; i++) {
            options[i] = new SelectedOption<>((String) keysAndNames[2 * i], (Integer) keysAndNames[2 * i + 1]);
        }
        // Arrays.asList returns a fixed-size list backed by the array, so add or remove on an
        // issue list throws.
        return Arrays.asList(options);
    }
}
