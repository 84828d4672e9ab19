/*
 * Started through showGuide with three extras: whether the backdrop is dark, the message text and
 * the option label. createContent lays these out inside the base card, and the toggle animation
 * runs from onResume until onPause.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelix.common.ui.torvetor.ThinkToggleButton;

// A guide that shows the option to enable as a row whose switch keeps turning on, under the message.
public class CommonAnimGuideEnableDialogActivity extends CommonGuideDialogActivity {
    /**
     * Extra keys that showGuide writes and that isDarkBackground and createContent read back; each
     * pair must use the same key.
     */
    private static final String EXTRA_DARK = "dark_background";
    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_OPTION = "option";
    private ThinkToggleButton toggle;
    /**
     * Reposts itself on the toggle: when on, it calls turnOff(false) and runs again after 400 ms;
     * when off, it calls turnOn(true) and runs again after 1200 ms, so one full cycle takes 1600
     * ms.
     */
    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (toggle.isOn) {
                toggle.turnOff(false);
                toggle.postDelayed(this, 400);
            } else {
                toggle.turnOn(true);
                toggle.postDelayed(this, 1200);
            }
        }
    };

    public static void showGuide(Activity activity, boolean darkBackground, String message, String option) {
        activity.startActivity(new Intent(activity, CommonAnimGuideEnableDialogActivity.class)
                .putExtra(EXTRA_DARK, darkBackground).putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_OPTION, option));
    }

    @Override
    protected boolean isDarkBackground() {
        return getIntent().getBooleanExtra(EXTRA_DARK, false);
    }

    @Override
    protected View createContent() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(messageView(getIntent().getStringExtra(EXTRA_MESSAGE)));
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, dp(16), 0, 0);
        TextView option = messageView(getIntent().getStringExtra(EXTRA_OPTION));
        option.setTextColor(0xDE000000);
        // Zero width with weight 1 gives the label all the row's width left over after the toggle.
        row.addView(option, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        toggle = new ThinkToggleButton(this);
        row.addView(toggle);
        content.addView(row);
        return content;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // toggle is set by now because the base onCreate calls createContent, and onCreate always
        // comes before onResume.
        toggle.postDelayed(animation, 400);
    }

    @Override
    protected void onPause() {
        // Removing the posted runnable stops the loop while the activity is hidden; the next
        // onResume starts it again.
        toggle.removeCallbacks(animation);
        super.onPause();
    }
}
