/*
 * Holds the text and image views of a dialog layout as public final fields that callers use
 * directly; a subclass looks the views up and passes them to the constructor once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import utils.MagicTextView;

public abstract class DialogBindingBase extends ViewDataBinding {

    public final MagicTextView backText;

    public final ImageView btnClose;

    public final ImageView frameImage;

    public final MagicTextView messageText;

    public final MagicTextView negativeText;

    public final MagicTextView positiveText;

    public final ImageView supportImage;

    public final MagicTextView titleText;

    /**
     * Argument order differs from field order: after backText and btnClose come negativeText,
     * positiveText, messageText and titleText, then the two images. i goes to ViewDataBinding as
     * its local field count.
     */
    protected DialogBindingBase(Object obj, View view, int i, MagicTextView magicTextView, ImageView imageView, MagicTextView magicTextView2, MagicTextView magicTextView3, MagicTextView magicTextView4, MagicTextView magicTextView5, ImageView imageView2, ImageView imageView3) {
        super(obj, view, i);
        this.backText = magicTextView;
        this.btnClose = imageView;
        this.negativeText = magicTextView2;
        this.positiveText = magicTextView3;
        this.messageText = magicTextView4;
        this.titleText = magicTextView5;
        this.frameImage = imageView2;
        this.supportImage = imageView3;
    }
}
