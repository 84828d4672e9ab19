package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/** Shows a view by fading it in and hides it by fading it out. */
public class AnimatedViewToggle {
    public final View view;
    public final ObjectAnimator showAnimator;
    public final ObjectAnimator hideAnimator;

    public AnimatedViewToggle(View view) {
        this.view = view;
        showAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        hideAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    /** Starts the show from a transparent view. */
    public void prepareShow() {
        view.setAlpha(0f);
    }
}
