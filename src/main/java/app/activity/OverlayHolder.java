/*
 * One holder wraps a single untyped target whose real type is fixed by the constructor used: a
 * HashSet for the getInstance singleton, a ViewGroupOverlay, a decoded Bitmap, or any object
 * passed in. Each method casts target to the type it needs, so it must be called only on a holder
 * built with a matching target, or it throws ClassCastException. The Bitmap methods read pixels of
 * a row, the TypedArray methods copy styled attributes into a MessageBarConfig, showAndAnimate
 * drives an AnimatedViewToggle, and zzk passes a zzbd target to FirebaseSmartReply.zzc.
 */
package app.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import app.anim.AnimatedViewToggle;
import app.bardrawable.MessageBarDrawableInfo;
import app.holder.TargetHolder;
import app.messagebar.MessageBarConfig;
import common.DimensionUtils;

import com.google.android.gms.internal.firebase_ml_naturallanguage.zzat;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzbd;
import com.google.android.gms.internal.firebase_ml_naturallanguage.zzdt;
import com.google.firebase.ml.naturallanguage.smartreply.FirebaseSmartReply;

import java.util.HashSet;

public class OverlayHolder implements zzdt, TargetHolder {
    public static OverlayHolder instance;

    public Object target;

    public OverlayHolder(Object target) {
        this.target = target;
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * no-argument constructor gives it the HashSet that BaseActivity adds itself to.
     */
    public static OverlayHolder getInstance() {
        if (instance == null) {
            synchronized(OverlayHolder.class) {
                if (instance == null) {
                    instance = new OverlayHolder();
                }
            }
        }

        return instance;
    }

    // Scans row y leftwards from column j until a non-transparent pixel is read.
    public int findOpaquePixel(int y, int j) {
        // Pixel value 0 is fully transparent, and only that value keeps the loop going. For
        // example, with columns 5 and 4 transparent and column 3 opaque, a call starting at column
        // 5 reads columns 5, 5, 4 and 3 and returns the color of column 3.
        int rgb = ((Bitmap)this.target).getPixel(j, y);

        for(; rgb == 0; --j) {
            rgb = ((Bitmap)this.target).getPixel(j, y);
        }

        return rgb;
    }

    public void applyAttributes(TypedArray a) {
        // Indices are positions in the styleable array the caller obtained; each default applies
        // when the attribute is unset, e.g. duration falls back to 3000 and marginTop to -1000.
        int duration = a.getInteger(9, 3000);
        boolean messageSmoothScingEnable = a.getBoolean(0, true);
        boolean bottomMargin = a.getBoolean(1, true);
        // getDimension returns pixels as a float and the cast truncates toward zero, e.g. 12.7
        // becomes 12.
        int msgMarginLeft = (int)a.getDimension(10, 0.0F);
        int msgMarginRight = (int)a.getDimension(13, 0.0F);
        int msgMarginTop = (int)a.getDimension(12, -1000.0F);
        int msgMarginBottom = a.getInt(11, 0);
        int messageLayoutPattern = a.getInt(14, 0);
        MessageBarConfig msgBarDrawableInfo = (MessageBarConfig)this.target;
        msgBarDrawableInfo.duration = duration;
        msgBarDrawableInfo.smoothScrollEnabled = messageSmoothScingEnable;
        msgBarDrawableInfo.bottomMarginEnabled = bottomMargin;
        msgBarDrawableInfo.marginLeft = msgMarginLeft;
        msgBarDrawableInfo.marginRight = msgMarginRight;
        msgBarDrawableInfo.marginTop = msgMarginTop;
        msgBarDrawableInfo.marginBottom = msgMarginBottom;
        msgBarDrawableInfo.layoutPattern = messageLayoutPattern;
    }

    public void applyColorAttributes(TypedArray a) {
        int strokeColor = a.getColor(2, Color.parseColor("#8C18171C"));
        int fillColor = a.getColor(4, Color.parseColor("#8C6C6D72"));
        // The default is 8 dp converted to pixels; the same value fills sizeX, sizeY and size, and
        // halfSize is its integer half, e.g. 25 gives 12.
        int dx = (int)a.getDimension(5, DimensionUtils.dpToPx(8.0F));
        int gradientType = a.getInt(3, 0);
        int dy = a.getInt(7, 0);
        int shadowY = a.getInt(6, 0);
        int padding = a.getInt(8, 0);
        MessageBarDrawableInfo msgBarDrawableInfo = ((MessageBarConfig)this.target).drawableInfo;
        msgBarDrawableInfo.fillColor = fillColor;
        msgBarDrawableInfo.strokeColor = strokeColor;
        msgBarDrawableInfo = ((MessageBarConfig)this.target).drawableInfo;
        msgBarDrawableInfo.sizeX = dx;
        msgBarDrawableInfo.sizeY = dx;
        ((MessageBarConfig)this.target).gradientType = gradientType;
        ((MessageBarConfig)this.target).drawableInfo.dy = dy;
        ((MessageBarConfig)this.target).drawableInfo.shadowY = shadowY;
        ((MessageBarConfig)this.target).padding = padding;
        ((MessageBarConfig)this.target).drawableInfo.size = dx;
        ((MessageBarConfig)this.target).drawableInfo.halfSize = dx / 2;
    }

    public void showAndAnimate() {
        AnimatedViewToggle viewAnimate = (AnimatedViewToggle)this.target;
        // Any running hide animation is cancelled first; the show runs only from INVISIBLE, so a
        // VISIBLE or GONE view stays as it is.
        viewAnimate.hideAnimator.cancel();
        if (viewAnimate.view.getVisibility() == View.INVISIBLE) {
            viewAnimate.view.setVisibility(View.VISIBLE);
            // prepareShow runs after the view is made visible and before the show animator starts.
            viewAnimate.prepareShow();
            viewAnimate.showAnimator.start();
        }
    }

    public void removeOverlay(View msgLayout) {
        ((ViewGroupOverlay)this.target).remove(msgLayout);
    }

    // Returns the first fully transparent column of row y, or the width if there is none.
    public int findFirstEmptyColumn(int y) {
        // One getPixels call copies row y into an array as wide as the bitmap, with stride equal
        // to the width and height 1; for a 4-pixel row holding opaque, opaque, 0, 0 the result is
        // 2.
        int width = ((Bitmap)this.target).getWidth();
        int[] pixels = new int[width];
        ((Bitmap)this.target).getPixels(pixels, 0, ((Bitmap)this.target).getWidth(), 0, y, ((Bitmap)this.target).getWidth(), 1);

        for(int i = 0; i < width; ++i) {
            if (pixels[i] == 0) {
                return i;
            }
        }

        return ((Bitmap)this.target).getWidth();
    }

    public int getBitmapHeight() {
        return ((Bitmap)this.target).getHeight();
    }

    /**
     * Used by getInstance; 4 is only the initial capacity of the set.
     */
    public OverlayHolder() {
        this.target = new HashSet<>(4);
    }

    public OverlayHolder(ViewGroup parent) {
        // Keeps the parent's overlay, which removeOverlay later casts back to ViewGroupOverlay.
        this.target = parent.getOverlay();
    }

    public OverlayHolder(Context context, int id) {
        // Decodes a resource into a Bitmap for the pixel methods; decodeResource returns null if
        // the resource cannot be decoded.
        this.target = BitmapFactory.decodeResource(context.getResources(), id);
    }

    @Override
    public zzat.zzad.zza zzk() {
        // Valid only when target is a zzbd; the result comes straight from FirebaseSmartReply.zzc.
        return FirebaseSmartReply.zzc((zzbd)this.target);
    }
}
