/*
 * Keeps a progress value clamped to 0..max and redraws a green stroked arc sized from the view's
 * shorter side. setMax re-clamps the current progress against the new max, so lowering the max
 * shortens the arc at once.
 */
package utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A player's turn clock: draws the progress as a ring arc clockwise from 12 o'clock, e.g. 25 of
 * the default max 100 draws a quarter ring.
 */
public class CircularProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private float progress;
    /**
     * The arc's sweep is progress/max of a full turn, so this sets the full-ring value.
     */
    private float max = 100;

    public CircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.GREEN);
    }

    /** Values outside 0..max are clamped. */
    public void setProgress(float progress) {
        // With max 100, an input of 130 becomes 100 and -5 becomes 0; a max of 0 or less always
        // yields 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        setProgress(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side and stays inside the view.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        ringPaint.setStrokeWidth(stroke);
        // The stroke straddles the oval's edge, so half a stroke is inset on each side. For a 200
        // px side the stroke is 20 and the oval spans 10 to 190. The oval sits at the top-left of
        // a non-square view.
        ringBounds.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        // A max of 0 or less draws nothing, which also avoids dividing by zero.
        if (max > 0)
            canvas.drawArc(ringBounds, -90, 360 * progress / max, false, ringPaint);
    }
}
