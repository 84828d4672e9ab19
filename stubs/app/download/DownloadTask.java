// Stand-in for Facebook's file download task: copies a URL to a file off the main thread and reports the file on the main thread.
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class DownloadTask {
    public interface Callback {
        void onComplete(File file);
    }

    private final String uriStr;
    private final File destFile;
    private final Callback callback;

    public DownloadTask(String uriStr, File destFile, Callback callback) {
        this.uriStr = uriStr;
        this.destFile = destFile;
        this.callback = callback;
    }

    /** The callback is told only when the whole file was written. */
    public void execute(String... unused) {
        Thread thread = new Thread(() -> {
            try (InputStream in = new URL(uriStr).openStream(); OutputStream out = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                Log.w("DownloadTask", "Download failed: " + uriStr, e);
                destFile.delete();
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(destFile));
        }, "fb-download");
        thread.setDaemon(true);
        thread.start();
    }
}
