package com.welvelix.common.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import app.font.DispatchRunnable;
import app.log.Logger2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// Opens a promotion link that redirects to an app store: follows the web redirects on a background
// thread until a store link (market://) comes, opens the last link reached, and closes.
public class MarketUrlRedirectActivity extends AppCompatActivity {
    public static final Logger2 LOG = Logger2.forClass(MarketUrlRedirectActivity.class);
    public static final String EXTRA_URL = "url";
    private static final int MAX_REDIRECTS = 10;

    /** Told the link to open once the redirects are followed (app.font.DispatchRunnable case 20 opens it). */
    public static class RedirectListener {
        public final MarketUrlRedirectActivity activity;

        public RedirectListener(MarketUrlRedirectActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null && getIntent().getData() != null) {
            url = getIntent().getData().toString();
        }
        if (url == null) {
            finish();
            return;
        }
        RedirectListener listener = new RedirectListener(this);
        String start = url;
        new Thread(() -> {
            String target = resolve(start);
            runOnUiThread(new DispatchRunnable(listener, target, 20));
        }, "MarketUrlRedirect").start();
    }

    /** Follows http redirects by hand, stopping at the first link that is not http. */
    static String resolve(String url) {
        OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build();
        String current = url;
        for (int i = 0; i < MAX_REDIRECTS && current.startsWith("http"); i++) {
            try (Response response = client.newCall(new Request.Builder().url(current).head().build()).execute()) {
                String location = response.header("Location");
                if (!response.isRedirect() || location == null) {
                    break;
                }
                current = response.request().url().resolve(location) != null
                        ? response.request().url().resolve(location).toString() : location;
            } catch (IOException | IllegalArgumentException e) {
                LOG.warn("Redirect stopped at " + current, e);
                break;
            }
        }
        return current;
    }
}
