package xyz.fenvaria.messenger.fragment.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** A camera page; a saved photo goes back to the activity that opened it. */
public class FotoapparatFragment extends Fragment {
    /** What ads.ump.MultiTaskRunnable case 27 calls once a photo is saved. */
    public static final class PhotoCallback {
        private PhotoCallback() {
        }

        /** Returns the photo's uri as the activity's result and closes it. */
        public static void onPhotoSaved(FotoapparatFragment fragment, Uri uri) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK, new Intent().setData(uri));
                activity.finish();
            }
        }
    }
}
