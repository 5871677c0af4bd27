/*
 * Concrete binding for the two-seat board layout. The id table assigns views to slots 2 to 39;
 * mapBindings fills a 40-slot array, and the private constructor casts those slots into
 * GameBoardBinding's fields. setPlayer registers the model and records bit 0x1. Observed changes
 * record 0x1 or 0x2, and invalidateAll records 0x4. executeBindings then copies buttonText into
 * gameTitle whenever any of those bits is pending.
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
 * Concrete binding for the two-player board. Only the title text is bound, taken from the item's
 * buttonText; the other views are looked up once and handed to GameBoardBinding.
 */
public class TwoPlayerBoardBinding extends app.binding.GameBoardBinding {

    /**
     * Maps layout ids to array indices; slot 0 is the root and slot 1 is gameTitle, so neither
     * appears here.
     */
    private static final SparseIntArray viewIdMap;


    /**
     * -1 makes hasPendingBindings true until the first binding pass clears it.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        // Indices 2 to 19 hold the first seat's views, 20 to 35 the second seat's, and 36 to 39
        // the buttons and video icon.
        viewIdMap.put(R.id.activity_wt_ctitle, 2);
        viewIdMap.put(R.id.divider1, 3);
        viewIdMap.put(R.id.name1, 4);
        viewIdMap.put(R.id.crown1, 5);
        viewIdMap.put(R.id.image1, 6);
        viewIdMap.put(R.id.bottom_user_progress_ring1, 7);
        viewIdMap.put(R.id.knock1, 8);
        viewIdMap.put(R.id.chip_icon1, 9);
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


        // second player
        viewIdMap.put(R.id.name2, 20);
        viewIdMap.put(R.id.crown2, 21);
        viewIdMap.put(R.id.image2, 22);
        viewIdMap.put(R.id.bottom_user_progress_ring2, 23);

        viewIdMap.put(R.id.knock2, 24);
        viewIdMap.put(R.id.tonk, 25);
        viewIdMap.put(R.id.chip_icon2, 26);
        viewIdMap.put(R.id.chip2, 27);

        viewIdMap.put(R.id.card_linear2, 28);
        viewIdMap.put(R.id.card2_1, 29);
        viewIdMap.put(R.id.card2_2, 30);
        viewIdMap.put(R.id.card2_3, 31);
        viewIdMap.put(R.id.card2_4, 32);
        viewIdMap.put(R.id.card2_5, 33);
        viewIdMap.put(R.id.card2_6, 34);

        viewIdMap.put(R.id.point2, 35);

        viewIdMap.put(R.id.exit_game, 36);
        viewIdMap.put(R.id.btnCollectVideo, 37);

        viewIdMap.put(R.id.video_iconcircle, 38);
        // The highest index is 39, which is why mapBindings below is asked for 40 slots.
        viewIdMap.put(R.id.continue_game, 39);



    }

    public TwoPlayerBoardBinding(DataBindingComponent bindingComponent, View root) {
        // Builds the slot array once; the private constructor then only casts entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, null, viewIdMap));
    }

    private TwoPlayerBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows GameBoardBinding's parameter list, not index order; for example
        // bindings[37] (btnCollectVideo) is the fifth argument.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (MagicTextView) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[23]
                , (MagicTextView) bindings[37]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (ImageView) bindings[17]
                , (ImageView) bindings[18]
                , (ImageView) bindings[29]
                , (ImageView) bindings[30]
                , (ImageView) bindings[31]
                , (ImageView) bindings[32]
                , (ImageView) bindings[33]
                , (ImageView) bindings[34]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[28]
                , (MagicTextView) bindings[10]
                , (MagicTextView) bindings[27]
                , (ImageView) bindings[9]
                , (ImageView) bindings[26]

                , (MagicTextView) bindings[39]
                , (ImageView) bindings[5]
                , (ImageView) bindings[21]
                , (ImageView) bindings[3]
                , (MagicTextView) bindings[36]
                , (CircleImageView) bindings[6]
                , (CircleImageView) bindings[22]
                , (ImageView) bindings[8]
                , (ImageView) bindings[24]
                , (MagicTextView) bindings[4]
                , (MagicTextView) bindings[20]
                , (MagicTextView) bindings[11]

                , (MagicTextView) bindings[19]
                , (MagicTextView) bindings[35]
                , (ImageView) bindings[25]

                , (ImageView) bindings[38]
                , (MagicTextView) bindings[1]
        );


        // Drops the layout tags on the root and gameTitle after mapBindings has used them to
        // locate the views.
        this.rootLayout.setTag(null);
        this.gameTitle.setTag(null);
        setRootTag(root);
        // Queues the first pass; gameTitle gets its text only when executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x4; any nonzero value passes the 0x7 test, so the pass
            // is the same.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the player registered in setPlayer; other ids are ignored.
            case 0:
                return onPlayerChanged((AvatarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onPlayerChanged(AvatarViewModel Object, int fieldId) {
        // Id 0 is the whole-object notification and sets 0x1; property id 24 sets 0x2; any other
        // id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlayer(AvatarViewModel Player) {
        // Re-targets the observer at local id 0; listening moves from the old player to the new
        // one.
        updateRegistration(0, Player);
        this.player = Player;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces property id 10 on this binding, then requestRebind defers the text update to
        // executeBindings.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under one lock keeps bits set during the pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String playerName = null;

        AvatarViewModel item = this.player;

        // With a null player, playerName stays null and null is handed to setText for gameTitle.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                // read item.buttonText
                playerName = item.getButtonText();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameTitle, playerName);
        }
    }
}
