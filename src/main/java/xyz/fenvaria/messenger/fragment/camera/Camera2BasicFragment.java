package xyz.fenvaria.messenger.fragment.camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import app.log.Logger2;

/** Takes a photo with the phone's camera app. */
public class Camera2BasicFragment extends Fragment {
    public static final int REQUEST_CAPTURE = 1;
    static final Logger2 LOG = new Logger2("Camera2BasicFragment");

    /** A capture posted by androidx.activity.p case 27. */
    public static final class CaptureTask {
        public final Camera2BasicFragment fragment;

        public CaptureTask(Camera2BasicFragment fragment) {
            this.fragment = fragment;
        }

        /** Opens the camera app; the photo comes back to the fragment's onActivityResult. */
        public static void runTask(CaptureTask task) {
            try {
                task.fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
            } catch (ActivityNotFoundException e) {
                LOG.error("No camera app", e);
            }
        }
    }
}
