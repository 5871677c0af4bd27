/*
 * Plays the 3-player table with fixed deals: stack replaces the random hands, the face-up card and
 * the stock after the table is built. The helpers click through turns while running the main
 * looper, which drives the computer seats and the turn and box timers. untilMyTurn waits for the
 * status text to say it is the human's turn, and results waits for Activity_GameWinner to be
 * started. The tests then check chips, quest counters and the RESULT_DATA rows. The static rules
 * and endRound's settlement are also called directly, and tearDown resets the GameHelper flags and
 * the magic box list, which outlive a test.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.PlayingActivity.*;
import static com.welritia.tonkoffline.StartApp.runFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.binding.ScreenLayoutBinding;
import app.config.GameHelper;
import app.config.PrefKeys;
import server.StandInGameServer;
import utils.PreferenceManager;

/** The 3-player table: rounds played from the lobby through the results screen, and the rules behind them. */
@RunWith(RobolectricTestRunner.class)
public class ThreePlayerTableTest {
	/**
	 * Five cards each with no two of a rank and no suit run, so neither computer seat can lay a
	 * spread; RIGHT scores 13+11+9+7+5 = 45 and LEFT 46.
	 */
	private static final String RIGHT = "s-13 h-11 d-9 c-7 s-5", LEFT = "h-13 d-11 c-9 s-7 h-6";
	private final GameHelper game = GameHelper.getInstance();
	private StandInGameServer server;
	private PlayingActivity table;
	private ScreenLayoutBinding b;

	@Before
	public void setUp() throws Exception {
		server = StartApp.startServer();
		game.boot = 0;
		PreferenceManager.setChips(20000);
	}

	@After
	public void tearDown() {
		server.stop();
		game.gamePlayed = game.sentToLobby = game.chipsAlertPending = false;
		GameHelper.magicBoxJson = new JSONArray();
	}

	/**
	 * The knock path clicks the top menu and option two, the no-knock path the bottom menu and
	 * option five; the knock path takes a 3,000 boot, leaving 17000 of 20000.
	 */
	private void openFromLobby(boolean knock) {
		Dashboard lobby = Robolectric.buildActivity(Dashboard.class).setup().get();
		runFor(500);
		click(knock ? lobby.binding.topMenuButton : lobby.binding.bottomMenuButton);
		click(knock ? lobby.binding.optionImageTwo : lobby.binding.optionImageFive);
		table = Robolectric.buildActivity(PlayingActivity.class, shadowOf(lobby).getNextStartedActivity()).setup().get();
		b = table.binding;
	}

	private void openTable(int type) {
		game.boot = 1000;
		table = Robolectric.buildActivity(PlayingActivity.class, new Intent().putExtra("Type", type)).setup().get();
		b = table.binding;
	}

	/** Replaces the random deal: the seats' hands, the face-up card and the stock in drawing order (cards split by spaces). */
	private void stack(String human, String right, String left, String faceUp, String stock) {
		String[] seats = {human, right, left};
		for (int s = 0; s < 3; s++) {
			table.hands[s].clear();
			if (!seats[s].isEmpty()) Collections.addAll(table.hands[s], seats[s].split(" "));
		}
		table.discardPile.clear();
		table.discardPile.add(faceUp);
		table.stock.clear();
		table.stock.addAll(asList(stock.split(" ")));
		Collections.reverse(table.stock);
	}

	private void click(View view) {
		view.performClick();
		runFor(500);
	}

	private void choose(String... cards) {
		// Finds each card by its current index in playerHand and clicks that hand view; a card not
		// in the hand gives -1, and the array access throws.
		for (String card : cards) click(table.handViews[table.playerHand.indexOf(card)]);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private String said() {
		return text(b.textView12);
	}

	private void untilMyTurn() {
		// Polls up to 100 times with 200 ms of looper time, 20 s in all, then asserts, so a turn
		// that never comes fails here.
		for (int i = 0; i < 100 && !said().equals(table.getString(R.string.game_your_turn)); i++) runFor(200);
		assertEquals(table.getString(R.string.game_your_turn), said());
	}

	private Intent results() {
		Intent next = null;
		// Allows up to 20 s of looper time for the table to start the results screen.
		for (int i = 0; i < 100 && next == null; i++) {
			runFor(200);
			next = shadowOf(table).getNextStartedActivity();
		}
		assertEquals(Activity_GameWinner.class.getName(), next.getComponent().getClassName());
		return next;
	}

	private Activity_GameWinner showResults(Intent intent) throws Exception {
		Activity_GameWinner screen = Robolectric.buildActivity(Activity_GameWinner.class, intent).setup().get();
		// runTasksFor lets AsyncTask work started while the screen opens finish before anything on
		// it is read.
		StartApp.runTasksFor(1000);
		return screen;
	}

	@Test
	public void knockTableRoundFromTheLobbyEndsInResultsAndContinues() throws Exception {
		openFromLobby(true);
		assertEquals("Normal Table", text(b.textView27));
		assertEquals("Boot 3,000", text(b.textView1));
		assertEquals(17000, PreferenceManager.getChips());
		stack("s-3 h-3 d-3 h-1 s-2", RIGHT, LEFT, "c-12", "c-3 d-2 c-2 d-4");
		untilMyTurn();
		// The human draws c-3, and each computer seat then draws one card and discards, leaving
		// only d-4 in the stock and the pile as c-12, the human's s-2, then s-13 and h-13.
		click(b.button7);
		choose("c-3", "s-3", "h-3", "d-3");
		click(b.button10);
		assertEquals(asList("s-3", "h-3", "d-3"), table.spreads[0].get(0));
		choose("c-3");
		click(b.button4);
		assertEquals(4, table.spreads[0].get(0).size());
		choose("s-2");
		click(b.button1);
		untilMyTurn();
		assertEquals(Collections.singletonList("d-4"), table.stock);
		assertEquals(asList("c-12", "s-2", "s-13", "h-13"), table.discardPile);
		assertTrue(b.button6.isEnabled());
		click(b.button6);

		Intent intent = results();
		assertTrue(intent.getBooleanExtra("isKnock", false));
		// Winning adds the pot of three boots, 3 × 3000 = 9000, to 17000; continuing into round 2
		// takes the next boot, giving 23000.
		assertEquals(26000, PreferenceManager.getChips());
		assertEquals(1, PreferenceManager.getGcnt());
		assertEquals(1, PreferenceManager.getWinCount());
		assertEquals(1, PreferenceManager.getQuestKnock3());
		assertEquals(1, PreferenceManager.getQuestKnockToday3());
		Activity_GameWinner screen = showResults(intent);
		assertEquals("You Won", text(screen.findViewById(R.id.activity_wt_ctitle)));
		assertEquals(1, PreferenceManager.getWinCountProfile());
		click(screen.findViewById(R.id.continue_game));
		assertTrue(screen.isFinishing());
		assertEquals("Round 2", text(b.button8));
		assertEquals(23000, PreferenceManager.getChips());
		assertEquals(5, table.playerHand.size());
	}

	@Test
	public void noKnockRoundFromTheLobbyRunsTheStockOutAndExits() throws Exception {
		openFromLobby(false);
		assertEquals("No Knock Table", text(b.textView27));
		// At a no-knock table frameLayout17 is hidden and the knock button is disabled.
		assertEquals(View.GONE, b.frameLayout17.getVisibility());
		assertFalse(b.button6.isEnabled());
		stack("h-1 h-2 c-5 d-6 s-8", RIGHT, LEFT, "h-3", "d-13 c-13");
		untilMyTurn();
		click(b.button3);
		choose("h-3", "h-1", "h-2", "h-3");
		click(b.button10);
		choose("s-8");
		click(b.button1);

		// The computer seats draw d-13 and c-13 and empty the stock; the human's c-5 and d-6 make
		// 11 points, the lowest hand, so the 9000 pot goes to the human: 17000 + 9000 = 26000.
		Intent intent = results();
		assertFalse(intent.getBooleanExtra("isKnock", true));
		assertEquals(table.getString(R.string.game_stock_empty), said());
		assertEquals(26000, PreferenceManager.getChips());
		assertEquals(1, PreferenceManager.getWinCount());
		JSONObject me = new JSONArray(intent.getStringExtra(PrefKeys.RESULT_DATA)).getJSONObject(0);
		assertEquals(11, me.getInt(PrefKeys.POINT));
		assertEquals(9000, me.getLong(PrefKeys.WIN_AMOUNT));
		Activity_GameWinner screen = showResults(intent);
		click(screen.findViewById(R.id.exit_game));
		assertTrue(screen.isFinishing());
		assertTrue(table.isFinishing());
	}

	@Test
	public void exitClosesTheResultsWhenTheLobbyIsGone() throws Exception {
		// With no lobby message handler, the exit button must still close the results screen.
		Dashboard.messageHandler = null;
		Activity_GameWinner screen = showResults(new Intent().putExtra(PrefKeys.RESULT_DATA, "[]"));
		click(screen.findViewById(R.id.exit_game));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void magicBoxOpensDuringPlayAndCollectCreditsTheRemoteAmount() throws Exception {
		// openTable takes a 1000 boot from 20000; collecting the box is expected to add 700, the
		// first amount in the list, giving 19700, although the box shows 1400.
		GameHelper.magicBoxJson = new JSONArray("[700, 1400, 2100, 3500]");
		openTable(1);
		assertEquals("1400 Chips", text(b.textView33));
		stack("h-1 s-2 c-4 d-6 h-8", RIGHT, LEFT, "c-12", "d-1 c-3 s-4 h-10 d-3 c-1 s-12 d-8 h-2");
		// 27 s of looper time on each of two turns runs the box countdown to Open! while staying
		// under the turn time-out, which the 32 s waits in the time-out test pass.
		for (int turn = 0; turn < 2; turn++) {
			untilMyTurn();
			runFor(27000);
			click(b.button7);
			click(b.button1);
		}
		untilMyTurn();
		assertEquals("Open!", text(b.textView31));
		click(b.frameLayout15);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Dashboard.rewardAdManager = null;
		table.primaryButton.performClick();
		assertTrue(table.secondaryButton.isEnabled());
		table.secondaryButton.performClick();
		// After collecting, the box counts down again from 2:00 and one collect is recorded.
		assertEquals("2:00", text(b.textView31));
		assertEquals("Collected", text(b.textView32));
		assertEquals(1, PreferenceManager.getPlayingBonusCollectCount());
		assertEquals(19700, PreferenceManager.getChips());
		// The chips label is expected to show the new total only after a second of looper time has
		// run.
		runFor(1000);
		assertEquals("19,700", text(b.textView4));
	}

	@Test
	public void cardPointsSpreadsHitsAndTheHighestCard() {
		// A card scores its rank, so this hand is 1+13+10 = 24. A spread is three or more of one
		// rank, or three or more of one suit in sequence, in any order; the ace is low only, so
		// s-12 s-13 s-1 is not one. A hit extends a run by one at either end or adds the rank to a
		// set.
		List<String> hand = asList("s-1", "h-13", "d-10");
		assertEquals(1, cardPoints("s-1"));
		assertEquals(13, cardPoints("h-13"));
		assertEquals(24, handPoints(hand));
		assertEquals("h-13", highestCard(hand));
		assertTrue(isSpread(asList("s-7", "h-7", "d-7")));
		assertTrue(isSpread(asList("c-6", "c-4", "c-5")));
		assertTrue(isSpread(asList("s-1", "s-2", "s-3")));
		assertFalse(isSpread(asList("s-7", "h-7")));
		assertFalse(isSpread(asList("s-7", "h-7", "d-8")));
		assertFalse(isSpread(asList("c-4", "h-5", "c-6")));
		assertFalse(isSpread(asList("c-4", "c-5", "c-7")));
		assertFalse(isSpread(asList("s-12", "s-13", "s-1")));
		List<String> run = asList("d-4", "d-5", "d-6");
		assertTrue(canHit(run, "d-3"));
		assertTrue(canHit(run, "d-7"));
		assertFalse(canHit(run, "d-8"));
		assertFalse(canHit(run, "h-7"));
		assertTrue(canHit(asList("s-9", "h-9", "c-9"), "d-9"));
	}

	@Test
	public void knockWaitsForTheHitLockToClear() {
		openTable(0);
		// On its turn the right seat hits c-3 onto the human's 3s, which locks the human's knock
		// for one turn: the button is disabled and a click on it changes nothing until one more
		// draw and discard.
		stack("s-3 h-3 d-3 h-1 s-2", "c-3 s-13 h-11 d-9 c-7", LEFT, "c-12", "d-4 d-2 c-2 h-5 s-10 c-8 d-12");
		untilMyTurn();
		assertTrue(b.button6.isEnabled());
		click(b.button7);
		choose("d-4", "s-3", "h-3", "d-3");
		click(b.button10);
		choose("s-2");
		click(b.button1);
		untilMyTurn();
		assertTrue(table.spreads[0].get(0).contains("c-3"));
		assertEquals(table.getString(R.string.game_hit_lock), text(b.textView9));
		assertFalse(b.button6.isEnabled());
		click(b.button6);
		assertEquals(table.getString(R.string.game_your_turn), said());
		click(b.button7);
		click(b.button1);
		untilMyTurn();
		assertTrue(b.button6.isEnabled());
		click(b.button6);
		assertTrue(results().getBooleanExtra("isKnock", false));
	}

	/**
	 * Starts a new round, deals the given hands with c-12 face up and d-12 in the stock, ends the
	 * round at once for the given reason and seat (-1 for a stock-out here), and returns the
	 * human's chip change including the boot.
	 */
	private long settle(int reason, int seat, String human, String right, String left) {
		long before = PreferenceManager.getChips();
		table.startRound();
		stack(human, right, left, "c-12", "d-12");
		table.endRound(reason, seat);
		return PreferenceManager.getChips() - before;
	}

	@Test
	public void stakesSplitThePotOfThreeBootsAndChargeTonkOutsAndCaughtKnocks() throws Exception {
		openTable(0);
		String low = "c-2 d-2", high = "s-13", none = "";
		// The human knocks on 10 points while the left seat holds 4, so the knock is caught: -1000
		// boot and -1000 penalty, and the left seat wins the 3000 pot plus the penalty, 4000.
		assertEquals(-2000, settle(KNOCK, 0, "s-5 h-5", high, low));
		JSONArray rows = new JSONArray(results().getStringExtra(PrefKeys.RESULT_DATA));
		assertTrue(rows.getJSONObject(0).getBoolean("knocker"));
		assertEquals(1000, rows.getJSONObject(0).getLong(PrefKeys.PENALTY));
		assertEquals(4000, rows.getJSONObject(2).getLong(PrefKeys.WIN_AMOUNT));
		// A knock on 4 against another 4 is caught just the same.
		assertEquals(-2000, settle(KNOCK, 0, "s-4", high, low));
		// The right seat goes out with an empty hand, which costs the human the boot and one more
		// boot: -2000.
		assertEquals(-2000, settle(TONK, 1, high, none, low));
		// The human goes out: -1000 boot + 3000 pot + 1000 from each of the other two = 4000, and
		// it counts toward the gin quest.
		assertEquals(4000, settle(TONK, 0, none, high, low));
		assertEquals(1, PreferenceManager.getQuestGin());
		// The left seat knocks on 5 against the human's 4: the human wins pot and penalty, -1000 +
		// 4000 = 3000, and the human's knock quest stays 0.
		assertEquals(3000, settle(KNOCK, 2, low, high, "s-4 s-1"));
		assertEquals(0, PreferenceManager.getQuestKnock3());
		// On a stock-out the human and the right seat tie at 4 and split the pot: 3000 / 2 - 1000
		// boot = 500.
		assertEquals(500, settle(STOCK, -1, low, "s-4", high));
		assertEquals(4000, PreferenceManager.getBootValueM());
	}

	@Test
	public void aDealt49Or50WinsAtOnce() throws Exception {
		openTable(0);
		// A dealt 13+13+13+9+1 = 49 wins at once: 20000 - 1000 + 3000 = 22000.
		stack("s-13 h-13 d-13 c-9 s-1", RIGHT, LEFT, "c-12", "d-12");
		JSONObject me = new JSONArray(results().getStringExtra(PrefKeys.RESULT_DATA)).getJSONObject(0);
		assertEquals(1, me.getInt("autoWin"));
		assertEquals(22000, PreferenceManager.getChips());
		assertEquals(1, PreferenceManager.getQuestAutoWin());
		assertEquals(1, PreferenceManager.getQuestAutoWinToday());

		table.startRound();
		// The human's 51 does not win, but the right seat's 12+12+12+13+1 = 50 does, so the human
		// only loses the next boot: 22000 - 1000 = 21000.
		stack("s-13 h-13 d-13 c-11 s-1", "s-12 h-12 d-12 c-13 h-1", LEFT, "c-12", "d-2");
		JSONArray rows = new JSONArray(results().getStringExtra(PrefKeys.RESULT_DATA));
		assertFalse(rows.getJSONObject(0).getBoolean(PrefKeys.W));
		assertTrue(rows.getJSONObject(1).getBoolean(PrefKeys.W));
		assertEquals(21000, PreferenceManager.getChips());
	}

	@Test
	public void twoTimeOutsInARowSendThePlayerBackToTheLobby() {
		openTable(0);
		stack("h-1 s-2 c-4 d-6 h-8", RIGHT, LEFT, "c-12", "d-1 c-3 s-4 h-10 d-3 c-1 s-12 d-8 h-2 c-6 s-10 d-5");
		untilMyTurn();
		// Each 32 s wait lets the turn time out; the played turn in between breaks the first run,
		// so only the second and third time-outs in a row send the player back to the lobby.
		runFor(32000);
		untilMyTurn();
		click(b.button7);
		click(b.button1);
		untilMyTurn();
		runFor(32000);
		assertFalse(table.isFinishing());
		untilMyTurn();
		runFor(32000);
		assertTrue(table.isFinishing());
		assertTrue(game.sentToLobby);
		assertEquals(2, game.sentToLobbyReason);
	}
}
