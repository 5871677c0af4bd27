/*
 * Tests the Dashboard lobby against the server from StartApp.startServer: the chips label and
 * profile, the two game menus, the boot chosen for a table, and the dialogs shown at start, on
 * resume and on back. Each test opens the lobby with open, then clicks and advances the main
 * looper a fixed time so posted work runs before it asserts. Dialogs are read from ShadowDialog's
 * latest dialog, and started activities from the lobby shadow's queue, which removes one intent
 * per call. The GameHelper singleton outlives each test, so its boot, gamePlayed and
 * currentVersion are reset before every test.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.StartApp.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.config.GameHelper;
import server.StandInGameServer;
import utils.PreferenceManager;

/** The lobby: what it shows, its menus, the chips rule for tables, and the popups it opens. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	/**
	 * This is the same singleton the lobby reads, so tests can set its fields and read the boot it
	 * chose.
	 */
	private final GameHelper game = GameHelper.getInstance();
	private StandInGameServer server;
	private ActivityController<Dashboard> controller;
	private Dashboard lobby;

	@Before
	public void setUp() throws Exception {
		server = StartApp.startServer();
		game.boot = 0;
		game.gamePlayed = false;
		game.currentVersion = "";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void open() {
		controller = Robolectric.buildActivity(Dashboard.class).setup();
		lobby = controller.get();
		// Advancing 500 ms lets the lobby's posted start-up work run before any assertion.
		runFor(500);
	}

	private void click(View view) {
		view.performClick();
		// Advancing 300 ms after each click covers posted menu changes and dialogs.
		runFor(300);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null when no dialog was shown or the latest one is dismissed, so assertNull can
		// prove that none is open.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private Intent started() {
		// Each call removes the intent it returns, so a second call sees only later starts.
		return shadowOf(lobby).getNextStartedActivity();
	}

	@Test
	public void showsChipsNameAndAvatarAndFollowsTheViewModel() {
		PreferenceManager.setChips(1234567);
		PreferenceManager.setUserName("Ann");
		PreferenceManager.setProfilePic(R.drawable.game_bot1);
		open();
		// 1234567 is cut to three figures and shown as 1.2M.
		assertEquals("1.2M", lobby.binding.statusText.getText().toString());
		assertEquals("Ann", lobby.binding.bonusText.getText().toString());
		assertEquals(R.drawable.game_bot1, shadowOf(lobby.binding.avatarImage.getDrawable()).getCreatedFromResId());

		lobby.chipsViewModel.setLabel("Bob");
		// The label changes only after the looper runs, because the view model's new value reaches
		// the view through posted work.
		assertEquals("Ann", lobby.binding.bonusText.getText().toString());
		runFor(100);
		assertEquals("Bob", lobby.binding.bonusText.getText().toString());
	}

	@Test
	public void chipsShowCutToThreeFiguresAndClaimsInFull() {
		open();
		long[] chips = {999, 1000, 1999, 10000, 2500000, 1234567890};
		// Figures are cut, not rounded: 1999 shows as 1.9K and 1234567890 as 1.2B.
		String[] shown = {"999", "1K", "1.9K", "10K", "2.5M", "1.2B"};
		for (int i = 0; i < chips.length; i++) {
			PreferenceManager.setChips(chips[i]);
			Dashboard.messageHandler.sendEmptyMessage(50236);
			runFor(100);
			assertEquals(shown[i], lobby.binding.statusText.getText().toString());
		}
		click(lobby.binding.achievementsButton);
		// The quest screen is set up from the intent the achievements button started. Message 1043
		// then carries a claim of 12500, which the dialog shows in full with a grouping comma.
		Robolectric.buildActivity(ActivityQuestAchivement.class, started()).setup();
		Message.obtain(Dashboard.messageHandler, 1043, "12500").sendToTarget();
		runFor(300);
		assertEquals("12,500 Chips Added", text(shownDialog(), R.id.dialog_message));
	}

	@Test
	public void eachGameButtonOpensItsChoicesAndClosesTheOther() {
		open();
		View knockChoices = lobby.binding.optionImageOne;
		View noKnockChoices = lobby.binding.optionImageThree;
		click(lobby.binding.topMenuButton);
		assertEquals(View.VISIBLE, knockChoices.getVisibility());
		assertEquals(View.VISIBLE, lobby.binding.optionImageTwo.getVisibility());
		click(lobby.binding.bottomMenuButton);
		assertEquals(View.INVISIBLE, knockChoices.getVisibility());
		assertEquals(View.VISIBLE, noKnockChoices.getVisibility());
		assertEquals(View.VISIBLE, lobby.binding.optionImageFive.getVisibility());
		click(lobby.binding.bottomMenuButton);
		assertEquals(View.INVISIBLE, noKnockChoices.getVisibility());
	}

	@Test
	public void tooFewChipsShowTheOutOfChipsDialogAndStartNoTable() {
		PreferenceManager.setChips(999);
		open();
		click(lobby.binding.topMenuButton);
		Dialog dialog = shownDialog();
		assertEquals("Out Of Chips", text(dialog, R.id.dialog_title));
		// With 999 chips the top menu opens the out-of-chips dialog instead of its choices.
		assertEquals(View.INVISIBLE, lobby.binding.optionImageOne.getVisibility());
		click(dialog.findViewById(R.id.dialog_btn2));
		assertEquals(Buy_Chips.class.getName(), started().getComponent().getClassName());
		// The queue held only Buy_Chips, so no table was started as well.
		assertNull(started());
	}

	@Test
	public void eachChoiceStartsItsTableWithTheBootTheChipsAllow() {
		open();
		View[] choices = {lobby.binding.optionImageFive, lobby.binding.optionImageThree,
				lobby.binding.optionImageTwo, lobby.binding.optionImageOne};
		Class<?>[] tables = {PlayingActivity.class, PlayingActivity2.class, PlayingActivity.class, PlayingActivity2.class};
		int[] types = {1, 1, 0, 0};
		for (int i = 0; i < choices.length; i++) {
			click(i < 2 ? lobby.binding.bottomMenuButton : lobby.binding.topMenuButton);
			click(choices[i]);
			Intent table = started();
			assertEquals("choice " + i, tables[i].getName(), table.getComponent().getClassName());
			assertEquals("choice " + i, types[i], table.getIntExtra("Type", -1));
			assertEquals("choice " + i, 1500, game.boot);
		}
	}

	@Test
	public void bootIsTheLargestWhoseTripleFitsInHalfTheChips() {
		open();
		// Half of 20000 is 10000 and 3 × 3000 = 9000 fits, giving 3000. Half of 17999 is 8999.5,
		// so 9000 no longer fits and 2000 is chosen. For 600000, 3 × 100000 equals the half
		// exactly and still fits.
		long[][] chipsAndBoot = {{20000, 3000}, {2000, 500}, {19999, 3000}, {17999, 2000}, {600000, 100000}};
		for (long[] row : chipsAndBoot) {
			PreferenceManager.setChips(row[0]);
			click(lobby.binding.topMenuButton);
			click(lobby.binding.optionImageOne);
			assertEquals("chips " + row[0], row[1], game.boot);
		}
	}

	@Test
	public void aVideoTapBeforeTheVideoAdsAreSetUpDoesNothing() {
		Dashboard.rewardAdManager = null;
		// A no-op executor stops the background tasks that would set up the video ads from ever
		// running, so the tap finds no manager.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		open();
		click(lobby.binding.levelText);
		assertNull(Dashboard.rewardAdManager);
	}

	@Test
	public void tutorialOfferCanSkipStraightToATwoPlayerTable() {
		// With currentVersion 1.0 the lobby is expected to offer the tutorial at start. Its btn2
		// skips to a two-player table with Type 0 and boot 1500, and clears the first-time flag.
		game.currentVersion = "1.0";
		open();
		Dialog offer = shownDialog();
		assertEquals("Tutorial", text(offer, R.id.dialog_title));
		click(offer.findViewById(R.id.dialog_btn2));
		Intent table = started();
		assertEquals(PlayingActivity2.class.getName(), table.getComponent().getClassName());
		assertEquals(0, table.getIntExtra("Type", -1));
		assertEquals(1500, game.boot);
		assertFalse(PreferenceManager.isFirstTime());

		Animation bounce = lobby.binding.subtitleText.getAnimation();
		Transformation moved = new Transformation();
		// The animation may not have a start time yet, so sampling starts at time 0 at the
		// earliest. Calling initialize with zero sizes is needed before getTransformation.
		long start = Math.max(bounce.getStartTime(), 0);
		bounce.initialize(0, 0, 0, 0);
		bounce.getTransformation(start, moved);
		bounce.getTransformation(start + 600, moved);
		float[] matrix = new float[9];
		moved.getMatrix().getValues(matrix);
		// After 600 ms the subtitle should be moved down 1080 × 20 / 720 = 30 pixels, within half
		// a pixel.
		assertEquals(1080 * 20 / 720, matrix[Matrix.MTRANS_Y], 0.5f);
	}

	@Test
	public void olderVersionIsOfferedTheUpdateAndCancelLeadsToTheTutorial() {
		// With 0.9 the update dialog comes first, and cancelling it leads to the tutorial offer.
		game.currentVersion = "0.9";
		open();
		Dialog update = shownDialog();
		assertEquals("Update Available", text(update, R.id.dialog_title));
		click(update.findViewById(R.id.dialog_btn2));
		assertEquals("Tutorial", text(shownDialog(), R.id.dialog_title));
	}

	@Test
	public void rateDialogFollowsEveryFourthGameUntilNever() {
		open();
		// A game count of 4 plus gamePlayed makes the next resume show the rate dialog. Its btn2
		// sets rate-never, after which a later resume shows nothing.
		PreferenceManager.setGcnt(4);
		game.gamePlayed = true;
		controller.pause().resume();
		runFor(300);
		Dialog rate = shownDialog();
		assertEquals("Rate Us", text(rate, R.id.dialog_title));
		click(rate.findViewById(R.id.dialog_btn2));
		assertTrue(PreferenceManager.isRateNever());
		game.gamePlayed = true;
		controller.pause().resume();
		runFor(300);
		assertNull(shownDialog());
	}

	@Test
	public void backAsksBeforeLeavingAndNoStays() {
		open();
		lobby.onBackPressed();
		runFor(300);
		Dialog exit = shownDialog();
		assertEquals("Exit Game ..!!", text(exit, R.id.dialog_title));
		// btn2 is Yes, so btn1 is the choice that keeps the lobby open.
		assertEquals("Yes", text(exit, R.id.dialog_btn2));
		click(exit.findViewById(R.id.dialog_btn1));
		assertFalse(exit.isShowing());
		assertFalse(lobby.isFinishing());
	}

	private Intent dailyBonusAfterStart() throws InterruptedException {
		open();
		// Thirty rounds of 100 ms on the looper, each with a short real sleep, give background
		// threads time to finish before the queue is read.
		for (int i = 0; i < 30; i++) {
			runFor(100);
			Thread.sleep(20);
		}
		Intent next;
		// Drains every started intent and returns the first one for DailyBonus_New, or null when
		// none was started.
		while ((next = started()) != null) {
			if (next.getComponent().getClassName().equals(DailyBonus_New.class.getName())) {
				return next;
			}
		}
		return null;
	}

	private static void lastSeen(Calendar day) {
		// Writes the day into all four preferences, so one call sets when the app was last seen.
		PreferenceManager.setInstallDay(day.get(Calendar.DAY_OF_YEAR));
		PreferenceManager.setInstallYear(day.get(Calendar.YEAR));
		PreferenceManager.setGetDbCollectCount(day.get(Calendar.DAY_OF_YEAR));
		PreferenceManager.setDbDate(day.get(Calendar.DATE));
	}

	@Test
	public void dailyBonusOpensOnANewDayKeepingTheBonusDayAndNotAgainThatDay() throws Exception {
		PreferenceManager.setBonusDay(3);
		Calendar day = Calendar.getInstance();
		// When the app was last seen yesterday, the bonus opens with PendingChips 0 and the saved
		// bonus day 3 is kept.
		day.add(Calendar.DATE, -1);
		lastSeen(day);
		Intent bonus = dailyBonusAfterStart();
		assertEquals(0, bonus.getIntExtra("PendingChips", -1));
		Robolectric.buildActivity(DailyBonus_New.class, bonus).setup();
		assertEquals(3, PreferenceManager.getBonusDay());
		// The lobby is destroyed before the second open, and with today stored no bonus starts.
		controller.pause().stop().destroy();

		lastSeen(Calendar.getInstance());
		assertNull(dailyBonusAfterStart());
	}

	@Test
	public void missedDaysAcrossTheYearEndOpenTheBonusFromItsFirstDay() throws Exception {
		PreferenceManager.setBonusDay(3);
		Calendar day = Calendar.getInstance();
		day.add(Calendar.YEAR, -1);
		// A year back plus two days lies across the year end and misses days, so the bonus day
		// resets to 0.
		day.add(Calendar.DATE, 2);
		lastSeen(day);
		Robolectric.buildActivity(DailyBonus_New.class, dailyBonusAfterStart()).setup();
		assertEquals(0, PreferenceManager.getBonusDay());
	}
}
