package com.welvelix.common.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger2;

// Builds app-store links for a package and opens them.
public final class MarketHost {
    private static final Logger2 LOG = Logger2.forClass(MarketHost.class);

    public enum PromotionUrlType {
        /** market://, opened by whichever store app handles it. */
        Market,
        /** The Google Play web page, opened by Play or a browser. */
        GooglePlay
    }

    private MarketHost() {
    }

    /** The store page of the package, with the campaign parameters that are given as referrer. */
    public static String buildPromotionUrl(PromotionUrlType type, String packageName, String source, String medium, String campaign) {
        StringBuilder url = new StringBuilder(type == PromotionUrlType.Market
                ? "market://details?id=" : "https://play.google.com/store/apps/details?id=").append(Uri.encode(packageName));
        List<String> referrer = new ArrayList<>();
        if (source != null) {
            referrer.add("utm_source=" + source);
        }
        if (medium != null) {
            referrer.add("utm_medium=" + medium);
        }
        if (campaign != null) {
            referrer.add("utm_campaign=" + campaign);
        }
        if (!referrer.isEmpty()) {
            url.append("&referrer=").append(Uri.encode(String.join("&", referrer)));
        }
        return url.toString();
    }

    /** Opens the url; false when no app handles it. */
    public static boolean openUrl(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LOG.warn("No app opens " + url, e);
            return false;
        }
    }
}
