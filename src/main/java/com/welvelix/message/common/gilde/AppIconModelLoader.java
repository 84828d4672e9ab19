/*
 * Lets Glide load an installed app's icon from an AppIcon model. The factory builds the loader,
 * and the loader wraps each model in a fetcher. The fetcher asks the package manager for the icon
 * drawable, turns it into a bitmap, encodes that as PNG bytes and hands Glide an in-memory stream.
 * The fetcher keeps that stream in a field so that cleanup can close it after Glide has read it,
 * while the loader itself keeps no state.
 */
package com.welvelix.message.common.gilde;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import apps.AppIcon;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import common.AppContext;
import app.log.Logger2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AppIconModelLoader implements ModelLoader<AppIcon, InputStream> {

    public static final Logger2 log = new Logger2("IconModelLoader");

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(AppIcon appIcon, int width, int height, Options options) {
        // The model itself is the cache key, and width, height and options are ignored, so the
        // full-size icon is always fetched.
        return new ModelLoader.LoadData<>(appIcon, new AppIconDataFetcher(appIcon));
    }

    @Override
    public boolean handles(AppIcon appIcon) {
        // Accepts every AppIcon model without looking at it.
        return true;
    }

    public static class AppIconModelLoaderFactory implements ModelLoaderFactory<AppIcon, InputStream> {

        @Override
        public ModelLoader<AppIcon, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new AppIconModelLoader();
        }

        /** The loaders hold nothing to release. */
        @Override
        public void teardown() {
        }
    }

    public static class AppIconDataFetcher implements DataFetcher<InputStream> {

        public final AppIcon model;
        public InputStream stream;

        public AppIconDataFetcher(AppIcon model) {
            this.model = model;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
            try {
                // Looks the icon up by the model's package name through the shared application
                // context; an uninstalled package lands in the catch below.
                Drawable drawable = AppContext.context.getPackageManager().getApplicationIcon(model.getPackageName());

                Bitmap bitmap;
                // A bitmap-backed drawable already holds pixels, but any other drawable must be
                // rendered onto a new bitmap at its intrinsic size.
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {

                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // The bounds must cover the whole canvas, or draw would paint nothing or only
                    // part of the icon.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect and transparency is
                // kept.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                // Kept in the field so that cleanup can close it once Glide is done.
                stream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                callback.onDataReady(stream);
            } catch (PackageManager.NameNotFoundException e) {
                log.error(null, e);
                // Reports the failure to Glide so the request ends rather than waiting for data.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the bytes came from the device itself rather than from the network
            // or its cache.
            return DataSource.LOCAL;
        }
    }
}
