/*
 * Fills a spinner with the six question strings and converts between spinner positions and
 * question codes. The code is the position plus one, both when setting a default and when reading
 * the choice.
 */
package xyz.fenvaria.messenger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.model.SecurityQuestionInfo;

// Lets the user choose one of the security questions; question codes run from 1 to 6.
public class SecurityQuestionView extends LinearLayout {
    /**
     * Order matters: index i holds the text for code i + 1.
     */
    private static final int[] QUESTIONS = {
            R.string.security_question_1, R.string.security_question_2, R.string.security_question_3,
            R.string.security_question_4, R.string.security_question_5, R.string.security_question_6,
    };

    private final Spinner spinner;

    public SecurityQuestionView(Context context) {
        this(context, null);
    }

    public SecurityQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The strings are resolved once here, in the context's language at construction.
        String[] questions = new String[QUESTIONS.length];
        for (int i = 0; i < questions.length; i++) {
            questions[i] = context.getString(QUESTIONS[i]);
        }
        spinner = new Spinner(context);
        // Platform layouts are used for the closed spinner and for its drop-down rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, questions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Selects the question of the code; codes outside 1 to 6 select the first. */
    public void setDefaultQuestionCode(int code) {
        spinner.setSelection(code >= 1 && code <= QUESTIONS.length ? code - 1 : 0);
    }

    public SecurityQuestionInfo getSelectedSecurityQuestionInfo() {
        int position = spinner.getSelectedItemPosition();
        // Returns the shown text with its code. Position 2 gives code 3, which
        // setDefaultQuestionCode maps back to position 2.
        return new SecurityQuestionInfo((String) spinner.getItemAtPosition(position), position + 1);
    }
}
