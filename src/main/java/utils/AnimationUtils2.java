/*
 * Helpers to build an endless scale pulse animator and to stop one that may be null.
 */
package utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimationUtils2
{





    public static void cancelAnimator(ObjectAnimator objectAnimator)
    {
        if(objectAnimator != null)
        {
            objectAnimator.pause();
            objectAnimator.cancel();
        }
    }

    public static ObjectAnimator createPulseAnimator(View view, float scaleX, float scaleY, long duration)
    {
        // Each cycle goes from 1 to the target scale and back to 1 within duration, and REVERSE
        // mode replays it backwards. The animator is returned without being started.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1f, scaleX, 1f), PropertyValuesHolder.ofFloat("scaleY", 1f, scaleY, 1f));
        animator.setDuration(duration);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);

        return animator;
    }




}
