/*
 * Re-exports the generated CircularImageView styleable array, so custom views read their XML
 * attributes through one constant.
 */
package app.styles;

import com.welritia.tonkoffline.R;

/** Styleable attribute arrays read by the app's custom views. */
public final class StyleableIds {

    /** border, border_color, border_width, shadow (indices 0-3), from res/values/attrs.xml. */
    public static final int[] CircularImageView = R.styleable.CircularImageView;

    private StyleableIds() {
    }
}
