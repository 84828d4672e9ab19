package xyz.fenvaria.messenger.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

/**
 * The preview of the picture attached to a message; the picture is read, scaled down, off the main
 * thread.
 */
public class AttachImageView extends AppCompatImageView {

    private static final int MAX_SIZE = 512;
    private Uri uri;

    public AttachImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Uri uri) {
        this.uri = uri;
        Context context = getContext().getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> loadInBackground(context, this, handler, MAX_SIZE)).start();
    }

    /** Decodes the view's picture at no more than maxSize pixels a side and shows it on the handler's thread. */
    public static void loadInBackground(Context context, AttachImageView view, Handler handler, int maxSize) {
        Uri uri = view.uri;
        if (uri == null) {
            return;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSize) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            handler.post(() -> {
                if (uri.equals(view.uri)) {
                    view.setImageBitmap(bitmap);
                }
            });
        } catch (Exception e) {
            // an unreadable picture leaves the preview empty
            handler.post(() -> {
                if (uri.equals(view.uri)) {
                    view.setImageBitmap(null);
                }
            });
        }
    }
}
