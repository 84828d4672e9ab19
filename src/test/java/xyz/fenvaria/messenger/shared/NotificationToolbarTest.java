/*
 * Checks that QuickToolbarManager starts ToolbarService only when the notification-toolbar
 * preference is on, that the service then runs in the foreground, and that stop() stops it.
 * Started and stopped services are read from the shadow application's queues.
 */
package xyz.fenvaria.messenger.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.shared.data.Settings;
import xyz.fenvaria.messenger.shared.service.QuickToolbarManager;
import xyz.fenvaria.messenger.shared.service.ToolbarService;

@RunWith(RobolectricTestRunner.class)
public class NotificationToolbarTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void toolbarRunsWhileItsSettingIsOnAndStopsWhenTurnedOff() {
        // Clears services started before the test, so the null check below sees only this call's
        // effect.
        shadowOf(app).clearStartedServices();
        QuickToolbarManager manager = QuickToolbarManager.getInstance(app);
        manager.startToolbarServiceOnAppCreateIfNeeded();
        shadowOf(Looper.getMainLooper()).idle();
        // With the preference still unset, the call must start no service.
        assertNull(shadowOf(app).getNextStartedService());

        Settings.INSTANCE.setValue(app, app.getString(R.string.pref_notification_toolbar), true);
        manager.startToolbarServiceOnAppCreateIfNeeded();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService removes the intent from the queue, so it is read only once here.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ToolbarService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1, which runs onStartCommand as the
        // system would after a start.
        ToolbarService service = Robolectric.buildService(ToolbarService.class, started).create().startCommand(0, 1).get();
        // A foreground notification proves the service called startForeground.
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        manager.stop();
        // The stopped-service queue must name ToolbarService, so stop() asks the system to stop
        // it.
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
