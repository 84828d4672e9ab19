/*
 * Runs the startup initializers named in manifest metadata, as one process-wide instance bound to
 * the application context. discoverInitializers collects the metadata keys whose value equals the
 * androidx_startup string and that name Initializer classes. initializeComponent then builds each
 * component depth-first after its dependencies. Every result is cached in initialized, so each
 * component is created only once. A set of the components on the current path detects dependency
 * cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import xyz.fenvaria.messenger.R;

public final class StartupManager {

    /**
     * Volatile so the double-checked read in getInstance sees a fully built instance.
     */
    public static volatile StartupManager sInstance;

    public static final Object sLock = new Object();

    public final Context applicationContext;

    public final Set<Class<? extends Initializer<?>>> components;

    public final Map<Class<?>, Object> initialized;

    public StartupManager(Context context) {
        // Keeps only the application context, so the singleton does not hold on to an Activity.
        applicationContext = context.getApplicationContext();
        components = new HashSet<>();
        initialized = new HashMap<>();
    }

    /**
     * The context matters only on first creation; later calls return the existing instance
     * whatever context they pass.
     */
    public static StartupManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new StartupManager(context);
                }
            }
        }
        return sInstance;
    }

    public void discoverInitializers(Bundle metadata) {
        // Null metadata does nothing. Classes that are not Initializers are skipped silently, and
        // a missing class becomes a StartupException.
        String startup = applicationContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            Set<Class<?>> initializing = new HashSet<>();
            try {
                for (String key : metadata.keySet()) {
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            components.add((Class<? extends Initializer<?>>) clazz);
                        }
                    }
                }
                // Runs every collected component, including ones added by earlier calls; already
                // built ones come from the cache.
                for (Class<? extends Initializer<?>> component : components) {
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    public final <T> T initializeComponent(Class<? extends Initializer<?>> component,
                                           Set<Class<?>> initializing) {
        boolean traceEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // The component is already on the current path. For example, if A needs B and B needs
            // A, the path holds A and then B, and reaching A again throws. The outer call's catch
            // wraps this in a StartupException.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.",
                        component.getName());
                throw new IllegalStateException(message);
            }
            Object result;
            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Needs a no-argument constructor. A failure here, in dependencies() or in
                    // create() is wrapped as a StartupException.
                    Object instance = component.getDeclaredConstructor().newInstance();
                    Initializer<?> initializer = (Initializer<?>) instance;
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazz : dependencies) {
                            if (!initialized.containsKey(clazz)) {
                                initializeComponent(clazz, initializing);
                            }
                        }
                    }
                    result = initializer.create(applicationContext);
                    // Leaves the path and is cached only on success, so a failed component is
                    // tried again on a later call.
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = initialized.get(component);
            }
            return (T) result;
        } finally {
            Trace.endSection();
        }
    }
}
