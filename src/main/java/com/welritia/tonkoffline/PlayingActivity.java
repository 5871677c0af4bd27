/*
 * Runs a three-seat Tonk table on one device. The static rule helpers at the top do the card
 * logic: they score hands, find spreads and hits, plan bot plays, pick winners and settle chips.
 * The activity drives each round with them. A round deals five cards to each seat and then rotates
 * turns through startTurn: the human acts through onClick, and the bots act through botTurn,
 * botPlay, dealCards and botDiscard, all chained on the main-thread handler with delays so each
 * flight finishes before state moves on. All methods share mutable state (hands, spreads, locks,
 * stock, discard pile and flags such as roundOver and hasDrawn), and the refresh methods redraw
 * the table from it. endRound settles chips, saves counters and opens the winner screen, whose
 * messages come back through onMessage to deal again or leave, while a magic-box timer ticks
 * alongside whenever the activity is resumed.
 */
package com.welritia.tonkoffline;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.binding.ScreenLayoutBinding;
import app.config.AvatarViewModel;
import app.config.GameHelper;
import app.config.GameServer;
import app.config.PrefKeys;
import app.config.RequestCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.CircularProgress;
import utils.MagicTextView;
import utils.PreferenceManager;

/**
 * The 3-player table: the human in seat 0 (bottom) against bots in seat 1 (right) and seat 2
 * (left). The "Type" extra is 0 for a knock table and 1 for a no-knock table.
 */
public class PlayingActivity extends BaseActivity implements View.OnClickListener {

	// ---- Tonk rules, shared with PlayingActivity2 and How_To_Play ----

	/** How a round ended; the seat argument of endRound is the tonking or knocking seat. */
	static final int TONK = 0, KNOCK = 1, STOCK = 2, AUTO_WIN = 3;

	/** A card's points are its rank, the number after "-": "s-10" gives 10, "h-13" gives 13. */
	public static int cardPoints(String card) {
		// Parses the text after the first '-', so "d-1" gives 1 and an ace is worth 1. A string
		// with no '-' has indexOf -1, so the whole string is parsed, and any non-numeric rank
		// throws NumberFormatException.
		return Integer.parseInt(card.substring(card.indexOf('-') + 1));
	}

	/**
	 * Sums cardPoints over the list, and an empty hand totals 0; for example ["s-10","h-13","c-1"]
	 * gives 24.
	 */
	public static int handPoints(List<String> cards) {
		int total = 0;
		for (String c : cards) total += cardPoints(c);
		return total;
	}

	/** Three or more of one rank, or three or more consecutive ranks of one suit (ace low). */
	public static boolean isSpread(List<String> cards) {
		// Null or fewer than three cards never count as a spread, so a pair of sevens is rejected
		// here before any rank or suit check.
		if (cards == null || cards.size() < 3) return false;
		boolean sameRank = true, sameSuit = true;
		// The suit is the text before the first card's '-', and every other card is tested against
		// it.
		String suit = cards.get(0).substring(0, cards.get(0).indexOf('-'));
		int rank = cardPoints(cards.get(0));
		ArrayList<Integer> ranks = new ArrayList<>();
		for (String c : cards) {
			// sameRank and sameSuit start true, and any card that differs clears them for good.
			sameRank &= cardPoints(c) == rank;
			sameSuit &= c.startsWith(suit + "-");
			ranks.add(cardPoints(c));
		}
		// A set is accepted before suit is looked at, so ["s-7","h-7","d-7"] passes even though
		// the suits differ.
		if (sameRank) return true;
		if (!sameSuit) return false;
		Collections.sort(ranks);
		// After sorting, each rank must be exactly one more than the one before it, so a duplicate
		// rank fails. "s-12","s-13","s-1" sorts to 1, 12, 13 and fails, which is why the ace only
		// counts low.
		for (int i = 1; i < ranks.size(); i++) if (ranks.get(i) != ranks.get(i - 1) + 1) return false;
		return true;
	}

	/**
	 * Copies the spread so the test never changes the table list; the card counts as hitting only
	 * if spread plus card is still a spread.
	 */
	public static boolean canHit(List<String> spread, String card) {
		ArrayList<String> joined = new ArrayList<>(spread);
		joined.add(card);
		return isSpread(joined);
	}

	/**
	 * Builds 52 names of the form suit letter, '-', rank 1 to 13, then shuffles them with the
	 * given Random, so a seeded Random gives the same order every time.
	 */
	public static List<String> newShuffledDeck(Random random) {
		ArrayList<String> deck = new ArrayList<>();
		for (String s : new String[]{"s", "h", "d", "c"}) for (int r = 1; r <= 13; r++) deck.add(s + "-" + r);
		Collections.shuffle(deck, random);
		return deck;
	}

	/** The spread in the hand worth the most points (all cards of a rank, or the longest run), or null. */
	public static List<String> findSpread(List<String> hand) {
		// Candidates are compared by point total and replace best only when strictly higher, so on
		// a tie the first one found is kept.
		List<String> best = null;
		for (String c : hand) {
			ArrayList<String> set = new ArrayList<>();
			// Gathers every card of c's rank, c included; for a card of a rank held three or four
			// times this is the whole set.
			for (String o : hand) if (cardPoints(o) == cardPoints(c)) set.add(o);
			// Worked example: with h-7, s-7, d-7 and c-2 in hand, the set of sevens (21 points)
			// becomes best.
			if (set.size() >= 3 && (best == null || handPoints(set) > handPoints(best))) best = set;
			// The run of c's suit that starts at c.
			String suit = c.substring(0, c.indexOf('-') + 1);
			ArrayList<String> run = new ArrayList<>();
			// The run grows upward from c while the next rank of the same suit is in hand, and
			// every length of three or more is a candidate. With h-4..h-7, the run from h-4 gives
			// 15 and then 22, while the run from h-5 gives only 18, so the four-card run wins.
			for (int r = cardPoints(c); hand.contains(suit + r); r++) {
				run.add(suit + r);
				// Copies the run so that growing it on later steps does not change the list
				// already saved as best.
				if (run.size() >= 3 && (best == null || handPoints(run) > handPoints(best))) best = new ArrayList<>(run);
			}
		}
		return best;
	}

	public static String highestCard(List<String> hand) {
		String best = null;
		// Keeps the first card with the strictly highest points, so ties go to the earlier card;
		// an empty hand gives null.
		for (String c : hand) if (best == null || cardPoints(c) > cardPoints(best)) best = c;
		return best;
	}

	/** A spread on the table that card can hit, searched from seat's own spreads on; or null. */
	public static ArrayList<String> findHit(ArrayList<ArrayList<String>>[] spreads, int seat, String card) {
		// Looks at seat's spreads first and then the others in seat order; for seat 2 of 3 that is
		// seats 2, 0 and 1. It returns the live table list, so a caller that adds to it changes
		// the table.
		for (int i = 0; i < spreads.length; i++) {
			for (ArrayList<String> s : spreads[(seat + i) % spreads.length]) if (canHit(s, card)) return s;
		}
		return null;
	}

	static int ownerOf(ArrayList<ArrayList<String>>[] spreads, List<String> spread) {
		// Uses identity (==), so two spreads holding equal cards are still told apart; -1 means
		// the list is not on the table.
		for (int i = 0; i < spreads.length; i++) for (List<String> s : spreads[i]) if (s == spread) return i;
		return -1;
	}

	/** True when card would make a spread with the hand or hit a spread on the table. */
	public static boolean wantsCard(List<String> hand, ArrayList<ArrayList<String>>[] spreads, String card) {
		// same starts at 1 for the card itself, and low and high start at its rank.
		int rank = cardPoints(card), same = 1, low = rank, high = rank;
		String suit = card.substring(0, card.indexOf('-') + 1);
		// With two cards of the same rank already in hand, same reaches 3, which makes a set.
		for (String c : hand) if (cardPoints(c) == rank) same++;
		while (hand.contains(suit + (low - 1))) low--;
		while (hand.contains(suit + (high + 1))) high++;
		// findHit scans every seat whatever the start seat, so passing 0 here does not narrow the
		// search.
		return same >= 3 || high - low >= 2 || findHit(spreads, 0, card) != null;
	}

	/**
	 * Moves a bot's plays from its hand onto the table: new spreads (while allowed, two per seat)
	 * and then every card that hits a spread. Returns the cards in play order; victims gets, per
	 * card, the seat whose spread it hit, or -1 for a card of a new spread.
	 */
	public static ArrayList<String> planPlays(ArrayList<String> hand, ArrayList<ArrayList<String>>[] spreads, int seat, boolean maySpread, ArrayList<Integer> victims) {
		ArrayList<String> plays = new ArrayList<>();
		List<String> s;
		// Lays the best spread and then searches the reduced hand again, stopping at two spreads
		// for the seat, when no spread is left, or at once if maySpread is false.
		while (maySpread && spreads[seat].size() < 2 && (s = findSpread(hand)) != null) {
			// A copy goes on the table, so the hand list and the table list never share an object.
			spreads[seat].add(new ArrayList<>(s));
			for (String c : s) {
				hand.remove(c);
				plays.add(c);
				// -1 marks a spread card and keeps victims the same length as plays, with matching
				// indexes.
				victims.add(-1);
			}
		}
		// Repeats passes until one pass hits nothing, because one hit can open another: on
		// s-3..s-5, s-7 only fits after s-6 has been added.
		for (boolean hit = true; hit; ) {
			hit = false;
			// Iterates over a copy because the loop removes cards from hand.
			for (String c : new ArrayList<>(hand)) {
				ArrayList<String> target = findHit(spreads, seat, c);
				if (target == null) continue;
				target.add(c);
				hand.remove(c);
				plays.add(c);
				// Records the owner of the spread that was hit; this can be the playing seat
				// itself.
				victims.add(ownerOf(spreads, target));
				hit = true;
			}
		}
		return plays;
	}

	/** The first seat dealt 49 or 50 points, which wins at once (with any other such seat); or -1. */
	static int autoWinner(List<String>[] hands) {
		// Returns the first seat in seat order whose total is exactly 49 or 50; winners with
		// AUTO_WIN later marks every such seat.
		for (int s = 0; s < hands.length; s++) if (handPoints(hands[s]) == 49 || handPoints(hands[s]) == 50) return s;
		return -1;
	}

	/** Winners of a round that ended for reason; seat is the tonking or knocking seat. */
	public static boolean[] winners(int reason, int seat, int[] points) {
		boolean[] win = new boolean[points.length];
		// On a tonk out the seat that emptied its hand is the only winner, and points are ignored.
		if (reason == TONK) {
			win[seat] = true;
			return win;
		}
		// Worked example: a knock by seat 1 with points {12, 8, 15} wins, because 8 is below the
		// others' minimum of 12. With {8, 8, 15} the knock loses and seat 0 wins. On STOCK, points
		// {5, 5, 9} give two winners, seats 0 and 1. On AUTO_WIN min goes unused.
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < points.length; i++) {
			if (reason == AUTO_WIN) win[i] = points[i] == 49 || points[i] == 50;
			else if (reason != KNOCK || i != seat) min = Math.min(min, points[i]);
		}
		// A knock wins only with strictly fewer points than everyone else.
		if (reason == KNOCK && points[seat] < min) win[seat] = true;
		else if (reason != AUTO_WIN) for (int i = 0; i < points.length; i++) win[i] = points[i] == min && (reason != KNOCK || i != seat);
		return win;
	}

	/**
	 * Everyone paid the boot into the pot; on a tonk out the losers pay it again, and a knock that
	 * loses costs the knocker one more boot. Fills loss[i], what a losing seat paid, and returns
	 * each winner's share of the pot.
	 */
	static long stakes(boolean[] win, int reason, int seat, long boot, long[] loss) {
		// The pot starts at one boot per seat, and each loser adds what it pays beyond that first
		// boot. With boot 500 and a tonk by seat 2, each loser pays 1000 and the pot is 1500 + 500
		// + 500 = 2500. A losing knock by seat 0 with seat 1 winning costs seat 0 1000 and seat 2
		// 500, so the pot is 2000.
		long pot = boot * win.length;
		int winnerCount = 0;
		for (int s = 0; s < win.length; s++) {
			if (win[s]) {
				winnerCount++;
				continue;
			}
			// loss is written only for losers; a winner's entry keeps whatever the caller passed
			// in, and endRound passes a fresh array of zeros.
			loss[s] = boot;
			if (reason == TONK) loss[s] += boot;
			if (reason == KNOCK && s == seat) loss[s] += boot;
			pot += loss[s] - boot;
		}
		// Integer division, so two winners of a 1500 pot get 750 each and any odd remainder is
		// dropped.
		return pot / winnerCount;
	}

	/** The magic box's four tier amounts: MagicBox_Chips as the lobby parsed it, else from the remote-config defaults. */
	static long[] magicChips() {
		// Reads the tiers only when the shared array is still empty, taking the Chips_Value array
		// from the MagicBox_Chips config string. If parsing fails, the stack trace is printed and
		// the shared array stays as it was.
		if (GameHelper.magicBoxJson.length() == 0) {
			FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
			config.setDefaultsAsync(R.xml.remote_config_defaults);
			try {
				GameHelper.magicBoxJson = new JSONObject(config.getString("MagicBox_Chips")).getJSONArray("Chips_Value");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		long[] chips = new long[4];
		// optLong yields 0 for a missing position, so a config with fewer than four values leaves
		// zero-amount tiers.
		for (int i = 0; i < chips.length; i++) chips[i] = GameHelper.magicBoxJson.optLong(i);
		return chips;
	}

	/** The rows the results screens read, one per seat; loss[i] is what a losing seat paid. */
	static JSONArray resultRows(List<String>[] hands, boolean[] win, String[] names, int[] avatars, long winAmount, long[] loss, int reason, int seat, long penalty) throws JSONException {
		JSONArray rows = new JSONArray();
		for (int i = 0; i < hands.length; i++) {
			JSONObject row = new JSONObject();
			row.put(PrefKeys.IS_WINNER, win[i]);
			row.put(PrefKeys.POINT, handPoints(hands[i]));
			row.put(PrefKeys.CARDS, new JSONArray(hands[i]));
			// The rows are keyed by seat index, and names and avatars are read at the same index,
			// so all three arrays must be in seat order.
			row.put("si", i);
			row.put(PrefKeys.UN, names[i]);
			row.put("pp", avatars[i]);
			// A winner's row shows the pot share and a loser's shows the negative of what it paid,
			// for example -1000 after a tonk with boot 500.
			row.put(PrefKeys.WIN_AMOUNT, win[i] ? winAmount : -loss[i]);
			// The knocker's row is always flagged, and a losing knocker also gets the penalty
			// amount, which endRound passes as the boot.
			if (reason == KNOCK && i == seat) {
				row.put("knocker", true);
				if (!win[i]) row.put(PrefKeys.PENALTY, penalty);
			}
			if (reason == AUTO_WIN && win[i]) row.put("autoWin", 1);
			if (reason == TONK && i == seat) row.put("tonkingOUT", 1);
			rows.put(row);
		}
		return rows;
	}

	/**
	 * Orders by points and then by the whole string, so equal ranks sort by suit letter: "c-7"
	 * comes before "h-7".
	 */
	static final Comparator<String> BY_RANK = (a, b) -> cardPoints(a) != cardPoints(b) ? cardPoints(a) - cardPoints(b) : a.compareTo(b);

	/** A seat's hit lock: the seat may not knock while it reads more than 0. */
	static class Counter {
		/**
		 * Set to 1 when a spread of the seat is hit, and counted down by one on that seat's next
		 * discard.
		 */
		int value;
		int getValue() { return value; }
	}

	// ---- The table ----

	static final long FLY = 400;
	/**
	 * Bots knock at 10 points or fewer; TURN_SECONDS is the human's clock and also the clocks'
	 * maximum.
	 */
	static final int TURN_SECONDS = 30, BOT_KNOCK_POINTS = 10;
	/**
	 * Wait in seconds for each of the four magic-box tiers, shown in minutes by bindViews.
	 */
	static final long[] MAGIC_SECONDS = {60, 120, 180, 300};
	/**
	 * ARGB background colours that button12 steps through.
	 */
	static final int[] THEMES = {0xFF0B5D2E, 0xFF0D3B66, 0xFF5C1A1B};

	/**
	 * handler is static and points at the newest table's main-thread handler; ownHandler keeps
	 * this instance's own, so onDestroy clears only its own callbacks.
	 */
	static Handler handler;
	/**
	 * Other screens post message codes here, and onMessage handles them while this table is alive.
	 */
	public static Handler messageHandler;
	Handler ownHandler, ownMessages;

	ScreenLayoutBinding binding;
	GameHelper gameHelper = GameHelper.getInstance();
	SoundManager sound;
	Random random = new Random();
	/**
	 * Extra wait after a bot's draw flight before it plays its cards.
	 */
	long revealDelay = 500;
	long boot;
	boolean knockTable, roundOver, hasDrawn, turnDone, magicReady, exitAfterGame, resumed;
	int round, currentSeat, secondsLeft, timeouts, magicLeft, theme;
	long magicAmount;
	/**
	 * flyingCard is a hand card kept hidden while it flies in, takenCard is the discard a bot took
	 * this turn, and lastLaid is the card refreshSpreads pops.
	 */
	String flyingCard, takenCard, lastLaid;

	ArrayList<String> stock = new ArrayList<>(), discardPile = new ArrayList<>(), playerHand = new ArrayList<>();
	ArrayList<String> bottomHand = new ArrayList<>(), topHand = new ArrayList<>();
	/**
	 * bottomDeck and topDeck queue a bot's planned cards that are not shown yet; pendingCards
	 * holds all of them so the spread rows hide them until they are dealt.
	 */
	ArrayList<String> bottomDeck = new ArrayList<>(), topDeck = new ArrayList<>(), pendingCards = new ArrayList<>();
	/**
	 * Queued cards that are hits rather than new spreads, so dealCards can choose the hit sound.
	 */
	HashSet<String> hitCards = new HashSet<>();
	@SuppressWarnings("unchecked")
	ArrayList<String>[] hands = new ArrayList[]{playerHand, bottomHand, topHand};
	@SuppressWarnings("unchecked")
	ArrayList<ArrayList<String>>[] spreads = new ArrayList[3];
	/**
	 * bottomLock and topLock alias locks[1] and locks[2]; knockLock is locks[0] on a knock table
	 * and null otherwise, which keeps the human from knocking.
	 */
	Counter[] locks = {new Counter(), new Counter(), new Counter()};
	int bottomPlayerIndex = 1, topPlayerIndex = 2, cardCount;
	Counter bottomLock = locks[1], topLock = locks[2], knockLock;
	boolean autoPlay, playerCardShown, playerHandFull, canPlayerAct;
	/**
	 * One flag per hand slot: five dealt cards plus one drawn makes at most six.
	 */
	boolean[] selectedFlags = new boolean[6];
	String[] names = new String[3];
	/**
	 * Seat 0's entry is 0 because the human avatar is loaded by gameHelper.loadAvatar instead.
	 */
	int[] avatars = {0, R.drawable.game_bot1, R.drawable.game_bot2};

	ImageView discardAnimView, discardTopView, drawAnimView, pickupAnimView, bottomTag, topTag, stockView, revealView, revealedView, chipFly;
	View bottomStatusView, primaryButton, secondaryButton, magicBoxView;
	Button knockButton, spreadButton, hitButton, discardButton;
	AnimationDrawable pendingAnimation;
	ImageView[] handViews, tags, rings, wins;
	ImageView[][] backViews = new ImageView[3][], openViews = new ImageView[3][];
	LinearLayout[][] spreadViews;
	CircularProgress[] clocks;
	ImageView[] magicGreen, magicDone;
	MagicTextView[] chipTextViews;
	/**
	 * Computed when the instance is built, before onCreate; chipAmounts is the same array, not a
	 * copy.
	 */
	long[] chipLabels = magicChips();
	long[] chipAmounts = chipLabels;
	Dialog magicDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.play_screen);
		binding.setViewModel(AvatarViewModel.getInstance());
		hideSystemUi();
		// The static and instance fields get the same main-looper handler, so everything posted
		// runs on the UI thread.
		handler = ownHandler = new Handler(Looper.getMainLooper());
		// Messages sent to this handler are dispatched to onMessage.
		messageHandler = ownMessages = new Handler(Looper.getMainLooper(), this::onMessage);
		sound = SoundManager.getInstance(this);
		// A "Type" of 0, or no extra at all, gives a knock table; any other value gives a no-knock
		// table.
		knockTable = getIntent().getIntExtra("Type", 0) == 0;
		// Every starter leaves the chosen boot in GameHelper's boot.
		boot = gameHelper.boot;
		// Fallback order is GameHelper's boot, then the stored boot, then 500; the value is
		// written back so other screens read the same one.
		if (boot <= 0) boot = PreferenceManager.getBoot() > 0 ? PreferenceManager.getBoot() : 500;
		gameHelper.boot = boot;
		gameHelper.chips = gameHelper.chipsAtStart = PreferenceManager.getChips();
		gameHelper.bonusChips = 0;
		// bindViews must run before startRound, which draws through the view fields it sets.
		bindViews();
		startRound();
	}

	void bindViews() {
		ScreenLayoutBinding b = binding;
		discardAnimView = b.imageView24;
		discardTopView = b.imageView26;
		stockView = b.imageView23;
		drawAnimView = b.imageView25;
		pickupAnimView = b.imageView22;
		revealView = b.imageView33;
		revealedView = b.imageView115;
		bottomTag = b.imageView91;
		topTag = b.imageView59;
		knockButton = b.button6;
		spreadButton = b.button10;
		hitButton = b.button4;
		discardButton = b.button1;
		// The status row is the hit button's parent; checkHandState shows it only while the human
		// may act.
		bottomStatusView = (View) hitButton.getParent();
		magicBoxView = b.frameLayout15;
		handViews = new ImageView[]{b.imageView27, b.imageView28, b.imageView29, b.imageView30, b.imageView31, b.imageView32};
		tags = new ImageView[]{b.imageView11, b.imageView91, b.imageView59};
		rings = new ImageView[]{b.imageView18, b.imageView110, b.imageView78};
		wins = new ImageView[]{b.imageView117, b.imageView119, b.imageView118};
		clocks = new CircularProgress[]{b.progress1, b.progress3, b.progress2};
		backViews[1] = new ImageView[]{b.imageView93, b.imageView94, b.imageView95, b.imageView96, b.imageView97, b.imageView98};
		backViews[2] = new ImageView[]{b.imageView61, b.imageView62, b.imageView63, b.imageView64, b.imageView65, b.imageView66};
		openViews[1] = new ImageView[]{b.imageView104, b.imageView105, b.imageView106, b.imageView107, b.imageView108, b.imageView109};
		openViews[2] = new ImageView[]{b.imageView72, b.imageView73, b.imageView74, b.imageView75, b.imageView76, b.imageView77};
		spreadViews = new LinearLayout[][]{{b.linearLayout3, b.linearLayout4}, {b.linearLayout25, b.linearLayout26}, {b.linearLayout10, b.linearLayout11}};
		chipTextViews = new MagicTextView[]{b.textView32, b.textView33, b.textView34, b.textView35};
		MagicTextView[] timerTexts = {b.textView38, b.textView39, b.textView40, b.textView41};
		magicGreen = new ImageView[]{b.imageView37, b.imageView38, b.imageView39, b.imageView40};
		magicDone = new ImageView[]{b.imageView48, b.imageView49, b.imageView50, b.imageView51};
		b.linearLayout20.setVisibility(View.GONE);
		b.linearLayout21.setVisibility(View.GONE);
		b.imageView47.setVisibility(View.GONE);
		for (int i = 0; i < chipTextViews.length; i++) {
			// Each tier label shows its wait in minutes, so 180 seconds shows as 3.
			timerTexts[i].setText(getString(R.string.game_minutes, MAGIC_SECONDS[i] / 60));
			chipTextViews[i].setText(chipLabels[i] + " Chips");
		}
		String[] botNames = getResources().getStringArray(R.array.game_bot_names);
		names[0] = userName(this);
		names[1] = botNames[0];
		names[2] = botNames[1];
		b.textView2.setText(names[0]);
		b.textView15.setText(names[1]);
		b.textView10.setText(names[2]);
		b.circularImageView3.setImageResource(avatars[1]);
		b.circularImageView2.setImageResource(avatars[2]);
		// A failure to load the avatar is only logged, and the table still opens.
		try {
			gameHelper.loadAvatar(b.circularImageView1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With the maximum set to TURN_SECONDS, the progress equals the seconds left.
		for (CircularProgress clock : clocks) clock.setMax(TURN_SECONDS);
		b.frameLayout17.setVisibility(knockTable ? View.VISIBLE : View.GONE);
		b.textView1.setText(getString(R.string.game_boot, gameHelper.numberFormat.format(boot)));
		b.textView27.setText(knockTable ? R.string.game_knock_table : R.string.game_no_knock_table);
		b.textView24.setText(knockTable ? R.string.game_knock_table : R.string.game_no_knock_table);
		b.textView20.setText(gameHelper.numberFormat.format(boot));
		b.textView23.setText(gameHelper.numberFormat.format(boot * 2));
		b.checkBox3.setChecked(!PreferenceManager.isMute());
		b.checkBox5.setChecked(PreferenceManager.isVibrate());
		b.checkBox3.setOnCheckedChangeListener((v, on) -> {
			PreferenceManager.setMute(!on);
			SoundManager.muted = !on;
		});
		b.checkBox5.setOnCheckedChangeListener((v, on) -> PreferenceManager.setVibrate(on));
		b.checkBox2.setOnCheckedChangeListener((v, on) -> exitAfterGame = on);
		// Hand slots, spread rows and every button below all go to onClick, which tells them apart
		// by identity.
		for (View v : handViews) v.setOnClickListener(this);
		for (LinearLayout[] seat : spreadViews) for (View v : seat) v.setOnClickListener(this);
		for (View v : new View[]{stockView, discardTopView, b.button7, b.button3, spreadButton, hitButton, discardButton, knockButton,
				b.button9, b.imageView3, b.imageView6, b.frameLayout2, b.textView8, b.button11, b.textView21, b.frameLayout23,
				b.button12, b.button2, magicBoxView}) {
			v.setOnClickListener(this);
		}
		// The chip icon is built in code at 28dp and stays hidden until showMagicCollect animates
		// it.
		chipFly = new ImageView(this);
		chipFly.setImageResource(R.drawable.chip);
		chipFly.setVisibility(View.GONE);
		b.frameLayout1.addView(chipFly, dp(28), dp(28));
		// The modulo keeps the saved collect count within the four tiers.
		showChipAmount(chipAmounts[PreferenceManager.getPlayingBonusCollectCount() % chipAmounts.length]);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// Removing first means a resume that happens twice never runs two tickers; the magic timer
		// pauses in onPause.
		handler.removeCallbacks(magicTick);
		handler.postDelayed(magicTick, 1000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		handler.removeCallbacks(magicTick);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared here, not in onPause: the winner screen messages the table while it is covered.
		if (messageHandler == ownMessages) messageHandler = null;
		// Drops every pending runnable so no delayed step touches views after destroy; the static
		// messageHandler is cleared only while it still points here.
		ownHandler.removeCallbacksAndMessages(null);
		if (magicDialog != null) gameHelper.dismissDialogSafely(magicDialog);
	}

	@Override
	public void onBackPressed() {
		// Back opens or closes the menu and never leaves the table directly.
		toggleMenu(binding.frameLayout2.getVisibility() != View.VISIBLE);
	}

	boolean onMessage(Message msg) {
		// Every message is reported as handled. 1013 deals a new round unless checkBox2 asked to
		// leave after this game, 1165 closes the table, and 50236 redraws the chips.
		if (msg.what == RequestCodes.TOO_FEW_CHIPS) {
			// Too few chips for this boot: back to the lobby, which shows the out-of-chips dialog.
			gameHelper.chipsAlertPending = true;
			gameHelper.chipsAlertType = 1;
			finish();
		} else if (msg.what == 1013) {
			if (exitAfterGame) finish();
			else startRound();
		} else if (msg.what == 1165) {
			finish();
		} else if (msg.what == 50236) {
			refreshChips();
		}
		return true;
	}

	// ---- Round ----

	void startRound() {
		// Also cancels turnTick and magicTick, which is why magicTick is posted again when the
		// activity is resumed.
		handler.removeCallbacksAndMessages(null);
		if (resumed) handler.postDelayed(magicTick, 1000);
		long chips = PreferenceManager.getChips();
		// The boot is taken before dealing; a player who cannot cover it is sent back to the lobby
		// instead.
		if (chips < boot) {
			gameHelper.chipsAlertPending = true;
			gameHelper.chipsAlertType = 1;
			finish();
			return;
		}
		PreferenceManager.setChips(chips - boot);
		gameHelper.chips = chips - boot;
		// The round number also picks the first seat below.
		round++;
		roundOver = autoPlay = turnDone = hasDrawn = playerHandFull = false;
		flyingCard = takenCard = lastLaid = null;
		timeouts = 0;
		// Cleared in place because hands aliases these lists.
		for (ArrayList<String> l : new ArrayList[]{stock, discardPile, playerHand, bottomHand, topHand, bottomDeck, topDeck, pendingCards}) l.clear();
		hitCards.clear();
		for (int s = 0; s < 3; s++) {
			spreads[s] = new ArrayList<>();
			// Hit locks start each round at 0.
			locks[s].value = 0;
		}
		knockLock = knockTable ? locks[0] : null;
		Arrays.fill(selectedFlags, false);
		List<String> deck = newShuffledDeck(random);
		// Deals from the end of the deck one card per seat for five passes, 15 cards in all; one
		// card is then turned face up and the other 36 form the stock.
		for (int i = 0; i < 5; i++) for (ArrayList<String> hand : hands) hand.add(deck.remove(deck.size() - 1));
		discardPile.add(deck.remove(deck.size() - 1));
		stock.addAll(deck);
		// The first turn rotates: round 1 starts with seat 0, round 2 with seat 1, round 3 with
		// seat 2 and round 4 with seat 0 again.
		currentSeat = (round - 1) % 3;
		ScreenLayoutBinding b = binding;
		for (View v : new View[]{b.imageView1, b.imageView2, b.imageView54, b.imageView34, b.imageView35, b.imageView112, b.imageView36, b.imageView116, revealedView, b.linearLayout15, b.linearLayout30,
				discardAnimView, drawAnimView, pickupAnimView, chipFly}) {
			v.clearAnimation();
			v.setVisibility(View.GONE);
		}
		for (ImageView w : wins) w.setVisibility(View.GONE);
		b.linearLayout13.setVisibility(View.VISIBLE);
		b.linearLayout28.setVisibility(View.VISIBLE);
		b.button8.setText(getString(R.string.game_round, round));
		b.textView18.setVisibility(View.VISIBLE);
		b.textView12.setText("");
		refreshChips();
		refreshTable(playerHand.size(), false);
		refreshSeat(1);
		refreshSeat(2);
		setActionButtons(false, false, false);
		bottomStatusView.setVisibility(View.INVISIBLE);
		setKnock(false);
		sound.playCardDealing();
		// afterDeal waits 1200 ms for the dealing sound and animation.
		handler.postDelayed(this::afterDeal, 1200);
	}

	void afterDeal() {
		binding.textView18.setVisibility(View.GONE);
		// A dealt total of 49 or 50 ends the round before anyone plays.
		if (autoWinner(hands) >= 0) endRound(AUTO_WIN, -1);
		else startTurn();
	}

	void startTurn() {
		// Delayed calls that arrive after the round has ended do nothing.
		if (roundOver) return;
		showTurn();
		// An empty stock at the start of any turn ends the round as STOCK, and the lowest total
		// wins.
		if (stock.isEmpty()) {
			endRound(STOCK, -1);
			return;
		}
		if (currentSeat == 0) {
			// Per-turn flags reset, so the human must draw again before spreading, hitting or
			// discarding.
			hasDrawn = turnDone = playerCardShown = playerHandFull = false;
			canPlayerAct = true;
			revealedView.clearAnimation();
			revealedView.setVisibility(View.GONE);
			revealView.setVisibility(View.VISIBLE);
			sound.playUserTurn();
			vibrate();
			secondsLeft = TURN_SECONDS;
			clocks[0].setProgress(secondsLeft);
			handler.postDelayed(turnTick, 1000);
			// Knock is enabled only on a knock table while the human is not hit-locked.
			setKnock(knockLock != null && knockLock.getValue() == 0);
			binding.textView12.setText(R.string.game_your_turn);
			checkHandState();
		} else {
			setKnock(false);
			checkHandState();
			binding.textView12.setText(getString(R.string.game_playing, names[currentSeat]));
			final int seat = currentSeat;
			// The seat is captured in a final local, so the delayed call acts for this turn's
			// seat.
			handler.postDelayed(() -> botTurn(seat), 900);
		}
	}

	/**
	 * Called when a seat's play step ends: (false, false) when a bot has laid its cards and must
	 * discard, (true, false) after a discard, (true, true) after the time-out effect.
	 */
	void advanceTurn(boolean discarded, boolean timedOut) {
		if (roundOver) return;
		refreshTags();
		// An emptied hand is checked before anything else, so going out always ends the round as a
		// tonk by that seat.
		if (hands[currentSeat].isEmpty()) {
			endRound(TONK, currentSeat);
			return;
		}
		// A bot that has finished laying cards still has to discard.
		if (!discarded) {
			botDiscard(currentSeat);
			return;
		}
		// timeouts counts the human's consecutive time-outs; every human action sets it back to 0.
		if (timedOut && timeouts >= 2) {
			// Two turns in a row without an action: back to the lobby, which says why.
			gameHelper.sentToLobby = true;
			gameHelper.sentToLobbyReason = 2;
			finish();
			return;
		}
		// Turns go 0, 1, 2 and back to 0.
		currentSeat = (currentSeat + 1) % 3;
		startTurn();
	}

	void advanceToPlayer(int seat) {
		currentSeat = seat;
		startTurn();
	}

	void endRound(int reason, int seat) {
		// Only the first end reason counts; later calls return here.
		if (roundOver) return;
		roundOver = autoPlay = true;
		canPlayerAct = false;
		handler.removeCallbacks(turnTick);
		setActionButtons(false, false, false);
		bottomStatusView.setVisibility(View.INVISIBLE);
		setKnock(false);
		ScreenLayoutBinding b = binding;
		int[] points = new int[3];
		// The points are whatever is left in each hand.
		for (int s = 0; s < 3; s++) points[s] = handPoints(hands[s]);
		boolean[] win = winners(reason, seat, points);
		long[] loss = new long[3];
		long winAmount = stakes(win, reason, seat, boot, loss), chips = PreferenceManager.getChips();
		// The boot was already taken in startRound. With boot 500 and 10000 chips, the player is
		// at 9500; a tonk win adds 2500 to reach 12000, and a tonk loss adds 500 - 1000 to end at
		// 9000.
		chips += win[0] ? winAmount : boot - loss[0];
		PreferenceManager.setChips(chips);
		gameHelper.chips = chips;
		gameHelper.gamePlayed = true;
		PreferenceManager.setGcnt(PreferenceManager.getGcnt() + 1);
		PreferenceManager.setGcntRate(PreferenceManager.getGcntRate() + 1);
		if (win[0]) {
			PreferenceManager.setWinCount(PreferenceManager.getWinCount() + 1);
			// Keeps the largest net win so far, the share minus the boot paid.
			PreferenceManager.setBootValueM(Math.max(PreferenceManager.getBootValueM(), winAmount - boot));
			if (reason == KNOCK && seat == 0) {
				PreferenceManager.setQuestKnock3(PreferenceManager.getQuestKnock3() + 1);
				PreferenceManager.setQuestKnockToday3(PreferenceManager.getQuestKnockToday3() + 1);
			} else if (reason == TONK) {
				PreferenceManager.setQuestGin(PreferenceManager.getQuestGin() + 1);
				PreferenceManager.setQuestGinToday(PreferenceManager.getQuestGinToday() + 1);
			} else if (reason == AUTO_WIN) {
				PreferenceManager.setQuestAutoWin(PreferenceManager.getQuestAutoWin() + 1);
				PreferenceManager.setQuestAutoWinToday(PreferenceManager.getQuestAutoWinToday() + 1);
			}
		}
		GameServer.syncDataToServer();
		String message;
		if (reason == TONK) {
			showEffect(b.imageView1);
			b.imageView34.setVisibility(View.VISIBLE);
			sound.playTonk();
			sound.playDoublePay();
			message = getString(R.string.game_tonk, names[seat]);
		} else if (reason == KNOCK) {
			showEffect(b.imageView54);
			sound.playKnock1();
			message = getString(R.string.game_knocked, names[seat]);
		} else if (reason == AUTO_WIN) {
			showEffect(b.imageView2);
			message = getString(R.string.game_auto_win);
		} else {
			message = getString(R.string.game_stock_empty);
		}
		b.textView12.setText(message);
		if (win[0]) sound.playWinner();
		for (int s = 0; s < 3; s++) wins[s].setVisibility(win[s] ? View.VISIBLE : View.GONE);
		revealHands();
		refreshChips();
		try {
			// The penalty shown for a losing knocker is one boot.
			final JSONArray rows = resultRows(hands, win, names, avatars, winAmount, loss, reason, seat, boot);
			final boolean knocked = reason == KNOCK;
			// The winner screen opens after 2500 ms so the effects and open hands stay in view,
			// and not at all if the table is finishing.
			handler.postDelayed(() -> {
				if (isFinishing()) return;
				Intent intent = new Intent(this, Activity_GameWinner.class);
				intent.putExtra(PrefKeys.RESULT_DATA, rows.toString());
				intent.putExtra("isKnock", knocked);
				startActivity(intent);
			}, 2500);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void knock(int seat) {
		endRound(KNOCK, seat);
	}

	// ---- Bots ----

	void botTurn(int seat) {
		if (roundOver) return;
		ArrayList<String> hand = hands[seat];
		// On a knock table an unlocked bot with 10 points or fewer knocks at the start of its
		// turn, without drawing.
		if (knockTable && locks[seat].value == 0 && handPoints(hand) <= BOT_KNOCK_POINTS) {
			knock(seat);
			return;
		}
		String top = discardPile.isEmpty() ? null : discardPile.get(discardPile.size() - 1);
		// The slot for the new card is its index in the hand, capped at 5 for the sixth slot.
		ImageView target = backViews[seat][Math.min(hand.size(), 5)];
		// The face-up card is taken only if wantsCard finds it makes a spread or a hit; otherwise
		// the bot draws from the stock.
		if (top != null && wantsCard(hand, spreads, top)) {
			// The face-up card flies to the seat.
			takenCard = discardPile.remove(discardPile.size() - 1);
			fly(pickupAnimView, discardTopView, target, getCardResource(top));
			hand.add(top);
			handler.postDelayed(new ImageRevealRunnable(this, target, seat), FLY);
		} else {
			takenCard = null;
			fly(drawAnimView, stockView, target, R.drawable.card_back);
			// startTurn already ended the round if the stock was empty, so a card is there to
			// draw.
			hand.add(stock.remove(stock.size() - 1));
			handler.postDelayed(new OtherImageRevealRunnable(this, target, seat), FLY);
		}
		// The slot stays hidden while the card flies to it.
		target.setVisibility(View.INVISIBLE);
		refreshPiles();
		// The bot plays after the flight plus revealDelay.
		handler.postDelayed(() -> botPlay(seat), FLY + revealDelay);
	}

	void botPlay(int seat) {
		if (roundOver) return;
		ArrayList<String> queue = seat == bottomPlayerIndex ? bottomDeck : topDeck;
		ArrayList<Integer> victims = new ArrayList<>();
		// New spreads are allowed with a chance of botSpreadPercent in 100, and hits are always
		// played. The table data changes at once, while the queue only paces what is shown.
		queue.addAll(planPlays(hands[seat], spreads, seat, random.nextInt(100) < GameHelper.botSpreadPercent, victims));
		for (int i = 0; i < queue.size(); i++) {
			// Spread cards need no hit sound and lock no one.
			if (victims.get(i) < 0) continue;
			hitCards.add(queue.get(i));
			// Hitting another seat's spread hit-locks that seat; hitting the bot's own spread does
			// not.
			if (victims.get(i) != seat) locks[victims.get(i)].value = 1;
		}
		// Queued cards are hidden from the spread rows until dealCards shows them.
		pendingCards.addAll(queue);
		// With nothing to lay, the bot goes straight to its discard.
		if (queue.isEmpty()) advanceTurn(false, false);
		else dealCards(queue, seat);
	}

	/** Shows the next card of a bot's queue on the table; the helpers repeat it. */
	void dealCards(ArrayList<String> queue, int seat) {
		if (roundOver || queue.isEmpty()) return;
		String card = queue.remove(0);
		// Leaving pendingCards lets refreshSpreads draw this card now, and lastLaid makes it pop.
		pendingCards.remove(card);
		lastLaid = card;
		// The remove both tells whether the card was a hit and clears it from the set.
		boolean hit = hitCards.remove(card);
		if (hit) sound.playHit();
		else sound.playSpread();
		Runnable step;
		// The step runnable chosen depends on the seat and on whether the card was a hit or a
		// spread, and it runs at once on this thread.
		if (seat == bottomPlayerIndex) {
			step = hit ? new ReshufflePileRunnable(this, playerHand) : new RightPileUpdateRunnable(this, playerHand);
		} else if (queue.isEmpty() && hands[seat].isEmpty()) {
			// The seat went out: this chain does not advance, so the tonk out is settled here.
			step = new PileUpdateRunnable(this, playerHand);
			handler.postDelayed(() -> advanceTurn(false, false), revealDelay);
		} else {
			step = new LeftPileUpdateRunnable(this, playerHand);
		}
		step.run();
	}

	void botDiscard(int seat) {
		ArrayList<String> hand = hands[seat];
		ArrayList<String> choice = new ArrayList<>(hand);
		// The card just taken from the discard pile is excluded unless it is the only card left;
		// after a stock draw takenCard is null and nothing is removed.
		if (choice.size() > 1) choice.remove(takenCard);
		// Throwing the highest card lowers the bot's total the most for the knock and stock
		// counts.
		String card = highestCard(choice);
		fly(discardAnimView, backViews[seat][hand.size() - 1], discardTopView, getCardResource(card));
		hand.remove(card);
		discardPile.add(card);
		// A lock of 1 is cleared by this one discard.
		if (locks[seat].value > 0) locks[seat].value--;
		refreshSeat(seat);
		sound.playChaal();
		handler.postDelayed(new ShowCardsRunnable(this, seat), FLY);
	}

	// ---- Human ----

	boolean myTurn() {
		// The human may act only on seat 0's turn, while the round is live, no flight is blocking
		// and no discard has been made yet.
		return !roundOver && currentSeat == 0 && canPlayerAct && !turnDone;
	}

	ArrayList<String> selected() {
		ArrayList<String> sel = new ArrayList<>();
		// Selected cards come back in hand order, not in the order they were tapped.
		for (int i = 0; i < playerHand.size() && i < selectedFlags.length; i++) if (selectedFlags[i]) sel.add(playerHand.get(i));
		return sel;
	}

	@Override
	public void onClick(View v) {
		ScreenLayoutBinding b = binding;
		// The index of the tapped hand slot, or -1 when the click came from anything else.
		int card = Arrays.asList(handViews).indexOf(v);
		if (card >= 0) {
			// Cards can be selected only after drawing, and only slots that hold a card.
			if (!myTurn() || !hasDrawn || card >= playerHand.size()) return;
			selectedFlags[card] = !selectedFlags[card];
			refreshHand(playerHand.size());
			checkHandState();
			return;
		}
		// Tapping one of a seat's spread rows tries to hit that exact spread with the selection.
		for (int s = 0; s < 3; s++) for (int k = 0; k < 2; k++) if (v == spreadViews[s][k] && k < spreads[s].size()) {
			humanHit(spreads[s].get(k));
			return;
		}
		// The piles play no click sound.
		if (v != stockView && v != discardTopView) SoundManager.playButtonClick();
		if (v == stockView || v == b.button7) drawStock();
		else if (v == discardTopView || v == b.button3) takeDiscard();
		else if (v == spreadButton) humanSpread();
		else if (v == hitButton) humanHit(null);
		else if (v == discardButton) humanDiscard();
		else if (v == knockButton) {
			if (myTurn() && knockLock != null && knockLock.getValue() == 0) knock(0);
		} else if (v == b.button9) {
			if (!roundOver) {
				// Sorts by suit letter and then by rank, and clears the selection because the
				// indexes have moved.
				Collections.sort(playerHand, (x, y) -> x.charAt(0) != y.charAt(0) ? x.charAt(0) - y.charAt(0) : BY_RANK.compare(x, y));
				selectCard(0, false);
				checkHandState();
			}
		} else if (v == b.imageView3) toggleMenu(true);
		else if (v == b.imageView6 || v == b.frameLayout2) toggleMenu(false);
		else if (v == b.textView8) finish();
		else if (v == b.button11) {
			// Restarting calls startRound, which takes a fresh boot.
			toggleMenu(false);
			startRound();
		} else if (v == b.textView21) {
			toggleMenu(false);
			b.frameLayout23.setVisibility(View.VISIBLE);
		} else if (v == b.frameLayout23) b.frameLayout23.setVisibility(View.GONE);
		else if (v == b.button12) {
			theme = (theme + 1) % THEMES.length;
			b.imageView114.setBackgroundColor(THEMES[theme]);
		} else if (v == b.button2) b.checkBox2.toggle();
		else if (v == magicBoxView) openMagicBox();
	}

	void drawStock() {
		// Only one draw is allowed per turn, and only from a stock that has cards.
		if (!myTurn() || hasDrawn || stock.isEmpty()) return;
		timeouts = 0;
		// Other actions stay blocked while the card is in flight, but the clock keeps ticking.
		canPlayerAct = false;
		hasDrawn = true;
		// The card is not added to the hand here; PickFromPileRunnable gets it after the flight.
		String card = stock.remove(stock.size() - 1);
		fly(drawAnimView, stockView, handViews[Math.min(playerHand.size(), 5)], getCardResource(card));
		refreshPiles();
		checkHandState();
		handler.postDelayed(new PickFromPileRunnable(this, card), FLY);
	}

	void takeDiscard() {
		if (!myTurn() || hasDrawn || discardPile.isEmpty()) return;
		timeouts = 0;
		canPlayerAct = false;
		hasDrawn = true;
		String card = discardPile.remove(discardPile.size() - 1);
		fly(pickupAnimView, discardTopView, handViews[Math.min(playerHand.size(), 5)], getCardResource(card));
		// The card joins the hand at once, and flyingCard keeps its slot hidden until the flight
		// ends.
		playerHand.add(card);
		flyingCard = card;
		refreshPiles();
		refreshHand(playerHand.size());
		checkHandState();
		handler.postDelayed(new PlayerDealRunnable(this, card), FLY);
	}

	void humanSpread() {
		ArrayList<String> sel = selected();
		// At most two spreads are allowed, and the selection must itself be a spread.
		if (!myTurn() || !hasDrawn || spreads[0].size() >= 2 || !isSpread(sel)) return;
		timeouts = 0;
		playerHand.removeAll(sel);
		// The selection list itself becomes the table spread.
		spreads[0].add(sel);
		lastLaid = null;
		sound.playSpread();
		new ResetTurnRunnable(this, playerHand).run();
		// Spreading the last cards is a tonk out.
		if (playerHand.isEmpty()) endRound(TONK, 0);
	}

	void humanHit(ArrayList<String> target) {
		ArrayList<String> sel = selected();
		if (!myTurn() || !hasDrawn || sel.size() != 1) return;
		String card = sel.get(0);
		// From the hit button there is no target, so the human's own spreads are searched first.
		if (target == null) target = findHit(spreads, 0, card);
		// A tapped row is checked again because the selection may not fit it.
		if (target == null || !canHit(target, card)) return;
		timeouts = 0;
		playerHand.remove(card);
		target.add(card);
		lastLaid = null;
		int owner = ownerOf(spreads, target);
		// Hitting another seat's spread locks that seat and shows the hit effect.
		if (owner != 0) {
			locks[owner].value = 1;
			showEffect(binding.imageView35);
		}
		sound.playHit();
		new ResetRoundRunnable(this, playerHand).run();
		if (playerHand.isEmpty()) endRound(TONK, 0);
	}

	void humanDiscard() {
		ArrayList<String> sel = selected();
		if (!myTurn() || !hasDrawn || sel.size() != 1) return;
		String card = sel.get(0);
		timeouts = 0;
		turnDone = true;
		canPlayerAct = false;
		handler.removeCallbacks(turnTick);
		// The slot is looked up before removal, because hand slots follow hand positions.
		fly(discardAnimView, handViews[playerHand.indexOf(card)], discardTopView, getCardResource(card));
		playerHand.remove(card);
		discardPile.add(card);
		// Discarding counts down the human's own hit lock.
		if (locks[0].value > 0) locks[0].value--;
		sound.playChaal();
		new ResetTurnRunnable(this, playerHand).run();
		handler.postDelayed(() -> {
			new ShowCardsRunnable(this, 0).run();
			advanceTurn(true, false);
		}, FLY);
	}

	final Runnable turnTick = new Runnable() {
		@Override
		public void run() {
			// Stops once the round is over, the turn has moved on or the discard is made.
			if (roundOver || currentSeat != 0 || turnDone) return;
			if (secondsLeft > 0) secondsLeft--;
			clocks[0].setProgress(secondsLeft);
			binding.textView29.setText(String.valueOf(secondsLeft));
			// At 0 with a card still in flight, the tick keeps polling each second and times out
			// once the human could act.
			if (secondsLeft > 0 || !canPlayerAct) handler.postDelayed(this, 1000);
			else timeOut();
		}
	};

	/** The turn clock ran out: draw if needed, discard the highest card, then the time-out effect moves on. */
	void timeOut() {
		turnDone = true;
		canPlayerAct = false;
		timeouts++;
		// A human who has not drawn takes the stock's top card without any animation.
		if (!hasDrawn) playerHand.add(stock.remove(stock.size() - 1));
		// The highest card is thrown, and this may be the card just drawn.
		String card = highestCard(playerHand);
		playerHand.remove(card);
		discardPile.add(card);
		if (locks[0].value > 0) locks[0].value--;
		new ResetTurnRunnable(this, playerHand).run();
		new ShowCardsRunnable(this, 0).run();
		refreshPiles();
		// Two 150 ms frames flash the reveal view red and then clear.
		pendingAnimation = new AnimationDrawable();
		pendingAnimation.addFrame(new ColorDrawable(0x88FF0000), 150);
		pendingAnimation.addFrame(new ColorDrawable(Color.TRANSPARENT), 150);
		revealView.setBackground(pendingAnimation);
		pendingAnimation.start();
		int[] from = locate(binding.frameLayout19), to = locate(binding.frameLayout4);
		// The effect scales from 1.5 to 0.6 while moving from frameLayout19's place to
		// frameLayout4's, one second after the flash starts.
		handler.postDelayed(new StartAnimationRunnable(this, new AnimationSet(true),
				new ScaleAnimation(1.5f, 0.6f, 1.5f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f),
				new TranslateAnimation(0, to[0] - from[0], 0, to[1] - from[1])), 1000);
	}

	// ---- Members the helpers call ----

	int getCardResource(String card) {
		// "s-10" looks up a drawable named "s10"; getIdentifier returns 0 when there is none.
		return getResources().getIdentifier(card.replace("-", ""), "drawable", getPackageName());
	}

	int getCardIndex(String card) {
		// Returns -1 for a card not in the hand.
		return playerHand.indexOf(card);
	}

	/** Selects the card at index alone, or clears the selection; then redraws the hand. */
	void selectCard(int index, boolean selected) {
		// Clearing flyingCard lets a hidden incoming card show again.
		flyingCard = null;
		Arrays.fill(selectedFlags, false);
		if (selected && index >= 0 && index < selectedFlags.length) selectedFlags[index] = true;
		refreshHand(playerHand.size());
	}

	/** Recomputes which of spread, hit and discard the selection allows. */
	void checkHandState() {
		ArrayList<String> sel = selected();
		// act means the human has drawn and not yet discarded; draw means it is the human's turn
		// before drawing.
		boolean act = !roundOver && currentSeat == 0 && hasDrawn && !turnDone;
		boolean draw = !roundOver && currentSeat == 0 && !hasDrawn && !turnDone;
		// Hit is enabled only when some table spread takes the single selected card.
		setActionButtons(act && spreads[0].size() < 2 && isSpread(sel), act && sel.size() == 1 && findHit(spreads, 0, sel.get(0)) != null, act && sel.size() == 1);
		bottomStatusView.setVisibility(act ? View.VISIBLE : View.INVISIBLE);
		binding.button7.setEnabled(draw);
		// Taking the discard needs a face-up card.
		binding.button3.setEnabled(draw && !discardPile.isEmpty());
		binding.imageView20.setVisibility(draw ? View.VISIBLE : View.INVISIBLE);
		binding.imageView21.setVisibility(draw && !discardPile.isEmpty() ? View.VISIBLE : View.INVISIBLE);
		binding.textView44.setText(getString(R.string.game_points, handPoints(playerHand)));
	}

	/** Enables the spread, hit and discard buttons. */
	void setActionButtons(boolean spread, boolean hit, boolean discard) {
		Button[] buttons = {spreadButton, hitButton, discardButton};
		boolean[] on = {spread, hit, discard};
		for (int i = 0; i < 3; i++) {
			buttons[i].setEnabled(on[i]);
			// Disabled buttons fade to 40% instead of hiding.
			buttons[i].setAlpha(on[i] ? 1f : 0.4f);
		}
	}

	/** Redraws the human hand (count slots) and the spreads, popping the card a bot just laid. */
	void refreshHandAndSpreads(int count, boolean highlight) {
		refreshHand(count);
		refreshSpreads(highlight);
	}

	/** As refreshHandAndSpreads, with the piles and the hit locks as well. */
	void refreshTable(int count, boolean highlight) {
		refreshHandAndSpreads(count, highlight);
		refreshPiles();
		refreshTags();
	}

	void refreshTopPile() {
		// Bot seats redraw their card backs through refreshSeat.
		refreshSeat(topPlayerIndex);
	}

	void refreshBottomPile() {
		refreshSeat(bottomPlayerIndex);
	}

	/** After a bot's discard: its tag shows while the seat is hit-locked. */
	void showLockTag(ImageView tag, int lock) {
		// Any positive lock shows the tag.
		tag.setVisibility(lock > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	/** Chips fly from the magic box to the player's balance; the box dialog closes unless kept. */
	void showMagicCollect(boolean keepDialog, int x, int y) {
		if (!keepDialog && magicDialog != null) gameHelper.dismissDialogSafely(magicDialog);
		int[] to = locate(binding.textView4);
		chipFly.setVisibility(View.VISIBLE);
		// Flies from the given x and y to the balance label over 800 ms and holds the end
		// position.
		TranslateAnimation move = new TranslateAnimation(x, to[0], y, to[1]);
		move.setDuration(800);
		move.setFillAfter(true);
		chipFly.startAnimation(move);
		// Hides the chip after the flight and shows the new balance.
		handler.postDelayed(() -> {
			chipFly.clearAnimation();
			chipFly.setVisibility(View.GONE);
			refreshChips();
		}, 800);
	}

	/** Arms the magic box for its next tier, marking the tiers already collected. */
	void showChipAmount(long amount) {
		// The tier is the collect count modulo four, so it never indexes past the tier arrays.
		int count = PreferenceManager.getPlayingBonusCollectCount() % chipAmounts.length;
		magicAmount = amount;
		magicReady = false;
		// Each tier restarts its own wait, from one minute up to five.
		magicLeft = (int) MAGIC_SECONDS[count];
		for (int i = 0; i < chipTextViews.length; i++) {
			magicGreen[i].setVisibility(i == count ? View.VISIBLE : View.INVISIBLE);
			// Earlier tiers are marked done, and the current one is highlighted.
			magicDone[i].setVisibility(i < count ? View.VISIBLE : View.INVISIBLE);
			if (i < count) chipTextViews[i].setText(R.string.game_collected);
		}
		binding.frameLayout16.setBackgroundResource(0);
		showBonusTimer();
	}

	// ---- Magic box (playing bonus) ----

	final Runnable magicTick = new Runnable() {
		@Override
		public void run() {
			// Counts down once a second until the wait reaches 0, then marks the box ready and
			// makes it glow; after that it only repeats.
			if (!magicReady && --magicLeft <= 0) {
				magicReady = true;
				binding.frameLayout16.setBackgroundResource(R.drawable.game_glow);
			}
			showBonusTimer();
			handler.postDelayed(this, 1000);
		}
	};

	void showBonusTimer() {
		// Shows minutes and zero-padded seconds, so 125 seconds reads "2:05".
		binding.textView31.setText(magicReady ? getString(R.string.game_magic_ready) : String.format("%d:%02d", magicLeft / 60, magicLeft % 60));
	}

	void openMagicBox() {
		// Before the wait is over, the box only reports the time left.
		if (!magicReady) {
			binding.textView12.setText(getString(R.string.game_magic_wait, binding.textView31.getText()));
			return;
		}
		LinearLayout box = new LinearLayout(this);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setBackgroundResource(R.drawable.game_panel);
		box.setPadding(dp(16), dp(16), dp(16), dp(16));
		TextView title = new TextView(this);
		title.setText(getString(R.string.game_magic_title, gameHelper.numberFormat.format(magicAmount)));
		title.setTextColor(Color.WHITE);
		Button video = new Button(this), collect = new Button(this);
		video.setText(getString(R.string.game_magic_video, gameHelper.numberFormat.format(magicAmount * 2)));
		collect.setText(getString(R.string.game_magic_collect, gameHelper.numberFormat.format(magicAmount)));
		// The video button offers double the amount.
		video.setOnClickListener(new MagicVideoClickListener(this, magicAmount));
		collect.setOnClickListener(v -> collectMagic());
		box.addView(title);
		box.addView(video);
		box.addView(collect);
		// Kept so either button's handler can disable both at once.
		primaryButton = video;
		secondaryButton = collect;
		magicDialog = new Dialog(this);
		magicDialog.setContentView(box);
		gameHelper.showDialogSafely(magicDialog, this);
	}

	/** The plain collect: the same steps as MagicVideoRewardRunnable, paying the amount once. */
	void collectMagic() {
		SoundManager.playButtonClick();
		primaryButton.setEnabled(false);
		secondaryButton.setEnabled(false);
		gameHelper.chips += magicAmount;
		gameHelper.bonusChips += magicAmount;
		PreferenceManager.setChips(gameHelper.chips);
		GameServer.syncDataToServer();
		showMagicCollect(false, (int) magicBoxView.getX(), (int) magicBoxView.getY());
		// After the fourth tier (count 3) the count returns to 0 and the original labels come
		// back.
		if (PreferenceManager.getPlayingBonusCollectCount() >= 3) {
			PreferenceManager.setPlayingBonusCollectCount(0);
			for (int i = 0; i < chipTextViews.length; i++) chipTextViews[i].setText(chipLabels[i] + " Chips");
		} else {
			PreferenceManager.setPlayingBonusCollectCount(PreferenceManager.getPlayingBonusCollectCount() + 1);
		}
		// The next tier's index is 0 to 3 after the update above.
		showChipAmount(chipAmounts[PreferenceManager.getPlayingBonusCollectCount()]);
	}

	// ---- Drawing ----

	void refreshHand(int count) {
		for (int i = 0; i < handViews.length; i++) {
			ImageView v = handViews[i];
			if (i < count && i < playerHand.size()) {
				String c = playerHand.get(i);
				v.setBackgroundResource(getCardResource(c));
				// The card that is still flying keeps its slot hidden.
				v.setVisibility(c.equals(flyingCard) ? View.INVISIBLE : View.VISIBLE);
				// A selected card is raised by 16dp.
				v.setTranslationY(selectedFlags[i] ? -dp(16) : 0);
			} else {
				v.setVisibility(View.INVISIBLE);
			}
		}
		binding.textView44.setText(getString(R.string.game_points, handPoints(playerHand)));
	}

	void refreshSpreads(boolean highlight) {
		for (int s = 0; s < 3; s++) for (int k = 0; k < 2; k++) {
			LinearLayout row = spreadViews[s][k];
			// All six rows are rebuilt on every call.
			row.removeAllViews();
			if (k >= spreads[s].size()) continue;
			ArrayList<String> cards = new ArrayList<>(spreads[s].get(k));
			// Works on a copy, so hiding queued cards and sorting by rank never touch the table
			// lists.
			cards.removeAll(pendingCards);
			Collections.sort(cards, BY_RANK);
			for (String c : cards) {
				ImageView iv = new ImageView(this);
				iv.setBackgroundResource(getCardResource(c));
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(30), dp(42));
				// Cards after the first overlap their neighbour by 16dp.
				if (row.getChildCount() > 0) lp.leftMargin = -dp(16);
				row.addView(iv, lp);
				if (highlight && c.equals(lastLaid)) {
					ScaleAnimation pop = new ScaleAnimation(1.4f, 1f, 1.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					pop.setDuration(300);
					iv.startAnimation(pop);
				}
			}
		}
	}

	/** A bot's card backs: the cards in hand plus those it has yet to show on the table. */
	void refreshSeat(int seat) {
		// A bot holding 2 cards with 3 still queued shows 5 backs.
		int count = hands[seat].size() + (seat == bottomPlayerIndex ? bottomDeck : topDeck).size();
		for (int i = 0; i < 6; i++) {
			backViews[seat][i].setBackgroundResource(R.drawable.card_back);
			backViews[seat][i].setVisibility(i < count ? View.VISIBLE : View.INVISIBLE);
		}
	}

	void refreshPiles() {
		stockView.setVisibility(stock.isEmpty() ? View.INVISIBLE : View.VISIBLE);
		// The label shows how many cards are left in the stock.
		binding.textView3.setText(String.valueOf(stock.size()));
		if (discardPile.isEmpty()) {
			discardTopView.setVisibility(View.INVISIBLE);
		} else {
			discardTopView.setBackgroundResource(getCardResource(discardPile.get(discardPile.size() - 1)));
			discardTopView.setVisibility(View.VISIBLE);
		}
	}

	void refreshTags() {
		for (int s = 0; s < 3; s++) tags[s].setVisibility(locks[s].value > 0 ? View.VISIBLE : View.INVISIBLE);
		binding.textView9.setText(locks[0].value > 0 ? getString(R.string.game_hit_lock) : "");
	}

	void refreshChips() {
		binding.textView4.setText(gameHelper.numberFormat.format(gameHelper.chips));
		// The pot label is always three boots, without the extra payments settled in endRound.
		binding.textView30.setText(getString(R.string.game_pot, gameHelper.numberFormat.format(boot * 3)));
	}

	void showTurn() {
		for (int s = 0; s < 3; s++) {
			rings[s].setVisibility(s == currentSeat ? View.VISIBLE : View.INVISIBLE);
			// Only seat 0 has a visible clock; bot turns show just the ring.
			clocks[s].setVisibility(s == currentSeat && s == 0 ? View.VISIBLE : View.INVISIBLE);
		}
		binding.imageView120.setVisibility(currentSeat == 0 ? View.VISIBLE : View.GONE);
		binding.frameLayout24.setVisibility(currentSeat == 0 ? View.VISIBLE : View.INVISIBLE);
		binding.textView29.setText(String.valueOf(TURN_SECONDS));
	}

	void revealHands() {
		ScreenLayoutBinding b = binding;
		b.linearLayout13.setVisibility(View.GONE);
		b.linearLayout28.setVisibility(View.GONE);
		b.linearLayout15.setVisibility(View.VISIBLE);
		b.linearLayout30.setVisibility(View.VISIBLE);
		// Only the two bots' hands are opened face up, at most six cards each.
		for (int s = 1; s < 3; s++) for (int i = 0; i < 6; i++) {
			boolean has = i < hands[s].size();
			openViews[s][i].setVisibility(has ? View.VISIBLE : View.GONE);
			if (has) openViews[s][i].setBackgroundResource(getCardResource(hands[s].get(i)));
		}
	}

	void setKnock(boolean on) {
		knockButton.setEnabled(on);
		knockButton.setBackgroundResource(on ? R.drawable.btnknockgreen1 : R.drawable.btnknockgrey);
	}

	void toggleMenu(boolean open) {
		binding.frameLayout2.setVisibility(open ? View.VISIBLE : View.GONE);
	}

	void showEffect(ImageView effect) {
		effect.setVisibility(View.VISIBLE);
		ScaleAnimation pop = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pop.setDuration(400);
		effect.startAnimation(pop);
		// The tonk, knock and auto-win effects stay up; any other effect hides after 1200 ms.
		if (effect != binding.imageView1 && effect != binding.imageView54 && effect != binding.imageView2) {
			handler.postDelayed(() -> effect.setVisibility(View.GONE), 1200);
		}
	}

	void vibrate() {
		try {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 150 ms only when the preference is on, and any failure is only logged.
			if (PreferenceManager.isVibrate() && vibrator != null) vibrator.vibrate(150);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Moves view from one view's place to another's; the fly views sit at the root's top left. */
	void fly(ImageView view, View from, View to, int res) {
		int[] a = locate(from), b = locate(to);
		view.setBackgroundResource(res);
		view.setVisibility(View.VISIBLE);
		// Both points are relative to the root, and fill-after keeps the view at its end point
		// after the flight.
		TranslateAnimation move = new TranslateAnimation(a[0], b[0], a[1], b[1]);
		move.setDuration(FLY);
		move.setFillAfter(true);
		view.startAnimation(move);
	}

	int[] locate(View v) {
		int[] at = new int[2], root = new int[2];
		v.getLocationInWindow(at);
		binding.getRoot().getLocationInWindow(root);
		// Subtracting the root's window position gives coordinates relative to the root.
		return new int[]{at[0] - root[0], at[1] - root[1]};
	}

	static String userName(android.content.Context context) {
		String name = PreferenceManager.getUserName();
		// A missing or empty stored name falls back to the game_you string.
		return name == null || name.isEmpty() ? context.getString(R.string.game_you) : name;
	}

	int dp(int value) {
		// Rounds to the nearest pixel: at density 1.5, 30dp gives 45.5, which truncates to 45.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
