package feedback;

import java.util.List;

import util.SelectedOption;

/**
 * A kind of feedback: its name and the issues offered under it (each an issue key and the string
 * that names it).
 */
public class FeedbackTypeInfo {
    public final String name;
    public final List<SelectedOption<String, Integer>> issuePairList;

    public FeedbackTypeInfo(String name, List<SelectedOption<String, Integer>> issuePairList) {
        this.name = name;
        this.issuePairList = issuePairList;
    }
}
