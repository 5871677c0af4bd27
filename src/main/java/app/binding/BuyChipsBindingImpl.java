/*
 * Writes five size strings from an observed AvatarViewModel into five text views of the chip-store
 * layout, and attaches one click listener built from a back-click handler. setProfile,
 * setClickHandler and the model's change callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and updates only the views whose
 * masks match. Bit 0x1 covers the whole profile, 0x2 the handler, 0x4 to 0x40 one size property
 * each, and 0x80 a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.AvatarViewModel;

import com.welritia.tonkoffline.Buy_Chips;
import com.welritia.tonkoffline.R;

public class BuyChipsBindingImpl extends BuyChipsBinding {

    /**
     * Maps layout ids to slots 7 to 31 of the mapBindings array. Slots 0 to 6 are not listed. They
     * hold the root layout, firstText to fifthText and purchaseButton, which are exactly the views
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_title, 7);
        sViewsWithIds.put(R.id.first_container, 8);
        sViewsWithIds.put(R.id.frame_pack1, 9);
        sViewsWithIds.put(R.id.text_chips1, 10);
        sViewsWithIds.put(R.id.image_removeadlable1, 11);
        sViewsWithIds.put(R.id.image_bigchipsicon1, 12);
        sViewsWithIds.put(R.id.frame_pack2, 13);
        sViewsWithIds.put(R.id.text_chips2, 14);
        sViewsWithIds.put(R.id.image_bigchipsicon2, 15);
        sViewsWithIds.put(R.id.frame_pack3, 16);
        sViewsWithIds.put(R.id.text_chips3, 17);
        sViewsWithIds.put(R.id.image_bigchipsicon3, 18);
        sViewsWithIds.put(R.id.second_container, 19);
        sViewsWithIds.put(R.id.frame_pack4, 20);
        sViewsWithIds.put(R.id.text_chips4, 21);
        sViewsWithIds.put(R.id.image_bigchipsicon4, 22);
        sViewsWithIds.put(R.id.frame_pack5, 23);
        sViewsWithIds.put(R.id.text_removeAd, 24);
        sViewsWithIds.put(R.id.image_removeAd, 25);
        sViewsWithIds.put(R.id.frame_pack6, 26);
        sViewsWithIds.put(R.id.text_restore, 27);
        sViewsWithIds.put(R.id.image_restore, 28);
        sViewsWithIds.put(R.id.button_pack6, 29);
        sViewsWithIds.put(R.id.UpperImage, 30);
        sViewsWithIds.put(R.id.upperView, 31);
    }
    /**
     * Created on the first pass that has a non-null handler, then reused and re-pointed at each
     * later handler.
     */
    private BuyChipsClickListener mHandlerClick;
    /**
     * All bits stay set until invalidateAll in the constructor narrows them to 0x80.
     */
    private long mDirtyFlags = -1L;

    public BuyChipsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 32 is the slot count, covering indexes 0 to 31.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }
    private BuyChipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the profile under local id 0. The argument
        // order must match the BuyChipsBinding constructor. For example, slot 6 goes into the bg
        // position and so becomes purchaseButton.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[30]
            , (utils.MagicTextView) bindings[1]
            , (utils.MagicTextView) bindings[2]
            , (utils.MagicTextView) bindings[3]
            , (utils.MagicTextView) bindings[4]
            , (utils.MagicTextView) bindings[5]
            , (utils.MagicTextView) bindings[29]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[19]
            , (utils.MagicTextView) bindings[10]
            , (utils.MagicTextView) bindings[14]
            , (utils.MagicTextView) bindings[17]
            , (utils.MagicTextView) bindings[21]
            , (utils.MagicTextView) bindings[24]
            , (utils.MagicTextView) bindings[27]
            , (utils.MagicTextView) bindings[7]
            , (android.widget.ImageView) bindings[31]
            );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.purchaseButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mark every binding dirty so the first pass binds all views
        invalidateAll();
    }

    /**
     * Returns true while any dirty bit is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces all bits with 0x80, which every mask in executeBindings contains, so the next pass
     * rewrites all five texts and the listener.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public void setClickHandler(Buy_Chips.BackClickHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setProfile(AvatarViewModel profile) {
        updateRegistration(0, profile);
        this.mProfile = profile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBuyChipsChanged((AvatarViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated property ids of the observed model
    private boolean onBuyChipsChanged(AvatarViewModel buyChips, int fieldId) {
        // Property ids 0 through 5 map to bits 0x1, 0x4, 0x8, 0x10, 0x20 and 0x40 in that order.
        // Any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock so that bits set during the pass survive to
     * the next one. All values start as null, so with a null profile every matched text view
     * receives null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Buy_Chips.BackClickHandler handler = mHandler;
        java.lang.String size = null;
        AvatarViewModel profile = mProfile;
        java.lang.String size3 = null;
        java.lang.String size4 = null;
        java.lang.String size2 = null;
        BuyChipsClickListener handlerClick = null;
        java.lang.String size1 = null;

        if ((dirtyFlags & 0xfdL) != 0) {



                // Example: a change to property 2 sets 0x8. That value matches 0xfd and 0x89 but
                // misses 0x85, 0x91, 0xa1 and 0xc1, so only sizeL is read and only secondText is
                // written.
                if ((dirtyFlags & 0x89L) != 0) {
                        if (profile != null) {
                            // read profile.sizeL
                            size1 = profile.getSizeL();
                        }
                }
                if ((dirtyFlags & 0x91L) != 0) {
                        if (profile != null) {
                            // read profile.sizeM
                            size3 = profile.getSizeM();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (profile != null) {
                            // read profile.sizeS
                            size4 = profile.getSizeS();
                        }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                        if (profile != null) {
                            // read profile.sizeXl
                            size2 = profile.getSizeXl();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (profile != null) {
                            // read profile.sizeXs
                            size = profile.getSizeXs();
                        }
                }
        }
        // 0x82 means a new handler or a full rebind. With a null handler, handlerClick stays null
        // and the purchase view's listener is cleared.
        if ((dirtyFlags & 0x82L) != 0) {

                if ((dirtyFlags & 0x82L) != 0) {
                        if (handler != null) {
                                // read handler::onCloseClick
                                handlerClick = (((mHandlerClick == null) ? (mHandlerClick = new BuyChipsBindingImpl.BuyChipsClickListener()) : mHandlerClick).withHandler(handler));
                        }
                }
        }
        // The text mapping is firstText from sizeXl, secondText from sizeL, thirdText from sizeM,
        // fourthText from sizeS and fifthText from sizeXs. The masks, not the field order, decide
        // which getter feeds which view.
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, size2);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, size1);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, size3);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, size4);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthText, size);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // purchaseButton is the only view that gets a click listener here.
            this.purchaseButton.setOnClickListener(handlerClick);
        }
    }
    // Listener Stub Implementations
    public static class BuyChipsClickListener implements android.view.View.OnClickListener{
        /**
         * Stays set to the last handler given to withHandler.
         */
        private Buy_Chips.BackClickHandler value;
        /**
         * Returns null for a null handler and this listener otherwise, so executeBindings can pass
         * the result straight to setOnClickListener.
         */
        public BuyChipsClickListener withHandler(Buy_Chips.BackClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
        // Forwards the clicked view to onCloseClick. value is non-null whenever this listener was
        // attached through executeBindings.
        this.value.onCloseClick(view); 
        }
    }
}
