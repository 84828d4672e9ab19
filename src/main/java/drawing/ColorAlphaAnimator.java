/*
 * Drives the alpha of one Paint between two opacities. The constructor drops the color's own
 * alpha, clamps both ends to 0..1 and starts at progress 1, which shows alphaTo; applyProgress
 * then interpolates linearly between the two ends.
 */
package drawing;

import android.graphics.Color;
import android.graphics.Paint;

public final class ColorAlphaAnimator {
    public final float alphaTo;
    public final float alphaFrom;
    public final Paint paint;

    public ColorAlphaAnimator(int rgb, float alphaTo, float alphaFrom) {
        float alphaBegin = alphaTo > 1.0F ? 1.0F : alphaTo;
        if (alphaBegin < 0.0f) {
            alphaBegin = 0.0f;
        }

        float alphaEnd = alphaFrom > 1.0F ? 1.0F : alphaFrom;
        if (alphaEnd < 0.0f) {
            alphaEnd = 0.0f;
        }

        this.paint = new Paint();
        this.paint.setColor(Color.rgb(Color.red(rgb), Color.green(rgb), Color.blue(rgb)));
        this.alphaTo = alphaBegin;
        this.alphaFrom = alphaEnd;
        this.applyProgress(1.0f);
    }

    public void applyProgress(float progress) {
        float alphaBegin = this.alphaFrom;
        // Linear mix from alphaFrom at progress 0 to alphaTo at progress 1, scaled to 0..255. For
        // example, with alphaFrom 0.2, alphaTo 1.0 and progress 0.5, this gives 255 * 0.6 = 153.
        // Progress itself is not clamped.
        int alpha = (int) (255.0f * ((this.alphaTo - this.alphaFrom) * progress + alphaBegin));
        this.paint.setAlpha(alpha);
    }
}
