/*
 * Abstract data-binding base for a two-seat game board. It holds final references to the board's
 * views: title, each seat's name, avatar, crown, chip, knock, points and six card slots, plus the
 * exit, continue and video controls. It also holds a protected player model. A subclass looks the
 * views up and passes them to the constructor in a fixed order. The constructor stores them and
 * forwards the binding component, root and local field count to ViewDataBinding. Subclasses
 * implement setPlayer, which registers the model for change tracking and schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.config.AvatarViewModel;

import utils.MagicTextView;

public abstract class GameBoardBinding extends ViewDataBinding {

    // variable
    protected AvatarViewModel player;

    /**
     * Root of the layout; TwoPlayerBoardBinding fills it from mapped slot 0 and clears its tag
     * after construction.
     */
    public final ConstraintLayout rootLayout;

    public final MagicTextView activityTitle;

    public final ImageView bottomProgressRing1;

    public final ImageView bottomProgressRing2;

    public final MagicTextView btnCollectVideo;

    /**
     * First seat's six card slots. TwoPlayerBoardBinding passes mapped slots 13 to 18 here and 29
     * to 34 for the card2 row below.
     */
    public final ImageView card1Slot1;

    public final ImageView card1Slot2;

    public final ImageView card1Slot3;

    public final ImageView card1Slot4;

    public final ImageView card1Slot5;

    public final ImageView card1Slot6;

    public final ImageView card2Slot1;

    public final ImageView card2Slot2;

    public final ImageView card2Slot3;

    public final ImageView card2Slot4;
    public final ImageView card2Slot5;
    public final ImageView card2Slot6;

    /**
     * Per-seat card containers, taken from mapped slots 12 and 28 in TwoPlayerBoardBinding.
     */
    public final LinearLayout cardLinear1;
    public final LinearLayout cardLinear2;


    public final MagicTextView chip1;
    public final MagicTextView chip2;

    public final ImageView chipIcon1;

    public final ImageView chipIcon2;

    public final MagicTextView continueGameButton;

    public final ImageView crown1;

    public final ImageView crown2;

    public final ImageView firstDivider;

    public final MagicTextView exitGame;

    public final CircleImageView avatarOne;


    public final CircleImageView avatarTwo;

    public final ImageView knock1;

    public final ImageView knock2;

    public final MagicTextView playerOneName;

    public final MagicTextView playerTwoName;

    /**
     * There is a penalty view for the first seat only; nothing here holds one for the second.
     */
    public final MagicTextView penaltyOne;

    public final MagicTextView pointOne;

    public final MagicTextView pointTwo;

    public final ImageView tonkIcon;

    public final ImageView videoIconCircle;

    /**
     * The only view TwoPlayerBoardBinding writes text to: its executeBindings sets it from the
     * player's buttonText.
     */
    public final MagicTextView gameTitle;

    /**
     * Arguments are matched by position only. Most are ImageView or MagicTextView, so swapping two
     * same-typed arguments still compiles but wires the wrong view to the field.
     */
    protected GameBoardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , MagicTextView activityTitle
        , ImageView bottomProgressRing1
        , ImageView bottomProgressRing2
        , MagicTextView btnCollectVideo
        , ImageView card1Slot1
        , ImageView card1Slot2
        , ImageView card1Slot3
        , ImageView card1Slot4
        , ImageView card1Slot5
        , ImageView card1Slot6
        , ImageView card2Slot1
        , ImageView card2Slot2
        , ImageView card2Slot3
        , ImageView card2Slot4
        , ImageView card2Slot5
        , ImageView card2Slot6
        , LinearLayout cardLinear1
        , LinearLayout cardLinear2
        , MagicTextView chip1
        , MagicTextView chip2
        , ImageView chipIcon1
        , ImageView chipIcon2
        , MagicTextView continueGameButton
        , ImageView crown1
        , ImageView crown2
        , ImageView firstDivider
        , MagicTextView exitGame
        , CircleImageView avatarOne
        , CircleImageView avatarTwo
        , ImageView knock1
        , ImageView knock2
        , MagicTextView playerOneName
        , MagicTextView playerTwoName
        , MagicTextView penaltyOne
        , MagicTextView pointOne
        , MagicTextView pointTwo
        , ImageView tonkIcon
        , ImageView videoIconCircle
        , MagicTextView gameTitle
    ) {
        // The count is the number of observable objects the binding tracks. TwoPlayerBoardBinding
        // passes 1, for the player model registered at local id 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.activityTitle = activityTitle;
        this.bottomProgressRing1 = bottomProgressRing1;
        this.bottomProgressRing2 = bottomProgressRing2;
        this.btnCollectVideo = btnCollectVideo;
        this.card1Slot1 = card1Slot1;
        this.card1Slot2 = card1Slot2;
        this.card1Slot3 = card1Slot3;
        this.card1Slot4 = card1Slot4;
        this.card1Slot5 = card1Slot5;
        this.card1Slot6 = card1Slot6;
        this.card2Slot1 = card2Slot1;
        this.card2Slot2 = card2Slot2;
        this.card2Slot3 = card2Slot3;
        this.card2Slot4 = card2Slot4;
        this.card2Slot5 = card2Slot5;
        this.card2Slot6 = card2Slot6;
        this.cardLinear1 = cardLinear1;
        this.cardLinear2 = cardLinear2;
        this.chip1 = chip1;
        this.chip2 = chip2;
        this.chipIcon1 = chipIcon1;
        this.chipIcon2 = chipIcon2;
        this.continueGameButton = continueGameButton;
        this.crown1 = crown1;
        this.crown2 = crown2;
        this.firstDivider = firstDivider;
        this.exitGame = exitGame;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.knock1 = knock1;
        this.knock2 = knock2;
        this.playerOneName = playerOneName;
        this.playerTwoName = playerTwoName;
        this.penaltyOne = penaltyOne;
        this.pointOne = pointOne;
        this.pointTwo = pointTwo;
        this.tonkIcon = tonkIcon;
        this.videoIconCircle = videoIconCircle;
        this.gameTitle = gameTitle;
    }

    /**
     * Implementations register the model at local id 0, store it in player, mark it dirty and
     * request a rebind, so the title updates on the next binding pass.
     */
    public abstract void setPlayer(AvatarViewModel player);

}
