/*
 * Shows the end-of-round result screen for two players and lets the user continue, exit or watch a
 * reward video. onCreate binds the views and starts the looping chips animation, then waits for
 * the first layout pass before ResultLoader runs. ResultLoader parses the JSON array passed in the
 * intent, reorders it with sortResults and hands it to showResults, which fills both player rows
 * and the title. Button taps post Message codes to the static handlers of PlayingActivity2 and
 * Dashboard before finishing. A completed reward video adds chips to the shared GameHelper state
 * and PreferenceManager, then opens the claim dialog.
 */
package com.welritia.tonkoffline;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.GameBoardBinding;
import app.config.AvatarViewModel;
import app.config.GameHelper;
import app.config.GameServer;
import app.config.PrefKeys;
import app.config.RequestCodes;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.MagicTextView;
import utils.PreferenceManager;

/**
 * Click handling is registered on the exit and continue texts, the tonk icon and the game title,
 * and onClick tells them apart by reference.
 */
public class Activity_GameWinner2 extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Shared singleton whose fields (chips, boot, bonusChips, lastGameWon and others) are read and
     * written both here and by other screens.
     */
    static GameHelper gameData = GameHelper.getInstance();

    private AvatarViewModel viewModel = AvatarViewModel.getInstance();

    MagicTextView titleText;
    Button closeButton;
    MagicTextView exitButtonText;
    MagicTextView continueButtonText;
    MagicTextView penaltyText;
    ImageView firstCrown, secondCrown;
    ImageView tonkIcon;
    Animation coinAnimation;
    AnimationDrawable chipsAnimation;

    SoundManager soundHelper;
    Animation buttonClickAnim;
    Dialog claimDialog;
    CountDownTimer countDownTimer;
    GameBoardBinding binding;
    /**
     * Public and static so other screens can post to it; createHandler sets it and onDestroy sets
     * it back to null.
     */
    public static Handler messageHandler;
    /**
     * In every pair array, index i is bound to layout ids ending in i + 1. showResults puts the
     * first sorted entry into index 1 and the second into index 0.
     */
    MagicTextView[] nameViews = new MagicTextView[2];
    CircleImageView[] avatarViews = new CircleImageView[2];
    ImageView[] progressRingViews = new ImageView[2];
    ImageView[] knockViews = new ImageView[2];
    ImageView[] chipIconViews = new ImageView[2];
    MagicTextView[] chipViews = new MagicTextView[2];
    /**
     * Six slots per row; showCards leaves any cards past the sixth undrawn. card2Views shows the
     * first sorted entry and card1Views the second.
     */
    ImageView[] card1Views = new ImageView[6];
    ImageView[] card2Views = new ImageView[6];

    MagicTextView[] pointViews = new MagicTextView[2];
    ImageView[] dividerViews = new ImageView[1];
    /**
     * Incremented by sortResults once for each entry flagged as a winner.
     */
    int winnerCount = 0;
    /**
     * Computed once, when the instance is constructed and before onCreate runs. For example,
     * chipsAtStart 500, chips 1200 and bonusChips 1000 give 500 - (1200 - 1000) = 300. Only its sign
     * is read later, to pick "Win" or "Lost".
     */
    long chipLoss = gameData.chipsAtStart - (PreferenceManager.getChips() - gameData.bonusChips);
    String resultText = "Win";
    /**
     * Reset to false in onCreate, which runs before the layout callback that starts ResultLoader.
     * showResults sets it from the first entry and reads it in the same call to size the second
     * entry's loss.
     */
    private boolean tonkingOut, isKnock = false;
    /**
     * Holds the raw array from the intent only briefly; ResultLoader replaces it with the sorted
     * array before calling showResults.
     */
    JSONArray results;
    int unusedCount = 0;

    /**
     * Expects bindViews to have run and results to be sorted. A JSON error ends the remaining
     * fills early, but the outer catch still lets the draw check at the end run.
     */
    private void showResults(JSONArray results) {
        GameHelper.screenWidth = PreferenceManager.getHeightM();
        GameHelper.screenHeight = PreferenceManager.getWidthM();
        try {
            JSONObject json0 = results.getJSONObject(0);

            // Zero points leaves the point text as laid out. With more than one card, each rank is
            // joined before the bold total: cards "h-3" and "s-10" with 13 points give "3 + 10 =
            // <b>13</b>". With one card, only the bold total is shown.
            if (json0.getInt(PrefKeys.POINTS) != 0) {
                String score = "<b>" + json0.getString(PrefKeys.POINTS) + "</b>";
                String scoreDetails = "";
                if (json0.getJSONArray(PrefKeys.CARDS).length() > 1) {

                    for (int i = 0; i < json0.getJSONArray(PrefKeys.CARDS).length(); i++) {

                        String card = json0.getJSONArray(PrefKeys.CARDS).getString(i);
                        // parseRank throws on a card with no dash or a non-numeric rank; the outer
                        // catch then skips the rest of this method except the draw check.
                        int rank = parseRank(card);
                        scoreDetails += "" + rank + "" + (i < json0.getJSONArray(PrefKeys.CARDS).length() - 1 ? " + " : " = ");
                    }
                }
                score = scoreDetails + score;
                try {
                    pointViews[1].setText(Html.fromHtml(score));
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
            // A non-zero "si" on the first entry changes the title to you_lost and adds one to the
            // stored lost counter.
            if (json0.getInt("si") != 0) {

                titleText.setText(R.string.you_lost);
                PreferenceManager.setLost(PreferenceManager.getLost() + 1);
            }
            // This matches the displayed text, so it depends on the layout's default title string.
            // lastGameWon set here is one of the conditions ResultLoader checks before offering
            // the rating dialog.
            if (titleText.getText().toString().trim().equals("You Won")) {
                gameData.lastGameWon = true;
                PreferenceManager.setLost(0);
                int wins = PreferenceManager.getWinCountProfile();
                wins++;
                PreferenceManager.setWinCountProfile(wins);

            }

            // The first sorted entry fills the index-1 views.
            nameViews[1].setText(json0.getString("un"));
            // A non-zero "si" takes the avatar from the resource id in "pp" with a red border;
            // otherwise the progress ring is shown, the avatar is loaded through GameHelper and a
            // green border is set.
            if (json0.getInt("si") != 0) {

                avatarViews[1].setImageResource(json0.getInt("pp"));
                avatarViews[1].setBorderColor(getResources().getColor(R.color.red_border));
                avatarViews[1].setBorderWidth(5);
            } else {
                progressRingViews[1].setVisibility(View.VISIBLE);

                try {
                    gameData.loadCircleAvatar(avatarViews[1]);
                    avatarViews[1].setBorderColor(getResources().getColor(R.color.green_border));
                    avatarViews[1].setBorderWidth(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Shows the first entry's RW value formatted with the shared number format.
            chipViews[1].setText(String.valueOf("" + gameData.numberFormat.format(json0.getLong(PrefKeys.RW))));

            // Shown without checking the entry's winner flag; sortResults places any winners
            // first.
            secondCrown.setVisibility(View.VISIBLE);
            secondCrown.setBackgroundResource(R.drawable.winner_crown);

            // A knocker gets the knock badge and its cards. Other entries show their cards and
            // points when they have any, or the tonk icon with no points when their card list is
            // empty.
            if (json0.has("knocker") && json0.getBoolean("knocker")) {

                knockViews[1].setVisibility(View.VISIBLE);
                knockViews[1].setBackgroundResource(R.drawable.knock_winner);
                tonkIcon.setVisibility(View.GONE);
                showCards(card2Views, json0.getJSONArray(PrefKeys.CARDS));

            } else {

                knockViews[1].setVisibility(View.GONE);
                if (json0.getJSONArray(PrefKeys.CARDS).length() > 0) {

                    tonkIcon.setVisibility(View.GONE);
                    showCards(card2Views, json0.getJSONArray(PrefKeys.CARDS));
                    pointViews[1].setVisibility(View.VISIBLE);

                } else {
                    tonkIcon.setVisibility(View.VISIBLE);
                    knockViews[1].setVisibility(View.GONE);
                    pointViews[1].setVisibility(View.GONE);
                }
            }

            // Checked after the knock branch, so an auto win replaces the knock badge image and
            // makes the badge visible even for a non-knocker.
            if (json0.has("autoWin") && json0.getInt("autoWin") == 1) {
                knockViews[1].setVisibility(View.VISIBLE);
                knockViews[1].setBackgroundResource(R.drawable.auto_win);
            }
            // Replacing the background drops the looping chips AnimationDrawable that
            // startChipsAnimation put on this view.
            if (json0.has("tonkingOUT") && json0.getInt("tonkingOUT") == 1) {
                tonkingOut = true;
                tonkIcon.setBackgroundResource(R.drawable.tonks_out);
            }


            // With a single entry, the index-0 views keep their layout defaults.
            if (results.length() > 1) {
                JSONObject json1 = results.getJSONObject(1);
                Log.e("WiinerScreen", "   Winner 1 : " + json1);
                if (json1.getInt(PrefKeys.POINTS) != 0) {
                    String score = "<b>" + json1.getString(PrefKeys.POINTS) + "</b>";
                    String scoreDetails = "";

                    if (json1.getJSONArray(PrefKeys.CARDS).length() > 1) {

                        for (int i = 0; i < json1.getJSONArray(PrefKeys.CARDS).length(); i++) {

                            String card = json1.getJSONArray(PrefKeys.CARDS).getString(i);
                            int rank = parseRank(card);
                            scoreDetails += "" + rank + "" + (i < json1.getJSONArray(PrefKeys.CARDS).length() - 1 ? " + " : " = ");
                        }
                    }
                    score = scoreDetails + score;
                    try {
                        pointViews[0].setText(Html.fromHtml(score));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                nameViews[0].setText(String.valueOf("" + json1.getString("un")));
                if (json1.getInt("si") != 0) {

                    avatarViews[0].setImageResource(json1.getInt("pp"));
                    avatarViews[0].setBorderColor(getResources().getColor(R.color.red_border));
                    avatarViews[0].setBorderWidth(5);
                } else {
                    progressRingViews[0].setVisibility(View.VISIBLE);

                    try {
                        gameData.loadCircleAvatar(avatarViews[0]);
                        avatarViews[0].setBorderColor(getResources().getColor(R.color.green_border));
                        avatarViews[0].setBorderWidth(5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // getBoolean throws when "w" is absent, which ends this block through the outer
                // catch.
                boolean isWinner = json1.getBoolean("w");
                if (isWinner) {

                    firstCrown.setVisibility(View.VISIBLE);
                    firstCrown.setBackgroundResource(R.drawable.winner_crown);
                    chipViews[0].setText(String.valueOf("" + gameData.numberFormat.format(json1.getLong(PrefKeys.RW))));
                } else {
                    firstCrown.setVisibility(View.GONE);

                    // Losses are shown as boot, doubled on a tonk-out. For example,
                    // boot 100 shows "- 200" after a tonk-out and "- 100" otherwise.
                    if (tonkingOut) {
                        chipViews[0].setText(String.valueOf("- " + gameData.numberFormat.format(gameData.boot * 2)));
                    } else {
                        chipViews[0].setText(String.valueOf("- " + gameData.numberFormat.format(gameData.boot)));
                    }
                    chipViews[0].setTextColor(getResources().getColor(R.color.red));
                }
                // The penalty line stays hidden unless this entry has "penalty", is the knocker
                // and the penalty is at least 100. For example, 150 shows the Penalty string
                // followed by "  - 150", while 80 shows nothing.
                penaltyText.setVisibility(View.GONE);
                if (json1.has("knocker") && json1.getBoolean("knocker")) {

                    knockViews[0].setVisibility(View.VISIBLE);
                    knockViews[0].setBackgroundResource(R.drawable.knock_winner);

                } else {

                    knockViews[0].setVisibility(View.GONE);
                    penaltyText.setVisibility(View.GONE);
                }

                if (json1.has("penalty") && json1.has("knocker") && json1.getBoolean("knocker")) {
                    long penalty = json1.getLong("penalty");
                    if (penalty >= 100) {
                        penaltyText.setText(String.valueOf(getResources().getString(R.string.Penalty) + "  - " + gameData.numberFormat.format(json1.getLong("penalty"))));
                        penaltyText.setVisibility(View.VISIBLE);
                    }

                } else {

                    penaltyText.setVisibility(View.GONE);
                }

                // Unlike the first entry, the auto_win badge here also requires the winner flag.
                if (isWinner && json1.has("autoWin") && json1.getInt("autoWin") == 1) {
                    knockViews[0].setVisibility(View.VISIBLE);
                    knockViews[0].setBackgroundResource(R.drawable.auto_win);
                }

                // Cards are shown for the second entry whether or not it knocked.
                showCards(card1Views, json1.getJSONArray(PrefKeys.CARDS));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Two visible crowns means both entries were shown as winners, so "Draw" overrides any
        // title set above. This still runs after a caught exception.
        if (firstCrown.getVisibility() == View.VISIBLE && secondCrown.getVisibility() == View.VISIBLE) {
            titleText.setText("Draw");
        }
    }

    // Winners first, then the rest; entries 1 and 2 are ordered by points.
    private JSONArray sortResults() throws JSONException {

        // Two passes over the same array keep the original order inside the winner group and
        // inside the rest.
        JSONArray sorted = new JSONArray();

        for (int i = 0; i < results.length(); i++) {

            if (results.getJSONObject(i).getBoolean(PrefKeys.WINNER)) {
                sorted.put(results.getJSONObject(i));
                // Counts winners only. Nothing is reset here, so a second call
                // would add to the previous count.
                winnerCount++;
            }
        }

        for (int i = 0; i < results.length(); i++) {

            if (!results.getJSONObject(i).getBoolean(PrefKeys.WINNER)) {
                sorted.put(results.getJSONObject(i));
            }
        }

        // isNull is true for an index past the end, so the swap needs at least three entries. For
        // example, points 20 at index 1 and 8 at index 2 are swapped so the 8 comes first.
        if (!sorted.isNull(1) && !sorted.isNull(2)) {

            if (sorted.getJSONObject(2).getInt(PrefKeys.POINTS) < sorted.getJSONObject(1).getInt(PrefKeys.POINTS)) {

                JSONObject temp = new JSONObject();
                temp = sorted.getJSONObject(1);
                // put with an index overwrites that slot, so the array length stays the same.
                sorted.put(1, sorted.getJSONObject(2));
                sorted.put(2, temp);
            }
        }

        return sorted;
    }

    /**
     * amount must be a whole number in text, because Long.parseLong throws otherwise. Any earlier
     * dialog is closed first so only one is ever held.
     */
    private void showClaimDialog(String amount) {

        if (claimDialog != null) {
            if (claimDialog.isShowing())
                gameData.dismissDialogSafely(claimDialog);
            claimDialog = null;
        }

        // A new dialog is built on each call, using the transparent theme and the layout's shared
        // dialog ids.
        claimDialog = new Dialog(Activity_GameWinner2.this, R.style.Theme_Transparent);
        claimDialog.setContentView(R.layout.activity_dialog_new);

        if (claimDialog.getWindow() != null) {
            claimDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }

        // Not cancelable, and both the close icon and the No button are hidden, so OK is the only
        // way to dismiss it.
        claimDialog.setCancelable(false);
        ImageView close = claimDialog.findViewById(R.id.btn_close);
        TextView title = claimDialog.findViewById(R.id.dialog_title);
        TextView message = claimDialog.findViewById(R.id.dialog_message);
        MagicTextView okButton = claimDialog.findViewById(R.id.dialog_btn1);
        MagicTextView noButton = claimDialog.findViewById(R.id.dialog_btn2);

        okButton.setText(getResources().getString(R.string.OK));
        noButton.setText(getResources().getString(R.string.No));
        noButton.setVisibility(View.GONE);
        close.setVisibility(View.GONE);
        title.setText(getResources().getString(R.string.claimed));
        // For example, "250" becomes 250 in the shared number format followed by " Chips Added".
        message.setText(String.valueOf(gameData.numberFormat.format(Long.parseLong(amount)) + " Chips Added"));

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SoundManager.playButtonClick();

                // Posts code 50239 to Activity_GameWinner's handler when that is set, then
                // dismisses this dialog.
                if (Activity_GameWinner.messageHandler != null) {
                    Message m = new Message();
                    m.what = 50239;
                    Activity_GameWinner.messageHandler.sendMessage(m);
                }
                gameData.dismissDialogSafely(claimDialog);
            }
        });

        // Showing a dialog over a finishing activity is skipped.
        if (!isFinishing())
            gameData.showDialogSafely(claimDialog, this);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept because startChipsAnimation and onClick reach tonkIcon and gameTitle
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.game_winnertwo_new);
        // Cleared first and set to the stored video chip amount once the views are bound.
        viewModel.setButtonText("");
        binding.setPlayer(viewModel);

        try {
            soundHelper = SoundManager.getInstance(this);
            buttonClickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
            chipsAnimation = new AnimationDrawable();

        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        }

        ConstraintLayout frameLayout = findViewById(R.id.FrameLayout1);
        // The results are filled only after the first layout pass. The listener removes itself
        // first so ResultLoader starts once, even though layout passes repeat.
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                new ResultLoader(Activity_GameWinner2.this).execute();
            }
        });


        // Both the handler and the bound views must exist before ResultLoader runs. That holds
        // here because the layout callback fires after onCreate returns.
        createHandler();
        bindViews();
        startChipsAnimation();

        viewModel.setButtonText(String.valueOf(PreferenceManager.getVideoChips()));
        tonkingOut = false;

        // Pushes stored data to the server only when a connection is reported.
        if (PreferenceManager.isNetworkConnected()) {
            GameServer.syncDataToServer();
        }

    }


    private void startChipsAnimation() {
        // Builds frames from drawables chips1 to chips6, 300 ms each, so one loop lasts 1.8 s and
        // repeats because it is not one-shot.
        for (int i = 1; i <= 6; i++) {
            String drawableName = "chips" + i;
            Drawable drawable = getResources().getDrawable(
                    getResources().getIdentifier(drawableName, "drawable", getPackageName()));
            chipsAnimation.addFrame(drawable, 300);
        }

        chipsAnimation.setOneShot(false);
        binding.tonkIcon.setBackground(chipsAnimation);
        // Starting is posted to the view's queue so it runs once the view is attached and the
        // frames can be drawn.
        binding.tonkIcon.post(new Runnable() {
            @Override
            public void run() {
                chipsAnimation.start();
            }
        });
    }

    /**
     * Plays two scale pulses in sequence. The first waits 1000 ms, grows to 1.05 over 150 ms and
     * reverses back; the second waits 10 ms, grows to 1.1 and reverses. The total is about 1610
     * ms.
     */
    private void pulseView(final ImageView view) {

        ObjectAnimator productAnimatorGrow = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.05f),
                PropertyValuesHolder.ofFloat("scaleY", 1.05f));
        productAnimatorGrow.setDuration(150);
        productAnimatorGrow.setStartDelay(1000);
        productAnimatorGrow.setRepeatCount(1);
        productAnimatorGrow.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator productAnimatorShrink = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f));
        productAnimatorShrink.setDuration(150);
        productAnimatorShrink.setStartDelay(10);
        productAnimatorShrink.setRepeatCount(1);
        productAnimatorShrink.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet productSet = new AnimatorSet();
        productSet.play(productAnimatorGrow).before(productAnimatorShrink);
        productSet.start();

        productAnimatorShrink.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

    }

    private void bindViews() {

        titleText = findViewById(R.id.activity_wt_ctitle);
        closeButton = findViewById(R.id.close);

        for (int i = 0; i < 2; i++) {

            // Ids are looked up by name, so the layout must define name1, name2, image1 and the
            // other names with these exact suffixes. A missing id yields null and a crash on
            // setVisibility.
            nameViews[i] = findViewById(getResources().getIdentifier("name" + (i + 1), "id", getPackageName()));
            nameViews[i].setVisibility(View.VISIBLE);
            avatarViews[i] = findViewById(getResources().getIdentifier("image" + (i + 1), "id", getPackageName()));
            avatarViews[i].setVisibility(View.VISIBLE);
            progressRingViews[i] = findViewById(getResources().getIdentifier("bottom_user_progress_ring" + (i + 1), "id", getPackageName()));
            knockViews[i] = findViewById(getResources().getIdentifier("knock" + (i + 1), "id", getPackageName()));
            chipIconViews[i] = findViewById(getResources().getIdentifier("chip_icon" + (i + 1), "id", getPackageName()));
            chipViews[i] = findViewById(getResources().getIdentifier("chip" + (i + 1), "id", getPackageName()));
            chipViews[i].setVisibility(View.VISIBLE);
            pointViews[i] = findViewById(getResources().getIdentifier("point" + (i + 1), "id", getPackageName()));
        }

        // Binds card1_1 to card1_6 and card2_1 to card2_6; both arrays share the length of six.
        for (int i = 0; i < card1Views.length; i++) {

            card1Views[i] = findViewById(getResources().getIdentifier("card1_" + (i + 1), "id", getPackageName()));
            card2Views[i] = findViewById(getResources().getIdentifier("card2_" + (i + 1), "id", getPackageName()));
        }


        dividerViews[0] = findViewById(R.id.divider1);
        firstCrown = findViewById(R.id.crown1);
        secondCrown = findViewById(R.id.crown2);
        // Crowns start hidden so that showResults alone decides which appear and whether the title
        // becomes "Draw".
        firstCrown.setVisibility(View.GONE);
        secondCrown.setVisibility(View.GONE);

        tonkIcon = findViewById(R.id.tonk);
        exitButtonText = findViewById(R.id.exit_game);
        continueButtonText = findViewById(R.id.continue_game);

        penaltyText = findViewById(R.id.penalty1);
        penaltyText.setVisibility(View.GONE);

        exitButtonText.setOnClickListener(this);
        continueButtonText.setOnClickListener(this);

        binding.tonkIcon.setOnClickListener(this);
        binding.gameTitle.setOnClickListener(this);

        exitButtonText.setText(getResources().getString(R.string.ExitGame));
        continueButtonText.setText(getResources().getString(R.string.Continue));

        // Must follow the card lookups above, since hideCards touches every slot.
        hideCards();

    }

    /**
     * Returns the number after the first dash: "h-7" gives 7. Anything after a second dash is
     * ignored.
     */
    private int parseRank(String val) {
        String[] arr = val.split("-");
        return Integer.valueOf(arr[1]);
    }

    private void createHandler() {
        // Created during onCreate on the main thread, so messages from other screens run on that
        // thread and can touch the views.
        messageHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // 50239 hides the game title, one of the two entry points to the reward video.
                if (msg.what == 50239) {
                    binding.gameTitle.setVisibility(View.GONE);
                }

                // 12345 lets another screen close this one; returning false leaves the message
                // unmarked as handled.
                if (msg.what == 12345)
                    finish();
                return false;
            }
        });
    }


    private void showCards(ImageView[] cardViews, JSONArray cards) {
        try {
            // All slots are hidden first so fewer cards than slots leaves no stale images.
            for (ImageView cardView : cardViews) {
                cardView.setVisibility(View.GONE);
            }
            for (int i = 0; i < cards.length(); i++) {
                if (i < cardViews.length) {
                    try {
                        // Removes every dash to form the drawable name, so "h-10" looks up "h10".
                        // An unknown name gives id 0, which leaves the slot visible with no
                        // background.
                        String card = cards.getString(i).replace("-", "");
                        int resourceId = getResources().getIdentifier(card, "drawable", getPackageName());
                        cardViews[i].setVisibility(View.VISIBLE);
                        cardViews[i].setBackgroundResource(resourceId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideCards() {
        // Clears both the visibility and the background of each slot, so no earlier card image
        // stays referenced.
        for (int i = 0; i < card1Views.length; i++) {
            card1Views[i].setVisibility(View.GONE);
            card1Views[i].setBackgroundResource(0);
            card2Views[i].setVisibility(View.GONE);
            card2Views[i].setBackgroundResource(0);
        }
    }

    /**
     * doInBackground does nothing, so the task only moves the work to onPostExecute on the main
     * thread. The weak reference keeps the task from holding the activity; if the activity is
     * gone, get() yields null and the calls below are caught.
     */
    private class ResultLoader extends AsyncTask<Void, Void, Void> {
        private WeakReference<Activity_GameWinner2> activityRef;

        ResultLoader(Activity_GameWinner2 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void results) {

            super.onPostExecute(results);

            try {
                // The intent must carry a JSON array string under DATA. A missing or malformed
                // value throws, and the activity finishes.
                String res = activityRef.get().getIntent().getStringExtra(PrefKeys.DATA);
                activityRef.get().results = new JSONArray(res);
                activityRef.get().results = activityRef.get().sortResults();
                activityRef.get().showResults(activityRef.get().results);

            } catch (Exception e1) {
                try {

                    e1.printStackTrace();
                    // finish does not return from this method, so the animation and rating block
                    // below still runs.
                    activityRef.get().finish();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }

            try {
                activityRef.get().coinAnimation = AnimationUtils.loadAnimation(activityRef.get().getApplicationContext(), R.anim.scalebounce_coin_per);
                RotateAnimation rotateAnimation = new RotateAnimation(
                        0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                );
                rotateAnimation.setDuration(1000);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setInterpolator(new LinearInterpolator());

                activityRef.get().pulseView(activityRef.get().tonkIcon);

                // requireNonNull throws when the intent has no extras; that is caught below and
                // also skips the rating check.
                if (Objects.requireNonNull(activityRef.get().getIntent().getExtras()).containsKey("isKnock")) {
                    activityRef.get().isKnock = activityRef.get().getIntent().getExtras().getBoolean("isKnock");
                }

                // The rating dialog needs a connection, no earlier rating or opt-out, a game
                // counter above 2 (3 or more) and a win recorded by showResults. Resetting the
                // counters and the win flag afterwards keeps it from reappearing on the next
                // result screen.
                if (PreferenceManager.isNetworkConnected() && !PreferenceManager.isRateUs() &&
                        PreferenceManager.getGcntRate() > 2 &&
                        !PreferenceManager.isRateNever() && GameHelper.lastGameWon) {
                    gameData.logEvent("Result", "Rate Now");
                    gameData.showRateUsDialog(Activity_GameWinner2.this);
                    PreferenceManager.setWinCount(0);
                    PreferenceManager.setGcntRate(0);
                    GameHelper.lastGameWon = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v == continueButtonText) {

            SoundManager.playButtonClick();
            continueButtonText.startAnimation(buttonClickAnim);

            try {
                // chips holds the chip balance, as the reward callback below shows. For
                // example, with boot 1000 a balance of 3000 is below 5000 and at least 2500,
                // so TOO_FEW_CHIPS is sent. A balance of 1000 sends 1013 instead.
                if (gameData.chips < gameData.boot * 5 && (gameData.chips >= 2500 || gameData.chips < 500)) {
                    Message m = new Message();
                    m.what = RequestCodes.TOO_FEW_CHIPS;
                    // Both results are posted only to PlayingActivity2's handler. In the else
                    // branch, finish runs only when that handler exists.
                    if (PlayingActivity2.messageHandler != null)
                        PlayingActivity2.messageHandler.sendMessage(m);
                    finish();
                } else {

                    if (PlayingActivity2.messageHandler != null) {

                        Message m = new Message();
                        m.what = 1013;
                        PlayingActivity2.messageHandler.sendMessage(m);
                        finish();
                    }
                }

            } catch (NullPointerException e1) {
                e1.printStackTrace();
            }

            if (chipLoss < 0) {
                resultText = "Win";
            } else {

                resultText = "Lost";
            }

        } else if (v == closeButton) {

            SoundManager.playButtonClick();
            closeButton.startAnimation(buttonClickAnim);
            finish();

        } else if (v == exitButtonText) {

            // Exit resets the shared game state and counters before notifying PlayingActivity2
            // with 1165 and Dashboard with 2061, then closes.
            gameData.gamePlayed = false;
            gameData.ratingEnabled = true;
            gameData.lastGameWon = false;
            PreferenceManager.setGcntRate(0);
            PreferenceManager.setPlayingBonusCollectCount(0);
            gameData.startMillis = 0;

            SoundManager.playButtonClick();
            exitButtonText.startAnimation(buttonClickAnim);

            Message m = new Message();
            m.what = 1165;

            if (PlayingActivity2.messageHandler != null)
                PlayingActivity2.messageHandler.sendMessage(m);


            if (chipLoss < 0) {
                resultText = "Win";
            } else {

                resultText = "Lost";
            }

            if (Dashboard.messageHandler != null) {

                Message mm = new Message();
                mm.what = 2061;
                Dashboard.messageHandler.sendMessage(mm);
            }
            finish();
        } else if (v == binding.tonkIcon || v == binding.gameTitle) {

            gameData.logEvent("Result", "Screen Video");

            // The ad is offered only when online and Dashboard holds an ad manager; otherwise the
            // tap only logs the event.
            if (PreferenceManager.isNetworkConnected() && Dashboard.rewardAdManager != null) {


                Dashboard.rewardAdManager.showAdWithListener(this, () -> {
                    // Runs when the reward is granted. For example, chips 4000 and a video amount
                    // of 500 store 4500, and the in-memory value is then re-read from storage.
                    gameData.chips = gameData.chips + PreferenceManager.getVideoChips();
                    PreferenceManager.setChips(gameData.chips);
                    gameData.chips = PreferenceManager.getChips();
                    showClaimDialog("" + PreferenceManager.getVideoChips());
                    // Set after the claim dialog opens, so Dashboard sees the reward as already
                    // shown here.
                    Dashboard.rewardDialogSuppressed = true;
                });

            }
        }

    }

    /**
     * Back is swallowed, so the screen closes only through finish: the buttons, message 12345 or a
     * failed load.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static handler stops it from keeping this destroyed activity and its views
        // reachable.
        messageHandler = null;
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Dropping the background drawables releases their bitmaps; the catch covers views that
        // were never bound.
        try {
            for (int i = 0; i < 2; i++) {
                avatarViews[i].setBackgroundResource(0);
                knockViews[i].setBackgroundResource(0);
                chipIconViews[i].setBackgroundResource(0);
            }
            dividerViews[0].setBackgroundResource(0);
            firstCrown.setBackgroundResource(0);
            secondCrown.setBackgroundResource(0);
            tonkIcon.setBackgroundResource(0);
            exitButtonText.setBackgroundResource(0);
            continueButtonText.setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing tints the view's background with translucent black and releasing removes the
        // tint. Returning false lets the click still fire.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.getBackground().setColorFilter(Color.parseColor("#30000000"), PorterDuff.Mode.SRC_ATOP);
                v.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                v.getBackground().clearColorFilter();
                v.invalidate();
                break;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
