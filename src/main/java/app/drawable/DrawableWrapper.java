/*
 * Forwards drawing, size, state, level, bounds, tint and hotspot calls from one Drawable to a
 * wrapped child, so the wrapper can stand in wherever a Drawable is expected. The wrapper
 * registers itself as the child's callback, which passes the child's invalidate and schedule
 * requests up to whatever holds the wrapper. Swapping the child through setWrapped moves that
 * callback link.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper extends Drawable implements Drawable.Callback {

    /**
     * The delegating methods dereference this without a check, so a child must be set before any
     * of them runs.
     */
    private Drawable wrapped;

    public DrawableWrapper(Drawable wrapped) {
        setWrapped(wrapped);
    }

    /**
     * Detaches the old child first so its later invalidations no longer reach this wrapper, then
     * makes this wrapper the new child's callback.
     */
    public void setWrapped(Drawable wrapped) {
        if (this.wrapped != null) {
            this.wrapped.setCallback(null);
        }

        this.wrapped = wrapped;

        if (wrapped != null) {
            wrapped.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        wrapped.draw(canvas);
    }

    @Override
    public void setAlpha(int i) {
        wrapped.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long l) {
        scheduleSelf(runnable, l);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }

    @Override
    public int getMinimumWidth() {
        return wrapped.getMinimumWidth();
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }

    @Override
    public Drawable getCurrent() {
        return wrapped.getCurrent();
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public Region getTransparentRegion() {
        return wrapped.getTransparentRegion();
    }

    @Override
    public int[] getState() {
        return wrapped.getState();
    }

    @Override
    public int getMinimumHeight() {
        return wrapped.getMinimumHeight();
    }

    @Override
    protected boolean onLevelChange(int i) {
        return wrapped.setLevel(i);
    }

    @Override
    protected void onBoundsChange(Rect rect) {
        wrapped.setBounds(rect);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // A non-short-circuit OR runs both calls, so the wrapper records its own visibility and
        // the child still updates; the result is true if either changed.
        return super.setVisible(visible, restart) | wrapped.setVisible(visible, restart);
    }

    @Override
    public boolean getPadding(Rect rect) {
        return wrapped.getPadding(rect);
    }

    @Override
    public void jumpToCurrentState() {
        wrapped.jumpToCurrentState();
    }

    @Override
    public boolean isStateful() {
        return wrapped.isStateful();
    }

    @Override
    public boolean setState(int[] ints) {
        // With getState also delegated, the state set lives in the child rather than in the
        // wrapper.
        return wrapped.setState(ints);
    }

    @Override
    public void setFilterBitmap(boolean filterBitmap) {
        wrapped.setFilterBitmap(filterBitmap);
    }

    @Override
    public void setDither(boolean dither) {
        wrapped.setDither(dither);
    }

    @Override
    public void setTint(int i) {
        // DrawableCompat routes the tint, hotspot and auto-mirror calls to the child where the
        // platform supports them.
        DrawableCompat.setTint(wrapped, i);
    }

    @Override
    public void setTintList(ColorStateList colorStateList) {
        DrawableCompat.setTintList(wrapped, colorStateList);
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(wrapped, mode);
    }

    @Override
    public void setHotspot(float v, float v1) {
        DrawableCompat.setHotspot(wrapped, v, v1);
    }

    @Override
    public void setHotspotBounds(int i, int i1, int i2, int i3) {
        DrawableCompat.setHotspotBounds(wrapped, i, i1, i2, i3);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        // Forwards the configuration mask so the child reports the same value that
        // getChangingConfigurations returns.
        wrapped.setChangingConfigurations(configs);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        DrawableCompat.setAutoMirrored(wrapped, mirrored);
    }

    @Override
    public boolean isAutoMirrored() {
        return DrawableCompat.isAutoMirrored(wrapped);
    }
}
