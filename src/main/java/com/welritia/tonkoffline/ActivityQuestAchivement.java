/*
 * Shows a single-column list of either daily quests or lifetime achievements, chosen by a boolean
 * intent extra read in onCreate. onCreate binds the views, sizes the close button from the screen
 * size, creates the static message handler, then fills the grid with one of the two setup methods.
 * Each setup method copies every quest's reward, title, description, clamped progress, goal and
 * flags into parallel arrays for a QuestAdapter. The adapter and handler are public static fields.
 * A message with code 2057 makes the handler call collectReward on the current adapter and close
 * the screen.
 */
package com.welritia.tonkoffline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.quest.QuestAdapter;

import app.config.DailyQuests;
import app.config.GameHelper;
import app.config.LifetimeQuests;

public class ActivityQuestAchivement extends BaseActivity implements View.OnClickListener {
	Button closeButton;
	GameHelper gameData;
	DailyQuests dailyData;
	LifetimeQuests lifetimeData;
	SoundManager soundManager;
	GridView questGrid;
	TextView titleView;
	boolean isDailyQuest;
	int screenWidth, screenHeight;
	/**
	 * Replaced on every onCreate, so it always refers to the handler of the most recently created
	 * instance.
	 */
	public static Handler messageHandler;
	/**
	 * Holds whichever list, daily or lifetime, was built last; the handler calls collectReward on
	 * it.
	 */
	public static QuestAdapter questAdapter;
	
	private void bindViews() {
		questGrid = findViewById(R.id.questdata);
		titleView = findViewById(R.id.tvTitleQuest);
		closeButton = findViewById(R.id.closeQ);
		closeButton.setOnClickListener(this);
	}
	
	/**
	 * Fills parallel arrays indexed by quest position, so entry i in every array describes the
	 * same quest, and the position itself becomes the quest id. The true flag passed to
	 * QuestAdapter marks this as the daily list. Only this list gets extra vertical spacing: for
	 * example, 10 reference px becomes 1920*10/1280 = 15 px on a 1920-wide screen.
	 */
	private void setupDailyQuests() {
		long[] rewards = new long[dailyData.quests.length()];
		String[] questNames = new String[dailyData.quests.length()];
		String[] questTypes = new String[dailyData.quests.length()];
		String[] questDescriptions = new String[dailyData.quests.length()];
		int[] questIds = new int[dailyData.quests.length()];
		int[] progress = new int[dailyData.quests.length()];
		int[] goals = new int[dailyData.quests.length()];
		boolean[] claimable = new boolean[dailyData.quests.length()];
		boolean[] completed = new boolean[dailyData.quests.length()];
		
		for(int i = 0; i < dailyData.quests.length(); i++) {
			rewards[i] = dailyData.getReward(i);
			questNames[i] = dailyData.getTitle(i);
			questDescriptions[i] = dailyData.getDescription(i);
			questIds[i] = i;
			progress[i] = dailyData.getClampedProgress(i);
			goals[i] = dailyData.getGoal(i);
			claimable[i] = dailyData.isClaimable(i);
			completed[i] = dailyData.isAllDone(i);
		}
		
		questAdapter = new QuestAdapter(rewards, questNames, questIds, progress, goals, claimable, this, true, completed, questDescriptions);
		questAdapter.notifyDataSetChanged();
		questGrid.setNumColumns(1);
		questGrid.setAdapter(questAdapter);
		questGrid.setVerticalSpacing(scaleWidth(10));
	}
	
	/**
	 * Same copy as setupDailyQuests but from the lifetime data, with false passed to the adapter
	 * and no vertical spacing set.
	 */
	private void setupLifetimeQuests() {
		long[] rewards = new long[lifetimeData.quests.length()];
		String[] questNames = new String[lifetimeData.quests.length()];
		String[] questTypes = new String[lifetimeData.quests.length()];
		String[] questDescriptions = new String[lifetimeData.quests.length()];
		int[] questIds = new int[lifetimeData.quests.length()];
		int[] progress = new int[lifetimeData.quests.length()];
		int[] goals = new int[lifetimeData.quests.length()];
		boolean[] claimable = new boolean[lifetimeData.quests.length()];
		boolean[] completed = new boolean[lifetimeData.quests.length()];
		
		for(int i = 0; i < lifetimeData.quests.length(); i++) {
			rewards[i] = lifetimeData.getReward(i);
			questNames[i] = lifetimeData.getTitle(i);
			questDescriptions[i] = lifetimeData.getDescription(i);
			questIds[i] = i;
			progress[i] = lifetimeData.getClampedProgress(i);
			goals[i] = lifetimeData.getGoal(i);
			claimable[i] = lifetimeData.isClaimable(i);
			completed[i] = lifetimeData.isAllDone(i);
		}
		
		questAdapter = new QuestAdapter(rewards, questNames, questIds, progress, goals, claimable, this, false, completed, questDescriptions);
		questAdapter.notifyDataSetChanged();
		questGrid.setNumColumns(1);
		questGrid.setAdapter(questAdapter);
	}
	
	private void layoutCloseButton() {
		ViewGroup.MarginLayoutParams closeParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
		closeParams.width = scaleWidth(84);
		// Both sides derive from the width scale, so the button keeps an 84:78 shape on any
		// screen; on a 1280-wide screen it is 84 by 78 px.
		closeParams.height = scaleWidth(84) * 78 / 84;
		closeParams.topMargin = scaleHeight(10);
		closeParams.rightMargin = scaleWidth(20);
	}
	
	/**
	 * Maps a value from a 720-high reference layout to the real height, multiplying before
	 * dividing to keep precision; 10 on a 1080-high screen gives 1080*10/720 = 15. A zero
	 * screenHeight gives 0.
	 */
	private int scaleHeight(final int value) {
		return screenHeight * value / 720;
	}

	/**
	 * Same mapping against a 1280-wide reference; integer division truncates, so 10 on a 1000-wide
	 * screen gives 7, not 7.8.
	 */
	private int scaleWidth(final int value) {
		return screenWidth * value / 1280;
	}
	
	private void createHandler() {
		messageHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Only code 2057 is acted on; other messages are ignored, and returning false lets
				// Handler's own handleMessage run as well.
				if (msg.what == 2057) {
					questAdapter.collectReward();
					finish();
				}
				return false;
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		if(v == closeButton ) {
			// A failure in the click sound is caught and printed, so the close button still closes
			// the screen.
			try{
				SoundManager.playButtonClick();
			} catch(Exception e) {
				e.printStackTrace();
			}
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questdiadlog_new);
		
		soundManager = SoundManager.getInstance(ActivityQuestAchivement.this);
		gameData = GameHelper.getInstance();
		dailyData = new DailyQuests(this);
		lifetimeData = new LifetimeQuests(this);
		
		// These are GameHelper's static sizes and must already be set before this screen opens, or
		// every scaled size becomes 0.
		screenHeight = GameHelper.screenHeight;
		screenWidth = GameHelper.screenWidth;
		
		bindViews();
		layoutCloseButton();
		createHandler();
		
		// A missing extra means false, so the lifetime list is the default.
		isDailyQuest = getIntent().getBooleanExtra(GameHelper.dailyQuestExtra, false);
		
		if(isDailyQuest) {
			Log.e("quest Daily data", String.valueOf(dailyData.quests));
			setupDailyQuests();
			titleView.setText(R.string.quest);
		}
		else {
			Log.e("quest Lifetime data", String.valueOf(lifetimeData.quests));
			setupLifetimeQuests();
			titleView.setText(R.string.achieveent);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registers this screen as GameHelper's current activity each time it returns to the
		// front.
		GameHelper.setCurrentActivity(this);
	}
	
}
