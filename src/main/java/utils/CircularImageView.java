/*
 * Draws the view's drawable as a circle inside an optional ring border, with an optional drop
 * shadow on the border. The constructor reads styled attributes to decide border width, colour and
 * shadow. On each draw, onDraw turns the current drawable into a bitmap and scales it to a square
 * whose side is the smaller canvas side. It paints that bitmap through a shader over a slightly
 * larger border disc. onMeasure takes the spec size, or the last drawn diameter when the spec is
 * unspecified.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.welritia.tonkoffline.R;

import app.styles.StyleableIds;

@SuppressLint("AppCompatCustomView")
public class CircularImageView extends ImageView {

    /** Paint for drawing bitmap */
    private Paint bitmapPaint = new Paint();

    /** Paint for drawing border of circle */
    private Paint borderPaint;

    /** Border width */
    private int borderWidth;
    /**
     * Set in onDraw to the smaller canvas side. The measure helpers read it for unspecified specs,
     * so it is 0 before the first draw.
     */
    private int diameter;
    /**
     * Rebuilt from getDrawable() on every draw, so drawable changes show up without extra calls.
     */
    private Bitmap drawableBitmap;

    public CircularImageView(Context context, AttributeSet attr) {
        this(context, attr, R.attr.circularImageViewStyle);
    }

    public CircularImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        bitmapPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);

        TypedArray attrarray = context.obtainStyledAttributes(attr, StyleableIds.CircularImageView, defStyle, 0);
        // Index 0 gates the border and defaults to true, so a border is set unless it is turned
        // off.
        if(attrarray.getBoolean(0, true)){
            // The default width is 4 dp rounded to pixels. At density 2.0, 4 × 2.0 + 0.5 = 8.5,
            // which truncates to 8 px.
            setBorderWidth(attrarray.getDimensionPixelOffset(2, (int) (4 * context.getResources().getDisplayMetrics().density + .5f)));
            setBorderColor(attrarray.getColor(1, Color.WHITE));
        }
        // Index 3 requests the shadow and defaults to off.
        if(attrarray.getBoolean(3, false)){
            addShadow();
        }
        attrarray.recycle();
    }

    /**
     * Follows the same rules as measureWidth but always adds 2 px. For example, EXACTLY 100 gives
     * 102, and UNSPECIFIED with diameter 80 gives 82.
     */
    private int measureHeight(int spec) {
        int mode = View.MeasureSpec.getMode(spec);
        int size = View.MeasureSpec.getSize(spec);
        if (mode == View.MeasureSpec.EXACTLY || mode == View.MeasureSpec.AT_MOST)
            return size + 2;
        else
            return diameter + 2;
    }

    /**
     * EXACTLY and AT_MOST both take the full spec size; only UNSPECIFIED falls back to diameter.
     */
    private int measureWidth(int spec) {
        int mode = View.MeasureSpec.getMode(spec);
        int size = View.MeasureSpec.getSize(spec);
        if (mode == View.MeasureSpec.EXACTLY || mode == View.MeasureSpec.AT_MOST)
            return size;
        else
            return diameter;
    }


    /**
     * Add shadow to View
     */
    public void addShadow() {
        // Moves the view to a software layer before putting the shadow on borderPaint; only the
        // border circle carries it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);
        borderPaint.setShadowLayer(4.0f, 0f, 2.0f, Color.BLACK);
    }

    /**
     * Converts a drawable to a bitmap
     */
    public Bitmap getBitmapFromDrawable(Drawable d) {
        Bitmap bitmap = null;
        if (d != null) {
            try {
                if (d instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) d).getBitmap();
                } else {
                    bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    d.draw(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    @Override
    public void onDraw(Canvas canvas) {
        try {
            drawableBitmap = getBitmapFromDrawable(getDrawable());
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (drawableBitmap != null) {
            try {

                diameter = canvas.getWidth();
                if (canvas.getHeight() < canvas.getWidth()) {
                    diameter = canvas.getHeight();
                }
                // Scales to a square, which stretches a non-square image rather than cropping it.
                Bitmap b = Bitmap.createScaledBitmap(drawableBitmap, diameter, diameter, false);
                BitmapShader shader = new BitmapShader(b, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
                bitmapPaint.setShader(shader);

                // With diameter 100 and borderWidth 8, this gives (100 − 16) / 2 = 42, so both
                // circles are centred at 50.
                int circleCenter = (diameter - (borderWidth * 2)) / 2;


                // Drawn first, with radius 42 + 8 − 4 = 46. The bitmap disc then covers all but an
                // 8 px ring.
                canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, ((diameter - (borderWidth * 2)) / 2) + borderWidth - 4.0f, borderPaint);

                // Radius 42 − 4 = 38. Integer division in the inner term drops any odd pixel.
                canvas.drawCircle(circleCenter + borderWidth, circleCenter + borderWidth, ((diameter - (borderWidth * 2)) / 2) - 4.0f, bitmapPaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = measureWidth(widthSpec);
        int height = measureHeight(heightSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Set the border color of circle
     */
    public void setBorderColor(int borderColor) {
        if (borderPaint != null)
            borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * Set the border width of circle
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        // A new width changes the drawn geometry, so the view asks for a new layout as well as a
        // redraw.
        requestLayout();
        invalidate();
    }
}
