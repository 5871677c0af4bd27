/*
 * Base for animated Drawables whose frames a subclass draws: start asks createAnimators for the
 * animators once, attaches the update listeners registered through setUpdateListener, starts them
 * and invalidates. draw hands every frame to drawFrame with one shared white, anti-aliased fill
 * Paint. stop ends the started animators and strips their listeners, so a later start re-adds each
 * listener once from the map. Bounds are kept in a separate Rect that is refreshed on every bounds
 * change.
 */
package app.config;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class AnimatedDrawable extends Drawable implements Animatable{
    private ArrayList<ValueAnimator> animators;
    private boolean animatorsCreated;
    /**
     * Listeners keyed by animator; they are attached on each start, not when registered, so this
     * map is the lasting source.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners;
    private int alpha;
    /**
     * Shared starting value, so a size read before the first bounds change gives 0;
     * setCustomBounds replaces the reference, so this Rect is never edited.
     */
    private static final Rect EMPTY_RECT = new Rect();
    protected Rect bounds;
    private Paint paint;

    public AnimatedDrawable() {
        this.updateListeners = new HashMap();
        this.alpha = 255;
        this.bounds = EMPTY_RECT;
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    private void ensureAnimators() {
        // The flag, not a null check, guards creation, so createAnimators runs at most once even
        // when it returns null, and start then does nothing.
        if(!this.animatorsCreated) {
            this.animators = this.createAnimators();
            this.animatorsCreated = true;
        }

    }

    // Only the first animator is checked.
    private boolean isFirstStarted() {
        Iterator<ValueAnimator> iterator = this.animators.iterator();
        if(iterator.hasNext()) {
            return iterator.next().isStarted();
        }
        return false;
    }

    private void startAnimators() {
        for(int i = 0; i < this.animators.size(); ++i) {
            ValueAnimator animator = this.animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = this.updateListeners.get(animator);
            if(updateListener != null) {
                // stopAnimators removes all update listeners, so adding them here on each start
                // keeps one copy attached rather than piling them up.
                animator.addUpdateListener(updateListener);
            }

            animator.start();
        }

    }

    private void stopAnimators() {
        if(this.animators != null) {
            Iterator iterator = this.animators.iterator();

            while(true) {
                ValueAnimator animator;
                do {
                    if(!iterator.hasNext()) {
                        return;
                    }

                    animator = (ValueAnimator)iterator.next();
                } while(animator == null);

                // Only started animators are ended, and end jumps each to its final value; the
                // inner loop skips null entries.
                if(animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    public void setUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        // A second call for the same animator replaces the earlier listener, which takes effect at
        // the next start.
        this.updateListeners.put(animator, updateListener);
    }

    public abstract void drawFrame(Canvas canvas, Paint paint);

    public int getBoundsHeight() {
        return this.bounds.height();
    }

    public void draw(Canvas canvas) {
        // Frames always use this drawable's own Paint, so a colour from setPaintColor shows on the
        // next draw, which redraw requests.
        this.drawFrame(canvas, this.paint);
    }

    public int getBoundsWidth() {
        return this.bounds.width();
    }

    public abstract ArrayList<ValueAnimator> createAnimators();

    public int getAlpha() {
        return this.alpha;
    }

    public int getOpacity() {
        return -1;
    }

    public void redraw() {
        this.invalidateSelf();
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public void setPaintColor(int color) {
        this.paint.setColor(color);
    }

    // Only the first animator is checked.
    public boolean isRunning() {
        if(this.animators == null) {
            return false;
        }
        Iterator<ValueAnimator> iterator = this.animators.iterator();
        if(iterator.hasNext()) {
            return iterator.next().isRunning();
        }
        return false;
    }

    public void setCustomBounds(int left, int top, int right, int bottom) {
        this.bounds = new Rect(left, top, right, bottom);
    }

    public void applyBounds(Rect bounds) {
        this.setCustomBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.applyBounds(bounds);
    }

    public void start() {
        this.ensureAnimators();
        if(this.animators != null) {
            // Keeps a second start from restarting running animators; invalidating schedules the
            // first frame.
            if(!this.isFirstStarted()) {
                this.startAnimators();
                this.invalidateSelf();
            }
        }
    }

    public void stop() {
        this.stopAnimators();
    }
}
