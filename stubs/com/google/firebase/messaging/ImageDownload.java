// Stand-in for Firebase Messaging's notification image download.
package com.google.firebase.messaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageDownload {
    private final URL url;

    public ImageDownload(URL url) {
        this.url = url;
    }

    public Bitmap blockingDownload() throws IOException {
        // There is no size cap here, whereas the real download rejects images over 1 MiB.
        try (InputStream in = url.openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Failed to decode image: " + url);
            return bitmap;
        }
    }

    // the download's work
    public static void b(ImageDownload download, TaskCompletionSource source) {
        try {
            source.setResult(download.blockingDownload());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
