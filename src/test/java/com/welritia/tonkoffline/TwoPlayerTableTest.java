/*
 * Drives the two-player table screen under Robolectric. Each test builds a PlayingActivity2 with
 * its private random field seeded before setup, so the deal repeats, then clicks its buttons and
 * advances the clock with runFor so the bot's turns and the round's end can happen. The arrange
 * helper uses reflection to swap in chosen hands, discard and stock, so a test can set up exact
 * spreads, hits and point totals. When a round ends, results reads the Activity_GameWinner2 intent
 * the table started, and row parses one seat's JSON: 0 for the human, 1 for the bot. Chip counts
 * are checked in PreferenceManager, starting from 10,000 less the boot taken at the deal.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.PlayingActivity.canHit;
import static com.welritia.tonkoffline.PlayingActivity.cardPoints;
import static com.welritia.tonkoffline.PlayingActivity.handPoints;
import static com.welritia.tonkoffline.PlayingActivity.isSpread;
import static com.welritia.tonkoffline.StartApp.runFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config.GameHelper;
import app.config.PrefKeys;
import server.StandInGameServer;
import utils.PreferenceManager;

/** The 2-player table (job 4), played through its screen, and the Tonk rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class TwoPlayerTableTest {
	/**
	 * Card view ids in hand order: slot i shows playerHand.get(i), which tap relies on. The sixth
	 * slot is invisible while the hand holds five cards.
	 */
	private static final int[] CARDS = {R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6};
	/**
	 * This is one singleton shared by every test, so a boot set here carries into every later
	 * table until setUp clears it.
	 */
	private final GameHelper game = GameHelper.getInstance();
	private StandInGameServer server;

	@Before
	public void setUp() throws Exception {
		server = StartApp.startServer();
		// The singleton outlives each test, so setUp clears the boot and version that a test or
		// the lobby left behind before the next test runs.
		game.boot = 0;
		game.currentVersion = "";
	}

	@After
	public void tearDown() {
		server.stop();
		// magicBoxJson is static, so without this reset the tiers one test sets would reach the
		// next test's table.
		GameHelper.magicBoxJson = new JSONArray();
	}

	/** The table the lobby's online button starts; the deal follows the seed. */
	private PlayingActivity2 table(Intent intent, long seed) throws Exception {
		ActivityController<PlayingActivity2> controller = Robolectric.buildActivity(PlayingActivity2.class, intent);
		// The seeded Random must be in place before setup runs onCreate, which deals. If it were
		// set afterwards, the first deal would not follow the seed.
		Field random = PlayingActivity2.class.getDeclaredField("random");
		random.setAccessible(true);
		random.set(controller.get(), new Random(seed));
		return controller.setup().get();
	}

	/** A knock table with a 1,500 boot. */
	private PlayingActivity2 table(long seed) throws Exception {
		// The boot is set before the table is built because the deal takes it from the 10,000
		// chips, leaving 8,500, as the back-button test checks. Type 0 is the extra that the
		// lobby's knock choice sends.
		game.boot = 1500;
		return table(new Intent(RuntimeEnvironment.getApplication(), PlayingActivity2.class).putExtra("Type", 0), seed);
	}

	/** Clicks the lobby's knock or no-knock group and its online choice; the lobby then goes behind the table. */
	private static Intent choose(ActivityController<Dashboard> controller, boolean knock) {
		Dashboard lobby = controller.get();
		// Lets the lobby's start-up work finish before its buttons are clicked.
		runFor(500);
		click(knock ? lobby.binding.topMenuButton : lobby.binding.bottomMenuButton);
		click(knock ? lobby.binding.optionImageOne : lobby.binding.optionImageThree);
		Intent next = shadowOf(lobby).getNextStartedActivity();
		assertEquals(PlayingActivity2.class.getName(), next.getComponent().getClassName());
		// Pausing and stopping the lobby matches it going behind the table. It is not destroyed,
		// so the table's exit can return to it.
		controller.pause().stop();
		return next;
	}

	private static void click(View view) {
		view.performClick();
		// Gives the delayed work that the click posts time to run before the next step looks at
		// the screen.
		runFor(600);
	}

	private static void tap(PlayingActivity2 table, String... cards) {
		for (String card : cards) {
			// The view slot is the card's index in playerHand, so a card not in the hand gives -1
			// and an index error. Each tap toggles that card's selection, as the tests that tap
			// the drawn card show.
			click(table.findViewById(CARDS[table.playerHand.indexOf(card)]));
		}
	}

	private static String text(PlayingActivity2 table, int id) {
		return ((TextView) table.findViewById(id)).getText().toString();
	}

	private static String top(PlayingActivity2 table) {
		// The top is the last element. An empty pile, as after taking the face-up card, would
		// throw here.
		return table.discardPile.get(table.discardPile.size() - 1);
	}

	@SuppressWarnings("unchecked")
	private static List<String> list(PlayingActivity2 table, String name) throws Exception {
		Field field = PlayingActivity2.class.getDeclaredField(name);
		field.setAccessible(true);
		// field.get returns the table's own list, not a copy, so changes made through it are seen
		// by the table.
		return (List<String>) field.get(table);
	}

	/** Replaces the deal: the hands, one discard, and a stock that gives stockTop first. */
	private static void arrange(PlayingActivity2 table, List<String> human, List<String> bot, String discard, String... stockTop) throws Exception {
		// Every card placed by hand is kept out of the stock, so no card is dealt twice.
		List<String> used = new ArrayList<>(human);
		used.addAll(bot);
		used.add(discard);
		used.addAll(asList(stockTop));
		List<String> stock = list(table, "stock");
		stock.clear();
		// The rest of the stock comes from a fixed shuffle, so its order below stockTop is the
		// same on every run.
		for (String card : PlayingActivity.newShuffledDeck(new Random(7))) {
			if (!used.contains(card)) {
				stock.add(card);
			}
		}
		// The cards are added in reverse because the stock is drawn from its end. For stockTop
		// c-2, h-2 the list ends h-2, c-2, so c-2 is drawn first.
		for (int i = stockTop.length - 1; i >= 0; i--) {
			stock.add(stockTop[i]);
		}
		table.playerHand.clear();
		table.playerHand.addAll(human);
		list(table, "botHand").clear();
		list(table, "botHand").addAll(bot);
		table.discardPile.clear();
		table.discardPile.add(discard);
		// The lists were replaced under a table that was already set up, so its card rows are
		// rebuilt for the new hand sizes.
		table.arrangeCards(human.size(), false);
		table.arrangeCards(bot.size(), true);
	}

	@Test
	public void exitClosesTheResultsWhenTheLobbyIsGone() throws Exception {
		// With no lobby handler left, exit must still close the results screen.
		Dashboard.messageHandler = null;
		// An empty seat array is enough for the results screen to open.
		Activity_GameWinner2 screen = show(new Intent().putExtra(PrefKeys.DATA, "[]"));
		click(screen.findViewById(R.id.exit_game));
		assertTrue(screen.isFinishing());
	}

	private static Intent results(PlayingActivity2 table) {
		// Gives the round-end delay time to pass before the started results screen is read.
		runFor(3000);
		Intent next = shadowOf(table).getNextStartedActivity();
		assertEquals(Activity_GameWinner2.class.getName(), next.getComponent().getClassName());
		return next;
	}

	private static JSONObject row(Intent results, int seat) throws Exception {
		// The DATA extra is a JSON array with one object per seat: 0 for the human, 1 for the bot.
		return new JSONArray(results.getStringExtra(PrefKeys.DATA)).getJSONObject(seat);
	}

	private static Activity_GameWinner2 show(Intent results) throws Exception {
		Activity_GameWinner2 screen = Robolectric.buildActivity(Activity_GameWinner2.class, results).setup().get();
		// Runs the tasks the screen posts, so its views and the profile counters are updated
		// before assertions.
		StartApp.runTasksFor(1000);
		return screen;
	}

	@Test
	public void knockTableFromTheLobbyPlaysARoundToItsResultsThenContinuesAndExits() throws Exception {
		ActivityController<Dashboard> lobby = Robolectric.buildActivity(Dashboard.class).setup();
		// The knock group's online choice must start the table with Type 0.
		Intent start = choose(lobby, true);
		assertEquals(0, start.getIntExtra("Type", -1));
		// Seed 1 deals the hands and the h-7 face-up card checked below.
		PlayingActivity2 table = table(start, 1);
		assertEquals("Boot 1,500", text(table, R.id.boot_amount));
		assertEquals(View.VISIBLE, table.knockButton.getVisibility());
		assertEquals(5, table.playerHand.size());
		assertEquals(5, list(table, "botHand").size());
		assertEquals(View.VISIBLE, table.findViewById(R.id.card5).getVisibility());
		assertEquals(View.INVISIBLE, table.findViewById(R.id.card6).getVisibility());
		assertEquals(View.VISIBLE, table.findViewById(R.id.left_user_card5).getVisibility());
		assertEquals(asList("h-7"), table.discardPile);
		assertEquals(View.VISIBLE, table.findViewById(R.id.bunch_open_cards).getVisibility());
		// 41 is 52 cards less two five-card hands and the face-up card.
		assertEquals("41", text(table, R.id.bunch_cards));

		click(table.findViewById(R.id.new_card_btn));
		assertEquals("40", text(table, R.id.bunch_cards));
		assertEquals(6, table.playerHand.size());
		// Nothing was tapped, so the card thrown, c-5, is the one the draw left selected.
		click(table.findViewById(R.id.dis_card_btn));
		assertEquals("c-5", top(table));
		// Six seconds give the bot its turn: it draws from the stock (39 left) and throws c-13,
		// and play returns to the human.
		runFor(6000);
		assertEquals(asList("h-7", "c-5", "c-13"), table.discardPile);
		assertEquals("39", text(table, R.id.bunch_cards));
		assertEquals(0, table.currentPlayer);

		// Knocking with 22 points against the bot's 33 wins the boot. Chips go from 8,500 after
		// the deal to 8,500 + 3,000 = 11,500.
		click(table.knockButton);
		Intent results = results(table);
		assertTrue(results.getBooleanExtra("isKnock", false));
		JSONObject human = row(results, 0);
		assertTrue(human.getBoolean("w"));
		assertTrue(human.getBoolean("knocker"));
		assertEquals(22, human.getInt(PrefKeys.POINTS));
		assertEquals(1500, human.getLong(PrefKeys.RW));
		assertEquals(33, row(results, 1).getInt(PrefKeys.POINTS));
		assertEquals(11500, PreferenceManager.getChips());
		assertEquals(1, PreferenceManager.getGcnt());
		assertEquals(1, PreferenceManager.getWinCount());
		assertEquals(1500, PreferenceManager.getBootValueM());
		assertEquals(1, PreferenceManager.getQuestKnock());
		assertEquals(1, PreferenceManager.getQuestKnockToday());

		// Opening the results screen also counts the profile win.
		Activity_GameWinner2 winner = show(results);
		assertEquals("You Won", ((TextView) winner.findViewById(R.id.activity_wt_ctitle)).getText().toString());
		assertEquals(1, PreferenceManager.getWinCountProfile());
		// Continue closes the results and deals a new round on the same table.
		click(winner.findViewById(R.id.continue_game));
		assertTrue(winner.isFinishing());
		assertFalse(table.roundEnded);
		assertEquals(5, table.playerHand.size());
		assertEquals(1, table.discardPile.size());

		runFor(6000);
		click(table.knockButton);
		// Exit from the second results screen closes the table too, after counting a second game,
		// and the lobby stays running.
		click(show(results(table)).findViewById(R.id.exit_game));
		assertEquals(2, PreferenceManager.getGcnt());
		assertTrue(table.isFinishing());
		assertFalse(lobby.get().isFinishing());
	}

	@Test
	public void noKnockTableFromTheLobbyPlaysUntilTheStockRunsOut() throws Exception {
		Intent start = choose(Robolectric.buildActivity(Dashboard.class).setup(), false);
		// The no-knock choice sends Type 1, and its table hides the knock button.
		assertEquals(1, start.getIntExtra("Type", -1));
		PlayingActivity2 table = table(start, 0);
		assertEquals("Boot 1,500", text(table, R.id.boot_amount));
		assertEquals(View.GONE, table.knockButton.getVisibility());

		// Seed 0 turns up h-11. Taking it empties the discard pile, and throwing it, still
		// selected, puts it back alone.
		click(table.findViewById(R.id.faceup_btn));
		assertTrue(table.playerHand.contains("h-11"));
		assertTrue(table.discardPile.isEmpty());
		click(table.findViewById(R.id.dis_card_btn));
		assertEquals(asList("h-11"), table.discardPile);
		// Allows up to 600 half-second ticks, 300 s in all. On each human turn the test draws and
		// throws the drawn card, until the round ends.
		for (int tick = 0; tick < 600 && !table.roundEnded; tick++) {
			runFor(500);
			if (table.currentPlayer == 0 && !table.roundEnded) {
				click(table.findViewById(R.id.new_card_btn));
				click(table.findViewById(R.id.dis_card_btn));
			}
		}
		// The round ends with the stock at 0. The lower hand wins: the bot's 1 point against 35.
		// The player keeps 8,500 of the 10,000.
		assertEquals("0", text(table, R.id.bunch_cards));
		Intent results = results(table);
		assertFalse(results.getBooleanExtra("isKnock", true));
		assertEquals(35, row(results, 0).getInt(PrefKeys.POINTS));
		assertEquals(1, row(results, 1).getInt(PrefKeys.POINTS));
		assertTrue(row(results, 1).getBoolean("w"));
		assertEquals(8500, PreferenceManager.getChips());
		assertEquals(1, PreferenceManager.getGcnt());
		assertEquals(0, PreferenceManager.getWinCount());
	}

	@Test
	public void cardPointsSpreadsAndHits() {
		// Ranks count at face value, so an ace is 1 and a king 13, and 1 + 10 + 13 = 24.
		assertEquals(1, cardPoints("d-1"));
		assertEquals(10, cardPoints("s-10"));
		assertEquals(13, cardPoints("h-13"));
		assertEquals(24, handPoints(asList("s-1", "h-10", "c-13")));
		// A spread is three of a rank or a same-suit run in any order. The ace is low only, so
		// Q-K-A is not a run.
		assertTrue(isSpread(asList("s-9", "h-9", "d-9")));
		assertTrue(isSpread(asList("h-5", "h-3", "h-4")));
		assertTrue(isSpread(asList("c-1", "c-2", "c-3")));
		assertFalse(isSpread(asList("s-9", "h-9")));
		assertFalse(isSpread(asList("h-3", "h-4", "s-5")));
		assertFalse(isSpread(asList("h-3", "h-4", "h-6")));
		assertFalse(isSpread(asList("s-12", "s-13", "s-1")));
		// A hit adds a fourth card of the rank, or extends a run by one card of its suit at either
		// end.
		assertTrue(canHit(asList("s-9", "h-9", "d-9"), "c-9"));
		assertTrue(canHit(asList("h-3", "h-4", "h-5"), "h-2"));
		assertTrue(canHit(asList("h-3", "h-4", "h-5"), "h-6"));
		assertFalse(canHit(asList("h-3", "h-4", "h-5"), "h-7"));
		assertFalse(canHit(asList("h-3", "h-4", "h-5"), "s-6"));
	}

	@Test
	public void onlyRealSpreadsAreLaidAndEmptyingTheHandTonksOutForDouble() throws Exception {
		// The draw gives s-3 and leaves it selected, so the taps below add to it.
		PlayingActivity2 table = table(1);
		arrange(table, asList("h-9", "d-9", "c-9", "s-4", "s-5"), asList("h-13", "d-12", "c-11", "s-10", "h-8"), "d-2", "s-3");
		click(table.findViewById(R.id.new_card_btn));
		// s-3, h-9 and s-4 do not form a spread, so the button is disabled and clicking it changes
		// nothing.
		tap(table, "h-9", "s-4");
		assertFalse(table.findViewById(R.id.spread_btn).isEnabled());
		click(table.findViewById(R.id.spread_btn));
		assertEquals(6, table.playerHand.size());

		// Tapping h-9 again unselects it. s-3, s-4 and s-5 form a run and are laid.
		tap(table, "h-9", "s-5");
		click(table.findViewById(R.id.spread_btn));
		assertEquals(asList("h-9", "d-9", "c-9"), table.playerHand);
		assertEquals(1, ((ViewGroup) table.findViewById(R.id.bottom_spread)).getChildCount());
		// Laying the last three cards empties the hand, a tonk out, paid at twice the boot: RW
		// 3,000 and chips 10,000 + 3,000.
		tap(table, "h-9", "d-9", "c-9");
		click(table.findViewById(R.id.spread_btn));

		JSONObject human = row(results(table), 0);
		assertEquals(1, human.getInt("tonkingOUT"));
		assertEquals(3000, human.getLong(PrefKeys.RW));
		assertEquals(13000, PreferenceManager.getChips());
		assertEquals(1, PreferenceManager.getQuestGin());
		assertEquals(1, PreferenceManager.getQuestGinToday());
	}

	@Test
	public void aKnockPaysTheLowerHandAndATiedKnockerPaysAPenaltyToo() throws Exception {
		PlayingActivity2 table = table(1);
		// The human holds 1+2+3+4+6 = 16 against the bot's 13+12+11+10+8 = 54, so the knock wins:
		// 8,500 + 3,000 = 11,500.
		arrange(table, asList("s-1", "h-2", "d-3", "c-4", "s-6"), asList("h-13", "d-12", "c-11", "s-10", "h-8"), "d-5");
		click(table.knockButton);
		assertEquals(1500, row(results(table), 0).getLong(PrefKeys.RW));
		assertEquals(11500, PreferenceManager.getChips());

		table = table(1);
		// Both hands now count 20. A tie goes against the knocker, who pays a one-boot penalty on
		// top of the lost boot (11,500 - 3,000 = 8,500), and the bot's win is 3,000.
		arrange(table, asList("s-1", "h-2", "d-3", "c-4", "s-10"), asList("h-10", "d-4", "c-3", "h-1", "c-2"), "d-5");
		click(table.knockButton);
		Intent results = results(table);
		assertFalse(row(results, 0).getBoolean("w"));
		assertEquals(1500, row(results, 0).getLong(PrefKeys.PENALTY));
		assertEquals(3000, row(results, 1).getLong(PrefKeys.RW));
		assertEquals(8500, PreferenceManager.getChips());
		assertEquals(1, PreferenceManager.getQuestKnock());
		assertEquals(2, PreferenceManager.getGcnt());
	}

	@Test
	public void aHitOnTheHumansSpreadBlocksHisKnockUntilHisNextTurnIsOver() throws Exception {
		PlayingActivity2 table = table(1);
		// The stock gives c-2 and then h-2. The bot holds s-6, which extends a run of s-3 to s-5.
		arrange(table, asList("s-3", "s-4", "s-5", "h-9", "d-12"), asList("s-6", "h-13", "d-13", "c-12", "h-11"), "c-8", "c-2", "h-2");
		assertTrue(table.knockButton.isEnabled());
		click(table.findViewById(R.id.new_card_btn));
		// c-2 is the drawn card, so tapping it unselects it, and the spread laid is s-3, s-4, s-5.
		tap(table, "c-2", "s-3", "s-4", "s-5");
		click(table.findViewById(R.id.spread_btn));
		tap(table, "d-12");
		click(table.findViewById(R.id.dis_card_btn));
		// In its turn the bot hits s-6 on that spread, making four cards, and the human's knock is
		// disabled.
		runFor(6000);
		ViewGroup spread = (ViewGroup) ((ViewGroup) table.findViewById(R.id.bottom_spread)).getChildAt(0);
		assertEquals(4, spread.getChildCount());
		assertEquals(0, table.currentPlayer);
		assertFalse(table.knockButton.isEnabled());
		// While the knock is disabled, clicking it does not end the round.
		click(table.knockButton);
		assertFalse(table.roundEnded);

		// After one more full turn each for the human and the bot, the knock is allowed again.
		click(table.findViewById(R.id.new_card_btn));
		click(table.findViewById(R.id.dis_card_btn));
		runFor(6000);
		assertEquals(0, table.currentPlayer);
		assertTrue(table.knockButton.isEnabled());
		click(table.knockButton);
		assertTrue(table.roundEnded);
	}

	@Test
	public void theBotTakesTheDiscardOnlyWhenItHelpsAndThrowsItsHighestCard() throws Exception {
		PlayingActivity2 table = table(1);
		arrange(table, asList("h-7", "s-1", "h-4", "d-2", "c-3"), asList("d-7", "c-7", "h-13", "s-12", "d-11"), "c-5", "s-2", "s-7", "h-5");
		List<String> stock = list(table, "stock"), bot = list(table, "botHand");
		click(table.findViewById(R.id.new_card_btn));
		// s-2 is the drawn card, so this taps it off and selects h-7 to throw.
		tap(table, "s-2", "h-7");
		click(table.findViewById(R.id.dis_card_btn));
		int left = stock.size();
		runFor(6000);
		// The bot took h-7 from the discard rather than the stock, laid it with d-7 and c-7, and
		// threw its highest card, h-13.
		assertEquals(left, stock.size());
		assertEquals(asList("c-5", "h-13"), table.discardPile);
		assertEquals(asList("s-12", "d-11"), bot);
		assertEquals(3, ((ViewGroup) ((ViewGroup) table.findViewById(R.id.left_spread1)).getChildAt(0)).getChildCount());

		// The draw gives s-7, which can hit the bot's spread of 7s.
		click(table.findViewById(R.id.new_card_btn));
		assertTrue(table.findViewById(R.id.hit_btn).isEnabled());
		click(table.findViewById(R.id.hit_btn));
		assertEquals(4, ((ViewGroup) ((ViewGroup) table.findViewById(R.id.left_spread1)).getChildAt(0)).getChildCount());
		tap(table, "c-3");
		click(table.findViewById(R.id.dis_card_btn));
		runFor(6000);
		// c-3 does not help the bot, so it drew h-5 and threw s-12, its highest card. The human's
		// s-7 and the bot's h-5 make two fewer in the stock.
		assertEquals(left - 2, stock.size());
		assertEquals(asList("d-11", "h-5"), bot);
		assertEquals("s-12", top(table));
	}

	@Test
	public void aDealtHandOfFortyNineWinsAtOnce() throws Exception {
		// Seed 205 deals 48 points, one short, so play goes on. Seed 19 deals 49, and the round
		// ends with no move.
		PlayingActivity2 table = table(205);
		assertEquals(48, handPoints(table.playerHand));
		assertFalse(table.roundEnded);

		table = table(19);
		assertEquals(49, handPoints(table.playerHand));
		JSONObject human = row(results(table), 0);
		assertEquals(1, human.getInt("autoWin"));
		// An auto win pays the boot once, not doubled as a tonk out is.
		assertEquals(1500, human.getLong(PrefKeys.RW));
		// The first table's boot stays in its pot.
		assertEquals(10000 - 1500 + 1500, PreferenceManager.getChips());
		assertEquals(1, PreferenceManager.getQuestAutoWin());
		assertEquals(1, PreferenceManager.getQuestAutoWinToday());
	}

	@Test
	public void leavingARoundByBackCostsTheBootTakenAtTheDeal() throws Exception {
		PlayingActivity2 table = table(1);
		// The boot is taken from the 10,000 at the deal, and leaving by Back does not return it.
		assertEquals("8,500", text(table, R.id.chip_btn));
		click(table.findViewById(R.id.back_btn));
		assertTrue(table.isFinishing());
		assertEquals(8500, PreferenceManager.getChips());
	}

	@Test
	public void aNewTableKeepsItsTimerAndMessagesWhenTheOldOneIsDestroyed() throws Exception {
		game.boot = 1500;
		// An older table with an unseeded random is built first. The newer table's timer and
		// static message handler must survive the older one's destroy.
		ActivityController<PlayingActivity2> old = Robolectric.buildActivity(PlayingActivity2.class).setup();
		PlayingActivity2 table = table(1);
		old.pause().stop().destroy();
		runFor(3000);
		// The new table's bonus timer keeps counting after the old table is destroyed.
		assertEquals("0:56", text(table, R.id.tv_bonus_timer));
		// The static handler must reach the newest table: this message finishes it, not the
		// destroyed one.
		PlayingActivity2.messageHandler.sendEmptyMessage(1165);
		runFor(100);
		assertTrue(table.isFinishing());
	}

	@Test
	public void theMagicBoxPaysAndShowsTheTierAmountsOfTheRemoteValue() throws Exception {
		// Four tiers from the remote value. The table shows the second tier, 1400, in tv_chips_1.
		GameHelper.magicBoxJson = new JSONArray("[700, 1400, 2100, 3500]");
		PlayingActivity2 table = table(1);
		assertEquals("1400 Chips", text(table, R.id.tv_chips_1));
		runFor(60000);
		// The video collect works with no reward ad manager set, and the collect then pays the
		// first tier, 700.
		Dashboard.rewardAdManager = null;
		click(table.videoCollectButton);
		assertTrue(table.collectButton.isEnabled());
		click(table.collectButton);
		assertEquals(8500 + 700, PreferenceManager.getChips());
	}
}
