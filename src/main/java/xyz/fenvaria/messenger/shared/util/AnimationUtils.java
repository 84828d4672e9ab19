package xyz.fenvaria.messenger.shared.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Animation steps the animators and posted actions call. */
public final class AnimationUtils {
    private AnimationUtils() {
    }

    /** One step of a row's height animation: the animated value is the new height in pixels. */
    public static void animateLayoutParams(RecyclerView.LayoutParams params, View view, ValueAnimator animator) {
        params.height = (Integer) animator.getAnimatedValue();
        view.setLayoutParams(params);
    }

    /** Fades between the activity and the next one. */
    public static void animateActivity(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
