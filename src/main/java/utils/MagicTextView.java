/*
 * A TextView subclass with only the (Context, AttributeSet) constructor, so it is built by layout
 * inflation rather than by a context alone.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of every layout. It adds nothing to TextView; it exists so layouts and bindings
 * can name it.
 */
@SuppressLint("AppCompatCustomView")
public class MagicTextView extends TextView {

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
