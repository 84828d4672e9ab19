/*
 * Drives StartupManager with a hand-made meta-data bundle in place of the manifest's. Entries
 * whose value equals the androidx_startup string count as tasks. Database has no dependencies,
 * Sync depends on Database, and Loop depends on itself. The first discovery must create database
 * and then sync, once each, and keep each result. The second discovery, with Loop enabled, must
 * throw.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.StartupException;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The start-up tasks the manifest's meta-data names run once each, after what they depend on; a cycle stops the start. */
@RunWith(RobolectricTestRunner.class)
public class StartupTasksTest {
    /**
     * Records creation order as each create() runs, and the test reads it after discovery.
     */
    static final List<String> created = new ArrayList<>();

    public static class Database implements Initializer<String> {
        @Override public String create(Context context) { created.add("database"); return "db"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.emptyList(); }
    }

    public static class Sync implements Initializer<String> {
        @Override public String create(Context context) { created.add("sync"); return "sync"; }
        /**
         * This dependency forces Database to be created before Sync, whatever order the bundle
         * yields its keys in.
         */
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.singletonList(Database.class); }
    }

    public static class Loop implements Initializer<String> {
        @Override public String create(Context context) { return "loop"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.singletonList(Loop.class); }
    }

    @Test
    public void eachTaskRunsOnceAfterItsDependenciesAndACycleStopsTheStart() {
        Context app = ApplicationProvider.getApplicationContext();
        Bundle metaData = new Bundle();
        metaData.putString(Sync.class.getName(), app.getString(xyz.fenvaria.messenger.R.string.androidx_startup));
        metaData.putString(Database.class.getName(), app.getString(xyz.fenvaria.messenger.R.string.androidx_startup));
        // Any value other than the androidx_startup string leaves Loop out, so the first discovery
        // meets no cycle.
        metaData.putString(Loop.class.getName(), "another value");
        StartupManager manager = new StartupManager(app);
        manager.discoverInitializers(metaData);
        assertEquals(List.of("database", "sync"), created);
        // initialized maps each task class to what its create() returned.
        assertEquals("sync", manager.initialized.get(Sync.class));

        // Marking Loop as a task brings in its self-dependency, which discovery reports as a
        // StartupException.
        metaData.putString(Loop.class.getName(), app.getString(xyz.fenvaria.messenger.R.string.androidx_startup));
        assertThrows(StartupException.class, () -> new StartupManager(app).discoverInitializers(metaData));
    }
}
