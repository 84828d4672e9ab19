/*
 * Checks what GoogleIdUtility reports when no advertising id can be had under Robolectric: the
 * shared instance calls onFetchFailure with a non-empty Firebase user id, and a newly constructed
 * instance reads back that same id. The callback arrives asynchronously, so the test keeps idling
 * the main looper until it comes or a deadline passes.
 */
package com.welvelix.license.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class GoogleIdUtilityTest {

    @Test
    public void withoutAnAdvertisingIdTheFailureCarriesTheKeptFirebaseId() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AtomicReference<String> failedWith = new AtomicReference<>();
        // onFetchSuccess throws so that a success path fails the test outright, while
        // onFetchFailure only records the id it was given.
        GoogleIdUtility.getInstance().fetchAdvertisingIds(context, new GoogleIdUtility.FetchCallback() {
            @Override
            public void onFetchSuccess(String advertisingId, String firebaseUserId) {
                throw new AssertionError("no advertising id without Play services");
            }

            @Override
            public void onFetchFailure(String firebaseUserId) {
                failedWith.set(firebaseUserId);
            }
        });
        // The 10 s deadline ends the wait if the callback never fires, so assertNotNull fails
        // instead of the test hanging.
        long deadline = SystemClock.uptimeMillis() + 10_000;
        while (failedWith.get() == null && SystemClock.uptimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNotNull(failedWith.get());
        assertFalse(failedWith.get().isEmpty());
        GoogleIdUtility fresh = new GoogleIdUtility();
        // The read runs on its own thread so this thread can go on idling the main looper until
        // the reader ends; its result overwrites failedWith.
        Thread reader = new Thread(() -> failedWith.set(fresh.getFirebaseUserId(context)));
        // The first id is captured before the reader starts, because the reader replaces the
        // reference's value.
        String first = failedWith.get();
        reader.start();
        while (reader.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(first, failedWith.get());
    }
}
