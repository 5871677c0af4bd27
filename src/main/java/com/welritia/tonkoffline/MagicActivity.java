/*
 * Runs a prize-wheel screen whose six segments show and pay amounts from GameHelper.spinWheelJson.
 * No button here starts a spin: it begins when message 50241 reaches the static uiHandler, while
 * the watch-video button only sends 50240 to Dashboard.messageHandler when online. startSpin picks
 * a random winning segment, disables the exits, tilts the wheel and spins it onto that segment.
 * When the spin ends, flyChipsToTarget posts ten staggered ChipFlyTask animations, and the last
 * chip's start credits the win through updateChips and schedules finish, which clears uiHandler.
 */
package com.welritia.tonkoffline;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;
import java.util.Random;

import app.config.DebugLog;
import app.config.GameHelper;

import utils.MagicTextView;
import utils.PreferenceManager;

public class MagicActivity extends BaseActivity{
    /**
     * Final wheel angle in degrees for each segment index; the array's length of six also sizes
     * chipValues and the segment loops, and winIndex indexes both arrays.
     */
    int[] angles = {0, 300, 240, 180, 120, 60};
    long[] chipValues = new long[angles.length];
    /**
     * Chosen at random in startSpin and read later by updateChips, so it must be set before any
     * chip animation runs.
     */
    int winIndex;
    FrameLayout coinFrame;
    MagicTextView spinnerAmt1, spinnerAmt2, spinnerAmt3, spinnerAmt4, spinnerAmt5, spinnerAmt6;
    /**
     * Static so other classes can post to this screen; set in onCreate and cleared in finish, so
     * senders should check it for null.
     */
    public static Handler uiHandler;
    MagicTextView btnOk;
    MagicTextView btnWatchVideo;
    ImageView closeImg;
    TextView chipsText;
    ConstraintLayout spinnerWheel;
    ImageView spinWinGlow;
    CheckBox spinCheckBox;
    View srcAnim;
    ImageView coinIcon;
    SoundManager soundManager;
    Dialog dialog;
    MagicTextView[] spinnerAmounts;
    GameHelper gameConfig = GameHelper.getInstance();
    /**
     * initHandler runs before initViews, so uiHandler exists as soon as the screen is created; OK
     * then starts grey, the look the checkbox listener gives it when unchecked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic);
        soundManager=SoundManager.getInstance(this);
        initHandler();
        initViews();
        btnOk.setBackgroundResource(R.drawable.btn_grey);
    }

    private void initViews() {
        closeImg = findViewById(R.id.close_img);
        btnOk = findViewById(R.id.btn_ok);
        btnWatchVideo = findViewById(R.id.btn_watch_video);
        spinWinGlow = findViewById(R.id.spin_win_glow);
        coinIcon = findViewById(R.id.ic_coin);
        coinFrame = findViewById(R.id.coin_frame);
        srcAnim = findViewById(R.id.src_anim);
        chipsText = findViewById(R.id.txt_chips);
        spinnerAmt1 = findViewById(R.id.spinner_amt_1);
        spinnerAmt2 = findViewById(R.id.spinner_amt_2);
        spinnerAmt3 = findViewById(R.id.spinner_amt_3);
        spinnerAmt4 = findViewById(R.id.spinner_amt_4);
        spinnerAmt5 = findViewById(R.id.spinner_amt_5);
        spinnerAmt6 = findViewById(R.id.spinner_amt_6);
        spinCheckBox = findViewById(R.id.chk_spin);
        spinnerWheel = findViewById(R.id.spinner_wheel);
        chipsText.setText(gameConfig.formatNumber(PreferenceManager.getChips()));
        spinnerAmounts= new MagicTextView[]{spinnerAmt1, spinnerAmt2, spinnerAmt3, spinnerAmt4, spinnerAmt5, spinnerAmt6};

        // Segment i both shows and pays spinWheelJson entry i.
        for (int i = 0; i < angles.length; i++) {
            chipValues[i] = GameHelper.spinWheelJson.optLong(i);
            spinnerAmounts[i].setText(String.valueOf(GameHelper.spinWheelJson.optLong(i)));
        }
        DebugLog.log("_ROTATE_ANIM : spinner chips get :: "+ Arrays.toString(chipValues));

        // Scales a 50 px chip to screen height with integer math: a 1280 px screen gives 50, a
        // 1920 px screen gives 75, and 1000 px truncates 39.06 to 39.
        int chipSize = 50 * GameHelper.screenHeight / 1280;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(chipSize, chipSize);
        // All ten chips share one params object and start hidden at the frame's origin; their
        // flight listeners later move them by translation and show them.
        for (int i = 0; i < chipViews.length; i++) {
            chipViews[i] = new ImageView(this);
            chipViews[i].setBackgroundResource(R.drawable.small_chips);

            coinFrame.addView(chipViews[i], params);

            chipViews[i].setVisibility(View.INVISIBLE);
        }

        coinFrame.setVisibility(View.VISIBLE);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox choice is saved on every tap, but the screen closes only when the
                // box is checked; when it is unchecked, OK does nothing else.
                PreferenceManager.setSpinWheel(spinCheckBox.isChecked());
                if(spinCheckBox.isChecked()){
                    finish();
                }



            }
        });

        btnWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When online, the request goes to Dashboard as message 50240 if that handler
                // exists; when offline, a one-button notice appears whose button sends nothing.
                if (PreferenceManager.isNetworkConnected()) {
                    if(Dashboard.messageHandler!=null) {
                        Dashboard.messageHandler.sendEmptyMessage(50240);
                    }
                }
                else {
                    showDialog(false,"No network is available. Please check your network connections..","No Internet Available","OK");
                }

            }
        });

        spinCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Keeps OK's look in step with what it does: the active background when checked,
                // grey when unchecked.
                if (spinCheckBox.isChecked()) {
                    spinCheckBox.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
                    btnOk.setBackgroundResource(R.drawable.btn_no);
                } else {
                    spinCheckBox.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
                    btnOk.setBackgroundResource(R.drawable.btn_grey);
                }
            }
        });
    }

    /**
     * Adds the left offsets of v and of each ancestor up to the root view's child, giving v's x in
     * root coordinates; it ignores translation and scrolling and needs an attached, laid-out view.
     */
    private int getAbsoluteLeft(View v) {
        if (v.getParent() == v.getRootView())
            return v.getLeft();
        else
            return v.getLeft() + getAbsoluteLeft((View) v.getParent());
    }

    /**
     * Same walk as getAbsoluteLeft, adding top offsets to get the y coordinate.
     */
    private int getAbsoluteTop(View v) {
        if (v.getParent() == v.getRootView())
            return v.getTop();
        else
            return v.getTop() + getAbsoluteTop((View) v.getParent());
    }

    /**
     * Saves the new balance at once, then counts the displayed total up from the old balance over
     * one second; the last chip calls this 100 ms before the screen closes.
     */
    final void updateChips() {
        DebugLog.log(" bezier point daily bonus ------ chipsUpdate ********************* " + PreferenceManager.getChips() + "   " + chipValues[winIndex] + "   " + (PreferenceManager.getChips() + chipValues[winIndex]));
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(1, 100);
        animator.setDuration(1000);

        final long startValue = PreferenceManager.getChips();
        // Equals chipValues[winIndex], since startValue is both added and subtracted.
        final long addedChips = chipValues[winIndex] + startValue - startValue;
        // Stored before the count-up, so the credit holds even if the screen closes while the text
        // is still moving.
        PreferenceManager.setChips(PreferenceManager.getChips() + chipValues[winIndex]);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = Integer.valueOf(animation.getAnimatedValue().toString());
                // Multiplying before dividing keeps whole-chip precision: with a 1000 start and a
                // 500 win, progress 50 shows 1250 and progress 100 shows 1500; the first frame, at
                // progress 1, already shows 1005.
                long finalProgress = addedChips * progress / 100;
                chipsText.setText(gameConfig.formatNumber(finalProgress + startValue));
            }
        });
        animator.start();
    }

    private void initHandler() {
        // Only message 50241 does anything, and it starts a spin on the UI thread; returning false
        // lets the Handler's own handleMessage run as well.
        uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(final Message msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg.what == 50241) {
                            startSpin(spinnerWheel);
                        }
                    }
                });
                return false;
            }
        });

    }

    /**
     * winIndex is drawn from 0 to 5 before any animation, and the close, OK and coin-frame
     * listeners are removed so the spin cannot be left midway; the watch-video button is only
     * greyed and keeps its listener.
     */
    private void startSpin(final ConstraintLayout imgView) {
        winIndex = new Random().nextInt(angles.length);
        closeImg.setImageResource(R.drawable.close_grey);
        btnOk.setBackgroundResource(R.drawable.btn_grey);
        btnWatchVideo.setBackgroundResource(R.drawable.btn_watchvideo_grey);
        coinFrame.setOnClickListener(null);
        closeImg.setOnClickListener(null);
        btnOk.setOnClickListener(null);
        final Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {

                // After 500 ms the wheel tilts back 20 degrees over 500 ms; fillAfter holds the
                // tilt, so the main spin, which starts at 1000 ms from -20, continues without a
                // jump.
                RotateAnimation rotateAnim = new RotateAnimation(0.0f, -20f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                rotateAnim.setFillAfter(true);
                rotateAnim.setDuration(500);
                rotateAnim.setRepeatMode(0);
                imgView.startAnimation(rotateAnim);


            }
        }, 500);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Five full turns plus the segment angle: for winIndex 2 this is 240 + 1800 = 2040
                // degrees, which comes to rest at 240 degrees.
                float spinValue = angles[winIndex] + 360 * 5;
                DebugLog.log("_ROTATE_ANIM : " + spinValue + "   no::" + winIndex + "   Angles::" + angles[winIndex] + "  chips::" + chipValues[winIndex] + "    " + PreferenceManager.getChips());
                soundManager.playSpinRotate();

                RotateAnimation rotateAnim = new RotateAnimation(-20, spinValue, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                rotateAnim.setFillAfter(true);
                rotateAnim.setDuration(5000);
                rotateAnim.setRepeatMode(0);
                rotateAnim.setInterpolator(new DecelerateInterpolator());

                rotateAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        DebugLog.log("_ROTATE_ANIM : %%%%%%%%%%%%%%%%%%%%%%%%%%%%%% ");

                                // The glow and the chip flight start only after the wheel has
                                // stopped on the winning segment.
                                spinWinGlow.setVisibility(View.VISIBLE);
                                flyChipsToTarget();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                imgView.startAnimation(rotateAnim);
            }
        }, 1000);

    }

    // Cubic Bezier interpolation between a and d with control points b and c.
    float bezierPoint(float a, float b, float c, float d, float t) {
        // At t = 0 this returns a and at t = 1 it returns d; at t = 0.5 the weights are 1/8, 3/8,
        // 3/8 and 1/8.
        return (
                (1 - t) * (1 - t) * (1 - t) * a
                        + 3 * t * (1 - t) * (1 - t) * b
                        + 3 * t * t * (1 - t) * c
                        + t * t * t * d);
    }


    /**
     * Ten chip views created in initViews; flyChipsToTarget loops over exactly ten, and the view
     * at the last index triggers the credit and the close.
     */
    ImageView[] chipViews = new ImageView[10];

    @Override
    public void finish() {
        super.finish();
        if (uiHandler != null) {
            uiHandler = null;
        }
    }

    public void flyChipsToTarget() {
        // Start and end come from the absolute positions of srcAnim and coinIcon, while the two
        // middle control points are derived from screen size; with a 1280 px screen height,
        // points[1].x is about 619.3.
        int srcX = getAbsoluteLeft(srcAnim);
        int srcY = getAbsoluteTop(srcAnim);
        int dstX = getAbsoluteLeft(coinIcon);
        int dstY = getAbsoluteTop(coinIcon);

        PointF[] points = new PointF[]{
                new PointF(srcX, srcY),
                new PointF(GameHelper.screenHeight / 2.0667f, dstY / 2),
                new PointF(GameHelper.screenHeight / 1.1601f, GameHelper.screenWidth / .6593f),
                new PointF(dstX, dstY),
        };
        // Each chip gets its own 0-to-1 animator of 1200 ms that starts 70 ms after the previous
        // one, so index 9 waits 630 ms; posting to the chip view runs the task on the UI thread.
        for (int i = 0; i < 10; i++) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1200);
            animator.setStartDelay(i * 70);

            chipViews[i].post(new ChipFlyTask(this, animator, i, points));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces any open dialog with a new one. When check is true, it adds the yes button and
     * makes the other button send message 23395 to Dashboard; the dialog is shown only while the
     * activity is not finishing.
     */
    public void showDialog(final boolean check, String msg, String title,String button) {

        if (null != dialog) {
            if (dialog.isShowing()) {
                gameConfig.dismissDialogSafely(dialog);
            }
            dialog = null;
        }

        dialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.setContentView(R.layout.activity_dialog_new);

        if (dialog.getWindow() != null) {

            dialog.getWindow().getAttributes().windowAnimations =
                    R.style.DialogAnimation;
        }
        ImageView closeBtn = dialog.findViewById(R.id.btn_close);
        closeBtn.setVisibility(View.GONE);

        final MagicTextView dialogTitle = dialog.findViewById(R.id.dialog_title);

        final TextView dialogMessage = dialog.findViewById(R.id.dialog_message);
        final MagicTextView dialogButton = dialog.findViewById(R.id.dialog_btn1);
        final MagicTextView dialogButtonCancel = dialog.findViewById(R.id.dialog_btn2);
        dialogButtonCancel.setText(button);
        // An OK label also switches that button to the btn_yes background.
        if(dialogButtonCancel.getText().toString().trim().equals(("OK"))){
            dialogButtonCancel.setBackgroundResource(0) ;
            dialogButtonCancel.setBackgroundResource(R.drawable.btn_yes);
        }
        dialogButton.setText(getResources().getString(R.string.yes_sure));

        if (check) {
            dialogButton.setVisibility(View.VISIBLE);
        } else {
            dialogButton.setVisibility(View.GONE);
        }

        dialogMessage.setText(msg);
        dialogTitle.setText(title);


        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                if (check) {
                    Message message = new Message();
                    message.what = 23395;
                    if (Dashboard.messageHandler != null) {
                        Dashboard.messageHandler.sendMessage(message);
                    }
                }
                gameConfig.dismissDialogSafely(dialog);
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();

                gameConfig.dismissDialogSafely(dialog);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gameConfig.dismissDialogSafely(dialog);
            }
        });

        if (!isFinishing()) {
            gameConfig.showDialogSafely(dialog, this);
        }
    }
    /**
     * Left empty, so Back does nothing; the screen closes only through the close icon, a checked
     * OK, or the end of the chip sequence.
     */
    @Override
    public void onBackPressed() {
    }
}
