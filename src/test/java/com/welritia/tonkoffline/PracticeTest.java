/*
 * Robolectric tests of the practice game, How_To_Play, with a server started for each test. The
 * lobby can start it three ways: the first-run Tutorial prompt, the how-to-play button, and the
 * settings dialog. playToResult then plays it, either by following each tip or by drawing and
 * discarding, until the game starts Activity_GameWinner. The tests check that result screen and,
 * only after a won first-run game, the Congratulation dialog whose Play Now opens a table.
 * GameHelper is a shared singleton, so setUp resets the fields the tests read.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.StartApp.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.GameHelper;
import app.config.PrefKeys;
import server.StandInGameServer;
import utils.PreferenceManager;

/** The practice game: its three starts in the lobby, and how a game ends after each start, won or lost. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
	/**
	 * One GameHelper instance is shared by every test here, so fields changed in one test would
	 * carry into the next without setUp.
	 */
	private final GameHelper game = GameHelper.getInstance();
	private StandInGameServer server;
	private Dashboard lobby;

	@Before
	public void setUp() throws Exception {
		server = StartApp.startServer();
		// boot starts at 0, so the later check that it is 3000 shows that Play Now set it. Tests
		// that want the Tutorial prompt set currentVersion to "1.0"; the others leave it empty.
		game.boot = 0;
		game.currentVersion = "";
		// 20000 chips: a practice game must leave this balance unchanged.
		PreferenceManager.setChips(20000);
	}

	@After
	public void tearDown() {
		// Stops this test's server before the next setUp starts a new one.
		server.stop();
	}

	private void openLobby() {
		lobby = Robolectric.buildActivity(Dashboard.class).setup().get();
		runFor(500);
	}

	private static void click(View view) {
		view.performClick();
		runFor(300);
	}

	private Intent started() {
		// Takes the next started activity, which must be How_To_Play; with none started,
		// getComponent throws NullPointerException.
		Intent next = shadowOf(lobby).getNextStartedActivity();
		assertEquals(How_To_Play.class.getName(), next.getComponent().getClassName());
		return next;
	}

	private static Dialog dialog() {
		// Fails unless the most recent dialog is still showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void lobbyButtonSettingsAndFirstRunPromptStartThePracticeGame() {
		game.currentVersion = "1.0";
		openLobby();
		assertEquals("Tutorial", text(dialog().findViewById(R.id.dialog_title)));
		click(dialog().findViewById(R.id.dialog_btn1));
		assertFalse(started().hasExtra("isFirstTime"));
		assertFalse(PreferenceManager.isFirstTime());

		click(lobby.binding.howToPlayButton);
		Intent fromButton = started();
		assertFalse(fromButton.getBooleanExtra("isFirstTime", true));
		assertEquals("notplay", fromButton.getStringExtra("playcheck"));

		click(lobby.binding.settingsButton);
		click(dialog().findViewById(R.id.bg_howto_play));
		assertEquals("notplay", started().getStringExtra("playcheck"));
	}

	/** Does what the tip says: draw, pick up, or select the marked cards and tap the named button. */
	private static void followTip(How_To_Play practice) {
		// tips and buttons are parallel arrays, so a tip at index t is answered with the button at
		// t. For example, game_tip_spread is answered with button5 and game_tip_discard with
		// btnGameRule.
		int[] tips = {R.string.game_tip_draw, R.string.game_tip_pick, R.string.game_tip_spread, R.string.game_tip_hit, R.string.game_tip_discard};
		View[] buttons = {practice.binding.button4, practice.binding.btnChang, practice.binding.button5, practice.binding.btnHowTo, practice.binding.btnGameRule};
		for (int t = 0; t < tips.length; t++) {
			// Only the tip shown in the title is acted on. When the title matches no tip, the
			// round does nothing.
			if (!text(practice.binding.title).equals(practice.getString(tips[t]))) {
				continue;
			}
			for (int i = 0; i < practice.handViews.length; i++) {
				View card = practice.handViews[i];
				// A visible card is clicked when its pointer and its raised state (translationY
				// below 0) disagree. A pointed card that is not raised gets selected, and a raised
				// card with no pointer gets deselected, so the selection ends up matching the
				// pointers.
				if (card.getVisibility() == View.VISIBLE && (practice.pointers[i].getVisibility() == View.VISIBLE) != card.getTranslationY() < 0) {
					click(card);
				}
			}
			click(buttons[t]);
			// Acts on at most one tip per call.
			return;
		}
	}

	/** Draws from the stock and discards the drawn card, which the draw leaves selected. */
	private static void drawAndDiscard(How_To_Play practice) {
		click(practice.binding.button4);
		// Waits again after the draw, beyond click's own 300, before the drawn card is discarded.
		runFor(300);
		click(practice.binding.btnGameRule);
	}

	private static Intent playToResult(How_To_Play practice, boolean byTips) {
		// Runs up to 400 rounds. The first activity started from the game must be the result
		// screen, and the game must be finishing; if none starts, the loop ends in an
		// AssertionError.
		for (int i = 0; i < 400; i++) {
			if (byTips) followTip(practice);
			else drawAndDiscard(practice);
			runFor(300);
			Intent result = shadowOf(practice).getNextStartedActivity();
			if (result != null) {
				assertEquals(Activity_GameWinner.class.getName(), result.getComponent().getClassName());
				assertTrue(practice.isFinishing());
				return result;
			}
		}
		throw new AssertionError("the practice game did not end");
	}

	private How_To_Play practiceFromFirstRunPrompt() {
		game.currentVersion = "1.0";
		openLobby();
		// dialog_btn1 on the Tutorial prompt starts the practice game, which is then built from
		// that intent.
		click(dialog().findViewById(R.id.dialog_btn1));
		return Robolectric.buildActivity(How_To_Play.class, started()).setup().get();
	}

	private static Activity_GameWinner resultScreen(Intent result) throws Exception {
		Activity_GameWinner screen = Robolectric.buildActivity(Activity_GameWinner.class, result).setup().get();
		// Gives the result screen StartApp.runTasksFor(1000) before anything on it is checked.
		StartApp.runTasksFor(1000);
		return screen;
	}

	private static boolean tutorialDialogShows() {
		// Waits 3000, then reports true only if a dialog is showing whose trimmed title is
		// "Congratulation". No dialog at all counts as false.
		runFor(3000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() && text(dialog.findViewById(R.id.dialog_title)).trim().equals("Congratulation");
	}

	@Test
	public void firstRunPracticePlayedByItsTipsEndsInTheTutorialAndPlayNowOpensATable() throws Exception {
		How_To_Play practice = practiceFromFirstRunPrompt();
		// A game from the first-run prompt counts as a practice game and opens with the welcome
		// tip.
		assertTrue(How_To_Play.isPracticeGame);
		assertEquals(practice.getString(R.string.game_tip_welcome), text(practice.binding.text4));
		Intent result = playToResult(practice, true);
		JSONObject first = new JSONArray(result.getStringExtra(PrefKeys.RESULT_DATA)).getJSONObject(0);
		// The first result entry is seat 0, which went out with tonkingOUT 1. Chips stay at 20000,
		// and the win count below stays 0.
		assertEquals(0, first.getInt("si"));
		assertEquals(1, first.getInt("tonkingOUT"));
		assertTrue(GameHelper.tutorialShown);
		assertEquals(20000, PreferenceManager.getChips());

		Activity_GameWinner screen = resultScreen(result);
		// The first-run result screen hides both continue and exit. Its only way on is the
		// Congratulation dialog's Play Now, which finishes the screen and starts PlayingActivity
		// with Type 0 and boot 3000.
		assertEquals(View.GONE, screen.findViewById(R.id.continue_game).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.exit_game).getVisibility());
		assertEquals(0, PreferenceManager.getWinCountProfile());
		assertTrue(tutorialDialogShows());
		Dialog done = dialog();
		assertEquals("Play Now!", text(done.findViewById(R.id.dialog_btn2)));
		click(done.findViewById(R.id.dialog_btn2));
		assertTrue(screen.isFinishing());
		Intent table = shadowOf(lobby).getNextStartedActivity();
		assertEquals(PlayingActivity.class.getName(), table.getComponent().getClassName());
		assertEquals(0, table.getIntExtra("Type", -1));
		assertEquals(3000, game.boot);
	}

	@Test
	public void practiceFromTheLobbyEndsInItsResultAndExitsToTheLobbyWithoutATable() throws Exception {
		openLobby();
		click(lobby.binding.howToPlayButton);
		How_To_Play practice = Robolectric.buildActivity(How_To_Play.class, started()).setup().get();
		Intent result = playToResult(practice, true);
		// A game started from the lobby ends showing 0 points with every pointer hidden, and it
		// does not set tutorialShown.
		assertEquals(practice.getString(R.string.game_points, 0), text(practice.binding.msg));
		for (View pointer : practice.pointers) assertEquals(View.INVISIBLE, pointer.getVisibility());
		assertFalse(GameHelper.tutorialShown);

		Activity_GameWinner screen = resultScreen(result);
		assertEquals("You Won", text(screen.findViewById(R.id.activity_wt_ctitle)));
		assertFalse(tutorialDialogShows());
		click(screen.findViewById(R.id.exit_game));
		assertTrue(screen.isFinishing());
		Intent next = shadowOf(lobby).getNextStartedActivity();
		// Exiting may start nothing at all, but it must never start a table.
		assertTrue(next == null || !next.getComponent().getClassName().equals(PlayingActivity.class.getName()));
	}

	@Test
	public void aLostFirstRunPracticeShowsAsLost() throws Exception {
		How_To_Play practice = practiceFromFirstRunPrompt();
		// One card left in the stock, and Lily holds a lone ace: the stock runs out and her hand is lowest.
		practice.stock.subList(0, practice.stock.size() - 1).clear();
		practice.playerOneHand.clear();
		practice.playerOneHand.add("s-1");
		// Plays by drawing and discarding, not by the tips, so the single stock card is soon used
		// up.
		Intent result = playToResult(practice, false);
		// The first entry's "w" is false, and the result screen's title reads "You Lost".
		assertFalse(new JSONArray(result.getStringExtra(PrefKeys.RESULT_DATA)).getJSONObject(0).getBoolean("w"));
		assertFalse(GameHelper.tutorialShown);
		Activity_GameWinner screen = resultScreen(result);
		assertEquals("You Lost", text(screen.findViewById(R.id.activity_wt_ctitle)));
		assertFalse(tutorialDialogShows());
	}
}
