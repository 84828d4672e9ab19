// Stand-in for Remote Config's ConfigCacheClient: keeps one ConfigContainer in memory and in a file.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executor;

public class ConfigCacheClient {
    private final Executor executor;
    private final File file;
    private ConfigContainer container;
    private boolean loaded;

    public ConfigCacheClient(Executor executor, File file) {
        this.executor = executor;
        this.file = file;
    }

    public Task<ConfigContainer> get() {
        return Tasks.call(executor, this::getBlocking);
    }

    /** The held configs, read from the file the first time; null when there are none. */
    public synchronized ConfigContainer getBlocking() {
        // The file is read under the lock with no time limit, unlike the real client, which stops
        // waiting after five seconds and returns null.
        if (!loaded) {
            loaded = true;
            if (file != null && file.exists()) {
                try {
                    container = ConfigContainer.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    container = null;
                }
            }
        }
        return container;
    }

    public Task<ConfigContainer> put(ConfigContainer configContainer) {
        return Tasks.call(executor, () -> {
            write(configContainer);
            return configContainer;
        });
    }

    public synchronized void clear() {
        loaded = true;
        container = null;
        if (file != null) file.delete();
    }

    private synchronized void write(ConfigContainer configContainer) throws IOException {
        loaded = true;
        container = configContainer;
        if (file != null) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), configContainer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
