// Stand-in for Lottie's LottieAnimationView (f() and g() are its renamed cancel and play): it shows the
// raw resource it is given as a still picture, so the app's emoji animations ship as plain images.
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LottieAnimationView extends AppCompatImageView {

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimation(int rawRes) {
        setImageBitmap(BitmapFactory.decodeStream(getResources().openRawResource(rawRes)));
    }

    /** Cancels the animation: a still picture has no frame to stop on, it stays shown. */
    public void f() {
    }

    /** Plays the animation: a still picture is already shown in full by setAnimation. */
    public void g() {
    }
}
