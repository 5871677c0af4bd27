/*
 * Lets the player set up a table by choosing knock or no-knock play, a player option, and a boot
 * amount from a seek bar, and then starts a game screen. setupSeekBar derives the chip value of
 * one seek bar step, and the number of steps, from half the stored chip total. The seek bar
 * listener turns progress times step into bootChipsText and the price label. Creating the table
 * re-checks the stored and in-memory chip totals and the boot, writes the boot into GameHelper,
 * and starts PlayingActivity when playerCount is 0 or PlayingActivity2 otherwise, passing gameType
 * as the "Type" extra. onItemClick performs the same launch from a list of tables, with a
 * one-second guard against repeated taps.
 */
package com.welritia.tonkoffline;

import model.TableInfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Random;

import app.config.DebugLog;
import app.config.GameHelper;

import utils.MagicTextView;
import utils.PreferenceManager;

@SuppressLint("CutPasteId")
public class Activity_Tables_New extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
 
	/**
	 * 0 for the knock option and 1 for no-knock; sent to the game screen as the "Type" extra.
	 */
	int gameType = 0;

	Dialog outOfChipsDialog;
	/**
	 * Starts at 500, is overwritten by every seek bar change, and is parsed when the table is
	 * created.
	 */
	String bootChipsText = "500";
	MagicTextView chipPriceView;
	GameHelper gameData = GameHelper.getInstance();
	SoundManager soundManager;

	Animation clickAnimation;
 
	Random random;
	/**
	 * elapsedRealtime of the last accepted list click; used to drop taps that come within 1000 ms.
	 */
	private long lastClickTime = 0;

	/**
	 * Set only when stored chips reach 1000; the top seek bar step comes to about this amount.
	 */
	private long halfValue;
	ImageView knockIcon, noKnockIcon, twoPlayerIcon, threePlayerIcon;
	/**
	 * Chips per seek bar step; 500 unless setupSeekBar picks a larger multiple of 500 or 100,000.
	 */
	long incrementValue = 500;  
	/**
	 * onItemClick reads the boot value of the tapped table from this list by its position.
	 */
	ArrayList<TableInfo> tables = new ArrayList<TableInfo>();
	private long[] tableAmounts = {500, 1000, 2500, 5000, 10000, 25000, 50000, 100000};
	private ArrayList<Long> rawAmounts = new ArrayList<Long>();

	/**
	 * 0 launches PlayingActivity and any other value launches PlayingActivity2; the player options
	 * set it to 2 or 0, and onCreate resets it to 0.
	 */
	int playerCount;
	TextView titleView;

	MagicTextView createTableButton, knockButton, noKnockButton, twoPlayerButton, threePlayerButton;
 
	SeekBar betSeekBar;

	/**
	 * Dismisses a dialog that is already showing before building a new one, so at most one is on
	 * screen. OK opens Buy_Chips and Cancel only closes the dialog. Display goes through
	 * GameHelper.showDialogSafely and is skipped while the activity is finishing.
	 */
	private void showOutOfChipsDialog(String msg) {
		if (outOfChipsDialog != null && outOfChipsDialog.isShowing()) {
			outOfChipsDialog.dismiss();
			outOfChipsDialog = null;
		}

		outOfChipsDialog = new Dialog(this, R.style.Theme_Transparent);
		outOfChipsDialog.setContentView(R.layout.outofchipsdialog);

		ConstraintLayout mainFrame = outOfChipsDialog.findViewById(R.id.main_frame_dialog);
		mainFrame.setBackgroundResource(R.drawable.dialogback1);

		TextView dialogTitle = outOfChipsDialog.findViewById(R.id.dialog_title);
		TextView messageView = outOfChipsDialog.findViewById(R.id.dialog_message);

		View cancelButton = outOfChipsDialog.findViewById(R.id.dialog_btn1);
		View okButton = outOfChipsDialog.findViewById(R.id.dialog_btn2);

		dialogTitle.setText("Out Of Chips");
		dialogTitle.setTextSize(24);

		messageView.setText("" + msg);
		messageView.setTextSize(22);

		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				soundManager.playButtonClick();
				Intent buyChipsScreen = new Intent(Activity_Tables_New.this, Buy_Chips.class);
				startActivity(buyChipsScreen);
				outOfChipsDialog.dismiss();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				soundManager.playButtonClick();
				outOfChipsDialog.dismiss();
			}
		});

		if (!isFinishing()) {
			gameData.showDialogSafely(outOfChipsDialog, this);
		}
	}

	private void setupSeekBar() {
		soundManager = SoundManager.getInstance(getApplicationContext());

		// Number of seek bar steps; each step is worth incrementValue chips
		long maxValue = 0;
		// Traced cases: 50,000 chips give half 25,000, a step of 2,500 and 10 steps; 23,000 give
		// half 11,500, a step of 1,150 rounded down to 1,000, and 11 steps; 4,000 give half 2,000,
		// a step of 200 raised to 500, and 4 steps.
		if (PreferenceManager.getChips() >= 1000) {
			halfValue = PreferenceManager.getChips() / 2;
			maxValue = 10;
			// Above 1,000,000 half-chips the step is fixed at 100,000 and the count stays at 10,
			// so the largest boot is 1,000,000 however many chips the player has.
			if (halfValue > 1000000L) {
				incrementValue = 100000L;
				Log.e("PrivateTableTest", "1  Progress : " + maxValue);
			} else {
				incrementValue = halfValue / 10;
				if (incrementValue < 500) {
					incrementValue = 500;
					maxValue = halfValue / incrementValue;
					Log.e("PrivateTableTest", "2  Progress : " + maxValue);
				} else {
					// Rounds the step down to a multiple of 500, which can push the step count
					// above 10.
					long i = incrementValue / 500;
					incrementValue = 500 * i;
					Log.e("PrivateTableTest", "3.1  Progress : " + 10 + "  HalfValue : " + halfValue + "  IncValue : " + incrementValue + " i : " + i);
					maxValue = halfValue / incrementValue;
					Log.e("PrivateTableTest", "3  Progress : " + maxValue);
				}

				Log.e("PrivateTableTest", "4  Progress : " + maxValue);
			}
		} else {
			// With fewer than 1000 stored chips, maxValue stays 0.
			showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
		}

		betSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Checks the in-memory GameHelper chips, not the stored total used above, each
				// time a drag starts.
				if (Activity_Tables_New.this.gameData.chips < 1000) {
					showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
					return;
				} else
					return;
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 0 is moved back to 1 so the boot is never zero; setProgress(1) calls
				// this listener again with 1.
				if (progress == 0) {
					progress = 1;
					seekBar.setProgress(1);
				}
				// For example, a step of 2,500 at progress 4 gives a boot of 10,000.
				long chipsAmount = progress * incrementValue;
				Log.e("PrivateTableTest", "  ChipsSet : " + chipsAmount + "  Progress : " + progress + "  incVAlue : " + incrementValue);
				chipPriceView.setText(String.valueOf(Activity_Tables_New.this.gameData.formatCompact(chipsAmount)));
				bootChipsText = String.valueOf(chipsAmount);
			}
		});
		// Runs after the listener is attached, so setProgress(1) fills the label and bootChipsText
		// with one step's amount whenever the max allows progress 1.
		if (PreferenceManager.getChips() > 500) {
			if (betSeekBar != null) {
				betSeekBar.setMax((int) maxValue);
				betSeekBar.setProgress(1);
			}
		} else {
			if (betSeekBar != null) {
				betSeekBar.setMax(1);
				betSeekBar.setProgress(1);
			}
		}

		knockButton.setOnClickListener(this);
		noKnockButton.setOnClickListener(this);
		twoPlayerButton.setOnClickListener(this);
		threePlayerButton.setOnClickListener(this);
		createTableButton.setOnClickListener(this);

		knockIcon.setOnClickListener(this);
		noKnockIcon.setOnClickListener(this);
		twoPlayerIcon.setOnClickListener(this);
		threePlayerIcon.setOnClickListener(this);
	}

	public void BackButton(View v) {
		soundManager.playButtonClick();
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
		// The exit animation is set right after finish so it applies to this screen's close.
		overridePendingTransition(R.anim.none, R.anim.activity_gone);
	}

	@Override
	public void onClick(View view) {
		// Each option has a text view and an icon that act the same way: they set the field and
		// swap the two radio images.
		if (view == knockButton || view == knockIcon) {
			soundManager.playButtonClick();			
			gameType = 0;
			knockIcon.setImageResource(R.drawable.fill_radio);
			noKnockIcon.setImageResource(R.drawable.bg_radio);
		}
		if (view == noKnockButton || view == noKnockIcon) {
			soundManager.playButtonClick();
			gameType = 1;
			noKnockIcon.setImageResource(R.drawable.fill_radio);
			knockIcon.setImageResource(R.drawable.bg_radio);
		}
		if (view == twoPlayerButton || view == twoPlayerIcon) {
			soundManager.playButtonClick();			
			playerCount = 2;
			twoPlayerIcon.setImageResource(R.drawable.fill_radio);
			threePlayerIcon.setImageResource(R.drawable.bg_radio);
		}
		if (view == threePlayerButton || view == threePlayerIcon) {
			soundManager.playButtonClick();			
			// The threePlayer options store 0, the value onCreate also sets, so this is the
			// default choice and launches PlayingActivity.
			playerCount = 0;
			threePlayerIcon.setImageResource(R.drawable.fill_radio);
			twoPlayerIcon.setImageResource(R.drawable.bg_radio);
		}
		if (view == createTableButton) {
			// Removes grouping commas before the text is parsed as a long.
			bootChipsText = bootChipsText.replaceAll(",", "");
			// Two gates: stored chips must reach 1000 and in-memory chips must reach 500.
			if (PreferenceManager.getChips() < 1000) {
				Toast.makeText(this, "Total Chips Must Be 1000 or More", Toast.LENGTH_SHORT).show();
				return;
			}
			if (gameData.chips < 500) {
				showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
				return;
			} else {
				if (Long.parseLong(bootChipsText) < 500) {
					Toast.makeText(this, "Boot Chips Must Be 500 or More", Toast.LENGTH_SHORT).show();
					return;
				} else {
					Intent intent;
					// Both GameHelper boot fields get the same value before the game screen
					// starts.
					gameData.boot = Long.parseLong(bootChipsText);
					gameData.selectedBootAmount = gameData.boot;
					if (playerCount == 0) {
						intent = new Intent(getApplicationContext(), PlayingActivity.class);
					} else {
						intent = new Intent(getApplicationContext(), PlayingActivity2.class);
					}
					intent.putExtra("Type", gameType);
					// setTypeGame(1) is written before either game screen starts, here and in
					// onItemClick.
					PreferenceManager.setTypeGame(1);
					startActivity(intent);
					finish();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tables1);

		titleView = findViewById(R.id.tvTittle);
		knockButton = findViewById(R.id.btn_Knock);
		noKnockButton = findViewById(R.id.btn_NoKnock);
		twoPlayerButton = findViewById(R.id.btn_twoPlayer);
		threePlayerButton = findViewById(R.id.btn_threePlayer);
		
		knockIcon = findViewById(R.id.iv_knock);
		noKnockIcon = findViewById(R.id.iv_no_knock);
		twoPlayerIcon = findViewById(R.id.iv_2player);
		threePlayerIcon = findViewById(R.id.iv_3player);
		
		chipPriceView = findViewById(R.id.tvChipPrice);
		createTableButton = findViewById(R.id.btn_CreateTable);
		betSeekBar = findViewById(R.id.seekbar_betPrize);

		clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
 
		// Copies stored screen sizes into GameHelper's static fields, which the quest screen reads
		// for its scaling.
		GameHelper.screenHeight = PreferenceManager.getHeightM();
		GameHelper.screenWidth = PreferenceManager.getWidthM();

		random = new Random();
 
		// Runs after all views are bound, because it attaches listeners to them and sets the seek
		// bar range.
		setupSeekBar();
 
		playerCount = 0;

	}

	@Override
	protected void onDestroy() {
 
		super.onDestroy();
	 
		// Dismissed here so the dialog does not outlive its activity.
		if (outOfChipsDialog != null && outOfChipsDialog.isShowing())
			outOfChipsDialog.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
 
		// Ignores a tap within 1000 ms of the last accepted one, so a double tap cannot launch the
		// game twice.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();

		soundManager.playButtonClick();
		gameData.totalChips = PreferenceManager.getChips();
		if (gameData.totalChips >= 1000) {

			DebugLog.log("tableindex...... " + gameData.tableIndex);
			// A table needs at least twice its boot, except position 0, which needs only the 1000
			// already checked; a table with a 2,500 boot needs 5,000 chips.
			if (gameData.totalChips >= tables.get(position).getBootValue() * 2 || (position == 0 && gameData.totalChips >= 1000)) {
				gameData.boot = tables.get(position).getBootValue();
 
				gameData.selectedBootAmount = gameData.boot;
				// Records the chosen position in GameHelper along with the boot.
				gameData.tableIndex = position;

				Intent intent;

				if (playerCount == 0) {
					intent = new Intent(getApplicationContext(), PlayingActivity.class);
				} else {
					intent = new Intent(getApplicationContext(), PlayingActivity2.class);
				}

				intent.putExtra("Type", gameType);
				PreferenceManager.setTypeGame(1);

				startActivity(intent);
				finish();

			} else if (gameData.totalChips < tables.get(position).getBootValue() * 2) {
				showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
			}
		} else {
			showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
		}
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
