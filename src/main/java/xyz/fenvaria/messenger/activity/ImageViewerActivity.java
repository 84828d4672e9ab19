package xyz.fenvaria.messenger.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Shows an image full screen; a tap on it closes the viewer. */
public class ImageViewerActivity extends AppCompatActivity {
    public static void onImageClick(ImageViewerActivity activity, View view) {
        activity.finish();
    }
}
