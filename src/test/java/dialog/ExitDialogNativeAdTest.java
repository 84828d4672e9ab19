package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdManager;
import com.velvotra.director.AdDirector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The exit dialog asks the Application's ad set-up for a native ad, with a placeholder in its slot until one comes. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogNativeAdTest {

    @Test
    public void theExitDialogAsksForANativeAdBehindAPlaceholder() throws Exception {
        waitUntil(() -> AdDirector.isInitialized);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExitDialogFragment exit = new ExitDialogFragment();
        exit.show(activity.getSupportFragmentManager(), "exit");
        shadowOf(Looper.getMainLooper()).idle();

        // The stand-in fills no native ad: the slot keeps its placeholder while the request waits
        assertEquals(View.VISIBLE, exit.nativeAdContainer.getVisibility());
        assertEquals(1, exit.adContainer.getChildCount());
        assertTrue(exit.nativeAd instanceof AdManager.NativeAdPresenter);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
