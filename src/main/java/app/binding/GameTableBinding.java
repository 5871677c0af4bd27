/*
 * Binds one game-table layout to typed view references and tracks whether a rebind is pending. A
 * static table maps each view id to a slot number. The public constructor has the data binding
 * library collect the views into a 134-slot array using that table, and the private constructor
 * casts each slot to its view type and hands them all to GameScreenBinding. The pending state is a
 * long of dirty bits guarded by the instance lock: construction and invalidateAll set it, a change
 * reported by the observed AvatarViewModel adds bit 0x1, and executeBindings resets it to zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.welritia.tonkoffline.R;

import app.config.AvatarViewModel;

import utils.CircularImageView;
import utils.CircularProgress;
import utils.MagicTextView;

public class GameTableBinding extends GameScreenBinding {

    /**
     * Keys are R.id values and values are slot numbers in the array that mapBindings fills; each
     * id gets a distinct slot from 1 to 133, and no entry uses slot 0. Adding a view needs an
     * unused slot, a larger array size in the mapBindings call, and a matching cast argument in
     * the super call.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so hasPendingBindings would answer true even before the
     * constructor's invalidateAll replaces the value with 2.
     */
    private long dirtyFlags = -1L;

    static {
        // The static block runs before any instance exists, so mapBindings always sees the full
        // table; for example the view whose id is R.id.theme_image lands in bindings[1], which the
        // super call passes as an ImageView near the end of its list.
        viewIdIndexes.put(R.id.theme_image, 1);
        viewIdIndexes.put(R.id.rayBottom, 2);
        viewIdIndexes.put(R.id.middle_frame, 3);
        viewIdIndexes.put(R.id.yellow_border, 4);
        viewIdIndexes.put(R.id.left_spread1, 5);
        viewIdIndexes.put(R.id.left_hit1_aagal, 6);
        viewIdIndexes.put(R.id.left_spread_card_linear1, 7);
        viewIdIndexes.put(R.id.left_hit1_pachal, 8);
        viewIdIndexes.put(R.id.left_spread2, 9);
        viewIdIndexes.put(R.id.left_hit2_aagal, 10);
        viewIdIndexes.put(R.id.left_spread_card_linear2, 11);
        viewIdIndexes.put(R.id.left_hit2_pachal, 12);
        viewIdIndexes.put(R.id.right_spread1, 13);
        viewIdIndexes.put(R.id.right_hit1_aagal, 14);
        viewIdIndexes.put(R.id.right_spread_card_linear1, 15);
        viewIdIndexes.put(R.id.right_hit1_pachal, 16);
        viewIdIndexes.put(R.id.right_spread2, 17);
        viewIdIndexes.put(R.id.right_hit2_aagal, 18);
        viewIdIndexes.put(R.id.right_spread_card_linear2, 19);
        viewIdIndexes.put(R.id.right_hit2_pachal, 20);
        viewIdIndexes.put(R.id.bottom_spread, 21);
        viewIdIndexes.put(R.id.bottom_hit1_aagal, 22);
        viewIdIndexes.put(R.id.bottom_spread_card_linear1, 23);
        viewIdIndexes.put(R.id.bottom_hit1_pachal, 24);
        viewIdIndexes.put(R.id.bottom_hit2_aagal, 25);
        viewIdIndexes.put(R.id.bottom_spread_card_linear2, 26);
        viewIdIndexes.put(R.id.bottom_hit2_pachal, 27);
        viewIdIndexes.put(R.id.leftarrow, 28);
        viewIdIndexes.put(R.id.new_card_btn, 29);
        viewIdIndexes.put(R.id.hit_btn, 30);
        viewIdIndexes.put(R.id.dis_card_btn, 31);
        viewIdIndexes.put(R.id.faceup_btn, 32);
        viewIdIndexes.put(R.id.bunch_frame, 33);
        viewIdIndexes.put(R.id.bunch_cards, 34);
        viewIdIndexes.put(R.id.bunch_open_cards, 35);
        viewIdIndexes.put(R.id.bunch_hand1, 36);
        viewIdIndexes.put(R.id.bunch_hand2, 37);
        viewIdIndexes.put(R.id.arrow, 38);
        viewIdIndexes.put(R.id.a4, 39);
        viewIdIndexes.put(R.id.a5, 40);
        viewIdIndexes.put(R.id.a6, 41);
        viewIdIndexes.put(R.id.a1, 42);
        viewIdIndexes.put(R.id.a2, 43);
        viewIdIndexes.put(R.id.a3, 44);
        viewIdIndexes.put(R.id.middle_text, 45);
        viewIdIndexes.put(R.id.left_user, 46);
        viewIdIndexes.put(R.id.left_user_frame, 47);
        viewIdIndexes.put(R.id.left_user_progress_ring, 48);
        viewIdIndexes.put(R.id.left_user_image, 49);
        viewIdIndexes.put(R.id.left_user_progress, 50);
        viewIdIndexes.put(R.id.left_user_star, 51);
        viewIdIndexes.put(R.id.left_tag, 52);
        viewIdIndexes.put(R.id.left_user_name, 53);
        viewIdIndexes.put(R.id.left_user_dot_linear, 54);
        viewIdIndexes.put(R.id.left_user_dot1, 55);
        viewIdIndexes.put(R.id.left_user_dot2, 56);
        viewIdIndexes.put(R.id.left_user_dot3, 57);
        viewIdIndexes.put(R.id.left_user_dot4, 58);
        viewIdIndexes.put(R.id.left_user_dot5, 59);
        viewIdIndexes.put(R.id.left_user_card, 60);
        viewIdIndexes.put(R.id.left_user_card1, 61);
        viewIdIndexes.put(R.id.left_user_card2, 62);
        viewIdIndexes.put(R.id.left_user_card3, 63);
        viewIdIndexes.put(R.id.left_user_card4, 64);
        viewIdIndexes.put(R.id.left_user_card5, 65);
        viewIdIndexes.put(R.id.left_user_card6, 66);
        viewIdIndexes.put(R.id.right_user, 67);
        viewIdIndexes.put(R.id.right_user_frame, 68);
        viewIdIndexes.put(R.id.right_user_progress_ring, 69);
        viewIdIndexes.put(R.id.right_user_image, 70);
        viewIdIndexes.put(R.id.right_user_progress, 71);
        viewIdIndexes.put(R.id.right_user_star, 72);
        viewIdIndexes.put(R.id.right_tag, 73);
        viewIdIndexes.put(R.id.right_user_name, 74);
        viewIdIndexes.put(R.id.right_user_dot_linear, 75);
        viewIdIndexes.put(R.id.right_user_dot1, 76);
        viewIdIndexes.put(R.id.right_user_dot2, 77);
        viewIdIndexes.put(R.id.right_user_dot3, 78);
        viewIdIndexes.put(R.id.right_user_dot4, 79);
        viewIdIndexes.put(R.id.right_user_dot5, 80);
        viewIdIndexes.put(R.id.right_user_card, 81);
        viewIdIndexes.put(R.id.right_user_card1, 82);
        viewIdIndexes.put(R.id.right_user_card2, 83);
        viewIdIndexes.put(R.id.right_user_card3, 84);
        viewIdIndexes.put(R.id.right_user_card4, 85);
        viewIdIndexes.put(R.id.right_user_card5, 86);
        viewIdIndexes.put(R.id.right_user_card6, 87);
        viewIdIndexes.put(R.id.right_user_open_card, 88);
        viewIdIndexes.put(R.id.right_user_open_card1, 89);
        viewIdIndexes.put(R.id.right_user_open_card2, 90);
        viewIdIndexes.put(R.id.right_user_open_card3, 91);
        viewIdIndexes.put(R.id.right_user_open_card4, 92);
        viewIdIndexes.put(R.id.right_user_open_card5, 93);
        viewIdIndexes.put(R.id.right_user_open_card6, 94);
        viewIdIndexes.put(R.id.left_user_open_card, 95);
        viewIdIndexes.put(R.id.left_user_open_card1, 96);
        viewIdIndexes.put(R.id.left_user_open_card2, 97);
        viewIdIndexes.put(R.id.left_user_open_card3, 98);
        viewIdIndexes.put(R.id.left_user_open_card4, 99);
        viewIdIndexes.put(R.id.left_user_open_card5, 100);
        viewIdIndexes.put(R.id.left_user_open_card6, 101);
        viewIdIndexes.put(R.id.bottom_user, 102);
        viewIdIndexes.put(R.id.bottom_user_frame, 103);
        viewIdIndexes.put(R.id.bottom_user_progress_ring, 104);
        viewIdIndexes.put(R.id.bottom_user_image, 105);
        viewIdIndexes.put(R.id.bottom_user_progress, 106);
        viewIdIndexes.put(R.id.bottom_user_star, 107);
        viewIdIndexes.put(R.id.bottom_tag, 108);
        viewIdIndexes.put(R.id.bottom_user_name, 109);
        viewIdIndexes.put(R.id.txt_knock_points, 110);
        viewIdIndexes.put(R.id.bottom_user_dot_linear, 111);
        viewIdIndexes.put(R.id.bottom_user_dot1, 112);
        viewIdIndexes.put(R.id.bottom_user_dot2, 113);
        viewIdIndexes.put(R.id.bottom_user_dot3, 114);
        viewIdIndexes.put(R.id.bottom_user_dot4, 115);
        viewIdIndexes.put(R.id.bottom_user_dot5, 116);
        viewIdIndexes.put(R.id.bunch_new_cards, 117);
        viewIdIndexes.put(R.id.bunch_faceup_cards, 118);
        viewIdIndexes.put(R.id.back_card_right, 119);
        viewIdIndexes.put(R.id.back_card_left, 120);
        viewIdIndexes.put(R.id.spread_btn, 121);
        viewIdIndexes.put(R.id.txt_tooltip, 122);
        viewIdIndexes.put(R.id.top_left_linear, 123);
        viewIdIndexes.put(R.id.back_btn, 124);
        viewIdIndexes.put(R.id.spread, 125);
        viewIdIndexes.put(R.id.tonktext, 126);
        viewIdIndexes.put(R.id.wincbottom, 127);
        viewIdIndexes.put(R.id.card1, 128);
        viewIdIndexes.put(R.id.card2, 129);
        viewIdIndexes.put(R.id.card3, 130);
        viewIdIndexes.put(R.id.card4, 131);
        viewIdIndexes.put(R.id.card5, 132);
        // Slot 133 is the highest index in the table, which is why the constructor asks
        // mapBindings for an array of 134 entries.
        viewIdIndexes.put(R.id.card6, 133);
    }

    /**
     * Takes the inflated root view and delegates to the private constructor, so every instance
     * goes through the same slot mapping.
     */
    public GameTableBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings is evaluated as an argument before any constructor body runs, so the array
        // already exists when the private constructor reads it; null is passed for included
        // layouts, so only the ids in viewIdIndexes are collected.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 134, null, viewIdIndexes));
    }

    /**
     * Receives the filled slot array; each cast below must match the real view type, or
     * construction fails with a ClassCastException.
     */
    private GameTableBinding(DataBindingComponent bindingComponent,
                             View view,
                             Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single case 0 in
        // onFieldChange. Arguments follow GameScreenBinding's parameter order rather than slot
        // order, for example a1 to a3 in slots 42 to 44 come before a4 to a6 in slots 39 to 41, so
        // reordering either list silently swaps views.
        super(bindingComponent
                , view
                , 1
                , (FrameLayout) bindings[0]
                , (ImageView) bindings[42]
                , (ImageView) bindings[43]
                , (ImageView) bindings[44]
                , (ImageView) bindings[39]
                , (ImageView) bindings[40]
                , (ImageView) bindings[41]
                , (ImageView) bindings[38]
                , (MagicTextView) bindings[124]
                , (ImageView) bindings[120]
                , (ImageView) bindings[119]
                , (ImageView) bindings[22]
                , (ImageView) bindings[24]
                , (ImageView) bindings[25]
                , (ImageView) bindings[27]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[26]
                , (ImageView) bindings[108]
                , (LinearLayout) bindings[102]
                , (ImageView) bindings[112]
                , (ImageView) bindings[113]
                , (ImageView) bindings[114]
                , (ImageView) bindings[115]
                , (ImageView) bindings[116]
                , (LinearLayout) bindings[111]
                , (FrameLayout) bindings[103]
                , (CircularImageView) bindings[105]
                , (MagicTextView) bindings[109]
                , (CircularProgress) bindings[106]
                , (ImageView) bindings[104]
                , (ImageView) bindings[107]
                , (MagicTextView) bindings[34]
                , (ImageView) bindings[118]
                , (FrameLayout) bindings[33]
                , (ImageView) bindings[36]
                , (ImageView) bindings[37]
                , (ImageView) bindings[117]
                , (ImageView) bindings[35]
                , (ImageView) bindings[128]
                , (ImageView) bindings[129]
                , (ImageView) bindings[130]
                , (ImageView) bindings[131]
                , (ImageView) bindings[132]
                , (ImageView) bindings[133]
                , (Button) bindings[31]
                , (Button) bindings[32]
                , (Button) bindings[30]
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (ImageView) bindings[12]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[11]
                , (ImageView) bindings[52]
                , (LinearLayout) bindings[46]
                , (LinearLayout) bindings[60]
                , (ImageView) bindings[61]
                , (ImageView) bindings[62]
                , (ImageView) bindings[63]
                , (ImageView) bindings[64]
                , (ImageView) bindings[65]
                , (ImageView) bindings[66]
                , (ImageView) bindings[55]
                , (ImageView) bindings[56]
                , (ImageView) bindings[57]
                , (ImageView) bindings[58]
                , (ImageView) bindings[59]
                , (LinearLayout) bindings[54]
                , (FrameLayout) bindings[47]
                , (CircularImageView) bindings[49]
                , (MagicTextView) bindings[53]
                , (LinearLayout) bindings[95]
                , (ImageView) bindings[96]
                , (ImageView) bindings[97]
                , (ImageView) bindings[98]
                , (ImageView) bindings[99]
                , (ImageView) bindings[100]
                , (ImageView) bindings[101]
                , (CircularProgress) bindings[50]
                , (ImageView) bindings[48]
                , (ImageView) bindings[51]
                , (ImageView) bindings[28]
                , (FrameLayout) bindings[3]
                , (MagicTextView) bindings[45]
                , (Button) bindings[29]
                , (ImageView) bindings[2]
                , (ImageView) bindings[14]
                , (ImageView) bindings[16]
                , (ImageView) bindings[18]
                , (ImageView) bindings[20]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[19]
                , (ImageView) bindings[73]
                , (LinearLayout) bindings[67]
                , (LinearLayout) bindings[81]
                , (ImageView) bindings[82]
                , (ImageView) bindings[83]
                , (ImageView) bindings[84]
                , (ImageView) bindings[85]
                , (ImageView) bindings[86]
                , (ImageView) bindings[87]
                , (ImageView) bindings[76]
                , (ImageView) bindings[77]
                , (ImageView) bindings[78]
                , (ImageView) bindings[79]
                , (ImageView) bindings[80]
                , (LinearLayout) bindings[75]
                , (FrameLayout) bindings[68]
                , (CircularImageView) bindings[70]
                , (MagicTextView) bindings[74]
                , (LinearLayout) bindings[88]
                , (ImageView) bindings[89]
                , (ImageView) bindings[90]
                , (ImageView) bindings[91]
                , (ImageView) bindings[92]
                , (ImageView) bindings[93]
                , (ImageView) bindings[94]
                , (CircularProgress) bindings[71]
                , (ImageView) bindings[69]
                , (ImageView) bindings[72]
                , (ImageView) bindings[125]
                , (Button) bindings[121]
                , (ImageView) bindings[1]
                , (ImageView) bindings[126]
                , (LinearLayout) bindings[123]
                , (MagicTextView) bindings[110]
                , (MagicTextView) bindings[122]
                , (ImageView) bindings[127]
                , (ImageView) bindings[4]
        );
        // Clears the tag on the inherited frameLayout field after the views have been collected.
        this.frameLayout.setTag(null);
        // Records this binding on the root view so the library can find the binding from that view
        // later.
        setRootTag(view);
        // Runs last, once the super call has stored every view, so the first scheduled rebind sees
        // a fully built binding.
        invalidateAll();
    }

    /**
     * Marks all state dirty and schedules a binding pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing it in, so any bit 0x1 set earlier by a model change is
            // replaced.
            dirtyFlags = 2L;
        }
        // Called after the lock is released, so the rebind request never runs while this binding's
        // monitor is held.
        requestRebind();
    }

    /**
     * Resets the dirty bits and writes nothing to the views, so a pass only clears what
     * invalidateAll or onGameStateChanged recorded.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending: -1 before construction finishes, 2 after
        // invalidateAll, 1 or 3 after a model change.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Only local field 0 is handled; any other id returns false, so the library does not request a
     * rebind for it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The object reported for field 0 must be an AvatarViewModel, or the cast throws.
                return onGameStateChanged((AvatarViewModel) object, fieldId);
        }
        // Returning false tells the caller that the change left nothing dirty.
        return false;
    }

    /**
     * Only fieldId 0 marks work: it ORs in bit 0x1 and returns true, so after invalidateAll the
     * flags go from 2 to 3, and the next executeBindings brings them back to 0. Any other fieldId,
     * for example 5, leaves the flags untouched.
     */
    private boolean onGameStateChanged(AvatarViewModel gameState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Uses OR so the bit set by invalidateAll is kept alongside this one.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Reached for every fieldId other than 0.
        return false;
    }

    /**
     * Stores the model in the inherited mv field only; this method registers no observer, sets no
     * dirty bit and requests no rebind.
     */
    @Override
    public void setModel(AvatarViewModel Model) {
        this.mv = Model;
    }

}
