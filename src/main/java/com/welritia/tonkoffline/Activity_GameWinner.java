/*
 * Shows the result screen after a Tonk round. A JSON array of player results from the launching
 * intent is reordered, drawn into three player rows, and used to update win and loss counters in
 * preferences. onCreate binds views and starts a looping chip animation; after the first layout
 * pass, ResultLoadTask parses, sorts and shows the results on the main thread, so every view must
 * be bound before that task runs. The continue and exit buttons post numbered messages to the
 * static handlers of PlayingActivity and Dashboard, then finish. Tapping the chip overlay or
 * footer plays a rewarded video, credits video chips and opens a claim dialog; its OK posts 50239
 * to this screen's own static handler, which hides the offer.
 */
package com.welritia.tonkoffline;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.binding.GameWinnerBinding;
import app.config.AvatarViewModel;
import app.config.GameHelper;
import app.config.GameServer;
import app.config.PrefKeys;
import app.config.RequestCodes;
import app.config.RewardedAdHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.MagicTextView;
import utils.PreferenceManager;

@SuppressLint("CutPasteId")
public class Activity_GameWinner extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	SoundManager soundHelper;

	/**
	 * Static handler that createHandler assigns in onCreate and onDestroy resets to null. Senders
	 * such as ResultLoadTask and the claim dialog therefore check it for null before posting.
	 */
	public static Handler messageHandler;
	private AvatarViewModel viewModel = AvatarViewModel.getInstance();



	MagicTextView exitButton,continueButton,penalty1View,penalty3View;

	AnimationDrawable chipsAnimation;

	/**
	 * Shared singleton holding the chip balance, boot, start time, dialog helpers and the number
	 * format that the methods here read and write.
	 */
	static GameHelper gameManager=GameHelper.getInstance();
	Dialog exitDialog, claimDialog;

	GameWinnerBinding binding;


	Animation buttonClickAnimation;
	Animation scaleBounceAnimation;

	/**
	 * Per-row views indexed 0 to 2, bound in bindViews from ids ending in 1 to 3. showResults puts
	 * the first sorted result at index 1, the second at index 2 and the third at index 0.
	 */
	FrameLayout[] playerFrames = new FrameLayout[3];
	MagicTextView[] nameTexts = new MagicTextView[3];
	FrameLayout[] avatarFrames = new FrameLayout[3];
	CircleImageView[] avatarImages = new CircleImageView[3];
	ImageView[] progressRings = new ImageView[3];
	ImageView	 knockIcons[] = new ImageView[3];
	MagicTextView[] chipTexts = new MagicTextView[3];
	LinearLayout[] cardLayouts = new LinearLayout[3];
	/**
	 * Six card image slots per row: cardSlots2 goes with UI row 1 (first sorted result),
	 * cardSlots3 with row 2 and cardSlots1 with row 0. Cards past the sixth are not drawn.
	 */
	ImageView[] cardSlots1 = new ImageView[6];
	ImageView[] cardSlots2 = new ImageView[6];
	ImageView[] cardSlots3 = new ImageView[6];
	MagicTextView[] pointTexts = new MagicTextView[3];
	ImageView	 dividers[] = new ImageView[2];
	ImageView  crown1,crown2,crown3,tonkImage;
	MagicTextView titleText;


	/**
	 * Increased once per winner in sortResults and never reset, so it matches the winner total
	 * only if sorting runs once.
	 */
	int winnerCount = 0;
	String resultText = "Win";

	/**
	 * Set by showResults when the first sorted result has tonkingOUT equal to 1. It is read later
	 * in the same call when losing rows show double the boot, so the first row must be filled
	 * before the others.
	 */
	private boolean tonkedOut;
	private boolean knockFlag = false;
	JSONArray results;
	CountDownTimer countDownTimer;
	int retryCount = 0;
	/**
	 * Chips at game start minus the current stored balance without bonus chips, computed once in
	 * onCreate; a negative value means the balance grew.
	 */
	long chipLoss;



	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {
		// Continue picks one of two messages for PlayingActivity from the balance and boot, then
		// closes this screen in both cases.
		if(v == continueButton){
			SoundManager.playButtonClick();

			continueButton.startAnimation(buttonClickAnimation);
			try {
				long balance = gameManager.chips;
				long bet = gameManager.boot;
				// chips is the chip balance: the video reward adds to it and stores it with
				// setChips. boot is the amount shown as lost by losing rows. Example: 300 chips
				// with boot 100 takes this branch, and so do 3000 chips with boot 1000. 1000
				// chips with boot 100 goes to the 1013 branch.
				if (balance < bet * 5
						&& (balance >= 2500 || balance < 500)) {
					// TOO_FEW_CHIPS reaches PlayingActivity only if its handler is still alive;
					// the screen closes either way.
					Message message = new Message();
					message.what = RequestCodes.TOO_FEW_CHIPS;
					if (PlayingActivity.messageHandler != null) {
						PlayingActivity.messageHandler.sendMessage(message);
					}
					// finish only schedules closing, so the resultText update below still runs.
					finish();
				} else {
					if (PlayingActivity.messageHandler != null) {
						Message message = new Message();
						message.what = 1013;
						PlayingActivity.messageHandler.sendMessage(message);
					}
					finish();
				}
			}
			catch (NullPointerException e) {
				e.printStackTrace();
			}

			if (chipLoss < 0) {
				resultText = "Win";
			} else {
				resultText = "Lost";
			}

		}
		else if (v == exitButton) {
			// Exit resets the per-session game state and counters, tells PlayingActivity (1165)
			// and Dashboard (2061), then closes.
			gameManager.gamePlayed = false;
			GameHelper.ratingEnabled = true;
			GameHelper.lastGameWon = false;
			PreferenceManager.setGcntRate(0);
			PreferenceManager.setPlayingBonusCollectCount(0);
			gameManager.startMillis = 0;

			SoundManager.playButtonClick();
			exitButton.startAnimation(buttonClickAnimation);

			Message message = new Message();
			message.what = 1165;
			if (PlayingActivity.messageHandler != null) {
				PlayingActivity.messageHandler.sendMessage(message);
			}



			if (chipLoss < 0) {
				resultText = "Win";

			} else {
				resultText = "Lost";
			}

			if (Dashboard.messageHandler != null) {
				Message message1 = new Message();
				message1.what = 2061;
				Dashboard.messageHandler.sendMessage(message1);
			}
			finish();
		}
		else if ((v == binding.overlayImage) || (v == binding.footerText)) {
			gameManager.logEvent("Result", "Screen Video");

			if (PreferenceManager.isNetworkConnected()) {
				RewardedAdHelper rewardAdManager = Dashboard.rewardAdManager;
				if (rewardAdManager != null) {
					rewardAdManager.showAdWithListener(Activity_GameWinner.this, new RewardedAdHelper.DismissListener() {
						@Override
						public void onDismissed() {
							// The balance is stored and read back, so chips and the stored
							// chips hold the same value. The dialog text must be a whole number,
							// because showClaimDialog parses it with Long.parseLong.
							gameManager.chips += PreferenceManager.getVideoChips();
							PreferenceManager.setChips(gameManager.chips);
							gameManager.chips = PreferenceManager.getChips();
							showClaimDialog(PreferenceManager.getVideoChips() + "");
							Dashboard.rewardDialogSuppressed=true;

						}
					});
				}





			}


		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this,
				R.layout.game_winnernew_new);
		// The button text is cleared before binding and set to the video chip amount at the end of
		// onCreate, once the views exist.
		viewModel.setButtonText("");
		binding.setItem(viewModel);
		try {
			soundHelper = SoundManager.getInstance(Activity_GameWinner.this);
			buttonClickAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.button_click);

			chipsAnimation = new AnimationDrawable();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		// A negative chipLoss makes both buttons record "Win". Example: chipsAtStart 500, chips 1200
		// and bonusChips 400 give 500 - 800 = -300.
		chipLoss = gameManager.chipsAtStart
				- (PreferenceManager.getChips() - gameManager.bonusChips);
		tonkedOut = false;
		// The handler must exist before ResultLoadTask or the claim dialog post to it, and
		// bindViews must fill the view arrays before ResultLoadTask reads them.
		createHandler();
		bindViews();
		startChipsAnimation();
		final ConstraintLayout rootLayout = findViewById(R.id.FrameLayout1);

		// Results are drawn only after the first global layout. The listener removes itself first,
		// so the task starts once even though layout passes repeat.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				new ResultLoadTask(Activity_GameWinner.this).execute();
			}
		});

		viewModel.setButtonText(PreferenceManager.getVideoChips() + "");
		if(PreferenceManager.isNetworkConnected()){
			// Sync is attempted only when a network is reported; nothing here retries it later.
			GameServer.syncDataToServer();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static handler makes the delayed tutorial dialog and the claim dialog's OK
		// skip their posts after the screen is gone.
		messageHandler = null;
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// Background resources are dropped so their drawables can be released. A view that never
		// bound throws here, which is printed and stops the remaining clears.
		try {
			for (int i = 0; i < playerFrames.length; i++) {

				avatarFrames[i].setBackgroundResource(0);
				avatarImages[i].setBackgroundResource(0);
				knockIcons[i].setBackgroundResource(0);

			}

			dividers[0].setBackgroundResource(0);
			dividers[1].setBackgroundResource(0);
			crown1.setBackgroundResource(0);
			crown2.setBackgroundResource(0);
			crown3.setBackgroundResource(0);
			tonkImage.setBackgroundResource(0);
			exitButton.setBackgroundResource(0);
			continueButton.setBackgroundResource(0);
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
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

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		// Touch feedback: a translucent black filter darkens the background while pressed and is
		// removed on release. Returning false lets click handling still run; other actions return
		// early without invalidating.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.getBackground().setColorFilter(Color.parseColor("#30000000"),
						PorterDuff.Mode.SRC_ATOP);
				break;

			case MotionEvent.ACTION_UP:
				// Revert to original image
				v.getBackground().clearColorFilter();
				break;

			default:
				return false;
		}
		v.invalidate();
		return false;
	}

	/**
	 * Builds the tutorial-end dialog, which ResultLoadTask requests 3000 ms after results load.
	 */
	public void showMessageDialog(String message, String title, String buttonText) {
		// Dismisses a dialog already on screen, so only one exitDialog is shown at a time.
		if (exitDialog != null && exitDialog.isShowing()) {
			gameManager.dismissDialogSafely(exitDialog);
			exitDialog = null;
		}

		exitDialog = new Dialog(this, R.style.Theme_Transparent);

		exitDialog.setContentView(R.layout.activity_dialog_new);
		exitDialog.setCancelable(false);
		if (exitDialog.getWindow() != null) {
			exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		}
		ImageView dialogCloseButton = exitDialog.findViewById(R.id.btn_close);
		dialogCloseButton.setVisibility(View.GONE);
		MagicTextView dialogTitleText = exitDialog.findViewById(R.id.dialog_title);
		MagicTextView dialogBodyText = exitDialog.findViewById(R.id.dialog_message);
		dialogTitleText.setTextColor(Color.WHITE);
		MagicTextView dialogBtnOK = exitDialog.findViewById(R.id.dialog_btn1);
		MagicTextView dialogBtnCancel = exitDialog.findViewById(R.id.dialog_btn2);
		// btn2 carries the caller's label and continues to the dashboard; btn1 always reads Exit
		// and just closes the screen.
		dialogBtnCancel.setText("" + buttonText);
		dialogBtnOK.setText("Exit");
		dialogBtnOK.setVisibility(View.VISIBLE);
		dialogBodyText.setText("" + message);
		dialogBodyText.setTextColor(Color.WHITE);
		dialogBodyText.setShadowLayer(0, 0, 0, Color.BLACK);
		dialogTitleText.setText("" + title);

		dialogBtnCancel.setBackgroundResource(R.drawable.btn_yes);
		dialogBtnOK.setBackgroundResource(R.drawable.btn_no);

		// Marks the tutorial done (state 2, first-time cleared), reloads chips from preferences
		// and sends 50238 to Dashboard before closing.
		dialogBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundManager.playButtonClick();
				gameManager.dismissDialogSafely(exitDialog);

				if(PreferenceManager.isFirstTime()){
					PreferenceManager.setFirstTime(false);
				}
                PreferenceManager.setTutorialState(2);
				gameManager.chips=PreferenceManager.getChips();
				if (Dashboard.messageHandler != null) {
					Message message = new Message();
					message.what = 50238;
					Dashboard.messageHandler.sendMessage(message);
				}
				finish();
			}
		});
		dialogBtnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundManager.playButtonClick();
				Log.e("Tutorial123", String.valueOf(PreferenceManager.isFirstTime()));
				// Clears the first-time flag without touching the tutorial state or chips, then
				// closes the screen.
				PreferenceManager.setFirstTime(false);
				Log.e("Tutorial1234", String.valueOf(PreferenceManager.isFirstTime()));
				gameManager.dismissDialogSafely(exitDialog);
				finish();

			}
		});
		// Skipped while the activity is finishing, so no dialog is attached to a closing screen.
		if (!isFinishing()) {
			gameManager.showDialogSafely(exitDialog, this);
		}

	}

	/**
	 * The background step does nothing; all work happens in onPostExecute on the main thread. The
	 * activity is held weakly, and once it is collected each get() returns null, which throws and
	 * lands in the outer catch.
	 */
	private class ResultLoadTask extends AsyncTask<Void, Void, Void> {
		private WeakReference<Activity_GameWinner> activityRef;

		ResultLoadTask(Activity_GameWinner activity) {
			this.activityRef = new WeakReference<Activity_GameWinner>(activity);
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {

				// Tutorial round: both buttons are hidden, the flag is cleared, and the
				// congratulation dialog appears 3000 ms later through messageHandler. The dialog
				// is skipped if the handler is already null.
				if (GameHelper.tutorialShown) {
					activityRef.get().exitButton.setVisibility(View.GONE);
					activityRef.get().continueButton.setVisibility(View.GONE);
					GameHelper.tutorialShown = false;
					if (messageHandler != null) {
						messageHandler.postDelayed(new Runnable() {
							@Override
							public void run() {

								activityRef.get().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										activityRef.get().showMessageDialog("You Learned how to play Tonk and also won your Game. You are now ready to play and got experience!.", "Congratulation ", "Play Now!");
									}
								});
							}
						}, 3000);
					}
				}



					try {

						// Any failure here (missing extra, bad JSON, missing IS_WINNER key) closes
						// the screen, but the code after this catch still runs.
						String data = activityRef.get().getIntent()
								.getStringExtra(PrefKeys.RESULT_DATA);
						activityRef.get().results = new JSONArray(data);
						activityRef.get().results = activityRef.get()
								.sortResults();
						activityRef.get().showResults(activityRef.get().results);
					} catch (Exception e) {
						e.printStackTrace();
						activityRef.get().finish();

					}


				activityRef.get().scaleBounceAnimation = AnimationUtils.loadAnimation(activityRef.get().getApplicationContext(),
						R.anim.scalebounce);
				activityRef.get().pulseView(activityRef.get().tonkImage);

				// knockFlag stays false unless the intent carries an isKnock extra.
				if (activityRef.get().getIntent().getExtras() != null) {
					if (activityRef.get().getIntent().getExtras().containsKey("isKnock")) {
						activityRef.get().knockFlag = activityRef.get().getIntent().getExtras().getBoolean("isKnock");
					}
				}

				if(PreferenceManager.isNetworkConnected()){
				// lastGameWon is set true by showResults only on a win, and showResults has
				// already run above. So the rate dialog can only follow a won game, with GcntRate
				// at 3 or more.
				if (!PreferenceManager.isRateUs() && (PreferenceManager.getGcntRate()>2) && !PreferenceManager.isRateNever() && GameHelper.lastGameWon) {

					// Showing the rate dialog resets the win count and GcntRate and clears
					// lastGameWon, so this result cannot offer it again.
					gameManager.logEvent("Result", "Rate Now");

					gameManager.showRateUsDialog(Activity_GameWinner.this);
                    PreferenceManager.setWinCount(0);
					PreferenceManager.setGcntRate(0);

					GameHelper.lastGameWon = false;

				}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Fills the UI from the sorted results: entry 0 goes to row 1, entry 1 to row 2 and entry 2 to
	 * row 0. A JSON error skips the remaining rows, but the Draw check after the catch still runs.
	 */
	private void showResults(JSONArray results) {
		try {

			JSONObject json0 = results.getJSONObject(0);
			// For cards x-3, y-5 and z-2 with point 10, the text becomes 3 + 5 + 2 = 10 with the
			// total in bold. With a single card only the bold total shows, and with point 0 the
			// text is left as it was.
			if (json0.getInt(PrefKeys.POINT) != 0) {

				String score = "<b>" + json0.getString(PrefKeys.POINT) + "</b>";
				StringBuilder scoreDetails = new StringBuilder();
				if (json0.getJSONArray(PrefKeys.CARDS).length() > 1) {
					for (int i = 0; i < json0.getJSONArray(PrefKeys.CARDS).length(); i++) {
						scoreDetails.append(parseScore(json0.getJSONArray(PrefKeys.CARDS).getString(i)));
						scoreDetails.append((i >= json0.getJSONArray(PrefKeys.CARDS).length() - 1) ? " = " : " + ");
					}
				}
				score = scoreDetails + score;
				try {
					pointTexts[1].setText(Html.fromHtml(score));
				}catch (Exception e){
					e.printStackTrace();
				}

			}


			// A non-zero si sets the loss title and adds one to the stored losses; for example, 2
			// becomes 3.
			if (json0.getInt("si") != 0) {
				titleText.setText("You Lost");

				int lost = PreferenceManager.getLost()+1;
				PreferenceManager.setLost(lost);
				gameManager.logEvent("User Lost", "User Lost the game");

			}

			// This method never writes You Won, so this branch runs only when the title already
			// held that text and was not changed to You Lost above. Practice games leave the
			// profile win count unchanged.
			if(titleText.getText().toString().trim().equals("You Won")) {
				GameHelper.lastGameWon = true;
				PreferenceManager.setLost(0);
				if (How_To_Play.isPracticeGame) {
					PreferenceManager.setWinCountProfile(PreferenceManager.getWinCountProfile());
				} else {
					PreferenceManager.setWinCountProfile(PreferenceManager.getWinCountProfile()+1);
				}
				gameManager.logEvent("User Won", "User Won the game");
			}



			nameTexts[1].setText(json0.getString("un"));

			// A non-zero si shows the resource id from pp with a red border. Otherwise gameManager
			// loads the avatar, shown with a green border and the progress ring.
			if (json0.getInt("si") != 0) {
				avatarImages[1].setImageResource(json0.getInt("pp"));
				avatarImages[1].setBorderColor(getResources().getColor(R.color.red_border));
				avatarImages[1].setBorderWidth(5);
			} else {
				progressRings[1].setVisibility(View.VISIBLE);
				try {
					gameManager.loadCircleAvatar(avatarImages[1]);
					avatarImages[1].setBorderColor(getResources().getColor(R.color.green_border));
					avatarImages[1].setBorderWidth(5);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The first sorted row always gets crown2 and its own WIN_AMOUNT; practice games
			// overwrite the amount with 0.
			chipTexts[1].setText(gameManager.numberFormat.format(json0.getLong(PrefKeys.WIN_AMOUNT)));
			crown2.setVisibility(View.VISIBLE);
			crown2.setBackgroundResource(R.drawable.winner_crown);

			if (How_To_Play.isPracticeGame) {
				chipTexts[1].setText(String.valueOf(0));
			}

			// A knocker shows the knock icon and its cards. Otherwise an empty hand hides cards
			// and points and shows the tonk image instead.
			if (json0.has("knocker") && json0.getBoolean("knocker")) {
				knockIcons[1].setVisibility(View.VISIBLE);
				knockIcons[1].setBackgroundResource(R.drawable.knock_winner);
				tonkImage.setVisibility(View.GONE);
				showCards(cardSlots2, json0.getJSONArray(PrefKeys.CARDS));
			} else {
				knockIcons[1].setVisibility(View.GONE);
				if (json0.getJSONArray(PrefKeys.CARDS).length() > 0) {
					tonkImage.setVisibility(View.GONE);
					showCards(cardSlots2, json0.getJSONArray(PrefKeys.CARDS));
					cardLayouts[1].setVisibility(View.VISIBLE);
					pointTexts[1].setVisibility(View.VISIBLE);
				} else {
					tonkImage.setVisibility(View.VISIBLE);
					knockIcons[1].setVisibility(View.GONE);
					cardLayouts[1].setVisibility(View.GONE);
					pointTexts[1].setVisibility(View.GONE);
				}
			}

			// autoWin replaces whatever knock icon was set just above.
			if (json0.has("autoWin") && json0.getInt("autoWin") == 1) {
				knockIcons[1].setVisibility(View.VISIBLE);
				knockIcons[1].setBackgroundResource(R.drawable.auto_win);

			}

			// tonkedOut must be set here, before the other rows, because their loss amounts double
			// when it is true.
			if (json0.has("tonkingOUT") && json0.getInt("tonkingOUT") == 1) {
				tonkedOut = true;
				tonkImage.setBackgroundResource(R.drawable.tonks_out);
			}

			// Second sorted entry, shown in UI row 2 with crown3 and cardSlots3.
			if (results.length() > 1) {
				JSONObject json1 = results.getJSONObject(1);
				if (json1.getInt(PrefKeys.POINT) != 0) {

					String score = "<b>" + json1.getString(PrefKeys.POINT) + "</b>";
					StringBuilder scoreDetails = new StringBuilder();
					if (json1.getJSONArray(PrefKeys.CARDS).length() > 1) {
						for (int i = 0; i < json1.getJSONArray(PrefKeys.CARDS).length(); i++) {
							scoreDetails.append(parseScore(json1
									.getJSONArray(PrefKeys.CARDS).getString(i)));
							scoreDetails
									.append((i >= json1.getJSONArray(PrefKeys.CARDS)
											.length() - 1) ? " = " : " + ");
						}
					}
					score = scoreDetails + score;
					try {
						pointTexts[2].setText(Html.fromHtml(score));
					}catch (Exception e){
						e.printStackTrace();
					}

				}



				nameTexts[2].setText(json1.getString("un"));
				if (json1.getInt("si") != 0) {
					avatarImages[2].setImageResource(json1.getInt("pp"));
					avatarImages[2].setBorderColor(getResources().getColor(R.color.red_border));
					avatarImages[2].setBorderWidth(5);

				} else {
					progressRings[2].setVisibility(View.VISIBLE);
					try {
						gameManager.loadCircleAvatar(avatarImages[2]);
						avatarImages[2].setBorderColor(getResources().getColor(R.color.green_border));
						avatarImages[2].setBorderWidth(5);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				boolean isWinner = json1.getBoolean("w");
				if (isWinner) {
					crown3.setVisibility(View.VISIBLE);
					crown3.setBackgroundResource(R.drawable.winner_crown);
					chipTexts[2].setText(gameManager.numberFormat.format(json0.getLong(PrefKeys.WIN_AMOUNT)));
				} else {
					crown3.setVisibility(View.GONE);

					// Losing rows show boot, doubled when row 0 tonked out. Example:
					// boot 100 shows "- 200". Winning rows show row 0's WIN_AMOUNT, not
					// their own.
					if (tonkedOut) {
						chipTexts[2].setText(String.valueOf("- "
								+ gameManager.numberFormat.format(gameManager.boot * 2)));
					} else {
						chipTexts[2].setText(String.valueOf("- "
								+ gameManager.numberFormat.format(gameManager.boot)));
					}
					chipTexts[2].setTextColor(getResources().getColor(
							R.color.red));
				}

				if (How_To_Play.isPracticeGame) {
					chipTexts[2].setText(String.valueOf(0));
				}
				penalty3View.setVisibility(View.GONE);
				if (json1.has("knocker") && json1.getBoolean("knocker")) {
					knockIcons[2].setVisibility(View.VISIBLE);
					knockIcons[2].setBackgroundResource(R.drawable.knock_winner);

				} else {
					knockIcons[2].setVisibility(View.GONE);
					penalty3View.setVisibility(View.GONE);

				}

				// In this row the penalty shows whenever the key exists, whatever the knocker flag
				// or amount.
				penalty3View.setVisibility((json1.has("penalty")) ? View.VISIBLE : View.GONE);
				if (json1.has("penalty")) {
					penalty3View.setVisibility(View.VISIBLE);
					penalty3View.setText(getResources().getString(R.string.Penalty)+"  - " + gameManager.numberFormat.format(json1.getLong("penalty")));
				}

				// The autoWin icon is shown only for a winning row and replaces the knock icon.
				if (isWinner && json1.has("autoWin") && json1.getInt("autoWin") == 1) {
					knockIcons[2].setVisibility(View.VISIBLE);
					knockIcons[2].setBackgroundResource(R.drawable.auto_win);
				}


				showCards(cardSlots3, json1.getJSONArray(PrefKeys.CARDS));

			}

			// Third sorted entry, shown in UI row 0 with crown1 and cardSlots1.
			if (results.length() > 2) {
				JSONObject json2 = results.getJSONObject(2);
				if (json2.getInt(PrefKeys.POINT) != 0) {

					String score = "<b>" + json2.getString(PrefKeys.POINT) + "</b>";
					StringBuilder scoreDetails = new StringBuilder();
					if (json2.getJSONArray(PrefKeys.CARDS).length() > 1) {
						for (int i = 0; i < json2.getJSONArray(PrefKeys.CARDS).length(); i++) {
							scoreDetails.append(parseScore(json2
									.getJSONArray(PrefKeys.CARDS).getString(i)));
							scoreDetails
									.append((i >= json2.getJSONArray(PrefKeys.CARDS)
											.length() - 1) ? " = " : " + ");
						}
					}
					score = scoreDetails + score;
					try {
						pointTexts[0].setText(Html.fromHtml(score));
					}catch (Exception e){
						e.printStackTrace();
					}

				}



				nameTexts[0].setText(json2.getString("un"));
				if (json2.getInt("si") != 0) {
					avatarImages[0].setImageResource(json2.getInt("pp"));
					avatarImages[0].setBorderColor(getResources().getColor(R.color.red_border));
					avatarImages[0].setBorderWidth(5);

				} else {

					progressRings[0].setVisibility(View.VISIBLE);
					try {
						gameManager.loadCircleAvatar(avatarImages[0]);
						avatarImages[0].setBorderColor(getResources().getColor(R.color.green_border));
						avatarImages[0].setBorderWidth(5);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				boolean isWinner = json2.getBoolean("w");
				if (isWinner) {
					crown1.setVisibility(View.VISIBLE);
					crown1.setBackgroundResource(R.drawable.winner_crown);
					chipTexts[0].setText(gameManager.numberFormat.format(json0.getLong(PrefKeys.WIN_AMOUNT)));
				} else {
					crown1.setVisibility(View.GONE);

					if (tonkedOut) {
						chipTexts[0].setText(String.valueOf("- "
								+ gameManager.numberFormat.format(gameManager.boot * 2)));
					} else {
						chipTexts[0].setText(String.valueOf("- "
								+ gameManager.numberFormat.format(gameManager.boot)));
					}
					chipTexts[0].setTextColor(getResources().getColor(
							R.color.red));
				}

				// isPracticeGame is cleared only here, so it stays set when fewer than three
				// results are shown.
				if (How_To_Play.isPracticeGame) {
					chipTexts[0].setText(String.valueOf(0));
					How_To_Play.isPracticeGame = false;
				}

				penalty1View.setVisibility(View.GONE);
				if (json2.has("knocker") && json2.getBoolean("knocker")) {

					knockIcons[0].setVisibility(View.VISIBLE);
					knockIcons[0].setBackgroundResource(R.drawable.knock_winner);


				} else {
					penalty1View.setVisibility(View.GONE);
					knockIcons[0].setVisibility(View.GONE);

				}
				// Unlike the second row, a penalty here shows only for a knocker and only from 100
				// up; for example, 50 stays hidden and 150 shows.
				if (json2.has("penalty") && json2.has("knocker") && json2.getBoolean("knocker")) {
					if (json2.getLong("penalty") >= 100) {
						penalty1View.setText(getResources().getString(R.string.Penalty)+"  - " + gameManager.numberFormat.format(json2.getLong("penalty")));
						penalty1View.setVisibility(View.VISIBLE);
					}
				}else {
					penalty1View.setVisibility(View.GONE);
				}

				if (isWinner && json2.has("autoWin") && json2.getInt("autoWin") == 1) {
					knockIcons[0].setVisibility(View.VISIBLE);
					knockIcons[0].setBackgroundResource(R.drawable.auto_win);
				}


				showCards(cardSlots1, json2.getJSONArray(PrefKeys.CARDS));

			}


		} catch (Exception e) {
			e.printStackTrace();
		}
		// A draw needs all three crowns. With fewer than three results crown1 stays hidden from
		// bindViews, so no draw is shown.
		if (crown1.getVisibility() == View.VISIBLE &&
				crown2.getVisibility() == View.VISIBLE &&
				crown3.getVisibility() == View.VISIBLE) {
			titleText.setText("Draw");
		}


	}

	// Winners first, then the others; the last two are ordered by points
	private JSONArray sortResults() throws JSONException {
		// Example: A (loser, 25 points), B (winner) and C (loser, 10 points) become B, A, C after
		// the two passes. The swap then gives B, C, A, because 10 is less than 25.
		JSONArray sorted = new JSONArray();
		for (int i = 0; i < results.length(); i++) {
			if (results.getJSONObject(i).getBoolean(PrefKeys.IS_WINNER)) {
				sorted.put(results.getJSONObject(i));
				winnerCount++;
			}
		}
		for (int i = 0; i < results.length(); i++) {
			if (!results.getJSONObject(i).getBoolean(PrefKeys.IS_WINNER)) {
				sorted.put(results.getJSONObject(i));
			}
		}
		// isNull is true for an index past the end, so with two or fewer results no swap happens.
		if (!sorted.isNull(1) && !sorted.isNull(2)) {
			if (sorted.getJSONObject(2).getInt(PrefKeys.POINT) < sorted
					.getJSONObject(1).getInt(PrefKeys.POINT)) {
				JSONObject temp = sorted.getJSONObject(1);
				sorted.put(1, sorted.getJSONObject(2));
				sorted.put(2, temp);
			}
		}

		return sorted;
	}

	/**
	 * Hides and clears every slot in all three arrays, relying on them sharing cardSlots1's
	 * length.
	 */
	private void resetCardViews() {

		for (int i = 0; i < cardSlots1.length; i++) {
			cardSlots1[i].setVisibility(View.GONE);
			cardSlots1[i].setBackgroundResource(0);
			cardSlots2[i].setVisibility(View.GONE);
			cardSlots2[i].setBackgroundResource(0);
			cardSlots3[i].setVisibility(View.GONE);
			cardSlots3[i].setBackgroundResource(0);
		}
	}

	/**
	 * Takes the integer after the first dash; for example, x-7 gives 7. A card without a dash, or
	 * with a non-numeric part, throws, and showResults' outer catch handles it.
	 */
	private int parseScore(String card) {
		int score = 0;
		String[] cardArray = card.split("-");
		String cardRank = cardArray[1];

		score = Integer.valueOf(cardRank);
		return score;
	}



	/**
	 * message must parse as a long, otherwise Long.parseLong throws before the dialog is shown.
	 */
	private void showClaimDialog(String message) {


		if (claimDialog != null) {
			if (claimDialog.isShowing()) {
				gameManager.dismissDialogSafely(claimDialog);
			}
			claimDialog = null;
		}

		claimDialog = new Dialog(this, R.style.Theme_Transparent);

		claimDialog.setContentView(R.layout.activity_dialog_new);
        if (claimDialog.getWindow() != null) {
			claimDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		}
		claimDialog.setCancelable(false);
		ImageView dialogCloseButton = claimDialog.findViewById(R.id.btn_close);
		MagicTextView dialogTitleText = claimDialog.findViewById(R.id.dialog_title);
		MagicTextView dialogBodyText = claimDialog.findViewById(R.id.dialog_message);
		MagicTextView dialogBtnOK = claimDialog.findViewById(R.id.dialog_btn1);
		MagicTextView dialogBtnCancel = claimDialog.findViewById(R.id.dialog_btn2);

		dialogBtnOK.setText(getResources().getString(R.string.OK));
		dialogBtnCancel.setText(getResources().getString(R.string.No));
		dialogBtnCancel.setVisibility(View.GONE);
		dialogCloseButton.setVisibility(View.GONE);
		dialogTitleText.setText(getResources().getString(R.string.claimed));
		dialogBodyText.setText(gameManager.numberFormat.format(Long.parseLong(message))+ " Chips Added");

		// OK sends 50239 to this screen's handler, which hides the video offer, then dismisses the
		// dialog.
		dialogBtnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundManager.playButtonClick();
				if (messageHandler != null) {
					Message message = new Message();
					message.what = 50239;
					messageHandler.sendMessage(message);
				}
				gameManager.dismissDialogSafely(claimDialog);

			}
		});

		if (!isFinishing()) {
			gameManager.showDialogSafely(claimDialog, this);

		}

	}

	/**
	 * Looks views up by generated ids such as name1 to name3 and card1_1 to card3_6. findViewById
	 * returns null for an unknown id, and the setVisibility calls then throw. Chip texts are
	 * hidden during the tutorial, and this runs before ResultLoadTask clears that flag.
	 */
	private void bindViews() {


		titleText = findViewById(R.id.activity_wt_ctitle);

		for (int i = 0; i < playerFrames.length; i++) {

			nameTexts[i] = findViewById(getResources().getIdentifier(
					"name" + (i + 1), "id", getPackageName()));

			nameTexts[i].setVisibility(View.VISIBLE);

			avatarImages[i] = findViewById(getResources().getIdentifier(
					"image" + (i + 1), "id", getPackageName()));
			avatarImages[i].setVisibility(View.VISIBLE);

			progressRings[i] = findViewById(getResources().getIdentifier(
					"bottom_user_progress_ring" + (i + 1), "id", getPackageName()));
			knockIcons[i] = findViewById(getResources().getIdentifier(
					"knock" + (i + 1), "id", getPackageName()));


			chipTexts[i] = findViewById(getResources().getIdentifier(
					"chip" + (i + 1), "id", getPackageName()));
			chipTexts[i].setVisibility(View.VISIBLE);
			if(GameHelper.tutorialShown) {
				chipTexts[i].setVisibility(View.GONE);
			}

			cardLayouts[i] = findViewById(getResources().getIdentifier(
					"card_linear" + (i + 1), "id", getPackageName()));

			pointTexts[i] = findViewById(getResources().getIdentifier(
					"point" + (i + 1), "id", getPackageName()));


		}

		for (int i = 0; i < cardSlots1.length; i++) {
			cardSlots1[i] = findViewById(getResources().getIdentifier(
					"card1_" + (i + 1), "id", getPackageName()));

			cardSlots2[i] = findViewById(getResources().getIdentifier(
					"card2_" + (i + 1), "id", getPackageName()));


			cardSlots3[i] = findViewById(getResources().getIdentifier(
					"card3_" + (i + 1), "id", getPackageName()));


		}

		dividers[0] = findViewById(R.id.divider1);
		dividers[1] = findViewById(R.id.divider2);
		crown1 = findViewById(R.id.crown1);
		crown1.setVisibility(View.GONE);
		crown2 = findViewById(R.id.crown2);
		crown2.setVisibility(View.GONE);
		crown3 = findViewById(R.id.crown3);
		crown3.setVisibility(View.GONE);

		tonkImage = findViewById(R.id.tonk);
		exitButton = findViewById(R.id.exit_game);
		continueButton = findViewById(R.id.continue_game);
		penalty1View = findViewById(R.id.penalty1);
		penalty3View = findViewById(R.id.penalty3);
		penalty1View.setVisibility(View.GONE);
		penalty3View.setVisibility(View.GONE);


		// The activity itself handles all four clicks through onClick.
		exitButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		binding.overlayImage.setOnClickListener(this);
		binding.footerText.setOnClickListener(this);

		exitButton.setText(getResources().getString(R.string.ExitGame));
		continueButton.setText(getResources().getString(R.string.Continue));

		// Starts from empty slots, so showCards reveals only the cards dealt.
		resetCardViews();

	}

	/**
	 * One pulse after a 1000 ms delay: scale to 1.05 and back over 150 ms each way, then 10 ms
	 * later to 1.1 and back, about 1610 ms in all. The set runs once.
	 */
	private void pulseView(ImageView tonkImage) {

		ObjectAnimator bounceX = ObjectAnimator.ofPropertyValuesHolder(tonkImage,
				PropertyValuesHolder.ofFloat("scaleX", 1.05f),
				PropertyValuesHolder.ofFloat("scaleY", 1.05f));
		bounceX.setDuration(150);
		bounceX.setStartDelay(1000);
		bounceX.setRepeatCount(1);
		bounceX.setRepeatMode(ValueAnimator.REVERSE);

		ObjectAnimator bounceY = ObjectAnimator.ofPropertyValuesHolder(tonkImage,
				PropertyValuesHolder.ofFloat("scaleX", 1.1f),
				PropertyValuesHolder.ofFloat("scaleY", 1.1f));
		bounceY.setDuration(150);
		bounceY.setStartDelay(10);

		bounceY.setRepeatCount(1);
		bounceY.setRepeatMode(ValueAnimator.REVERSE);

		AnimatorSet animSetXY = new AnimatorSet();

		animSetXY.play(bounceX).before(bounceY);
		animSetXY.start();

		bounceY.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationStart(Animator animation) {
			}

		});

	}

	/**
	 * Hides every slot first, then shows one per card up to the slot count. The card string
	 * without dashes is the drawable name, so x-7 looks up x7; an unknown name gives id 0, which
	 * sets no background. A failure on one card is printed and the loop continues.
	 */
	private void showCards(ImageView[] cardSlots, JSONArray cards) {
		try {
			for (ImageView card : cardSlots) {
				card.setVisibility(View.GONE);
			}

			for (int i = 0; i < cards.length(); i++) {
				if (i < cardSlots.length) {
					try {
						String card = cards.getString(i).replace("-", "");
						int imageResource = getResources().getIdentifier(card,
								"drawable", getPackageName());
						cardSlots[i].setVisibility(View.VISIBLE);
						cardSlots[i].setBackgroundResource(imageResource);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Six frames, chips1 to chips6 at 300 ms each, loop every 1800 ms. start is posted so it runs
	 * once the overlay is attached.
	 */
	private void startChipsAnimation() {
		int num = 6;
		for (int i = 1; i <= num; i++) {
			chipsAnimation.addFrame(getResources().getDrawable(getResources().getIdentifier(
					"chips" + i, "drawable", getPackageName())), 300);
		}
		chipsAnimation.setOneShot(false);
		binding.overlayImage.setBackground(chipsAnimation);
		binding.overlayImage.post(new Runnable() {
			@Override
			public void run() {
				chipsAnimation.start();
			}
		});
	}

	/**
	 * Only 50239 is handled: after a claim it hides the chip overlay and footer so the video
	 * cannot be offered again from this screen. Returning false leaves other messages unhandled
	 * here.
	 */
	private void createHandler() {
		messageHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 50239) {
					binding.overlayImage.setVisibility(View.GONE);
					binding.footerText.setVisibility(View.GONE);

				}
				return false;
			}
		});
	}

}
