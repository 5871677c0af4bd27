/*
 * Concrete dialog binding. A static table gives each child view id a slot,
 * ViewDataBinding.mapBindings fills a nine-slot array from the inflated view, and the private
 * constructor hands those slots to the base fields. An AvatarViewModel is observed as local field
 * 0, but executeBindings only clears the dirty bits and writes nothing into the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welritia.tonkoffline.R;

import app.config.AvatarViewModel;

import utils.MagicTextView;

public class DialogBindingImpl extends DialogBindingBase {
    /**
     * Maps a view id to its slot in the bindings array; slot 0 holds the root ConstraintLayout,
     * which has no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit set of pending work: bit 1 marks a model change and bit 2 is set by invalidateAll. Zero
     * means nothing is pending.
     */
    private long mDirtyFlags;

    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.main_frame_dialog, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.dialog_title, 4);
        sViewsWithIds.put(R.id.dialog_message, 5);
        sViewsWithIds.put(R.id.viewforsupport, 6);
        sViewsWithIds.put(R.id.dialog_btn1, 7);
        sViewsWithIds.put(R.id.dialog_btn2, 8);
    }

    public DialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 9 is the array size: the root in slot 0 plus the eight ids mapped to slots 1 to 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private DialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots reach the base by position: 1 backText, 3 btnClose, 7 negativeText, 8
        // positiveText, 5 messageText, 4 titleText, 2 frameImage, 6 supportImage. For example,
        // dialog_btn1 in slot 7 becomes negativeText. The 1 declares one observable local field.
        super(bindingComponent, view, 1, (MagicTextView) bindings[1], (ImageView) bindings[3], (MagicTextView) bindings[7], (MagicTextView) bindings[8], (MagicTextView) bindings[5], (MagicTextView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[6]);
        // All bits are set until invalidateAll below replaces them with 2.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view after the root's own tag has been cleared.
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeModel(AvatarViewModel avatarViewModel, int i) {
        // Only field id 0 counts as a model change; any other id reports no change and leaves the
        // flags untouched.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // OR keeps bits already pending; for example, flags of 2 become 3.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clears every pending bit without setting any view property, so hasPendingBindings
            // returns false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Replaces all flags with bit 2 before calling requestRebind().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is the only observed field, matching the count of 1 passed to the base
        // constructor.
        if (i != 0) {
            return false;
        }
        return onChangeModel((AvatarViewModel) obj, i2);
    }
}
