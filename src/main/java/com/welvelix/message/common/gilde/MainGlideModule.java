/*
 * Registers the app-icon loader with Glide and offers a task that empties Glide's caches in two
 * steps. The disk cache is cleared on the worker thread first, then the memory cache once the task
 * returns to the main thread.
 */
package com.welvelix.message.common.gilde;

import android.annotation.SuppressLint;
import android.content.Context;

import apps.AppIcon;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import app.log.Logger2;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.util.Util;

import java.io.InputStream;

import task.BackgroundTask;

public final class MainGlideModule extends AppGlideModule {
    public static final Logger2 log = new Logger2("FancyCleanGlideModule");

    public static class CacheClearTask extends BackgroundTask {
        @SuppressLint("StaticFieldLeak")
        public final Context appContext;

        public CacheClearTask(Context context) {
            // Keeps the application context rather than the one passed in, so the task holds no
            // activity.
            appContext = context.getApplicationContext();
        }

        @Override
        public Object doInBackground(Object[] params) {
            Glide glide = Glide.get(appContext);
            // The disk cache may only be cleared off the main thread
            if (!Util.isOnBackgroundThread()) {
                throw new IllegalArgumentException("You must call this method on a background thread");
            }
            glide.clearDiskCache();
            log.info("Clear glide disk cache");
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            Glide glide = Glide.get(appContext);
            // Throws unless it runs on the main thread, where Glide requires memory clearing to
            // happen.
            Util.assertMainThread();
            glide.clearMemory();
            log.info("Clear glide memory cache");
        }
    }
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Appends the factory, so Glide can turn AppIcon models into input streams through the
        // loader above.
        registry.append(AppIcon.class, InputStream.class, new AppIconModelLoader.AppIconModelLoaderFactory());
    }
}
