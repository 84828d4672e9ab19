package xyz.fenvaria.messenger.activity.passcode;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** A page where a passcode is typed on its keys and shown as its title. */
public class PasscodePage extends AppCompatActivity {
    public final StringBuilder passcode = new StringBuilder();

    /** Adds the clicked key's text to the passcode. */
    public static void onKeyClick(PasscodePage page, View key) {
        page.passcode.append(((TextView) key).getText());
    }

    public static void showPasscode(PasscodePage page) {
        page.setTitle(page.passcode);
    }
}
