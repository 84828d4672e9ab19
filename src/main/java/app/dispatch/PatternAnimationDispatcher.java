/*
 * Second per-frame animator listener keyed by kind, covering a view animation, a pattern-lock dot
 * redraw and the outgoing margin animation. As with the other dispatchers, the two stored objects
 * are cast on each frame to whatever the selected branch needs.
 */
package app.dispatch;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.media.s8_2;
import com.inmobi.media.t0_2;
import com.welvelix.common.ui.patternlockview.PatternLockView;

import java.util.Objects;

import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;

public final class PatternAnimationDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public PatternAnimationDispatcher(Object obj, Object animatorUpdateListener, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = animatorUpdateListener;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                t0_2.b((s8_2.a_2) first, (View) second, valueAnimator);
                return;
            case 1:
                // Kind 1 reads the animated value as a Float, which throws if the animator isn't
                // float-valued. It then checks that the view and the dot state are non-null and
                // invalidates the view so it repaints for the current frame.
                PatternLockView patternLockView = (PatternLockView) first;
                PatternLockView.DotState dotState = (PatternLockView.DotState) second;
                int i = PatternLockView.DOT_COUNT;
                Objects.requireNonNull(patternLockView);
                ((Float) valueAnimator.getAnimatedValue()).floatValue();
                Objects.requireNonNull(dotState);
                patternLockView.invalidate();
                return;
            default:
                AttachmentInitializer.animateMarginOut((ViewGroup.MarginLayoutParams) first, (AttachmentInitializer) second, valueAnimator);
                return;
        }
    }
}
