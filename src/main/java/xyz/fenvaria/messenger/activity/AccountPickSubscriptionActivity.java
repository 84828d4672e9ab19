package xyz.fenvaria.messenger.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Lets the user pick one of the account's subscriptions. */
public class AccountPickSubscriptionActivity extends AppCompatActivity {
    public static final String EXTRA_SUBSCRIPTION = "subscription";

    /** The clicked view's tag names the picked subscription: it is returned and the page closes. */
    public static void onViewClicked(AccountPickSubscriptionActivity activity, View view) {
        activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_SUBSCRIPTION, String.valueOf(view.getTag())));
        activity.finish();
    }
}
