// Stand-in for the data-binding adapters' androidx.databinding.adapters.TextViewBindingAdapter
// (shrunk name g0.a_2; b = setText): sets a bound text on a TextView unless it already shows it.
package g0;

import android.text.TextUtils;
import android.widget.TextView;

public class a_2 {
    public static void b(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // Equal contents are left alone, so an edit cursor or spans already shown are kept.
        if (TextUtils.equals(text == null ? "" : text, oldText == null ? "" : oldText)) {
            return;
        }
        view.setText(text);
    }
}
