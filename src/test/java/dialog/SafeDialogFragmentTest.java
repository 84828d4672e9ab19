/*
 * Checks that SafeDialogFragment adds itself only once when showDialog is called twice before the
 * looper runs, that its dialog shows, and that dismissDialog removes it from the fragment manager.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SafeDialogFragmentTest {
    @Test
    public void showsOnceEvenWhenAskedTwiceBeforeItIsAddedAndDismisses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SafeDialogFragment<AppCompatActivity> dialog = new SafeDialogFragment<>();

        // Both calls come before idling, while the first add has not yet run, so a single fragment
        // afterwards means the second call added nothing.
        dialog.showDialog(activity, "safe");
        dialog.showDialog(activity, "safe");
        ShadowLooper.idleMainLooper();

        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(dialog.getDialog().isShowing());
        // Dismissal, like showing, only takes effect once the main looper is idled.
        dialog.dismissDialog(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
    }
}
