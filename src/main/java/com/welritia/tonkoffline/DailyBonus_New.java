/*
 * Activity that shows a five-day daily-bonus strip and pays out the current day's chips. onCreate
 * binds the views and installs collectHandler. It then works out bonusDay, streakCount, currentDay
 * and dailyBonusAmount from stored preferences and paints the day slots. A plain collect runs
 * inside onClick. A video collect only sends 50234 to Dashboard, and the doubled reward is applied
 * when a 50235 message reaches collectHandler. Both paths store the bonus day, chips, streak,
 * day-of-year and collected flags, then after 1800 ms send 7777 to Dashboard and finish. uiHandler
 * repeats the video button's shake until onDestroy clears its queue.
 */
package com.welritia.tonkoffline;

import com.plattysoft.leonids.ParticleSystem;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.plattysoft.leonids.modifiers.AlphaModifier;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import java.util.Calendar;
import java.util.Timer;

import app.config.GameServer;
import app.config.GameHelper;

import utils.MagicTextView;
import utils.PreferenceManager;

@SuppressLint("CutPasteId")
public class DailyBonus_New extends BaseActivity implements View.OnClickListener{
	/**
	 * Static so it can be reached without an instance of this activity; initCollectHandler
	 * replaces it on every onCreate, and it acts only on what 50235.
	 */
	public static Handler collectHandler;
	private Animation buttonClickAnim;
	private Animation freeChipAnim;
	
	MagicTextView titleText;
	MagicTextView chipsDailyText;
	ImageView dailyIcon,orTxtView;
	MagicTextView dbText;
	ImageView regularCollectFrame;
	ImageButton videoButton;
	ImageView collectIcon;
	
	/**
	 * All six per-day arrays have five slots, matching dayCount, and are indexed by day 0..4.
	 */
	ImageView[] dayFrames =new ImageView[5];
	ImageView[] dayTransFrames =new ImageView[5];
	ImageView[] dayRightFrames =new ImageView[5];
	MagicTextView[] dayTodayTexts =new MagicTextView[5];
	MagicTextView[] dayChipTexts= new MagicTextView[5];
	ImageView[] dayChipImages =new ImageView[5];
	
	Timer timer =new Timer();
	/**
	 * bonusDay wraps back to 0 when it would pass dayCount - 1, and a stored streak of dayCount or
	 * more starts over at 0.
	 */
	int dayCount= 5;
	int dayOfMonth;
	/**
	 * Read from preferences in onCreate; it is both the highlighted day and the upper bound of the
	 * loops in updateDayViews and the two particle methods.
	 */
	int streakCount;
	int currentDay;
	Handler uiHandler;
	SoundManager soundManager;
	Animation shakeAnim;
	Dialog currentDialog;
	GameHelper gameData;
	long lastClickTime = 0;  // Time of the last accepted click
    /**
     * This keeps reposting itself every 2000 ms until onDestroy clears uiHandler's queue.
     */
    private Runnable shakeRunnable = new Runnable() {

		@Override
		public void run() {
			// shakeAnim is loaded in the runnable onCreate posts, which is also what first
			// schedules this one, so it is set before the first run.
			videoButton.startAnimation(shakeAnim);
			
			if (uiHandler != null) {
				uiHandler.postDelayed(this, 2000);
			}
		}
	};

	/**
	 * Plays one burst of 4 dust particles from dailyIcon, then after 150 ms fires streakCount + 1
	 * bursts of 10 chip particles; a streak of 2 gives three bursts, 30 chips in all.
	 */
	private void animateDailyIcon() {
		if(dailyIcon.getAnimation() !=null){
			dailyIcon.clearAnimation();
		}

		new ParticleSystem(DailyBonus_New.this, 4, R.drawable.dust, 1000l)
				.setSpeedByComponentsRange(-0.025f,
						0.025f, -0.06f, -0.08f).setAcceleration(0.00001f, 30).setInitialRotationRange(0, 360)
				.addModifier(new AlphaModifier(255, 0, 750, 1250))
				.addModifier(new ScaleModifier(0.5f, 1.5f, 0, 1250)).oneShot(dailyIcon, 4);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						for (int i = 0; i <= streakCount; i++) {
							new ParticleSystem(DailyBonus_New.this, 10, R.drawable.chip, 1000l)
							.setSpeedByComponentsRange(-0.2F, 0.2F, -0.2F, 0.04f)
							.setAcceleration(0.00006f,90)
							.setInitialRotationRange(0, 360)
							.setRotationSpeed(150f)
							.setFadeOut(250)
							.addModifier(new ScaleModifier(0f, 0.75f, 0, 750))
							.oneShot(dailyIcon,10);
						}
					}
				});
			}
		}, 150);
	}
	/**
	 * Same effect as animateDailyIcon but anchored on collectIcon; only the 50235 video path calls
	 * it.
	 */
	private void animateCollectIcon() {
		if (collectIcon.getAnimation() != null) {
			collectIcon.clearAnimation();
		}

		new ParticleSystem(DailyBonus_New.this, 4, R.drawable.dust, 1000l).setSpeedByComponentsRange(
				-0.025f, 0.025f, -0.06f, -0.08f).setAcceleration(0.00001f, 30).setInitialRotationRange(0, 360)
				.addModifier(new AlphaModifier(255, 0, 750, 1250))
				.addModifier(new ScaleModifier(0.5f, 1.5f, 0, 1250)).oneShot(collectIcon, 4);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						for (int i = 0; i <= streakCount; i++) {
							new ParticleSystem(DailyBonus_New.this, 10,
									R.drawable.chip, 1000l).setSpeedByComponentsRange(-0.2F, 0.2F,
									-0.2F, .04f).setAcceleration(0.00006f, 90).setInitialRotationRange(0, 360)
									.setRotationSpeed(150f).setFadeOut(250)
									.addModifier(new ScaleModifier(0f, 0.75f, 0, 750))
									.oneShot(collectIcon, 10);
						}
						
					}
				});
			}
		}, 150);
	}

	private void releaseResources() {
		// Every slot from 0 to 4 is dereferenced, so all five entries must have been bound in
		// bindViews.
		for (int i = 0; i < 5; i++) {
			
			 dayFrames[i].setBackgroundResource(0);
			 dayTransFrames[i].setBackgroundResource(0);
			 dayRightFrames[i].setBackgroundResource(0);
			 dayChipImages[i].setBackgroundResource(0);
		}
		if (timer != null) {
			timer.cancel();
		}
			
		if (timer != null) {
			timer.cancel();
		}
	}
	
	/**
	 * Built during onCreate on the main thread, so the handler and its delayed runnables run on
	 * the main looper; returning false lets Handler fall through to its own handleMessage, which
	 * does nothing here.
	 */
	private void initCollectHandler() {
	    collectHandler = new Handler(new Handler.Callback() {
	        @Override
	        public boolean handleMessage(Message msg) {
	            if (msg.what == 50235) {
	                // Each 50235 message doubles the reward set in onCreate again. For example, a
	                // day amount of 500 gives 1000 chips, which are added below and sent to
	                // Dashboard as arg1.
	                GameHelper.dailyBonusAmount *= 2;
                    animateCollectIcon();
                    
                    // Advance the bonus day, wrapping after the last one
                    if (++gameData.bonusDay > dayCount - 1) {
                        // From day 4 the increment gives 5, which is greater than 4, so it wraps
                        // to 0; from day 2 it becomes 3 and stays.
                        gameData.bonusDay = 0;
                    }
                    PreferenceManager.setBonusDay(gameData.bonusDay);
                    // Update and save the chip count
                    gameData.chips = PreferenceManager.getChips() + GameHelper.dailyBonusAmount;
                    PreferenceManager.setChips(gameData.chips);
                    
                    // Sync with server when online
                    if (PreferenceManager.isNetworkConnected()) {
                        GameServer.syncDataToServer();
                    }

                    // Update streak count and save current day
                    PreferenceManager.setBonusStreak(PreferenceManager.getBonusStreak() + 1);
                    // Saves today's day-of-year; the next onCreate compares it with the new day to
                    // decide whether the bonus day continues.
                    PreferenceManager.setGetDbCollectCount(gameData.today);
                    
                    // Set flags for daily bonus collected
                    PreferenceManager.setDbCollected(true);
                    PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    
                    PreferenceManager.setBonusWaitTime(0);
                    // The 1800 ms delay keeps the screen and its particles up before Dashboard is
                    // notified and the activity finishes.
                    collectHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DailyBonus_New.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Notify Dashboard of the collected chips
                                    if (Dashboard.messageHandler != null) {
    	                                Message m = new Message();
    	                                m.what = 7777;
    	                                // dailyBonusAmount is a long, so it is cast to fit the int
    	                                // arg1; at this point it holds the doubled value.
    	                                m.arg1 = (int) GameHelper.dailyBonusAmount;
    	                                if (!PreferenceManager.isBonusPopupShown()) {
    	                                    // obj is set to true only while the bonus popup has
    	                                    // not been shown; otherwise it stays null.
    	                                    m.obj = true;
    	                                }
    	                                Dashboard.messageHandler.sendMessage(m);
    	                            }                                    
                                    finish();
                                }
                            });     
                        }
                    }, 1800);     
	            }
	            return false;
	        }
	    });
	}
	
	
	/**
	 * Walks slots 0..streakCount only: earlier days get a "Day N" label, the trans and right
	 * frames, and no chip image, while currentDay gets "today", and the next slot gets "tomorrow",
	 * wrapping to slot 0 from day 4. With currentDay 2, slots 0 and 1 are past, 2 is today, 3 is
	 * tomorrow and 4 keeps what bindViews set.
	 */
	private void  updateDayViews() {
		try {
			// The catch covers a dailyBonusChips array too short for currentDay; dbText shows the
			// doubled amount, so 500 is shown as 1000, matching the 50235 payout.
			chipsDailyText.setText(String.valueOf(gameData.dailyBonusChips[currentDay]));
			dbText.setText(String.valueOf(gameData.dailyBonusChips[currentDay]*2));
		} catch (Exception e) {
			e.printStackTrace();
		}
		for(int i=0;i<=streakCount;i++)
		{
			if(i==currentDay){
				dayTodayTexts[i].setVisibility(View.VISIBLE);
				dayTodayTexts[i].setText(R.string.today);
				if(i==dayCount-1){
					dayTodayTexts[0].setVisibility(View.VISIBLE);
					dayTodayTexts[0].setText(R.string.tomorrow);
				}else{
					dayTodayTexts[i+1].setVisibility(View.VISIBLE);
					dayTodayTexts[i+1].setText(R.string.tomorrow);
				}
				
				dayChipImages[i].setVisibility(View.VISIBLE);
				dayChipImages[i].startAnimation(freeChipAnim);
				dayFrames[i].setBackgroundResource(R.drawable.store_one_daily);
			}else{
				dayTodayTexts[i].setVisibility(View.VISIBLE);
				String day="Day ";
				// Labels are one-based, so slot 0 reads "Day 1".
				dayTodayTexts[i].setText(String.valueOf(day+(i+1)));
				dayFrames[i].setBackgroundResource(R.drawable.store_one_daily);
				dayFrames[i].setEnabled(false);
	
			
				dayTransFrames[i].setVisibility(View.VISIBLE);
				dayRightFrames[i].setVisibility(View.VISIBLE);
				dayChipImages[i].setVisibility(View.GONE);
			
			}
		
		}
	}
	
	/**
	 * gameData must be assigned before this runs, as onCreate does, because visibility and the
	 * per-day amounts come from it.
	 */
	public void bindViews() {
		titleText=findViewById(R.id.text_title);
		chipsDailyText=findViewById(R.id.text_chipsdaily);
		dailyIcon = findViewById(R.id.image_dailyicon);
		dbText = findViewById(R.id.db_txt);
		regularCollectFrame=findViewById(R.id.frame_regularcollect);
		videoButton=findViewById(R.id.video_icn);
		collectIcon=findViewById(R.id.db_collect);
		orTxtView= findViewById(R.id.or_txt);
		
		// The video option, its doubled amount and the divider are made visible here only when
		// dailyVideoEnabled is set.
		if(gameData.dailyVideoEnabled){
			videoButton.setVisibility(View.VISIBLE);
			dbText.setVisibility(View.VISIBLE);
			collectIcon.setVisibility(View.VISIBLE);
			orTxtView.setVisibility(View.VISIBLE);
		}
		
		// dailyBonusChips must have at most 5 entries, the size of every view array.
		// releaseResources also dereferences all five slots.
		for(int i=0;i<gameData.dailyBonusChips.length;i++){
			// Resource ids are looked up by name, so slot 0 reads frame_day1, text_today1 and so
			// on up to the fifth slot.
			dayFrames[i] = findViewById(getResources().getIdentifier("frame_day"+ (i+1),"id", getPackageName()));
			dayTransFrames[i] = findViewById(getResources().getIdentifier("frame_trans_day"+ (i+1),"id", getPackageName()));
			dayRightFrames[i] = findViewById(getResources().getIdentifier("frame_right_day"+ (i+1),"id", getPackageName()));
			dayTodayTexts[i] =findViewById(getResources().getIdentifier("text_today"+ (i+1),"id", getPackageName()));
			dayChipTexts[i] = findViewById(getResources().getIdentifier("text_chips"+ (i+1),"id", getPackageName()));
			dayChipImages[i] = findViewById(getResources().getIdentifier("image_chips"+ (i+1),"id", getPackageName()));
			
			
			dayChipTexts[i].setText(String.valueOf(""+ gameData.dailyBonusChips[i]));
			// Extra frames, chip images and right frames start hidden; updateDayViews shows the
			// ones that apply to the current streak.
			dayTransFrames[i].setVisibility(View.GONE);
			dayChipImages[i].setVisibility(View.GONE);
			dayRightFrames[i].setVisibility(View.GONE);
		}
		
		regularCollectFrame.setOnClickListener(this);
		videoButton.setOnClickListener(this);
		collectIcon.setOnClickListener(this);
	}
	@Override
	public void onBackPressed(){
		// Back is disabled on this screen
	}
	@Override
	public void onClick(View view) {
		// Prevent quick multiple clicks - prevent clicking within 2 seconds
        long currentTime = android.os.SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime < 2000) {
            return;  // Ignore click if less than 2 seconds since last click
        }
        lastClickTime = android.os.SystemClock.elapsedRealtime();
		
		// The plain collect pays the undoubled dailyBonusAmount set in onCreate and follows the
		// same save-and-notify steps as the 50235 handler.
		if(view==regularCollectFrame){
			 	SoundManager.playButtonClick();
			 	regularCollectFrame.startAnimation(buttonClickAnim);
			 	// Logged before the increment, so the event names the day being collected.
			 	gameData.logEvent("DailyBonus","Day"+gameData.bonusDay+"Normal Collect");
			 	animateDailyIcon();	
			 	
			 	// Advance the bonus day, wrapping after the last one
                if (++gameData.bonusDay > dayCount - 1) {
                    gameData.bonusDay = 0;
                }
                PreferenceManager.setBonusDay(gameData.bonusDay);
                
                // Update and save the chip count
                gameData.chips = PreferenceManager.getChips() + GameHelper.dailyBonusAmount;
                PreferenceManager.setChips(gameData.chips);

                // Sync with server when online
                if (PreferenceManager.isNetworkConnected()) {
                    GameServer.syncDataToServer();
                }
                
                // Update streak count and save current day
                PreferenceManager.setBonusStreak(PreferenceManager.getBonusStreak() + 1);
                PreferenceManager.setGetDbCollectCount(gameData.today);
                
                // Set flags for daily bonus collected
                PreferenceManager.setDbCollected(true);
                PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                
              PreferenceManager.setBonusWaitTime(0);

                collectHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DailyBonus_New.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Notify Dashboard of the collected chips
                                if (Dashboard.messageHandler != null) {
                                    Message m = new Message();
                                    m.what = 7777;
                                    m.arg1 = (int) GameHelper.dailyBonusAmount;
                                    if(!PreferenceManager.isBonusPopupShown()){
                                        m.obj = true;
                                    }
                                    Dashboard.messageHandler.sendMessage(m);
                                }
                                finish();
                            }
                        });     
                    }
                }, 1800);}
		// No chips are added here; this path only asks Dashboard with 50234, and the reward
		// arrives later through collectHandler.
		if(view == videoButton ||view== collectIcon){
			gameData.logEvent("DailyBonus","Day"+gameData.bonusDay+"Video Collect");
			
			if(PreferenceManager.isNetworkConnected()){
				if(Dashboard.messageHandler!=null){
					Dashboard.messageHandler.sendEmptyMessage(50234);
				}
			}else{
				// showbutton is false, so only the OK button is visible and tapping it just
				// dismisses the dialog.
				showMessageDialog(false,"No network is available. Please check your network connections..","No Internet Available","OK");
				 
			}
			
		}
			
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dailybonus_new);
		uiHandler=new Handler();
		soundManager = SoundManager.getInstance(getApplicationContext());
		buttonClickAnim = AnimationUtils.loadAnimation(DailyBonus_New.this,R.anim.button_click);
		gameData = GameHelper.getInstance();
		GameHelper.screenWidth=PreferenceManager.getWidthM();
		GameHelper.screenHeight = PreferenceManager.getHeightM();
		freeChipAnim=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim22);
		// Must follow the gameData assignment on the line above, since bindViews reads gameData.
		bindViews();
		initCollectHandler();
		Calendar cal = Calendar.getInstance();
		dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        gameData.today = cal.get(Calendar.DAY_OF_YEAR);
       
        // A stored value of 0 means no earlier collection is recorded, so the stored bonus day is
        // kept as is.
        int lastday = PreferenceManager.getGetDbCollectCount();
        gameData.bonusDay = PreferenceManager.getBonusDay();
       // Check if next day occurs or not if not then reset bonusDay to 0
        if (lastday != 0) {
            // Consecutive means one day-of-year apart, or day 1 after day 365 or 366 across a year
            // end; for example last 120 and today 121 keeps the bonus day, while today 123 resets
            // it. Only bonusDay is reset here, not the stored streak.
            if ((gameData.today - lastday == 1) || (gameData.today == 1 && lastday == 365) || (gameData.today == 1 && lastday == 366)) {
            	// Consecutive day: keep the stored bonus day
            
             } else {
                gameData.bonusDay = 0;
                PreferenceManager.setBonusDay(0);
            }
        }
      
       streakCount=PreferenceManager.getBonusStreak();
		// Loads the shake animation and starts the first shake 1000 ms later; shakeRunnable then
		// repeats every 2000 ms.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				shakeAnim = AnimationUtils.loadAnimation(DailyBonus_New.this,R.anim.shake_animation_dailybonus_screen);
				uiHandler.postDelayed(shakeRunnable, 1000);
			}
		});
		// A streak of 5 or more starts over at 0, so currentDay stays within 0..4 and indexes
		// dailyBonusChips and the day views safely.
		if(streakCount>=dayCount){
			streakCount=0;
			PreferenceManager.setBonusStreak(streakCount);
			// bonusDay is reset together with the streak, so both start over at day 0.
			gameData.bonusDay = streakCount;
		}
		currentDay=streakCount;
        // The reward is this day's entry of dailyBonusChips. If the lookup throws,
        // dailyBonusAmount keeps whatever value it held before.
        try{GameHelper.dailyBonusAmount = Long.valueOf(gameData.dailyBonusChips[currentDay%5]);
        }catch (Exception e)
        {
        	e.printStackTrace();
        }
		// Runs last, after currentDay and dailyBonusAmount are set, because it reads currentDay.
		updateDayViews();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseResources();
		// Removing all uiHandler callbacks stops shakeRunnable from reposting itself after the
		// activity is gone.
		uiHandler.removeCallbacksAndMessages(null);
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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Dismisses and drops any dialog still held in currentDialog before building a new one, so
	 * only one is kept. showbutton both shows the first button and makes the second one send 23395
	 * to Dashboard before dismissing.
	 */
	public void showMessageDialog(final boolean showbutton,String msg,String title,String buttonText){
		if(currentDialog!=null)
		{
			if(currentDialog.isShowing())
			{
				gameData.dismissDialogSafely(currentDialog);
			}
			currentDialog=null;
		}
		currentDialog=new Dialog(DailyBonus_New.this,R.style.Theme_Transparent);
		currentDialog.setContentView(R.layout.activity_dialog_new);
		if (currentDialog.getWindow() != null) {
			currentDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		}
	
		ImageView closeButton=currentDialog.findViewById(R.id.btn_close);
			// The close button stays hidden, though it still gets a dismiss listener below.
			closeButton.setVisibility(View.GONE);
		TextView txtTitle=currentDialog.findViewById(R.id.dialog_title);
		TextView txtMessage=currentDialog.findViewById(R.id.dialog_message);
		MagicTextView button=currentDialog.findViewById(R.id.dialog_btn1);
		MagicTextView button2=currentDialog.findViewById(R.id.dialog_btn2);
		button2.setText(buttonText);
		// The "OK" text gets the btn_yes background; any other text keeps the layout's default.
		if (button2.getText().toString().trim().equals("OK")) {
			button2.setBackgroundResource(0);
			button2.setBackgroundResource(R.drawable.btn_yes);
		}
		button.setText(getResources().getString(R.string.yes_sure));
			
		if(showbutton){
			button.setVisibility(View.VISIBLE);
		}else{
			button.setVisibility(View.GONE);
		}
		txtMessage.setText(msg);
		txtTitle.setText(title);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 soundManager.playButtonClick();
				 if(showbutton){
					 Message message = new Message();
					 message.what = 23395;
					 if(Dashboard.messageHandler!=null){
						 Dashboard.messageHandler.sendMessage(message);
					 }		
				 }
				 gameData.dismissDialogSafely(currentDialog);
			}
		});
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			 soundManager.playButtonClick();
				gameData.dismissDialogSafely(currentDialog);	
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gameData.dismissDialogSafely(currentDialog);
			}
		});
		// The dialog is shown only while the activity is not finishing, so a collect that has
		// already called finish shows nothing.
		if(!isFinishing()){
			gameData.showDialogSafely(currentDialog,DailyBonus_New.this);	
		}
		
	}
}
