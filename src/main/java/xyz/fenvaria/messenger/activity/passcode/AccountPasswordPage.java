package xyz.fenvaria.messenger.activity.passcode;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** The account password page; its button closes it. */
public class AccountPasswordPage extends AppCompatActivity {
    public static void onViewClicked(AccountPasswordPage page, View view) {
        page.finish();
    }
}
