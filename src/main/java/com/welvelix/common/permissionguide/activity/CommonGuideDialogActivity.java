/*
 * Builds its whole layout in code in onCreate: a full-screen FrameLayout over a translucent window
 * background, with a white rounded card at the bottom holding the title, the content from
 * createContent and a button. Subclasses override only isDarkBackground and createContent, and use
 * messageView and dp to match the styling. Both hooks run inside onCreate, so any views a subclass
 * creates there exist from then on.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import xyz.fenvaria.messenger.R;

// Shown on top of a system settings screen the app has just opened: a card telling the user what to
// turn on there. A tap on the button or outside the card closes it.
public class CommonGuideDialogActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 100;
    static final String EXTRA_TYPE = "SayWhat";

    /** Shows the guide for the settings screen of the given type. */
    public static void showGuide(Activity activity, int type) {
        activity.startActivity(new Intent(activity, CommonGuideDialogActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The backdrop is black at alpha 0xCC (about 80%) when dark, else 0x66 (about 40%);
        // isDarkBackground runs here before createContent, so an override must answer from the
        // intent, not from its views.
        getWindow().setBackgroundDrawable(new ColorDrawable(isDarkBackground() ? 0xCC000000 : 0x66000000));
        FrameLayout root = new FrameLayout(this);
        // A tap anywhere on the root outside the card closes the guide.
        root.setOnClickListener(v -> finish());

        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(24);
        card.setPadding(padding, padding, padding, dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        card.setBackground(background);
        // Clickable so the card consumes its own taps and they never reach the root's closing
        // listener.
        card.setClickable(true);

        TextView title = new TextView(this);
        title.setText(R.string.th_guide_title);
        title.setTextColor(0xDE000000);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        card.addView(title);
        // Called exactly once per onCreate; a subclass may keep references to the views it builds
        // here.
        View content = createContent();
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = dp(16);
        card.addView(content, contentParams);
        Button gotIt = new Button(this, null, android.R.attr.borderlessButtonStyle);
        gotIt.setText(R.string.th_guide_got_it);
        gotIt.setOnClickListener(v -> finish());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        card.addView(gotIt, buttonParams);

        // Wrap-content height with bottom gravity pins the card to the bottom edge, 32 dp above it
        // and 16 dp in from each side.
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        cardParams.setMargins(dp(16), dp(16), dp(16), dp(32));
        root.addView(card, cardParams);
        setContentView(root);
    }

    protected boolean isDarkBackground() {
        return false;
    }

    /** The instructions under the title. */
    protected View createContent() {
        // The default text formats th_guide_find_and_enable with the app's name as its argument.
        return messageView(getString(R.string.th_guide_find_and_enable, getString(R.string.app_name)));
    }

    /**
     * Shared text style of 15 sp, black at alpha 0x8A (about 54%); callers may recolour the
     * result, as the option label does.
     */
    protected TextView messageView(CharSequence message) {
        TextView view = new TextView(this);
        view.setText(message);
        view.setTextColor(0x8A000000);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return view;
    }

    protected int dp(float value) {
        // Multiplies by the screen density and truncates toward zero; at density 2.0, dp(24) gives
        // 48 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the guide disappears with no exit transition.
        overridePendingTransition(0, 0);
    }
}
