// Stand-in for the data-binding adapters' androidx.databinding.adapters.TextViewBindingAdapter: sets
// a bound text on a TextView unless it already shows it.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // Equal contents are left alone, so an edit cursor or spans already shown are kept.
        if (TextUtils.equals(text == null ? "" : text, oldText == null ? "" : oldText)) {
            return;
        }
        view.setText(text);
    }
}
