/*
 * Draws three dots in a row, each scaled by its own entry in scales. Three looping animators,
 * started at staggered times, make the dots pulse in sequence. Each animator update writes one
 * scale and calls redraw, and drawFrame reads all three scales.
 */
package app.config;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class BouncingDotsView extends AnimatedDrawable {

    private float[] scales = new float[]{1, 1, 1};

    @Override
    public void drawFrame(Canvas canvas, Paint paint) {
        // The radius fits three diameters plus two 4-pixel gaps into the smaller side: for 100 by
        // 100 bounds, (100 - 8) / 6 is about 15.33. startX is then 50 - 34.67, which puts the
        // middle dot exactly at 50.
        final float radius = (Math.min(getBoundsWidth(), getBoundsHeight()) - 8.0F) / 6.0F;
        final float startX = getBoundsWidth() / 2 - (2 * radius + 4.0F);
        final float startY = getBoundsHeight() / 2;
        for (int index = 0; index < 3; ++index) {
            canvas.save();
            canvas.translate(startX + index * radius * 2 + index * 4.0F, startY);
            canvas.scale(scales[index], scales[index]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = new int[]{120, 240, 360};

        for (int i = 0; i < 3; i++) {
            // Each cycle shrinks from 1 to 0.3 and back over 750 ms. The start delay applies only
            // to the first run, so the 120 ms spacing between dots carries over into every repeat.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            scaleAnim.setDuration(750);
            // Copied into an effectively final local so that each listener writes only its own
            // dot's slot.
            int index = i;
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            setUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    redraw();
                }
            });

            animators.add(scaleAnim);
        }

        return animators;
    }
}
