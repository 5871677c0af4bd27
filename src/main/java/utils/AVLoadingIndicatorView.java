/*
 * Hosts an AnimatedDrawable and sends its redraw requests back to this view. The view registers as
 * the drawable's callback, keeps its bounds equal to the view size, draws it in onDraw and stops
 * it when detached. Nothing here starts the animation except show(), so the indicator stays still
 * until show() is called.
 */
package utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.config.AnimatedDrawable;
import app.config.BouncingDotsView;

/**
 * Loading view that draws an animated indicator drawable. The ball pulse (BouncingDotsView) is the
 * only indicator the app has, and the default.
 */
public class AVLoadingIndicatorView extends View {

    /**
     * Only the constructors and setIndicator assign this, and each time the view is registered as
     * its callback.
     */
    private AnimatedDrawable indicator = new BouncingDotsView();

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registering as callback lets the drawable's invalidateSelf reach invalidateDrawable
        // below, which redraws the view for each animation frame.
        indicator.setCallback(this);
    }

    /** Picks the indicator by its name; an unknown name keeps the current one. */
    public void setIndicator(String name) {
        if ("BallPulseIndicator".equals(name)) {
            // The old indicator is stopped first so its animation does not keep running after it
            // is replaced.
            indicator.stop();
            indicator = new BouncingDotsView();
            indicator.setCallback(this);
            // Before the first layout, getWidth and getHeight are 0; onSizeChanged sets the real
            // bounds later.
            indicator.setBounds(0, 0, getWidth(), getHeight());
        }
    }

    /** Shows the view and starts the indicator's animation. */
    public void show() {
        setVisibility(View.VISIBLE);
        indicator.start();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indicator.setBounds(0, 0, w, h);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without the indicator being recognised here, the framework ignores the indicator's
        // invalidation and scheduling requests.
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Redraws the whole view for any drawable, not only the indicator.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        indicator.draw(canvas);
    }
}
