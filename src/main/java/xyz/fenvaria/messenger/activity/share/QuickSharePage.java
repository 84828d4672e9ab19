package xyz.fenvaria.messenger.activity.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import workers.DeferredTaskHost;
import xyz.fenvaria.messenger.R;

/** Shares the text it was started with through the apps that take text. */
public class QuickSharePage extends AppCompatActivity {
    public String text;
    public final DeferredTaskHost deferredTask = new DeferredTaskHost();

    /** Offers the text to the apps that take plain text. */
    public static void shareText(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, context.getString(R.string.dispatch_share));
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Reads the text to share from the starting intent again. */
    public static void refreshPage(QuickSharePage page) {
        page.text = page.getIntent().getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The share button: hands the text on and closes the page. */
    public static void onViewClicked(QuickSharePage page, View view) {
        shareText(page, page.text);
        page.finish();
    }

    public static void onViewClick(QuickSharePage page, View view) {
        onViewClicked(page, view);
    }

    public static void runDeferredTask(QuickSharePage page) {
        DeferredTaskHost.Callbacks.runDeferred(page.deferredTask);
    }
}
