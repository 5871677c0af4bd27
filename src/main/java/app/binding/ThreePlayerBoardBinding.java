/*
 * Wires a three-seat board layout to its binding. A static table assigns layout ids to indices 2
 * to 56. mapBindings fills a 57-slot array from the view tree, and the private constructor casts
 * each slot positionally into the GameWinnerBinding superclass. Changes are recorded as bits in
 * dirtyFlags: 0x1 when the item is set or reports a whole-object change, 0x2 for its property id
 * 24, and 0x4 for invalidateAll. executeBindings takes and clears those bits under the lock, then
 * rewrites footerText whenever any of them was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import de.hdodenhof.circleimageview.CircleImageView;

import com.welritia.tonkoffline.R;

import app.config.AvatarViewModel;

import utils.MagicTextView;

/**
 * Binds the three-seat board layout. The only bound expression is footerText, which comes from
 * the item's buttonText; every other view is just looked up once.
 */
public class ThreePlayerBoardBinding extends GameWinnerBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slots 0 and 1 are not
     * listed: slot 0 is the root and slot 1 is footerText, which carries the binding
     * expression.
     */
    private static final SparseIntArray viewIdMap;

   
    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true from construction until
     * the first executeBindings clears it.
     */
    private long dirtyFlags = -1;

    static {
        // int-to-int map keyed by view id, avoiding boxed keys.
        viewIdMap = new SparseIntArray();
        // Each index must agree with the cast in the private constructor; for example card1_1 maps
        // to 13, and slot 13 is passed as an ImageView.
        viewIdMap.put(R.id.activity_wt_ctitle, 2);
        viewIdMap.put(R.id.main_Container, 3);
        viewIdMap.put(R.id.first_Container, 4);
        viewIdMap.put(R.id.name1, 5);
        viewIdMap.put(R.id.crown1, 6);
        viewIdMap.put(R.id.image1, 7);
        viewIdMap.put(R.id.bottom_user_progress_ring1, 8);
        viewIdMap.put(R.id.knock1, 9);
        viewIdMap.put(R.id.chip1, 10);
        viewIdMap.put(R.id.penalty1, 11);
        viewIdMap.put(R.id.card_linear1, 12);
        viewIdMap.put(R.id.card1_1, 13);
        viewIdMap.put(R.id.card1_2, 14);
        viewIdMap.put(R.id.card1_3, 15);
        viewIdMap.put(R.id.card1_4, 16);
        viewIdMap.put(R.id.card1_5, 17);
        viewIdMap.put(R.id.card1_6, 18);
        viewIdMap.put(R.id.point1, 19);
        viewIdMap.put(R.id.divider1, 20);
        viewIdMap.put(R.id.second_Container, 21);
        viewIdMap.put(R.id.name2, 22);
        viewIdMap.put(R.id.crown2, 23);
        viewIdMap.put(R.id.image2, 24);
        viewIdMap.put(R.id.bottom_user_progress_ring2, 25);
        viewIdMap.put(R.id.knock2, 26);
        viewIdMap.put(R.id.chip2, 27);
        viewIdMap.put(R.id.tonk, 28);
        viewIdMap.put(R.id.card_linear2, 29);
        viewIdMap.put(R.id.card2_1, 30);
        viewIdMap.put(R.id.card2_2, 31);
        viewIdMap.put(R.id.card2_3, 32);
        viewIdMap.put(R.id.card2_4, 33);
        viewIdMap.put(R.id.card2_5, 34);
        viewIdMap.put(R.id.card2_6, 35);
        viewIdMap.put(R.id.point2, 36);
        viewIdMap.put(R.id.divider2, 37);
        viewIdMap.put(R.id.third_Container, 38);
        viewIdMap.put(R.id.name3, 39);
        viewIdMap.put(R.id.crown3, 40);
        viewIdMap.put(R.id.image3, 41);
        viewIdMap.put(R.id.bottom_user_progress_ring3, 42);
        viewIdMap.put(R.id.knock3, 43);
        viewIdMap.put(R.id.chip3, 44);
        viewIdMap.put(R.id.penalty3, 45);
        viewIdMap.put(R.id.card_linear3, 46);
        viewIdMap.put(R.id.card3_1, 47);
        viewIdMap.put(R.id.card3_2, 48);
        viewIdMap.put(R.id.card3_3, 49);
        viewIdMap.put(R.id.card3_4, 50);
        viewIdMap.put(R.id.card3_5, 51);
        viewIdMap.put(R.id.card3_6, 52);
        viewIdMap.put(R.id.point3, 53);
        viewIdMap.put(R.id.exit_game, 54);
        viewIdMap.put(R.id.video_iconcircle, 55);
        // 56 is the highest index, which is why mapBindings is asked for 57 slots.
        viewIdMap.put(R.id.continue_game, 56);
    }

    public ThreePlayerBoardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and stores each view whose id appears in viewIdMap at
        // its mapped index. The root goes in slot 0 and the tagged bound view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, null, viewIdMap));
    }
    private ThreePlayerBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot cast to a type its view doesn't have throws ClassCastException here, during
        // construction; a same-typed slot at the wrong position silently binds the wrong view.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (MagicTextView) bindings[2]
            , (ImageView) bindings[8]
            , (ImageView) bindings[25]
            , (ImageView) bindings[42]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[16]
            , (ImageView) bindings[17]
            , (ImageView) bindings[18]
            , (ImageView) bindings[30]
            , (ImageView) bindings[31]
            , (ImageView) bindings[32]
            , (ImageView) bindings[33]
            , (ImageView) bindings[34]
            , (ImageView) bindings[35]
            , (ImageView) bindings[47]
            , (ImageView) bindings[48]
            , (ImageView) bindings[49]
            , (ImageView) bindings[50]
            , (ImageView) bindings[51]
            , (ImageView) bindings[52]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[46]
            , (MagicTextView) bindings[10]
            , (MagicTextView) bindings[27]
            , (MagicTextView) bindings[44]
            , (MagicTextView) bindings[56]
            , (ImageView) bindings[6]
            , (ImageView) bindings[23]
            , (ImageView) bindings[40]
            , (ImageView) bindings[20]
            , (ImageView) bindings[37]
            , (MagicTextView) bindings[54]
            , (ImageView) bindings[4]
            , (CircleImageView) bindings[7]
            , (CircleImageView) bindings[24]
            , (CircleImageView) bindings[41]
            , (ImageView) bindings[9]
            , (ImageView) bindings[26]
            , (ImageView) bindings[43]
            , (ImageView) bindings[3]
            , (MagicTextView) bindings[5]
            , (MagicTextView) bindings[22]
            , (MagicTextView) bindings[39]
            , (MagicTextView) bindings[11]
            , (MagicTextView) bindings[45]
            , (MagicTextView) bindings[19]
            , (MagicTextView) bindings[36]
            , (MagicTextView) bindings[53]
            , (ImageView) bindings[21]
            , (ImageView) bindings[38]
            , (ImageView) bindings[28]
            , (ImageView) bindings[55]
            , (MagicTextView) bindings[1]
            );
        // Clears the tags the layout put on bound views, now that mapBindings has already used
        // them to locate those views.
        this.rootLayout.setTag(null);
        this.footerText.setTag(null);
        // Records this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // Queues the first bind. footerText stays unset until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Every write to dirtyFlags (setItem, onPlayerChanged, invalidateAll) and the
        // read-and-clear in executeBindings use this same lock.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. This loses nothing, because executeBindings tests the
            // combined mask 0x7, so any pending bit leads to the same full rebind.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the item, is registered; any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onPlayerChanged((AvatarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onPlayerChanged(AvatarViewModel Object, int fieldId) {
        // Property id 0 is data binding's whole-object notification; 24 is one specific generated
        // property id, recorded in its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids of the item return false, so changes to them do not trigger a rebind.
        return false;
    }

    @Override
    public void setItem(AvatarViewModel Item) {
        // Moves the local id 0 observer onto the new item, dropping the listener on the previous
        // one.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners that property id 10 changed.
        notifyPropertyChanged(10);
        // Schedules executeBindings rather than running it now, so several setter calls collapse
        // into one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a bit set while binding runs stays set
            // and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String playerName = null;

        AvatarViewModel item = this.item;

        // The mask 0x7 covers all three bits. After setItem, for instance, dirtyFlags is 0x1, so
        // buttonText is read; if the item is null, playerName stays null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    // read item.buttonText
                    playerName = item.getButtonText();
                }
        }

        // TextViewBindingAdapter.setText compares against the current text and skips the update
        // when it is unchanged.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, playerName);
        }
    }
}
