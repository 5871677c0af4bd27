/*
 * Runs a scripted three-seat practice round on the main thread, chaining every step through
 * delayed posts on one Handler. onCreate maps layout views to their roles and calls deal, which
 * stacks the cards. startTurn then either enables the player's draw, pick, spread, hit and discard
 * clicks, or posts botTurn. A bot's turn flows through botPlay, processPendingCards and botDiscard
 * back to nextTurn by way of the runner helpers. The shared lists (stock, discardPile, hands,
 * spreads, pending queues) are the only game state; gameOver stops every posted step once endGame
 * has run. updateActions recomputes buttons, tips and pointers after each change.
 */
package com.welritia.tonkoffline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.binding.GameScreenBinding;
import app.config.AvatarViewModel;
import app.config.GameHelper;
import app.config.PrefKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONException;

import utils.MagicTextView;

/**
 * The practice game: a 3-seat table (the player against two bots) without stakes or knocking,
 * with a tip for every step. A stacked deal lets the player spread, discard and tonk out. It ends
 * in Activity_GameWinner: a game won after the first-run prompt takes its tutorial path ("Play Now"),
 * any other shows the plain result. The lobby and the settings start it with isFirstTime false and
 * playcheck "notplay".
 */
public class How_To_Play extends BaseActivity implements View.OnClickListener {

	/** A hand whose points the helpers read. */
	static class Hand extends ArrayList<String> {
		/**
		 * Delegates to PlayingActivity.handPoints, the same scoring endGame applies to every seat.
		 */
		int getPoints() { return PlayingActivity.handPoints(this); }
	}

	/**
	 * The duration in milliseconds of every card flight, and also the delay before a flight's
	 * follow-up step.
	 */
	static final long FLY = 450;

	/**
	 * Static; set true on create. leave clears it, while endGame sets it true again just before
	 * opening the result.
	 */
	static boolean isPracticeGame;
	/**
	 * uiHandler is a static reference to the same Handler as ownHandler. onDestroy purges
	 * callbacks through ownHandler, so it reaches this instance's handler even if uiHandler is
	 * reassigned.
	 */
	static Handler uiHandler;
	Handler ownHandler;

	GameScreenBinding binding;
	SoundManager sound;
	/**
	 * The pause in milliseconds between a bot's steps, added after each flight.
	 */
	long stepDelay = 700;
	/**
	 * Seat 0 is the player and seats 1 and 2 are the bots; currentSeat indexes hands, spreads,
	 * names and rings.
	 */
	int playerOne = 1, playerTwo = 2, handSize, currentSeat;
	/**
	 * hasDrawn gates the spread, hit and discard actions. turnDone blocks clicks after the
	 * player's discard until startTurn resets it.
	 */
	boolean gameOver, cardTaken, handFull, actionsEnabled, hasDrawn, turnDone, firstRun;
	String flyingCard, takenCard, lastLaid;
	ArrayList<String> stock = new ArrayList<>(), discardPile = new ArrayList<>(), playerHand = new ArrayList<>();
	ArrayList<String> playerOnePending = new ArrayList<>(), playerTwoPending = new ArrayList<>(), pendingSpreads = new ArrayList<>(), hitCards = new ArrayList<>();
	Hand playerOneHand = new Hand(), playerTwoHand = new Hand();
	/**
	 * These alias the bots' Hand objects; they are not copies.
	 */
	List<String> playerOneCards = playerOneHand, playerTwoCards = playerTwoHand;
	@SuppressWarnings("unchecked")
	ArrayList<String>[] hands = new ArrayList[]{playerHand, playerOneHand, playerTwoHand};
	@SuppressWarnings("unchecked")
	ArrayList<ArrayList<String>>[] spreads = new ArrayList[]{new ArrayList<>(), new ArrayList<>(), new ArrayList<>()};
	/**
	 * One flag per hand slot; six slots cover five dealt cards plus one drawn card.
	 */
	boolean[] selectedCards = new boolean[6];
	String[] names = new String[3];

	ImageView discardAnimView, discardTopView, drawAnimView, pickupAnimView, stockView;
	MagicTextView playerOneScoreText, playerTwoScoreText;
	View actionPanel;
	Button spreadButton, hitButton, discardButton;
	ImageView[] handViews, pointers, rings;
	ImageView[][] backViews = new ImageView[3][];
	LinearLayout[][] spreadViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_how__to__play);
		binding.setModel(AvatarViewModel.getInstance());
		hideSystemUi();
		uiHandler = ownHandler = new Handler(Looper.getMainLooper());
		sound = SoundManager.getInstance(this);
		isPracticeGame = true;
		// The first-run path needs the IS_FIRST_TIME extra (true when absent) and a playcheck
		// other than notplay; the lobby's extras make it false.
		firstRun = getIntent().getBooleanExtra(PrefKeys.IS_FIRST_TIME, true) && !"notplay".equals(getIntent().getStringExtra("playcheck"));
		GameScreenBinding b = binding;
		discardAnimView = b.image22;
		discardTopView = b.image24;
		stockView = b.image21;
		drawAnimView = b.image23;
		pickupAnimView = b.image20;
		playerOneScoreText = b.text5;
		playerTwoScoreText = b.text3;
		spreadButton = b.button5;
		hitButton = b.btnHowTo;
		discardButton = b.btnGameRule;
		// The hit button's parent is shown and hidden as the action panel.
		actionPanel = (View) hitButton.getParent();
		handViews = new ImageView[]{b.image25, b.image26, b.image27, b.image28, b.image29, b.image30};
		pointers = new ImageView[]{b.image, b.image0, b.image1, b.image2, b.image3, b.image4};
		// rings[s] marks seat s while it holds the turn.
		rings = new ImageView[]{b.image18, b.image79, b.image53};
		// backViews[0] stays null: seat 0's cards use handViews, and backViews is read only for
		// the bots.
		backViews[1] = new ImageView[]{b.image62, b.image63, b.image64, b.image65, b.image66, b.image67};
		backViews[2] = new ImageView[]{b.image36, b.image37, b.image38, b.image39, b.image40, b.image41};
		spreadViews = new LinearLayout[][]{{b.layout2, b.layout3}, {b.layout16, b.layout17}, {b.layout8, b.layout9}};
		String[] botNames = getResources().getStringArray(R.array.game_bot_names);
		names[0] = PlayingActivity.userName(this);
		names[1] = botNames[0];
		names[2] = botNames[1];
		b.text1.setText(names[0]);
		// circularImage3 shows bot 1's picture and circularImage2 bot 2's.
		b.circularImage3.setImageResource(R.drawable.game_bot1);
		b.circularImage2.setImageResource(R.drawable.game_bot2);
		try {
			GameHelper.getInstance().loadAvatar(b.circularImage1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (View v : handViews) v.setOnClickListener(this);
		for (LinearLayout[] seat : spreadViews) for (View v : seat) v.setOnClickListener(this);
		for (View v : new View[]{stockView, discardTopView, b.button4, b.btnChang, spreadButton, hitButton, discardButton, b.mTvPayRepair}) {
			v.setOnClickListener(this);
		}
		// deal runs last, after every view reference has been set.
		deal();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops every delayed step, so none runs against a finished activity.
		ownHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onBackPressed() {
		leave();
	}

	void leave() {
		// Cleared before finishing, whereas endGame's path sets it true again for the result
		// screen.
		isPracticeGame = false;
		finish();
	}

	/** A stacked deal: the face-up 9 makes a spread of 9s, and the third card drawn is the 5 of hearts. */
	void deal() {
		// The fifteen stacked hand cards, plus d-9 and h-5, are removed from the shuffled deck so
		// none of them sits in the stock twice.
		List<String> deck = PlayingActivity.newShuffledDeck(new Random());
		String[][] stacked = {{"s-9", "c-9", "h-3", "h-4", "c-13"}, {"s-13", "d-12", "h-11", "s-10", "d-7"}, {"h-13", "c-12", "d-11", "c-10", "s-8"}};
		for (int s = 0; s < 3; s++) {
			hands[s].addAll(Arrays.asList(stacked[s]));
			deck.removeAll(hands[s]);
		}
		deck.removeAll(Arrays.asList("d-9", "h-5"));
		discardPile.add("d-9");
		stock.addAll(deck);
		// The stock is drawn from its end. With 35 cards left, h-5 goes in at index 33 of 36, so
		// the two cards above it are drawn first and h-5 third.
		stock.add(stock.size() - 2, "h-5");
		binding.text4.setText(R.string.game_tip_welcome);
		// refreshTable draws all of the player's cards and both piles.
		refreshTable(playerHand.size(), false);
		refreshPlayerOneHand();
		refreshPlayerTwoHand();
		showScore(playerOneScoreText, playerOneHand.getPoints());
		showScore(playerTwoScoreText, playerTwoHand.getPoints());
		sound.playCardDealing();
		// The deal sound plays now, and the first turn starts 1.5 s later.
		uiHandler.postDelayed(this::startTurn, 1500);
	}

	void startTurn() {
		// gameOver guards against stale posted calls after the round has ended.
		if (gameOver) return;
		for (int s = 0; s < 3; s++) rings[s].setVisibility(s == currentSeat ? View.VISIBLE : View.INVISIBLE);
		binding.image85.setVisibility(currentSeat == 0 ? View.VISIBLE : View.GONE);
		// An empty stock at the start of a turn ends the round with no tonking seat (-1).
		if (stock.isEmpty()) {
			endGame(PlayingActivity.STOCK, -1);
			return;
		}
		if (currentSeat == 0) {
			// Resets the player's turn flags; while bots play, they keep the values the player's
			// last turn left.
			hasDrawn = turnDone = cardTaken = handFull = false;
			actionsEnabled = true;
			sound.playUserTurn();
		} else {
			final int seat = currentSeat;
			// seat is captured so the posted bot turn keeps its own seat even if currentSeat
			// changes.
			uiHandler.postDelayed(() -> botTurn(seat), 1200);
		}
		updateActions();
	}

	/** (false, false): a bot has shown its plays and discards next; (true, _): the turn passes. */
	void nextTurn(boolean discarded, boolean unused) {
		if (gameOver) return;
		// A seat with no cards has tonked. Checking this before the discard means going out by
		// plays ends the round.
		if (hands[currentSeat].isEmpty()) {
			endGame(PlayingActivity.TONK, currentSeat);
			return;
		}
		if (!discarded) {
			botDiscard(currentSeat);
			return;
		}
		// Seats rotate 0, 1, 2, 0: from seat 2, (2 + 1) % 3 is 0.
		currentSeat = (currentSeat + 1) % 3;
		startTurn();
	}

	void advanceToPlayer(int seat) {
		// Jumps straight to the given seat, without nextTurn's tonk check.
		currentSeat = seat;
		startTurn();
	}

	void endGame(int reason, int seat) {
		// Runs once; later calls from other paths return here.
		if (gameOver) return;
		gameOver = true;
		actionsEnabled = false;
		updateActions();
		int[] points = new int[3];
		// Each seat's points come from its hand as it stands when the round ends.
		for (int s = 0; s < 3; s++) points[s] = PlayingActivity.handPoints(hands[s]);
		boolean[] win = PlayingActivity.winners(reason, seat, points);
		if (reason == PlayingActivity.TONK) {
			binding.image83.setVisibility(View.VISIBLE);
			sound.playTonk();
		}
		binding.image84.setVisibility(win[0] ? View.VISIBLE : View.GONE);
		if (win[0]) sound.playWinner();
		// The tonking seat is read only for a tonk, so the stock-ended case with seat -1 never
		// indexes names.
		binding.title.setText(reason == PlayingActivity.TONK ? getString(R.string.game_tonk, names[seat]) : getString(R.string.game_stock_empty));
		try {
			final String rows = PlayingActivity.resultRows(hands, win, names, new int[]{0, R.drawable.game_bot1, R.drawable.game_bot2}, 0, new long[3], reason, seat, 0).toString();
			// The result screen opens 2.5 s later, leaving time for the tonk and winner images; a
			// finishing activity skips it.
			uiHandler.postDelayed(() -> {
				if (isFinishing()) return;
				// Set true only for a first-run win, which sends Activity_GameWinner down its
				// tutorial path.
				GameHelper.tutorialShown = firstRun && win[0];
				isPracticeGame = true;
				startActivity(new Intent(this, Activity_GameWinner.class).putExtra(PrefKeys.RESULT_DATA, rows));
				finish();
			}, 2500);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// ---- Bots: they draw, spread and hit whenever they can, and discard their highest card ----

	void botTurn(int seat) {
		if (gameOver) return;
		ArrayList<String> hand = hands[seat];
		// top is null when the discard pile is empty, and a null top forces a stock draw.
		String top = discardPile.isEmpty() ? null : discardPile.get(discardPile.size() - 1);
		// The card flies to the bot's next empty back slot, capped at the sixth.
		ImageView target = backViews[seat][Math.min(hand.size(), 5)];
		if (top != null && PlayingActivity.wantsCard(hand, spreads, top)) {
			// takenCard remembers a picked-up card so botDiscard does not throw it straight back;
			// a stock draw clears it.
			takenCard = discardPile.remove(discardPile.size() - 1);
			fly(pickupAnimView, discardTopView, target, getCardImage(top));
			hand.add(top);
			uiHandler.postDelayed(new ShowImageRunner(this, target, seat), FLY);
		} else {
			takenCard = null;
			fly(drawAnimView, stockView, target, R.drawable.card_back);
			hand.add(stock.remove(stock.size() - 1));
			uiHandler.postDelayed(new ShowImageAltRunner(this, target, seat), FLY);
		}
		// The target slot hides while the card flies to it.
		target.setVisibility(View.INVISIBLE);
		refreshPiles();
		// Plays follow after the flight plus stepDelay, 450 + 700 = 1150 ms.
		uiHandler.postDelayed(() -> botPlay(seat), FLY + stepDelay);
	}

	void botPlay(int seat) {
		if (gameOver) return;
		// Each bot has its own pending queue, which refreshSeat counts as cards still held.
		ArrayList<String> queue = seat == playerOne ? playerOnePending : playerTwoPending;
		ArrayList<Integer> victims = new ArrayList<>();
		queue.addAll(PlayingActivity.planPlays(hands[seat], spreads, seat, true, victims));
		// victims holds one entry per planned card; a non-negative entry marks that card as a hit,
		// so it goes into hitCards.
		for (int i = 0; i < queue.size(); i++) if (victims.get(i) >= 0) hitCards.add(queue.get(i));
		// pendingSpreads hides queued cards from refreshSpreads until processPendingCards lays
		// them one at a time.
		pendingSpreads.addAll(queue);
		// With nothing to play, the bot moves straight to its discard.
		if (queue.isEmpty()) nextTurn(false, false);
		else processPendingCards(queue, seat);
	}

	/** Shows the next card of a bot's queue on the table; the helpers repeat it. */
	void processPendingCards(ArrayList<String> queue, int seat) {
		if (gameOver || queue.isEmpty()) return;
		String card = queue.remove(0);
		// Removing the card from pendingSpreads lets refreshSpreads draw it, and lastLaid marks it
		// for the pop highlight.
		pendingSpreads.remove(card);
		lastLaid = card;
		boolean hit = hitCards.remove(card);
		if (hit) sound.playHit();
		else sound.playSpread();
		Runnable step;
		// Seat 1 picks one of two runner helpers by the hit flag; seat 2 uses ShowResultRunner
		// except for its going-out card.
		if (seat == playerOne) {
			step = hit ? new SecondShowRunner(this, playerHand) : new SecondRefreshRunner(this, playerHand);
		} else if (queue.isEmpty() && hands[seat].isEmpty()) {
			// The seat went out: this chain does not advance, so the tonk out is settled here.
			step = new RefreshRunner(this, playerHand);
			uiHandler.postDelayed(() -> nextTurn(false, false), stepDelay);
		} else {
			step = new ShowResultRunner(this, playerHand);
		}
		step.run();
	}

	void botDiscard(int seat) {
		ArrayList<String> hand = hands[seat];
		ArrayList<String> choice = new ArrayList<>(hand);
		// The picked-up card is excluded unless it is the only card left. Removing a null
		// takenCard changes nothing.
		if (choice.size() > 1) choice.remove(takenCard);
		String card = PlayingActivity.highestCard(choice);
		// The flight starts from the bot's last filled back slot.
		fly(discardAnimView, backViews[seat][hand.size() - 1], discardTopView, getCardImage(card));
		hand.remove(card);
		discardPile.add(card);
		refreshSeat(seat);
		sound.playChaal();
		// FinishTurnRunner takes over once the discard flight has landed.
		uiHandler.postDelayed(new FinishTurnRunner(this, seat), FLY);
	}

	// ---- The player ----

	boolean myTurn() {
		// actionsEnabled is off during the player's own draw flight, so taps wait until the drawn
		// card arrives.
		return !gameOver && currentSeat == 0 && actionsEnabled && !turnDone;
	}

	ArrayList<String> selected() {
		ArrayList<String> sel = new ArrayList<>();
		// Only the first six slots can be selected, and the result keeps hand order.
		for (int i = 0; i < playerHand.size() && i < selectedCards.length; i++) if (selectedCards[i]) sel.add(playerHand.get(i));
		return sel;
	}

	@Override
	public void onClick(View v) {
		int card = Arrays.asList(handViews).indexOf(v);
		// A tap on a hand view toggles that card's selection; taps before drawing or on empty
		// slots are ignored.
		if (card >= 0) {
			if (!myTurn() || !hasDrawn || card >= playerHand.size()) return;
			selectedCards[card] = !selectedCards[card];
			refreshHandAndSpreads(playerHand.size());
			updateActions();
			return;
		}
		// A tap on seat s's row k hits that spread, but only if the spread exists.
		for (int s = 0; s < 3; s++) for (int k = 0; k < 2; k++) if (v == spreadViews[s][k] && k < spreads[s].size()) {
			hit(spreads[s].get(k));
			return;
		}
		if (v == binding.mTvPayRepair) {
			SoundManager.playButtonClick();
			leave();
		} else if (v == stockView || v == binding.button4) {
			// The stock can be drawn only once per turn, and only before any pick-up.
			if (!myTurn() || hasDrawn) return;
			actionsEnabled = false;
			hasDrawn = true;
			// The stock is not checked for empty here because startTurn ends the round on an empty
			// stock before enabling the player.
			String drawn = stock.remove(stock.size() - 1);
			fly(drawAnimView, stockView, handViews[Math.min(playerHand.size(), 5)], getCardImage(drawn));
			refreshPiles();
			uiHandler.postDelayed(new AddSolvedRunner(this, drawn), FLY);
		} else if (v == discardTopView || v == binding.btnChang) {
			if (!myTurn() || hasDrawn || discardPile.isEmpty()) return;
			actionsEnabled = false;
			hasDrawn = true;
			String top = discardPile.remove(discardPile.size() - 1);
			fly(pickupAnimView, discardTopView, handViews[Math.min(playerHand.size(), 5)], getCardImage(top));
			playerHand.add(top);
			// flyingCard keeps this card's slot invisible in drawHand until it is cleared, which
			// selectCard does.
			flyingCard = top;
			refreshPiles();
			refreshHandAndSpreads(playerHand.size());
			uiHandler.postDelayed(new HideOverlayRunner(this, top), FLY);
		} else if (v == spreadButton) {
			ArrayList<String> sel = selected();
			// A spread needs a valid selection and room, since the player may hold at most two
			// spreads.
			if (!myTurn() || !hasDrawn || spreads[0].size() >= 2 || !PlayingActivity.isSpread(sel)) return;
			playerHand.removeAll(sel);
			spreads[0].add(sel);
			sound.playSpread();
			pop(binding.image81);
			new ResetBoardRunner(this, playerHand).run();
			// afterPlay ends the round if the spread emptied the hand.
			afterPlay();
		} else if (v == hitButton) {
			hit(null);
		} else if (v == discardButton) {
			ArrayList<String> sel = selected();
			// Discarding needs exactly one selected card.
			if (!myTurn() || !hasDrawn || sel.size() != 1) return;
			String discard = sel.get(0);
			turnDone = true;
			actionsEnabled = false;
			// The index is taken before removal, so the flight starts from the card's own slot.
			fly(discardAnimView, handViews[playerHand.indexOf(discard)], discardTopView, getCardImage(discard));
			playerHand.remove(discard);
			discardPile.add(discard);
			sound.playChaal();
			new ResetBoardRunner(this, playerHand).run();
			// After the flight the turn finishes and passes with discarded set to true, which
			// skips botDiscard.
			uiHandler.postDelayed(() -> {
				new FinishTurnRunner(this, 0).run();
				nextTurn(true, false);
			}, FLY);
		}
	}

	void hit(ArrayList<String> target) {
		ArrayList<String> sel = selected();
		if (!myTurn() || !hasDrawn || sel.size() != 1) return;
		String card = sel.get(0);
		// With no target given, findHit picks a spread for the card; a tapped spread is still
		// checked with canHit.
		if (target == null) target = PlayingActivity.findHit(spreads, 0, card);
		if (target == null || !PlayingActivity.canHit(target, card)) return;
		playerHand.remove(card);
		target.add(card);
		sound.playHit();
		new ResetBoardAltRunner(this, playerHand).run();
		afterPlay();
	}

	void afterPlay() {
		// Emptying the hand by a spread or hit tonks out at once, without a discard.
		if (playerHand.isEmpty()) endGame(PlayingActivity.TONK, 0);
		else updateActions();
	}

	// ---- Members the helpers call ----

	int getCardImage(String card) {
		// Card s-9 maps to drawable s9 by dropping the dash; an unknown name gives 0.
		return getResources().getIdentifier(card.replace("-", ""), "drawable", getPackageName());
	}

	int indexOfCard(String card) {
		return playerHand.indexOf(card);
	}

	/**
	 * Clears every selection and flyingCard before selecting at most one slot; an out-of-range
	 * index only clears.
	 */
	void selectCard(int index, boolean selected) {
		flyingCard = null;
		Arrays.fill(selectedCards, false);
		if (selected && index >= 0 && index < selectedCards.length) selectedCards[index] = true;
		refreshHandAndSpreads(playerHand.size());
	}

	/** Recomputes the allowed actions and the tip, with pointers at the cards it names. */
	void updateActions() {
		ArrayList<String> sel = selected();
		// mine ignores actionsEnabled, so tips stay up during the draw flight while myTurn rejects
		// clicks.
		boolean mine = !gameOver && currentSeat == 0 && !turnDone;
		boolean act = mine && hasDrawn;
		setActionButtons(act && spreads[0].size() < 2 && PlayingActivity.isSpread(sel),
				act && sel.size() == 1 && PlayingActivity.findHit(spreads, 0, sel.get(0)) != null, act && sel.size() == 1);
		actionPanel.setVisibility(act ? View.VISIBLE : View.INVISIBLE);
		binding.button4.setEnabled(mine && !hasDrawn);
		binding.btnChang.setEnabled(mine && !hasDrawn && !discardPile.isEmpty());
		binding.msg.setText(getString(R.string.game_points, PlayingActivity.handPoints(playerHand)));
		List<String> marked = new ArrayList<>();
		String top = discardPile.isEmpty() ? null : discardPile.get(discardPile.size() - 1);
		boolean pick = mine && !hasDrawn && top != null && PlayingActivity.wantsCard(playerHand, spreads, top);
		// Tip order: draw or pick before drawing, then spread, then hit, then discard the highest
		// card. The pointers mark the cards the chosen tip names.
		List<String> spread = PlayingActivity.findSpread(playerHand);
		String hitCard = null;
		// hitCard is the first card in hand order that has a hit target.
		for (String c : playerHand) if (hitCard == null && PlayingActivity.findHit(spreads, 0, c) != null) hitCard = c;
		if (!mine) {
			// Once the game is over, the title keeps the result text endGame set.
			binding.title.setText(gameOver ? binding.title.getText() : getString(R.string.game_tip_wait, names[currentSeat]));
		} else if (!hasDrawn) {
			binding.title.setText(pick ? R.string.game_tip_pick : R.string.game_tip_draw);
		} else if (spread != null && spreads[0].size() < 2) {
			binding.title.setText(R.string.game_tip_spread);
			marked = spread;
		} else if (hitCard != null) {
			binding.title.setText(R.string.game_tip_hit);
			marked = Collections.singletonList(hitCard);
		} else {
			binding.title.setText(R.string.game_tip_discard);
			marked = Collections.singletonList(PlayingActivity.highestCard(playerHand));
		}
		// image5 shows when drawing from the stock is the tip, and image55 when picking up the
		// discard is.
		binding.image5.setVisibility(mine && !hasDrawn && !pick ? View.VISIBLE : View.INVISIBLE);
		binding.image55.setVisibility(pick ? View.VISIBLE : View.INVISIBLE);
		for (int i = 0; i < pointers.length; i++) {
			pointers[i].setVisibility(act && i < playerHand.size() && marked.contains(playerHand.get(i)) ? View.VISIBLE : View.INVISIBLE);
		}
	}

	void setActionButtons(boolean spread, boolean hit, boolean discard) {
		Button[] buttons = {spreadButton, hitButton, discardButton};
		boolean[] on = {spread, hit, discard};
		for (int i = 0; i < 3; i++) {
			buttons[i].setEnabled(on[i]);
			// Disabled buttons stay visible at 40% opacity.
			buttons[i].setAlpha(on[i] ? 1f : 0.4f);
		}
	}

	/** Redraws the player's hand (count slots) and the spreads. */
	void refreshHandAndSpreads(int count) {
		drawHand(count);
		refreshSpreads(false);
	}

	/** As refreshHandAndSpreads, popping the card a bot just laid when highlight is set, and the piles. */
	void refreshTable(int count, boolean highlight) {
		drawHand(count);
		refreshSpreads(highlight);
		refreshPiles();
	}

	void drawHand(int count) {
		for (int i = 0; i < handViews.length; i++) {
			ImageView v = handViews[i];
			// Slots past count or past the hand stay hidden, so count can hold back a slot whose
			// card is still flying.
			if (i < count && i < playerHand.size()) {
				String c = playerHand.get(i);
				v.setBackgroundResource(getCardImage(c));
				v.setVisibility(c.equals(flyingCard) ? View.INVISIBLE : View.VISIBLE);
				// Selected cards rise by 16 dp, which is 16 × density pixels, for example 48 px at
				// density 3.
				v.setTranslationY(selectedCards[i] ? -16 * getResources().getDisplayMetrics().density : 0);
			} else {
				v.setVisibility(View.INVISIBLE);
			}
		}
	}

	void refreshPlayerOneHand() {
		refreshSeat(playerOne);
	}

	void refreshPlayerTwoHand() {
		refreshSeat(playerTwo);
	}

	/** A bot's name with its points, which the practice game shows to teach the scoring. */
	void showScore(MagicTextView view, int points) {
		// The view's identity picks the seat, so any view other than playerOneScoreText shows
		// player two's name.
		view.setText(names[view == playerOneScoreText ? playerOne : playerTwo] + " · " + points);
	}

	// ---- Drawing ----

	void refreshSpreads(boolean highlight) {
		float density = getResources().getDisplayMetrics().density;
		for (int s = 0; s < 3; s++) for (int k = 0; k < 2; k++) {
			LinearLayout row = spreadViews[s][k];
			// Each row is rebuilt from scratch on every refresh.
			row.removeAllViews();
			if (k >= spreads[s].size()) continue;
			ArrayList<String> cards = new ArrayList<>(spreads[s].get(k));
			// Cards still queued in pendingSpreads are left out until they are laid.
			cards.removeAll(pendingSpreads);
			Collections.sort(cards, PlayingActivity.BY_RANK);
			for (String c : cards) {
				ImageView iv = new ImageView(this);
				iv.setBackgroundResource(getCardImage(c));
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (30 * density), (int) (42 * density));
				// Every card after the first overlaps the previous one by 16 dp of its 30 dp
				// width.
				if (row.getChildCount() > 0) lp.leftMargin = (int) (-16 * density);
				row.addView(iv, lp);
				if (highlight && c.equals(lastLaid)) pop(iv);
			}
		}
	}

	void refreshSeat(int seat) {
		// Queued cards count as held, so the card backs do not vanish before those cards are laid.
		int count = hands[seat].size() + (seat == playerOne ? playerOnePending : playerTwoPending).size();
		for (int i = 0; i < 6; i++) {
			backViews[seat][i].setBackgroundResource(R.drawable.card_back);
			backViews[seat][i].setVisibility(i < count ? View.VISIBLE : View.INVISIBLE);
		}
	}

	void refreshPiles() {
		stockView.setVisibility(stock.isEmpty() ? View.INVISIBLE : View.VISIBLE);
		binding.text2.setText(String.valueOf(stock.size()));
		if (discardPile.isEmpty()) {
			discardTopView.setVisibility(View.INVISIBLE);
		} else {
			discardTopView.setBackgroundResource(getCardImage(discardPile.get(discardPile.size() - 1)));
			discardTopView.setVisibility(View.VISIBLE);
		}
	}

	void pop(View view) {
		view.setVisibility(View.VISIBLE);
		ScaleAnimation pop = new ScaleAnimation(1.4f, 1f, 1.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pop.setDuration(400);
		view.startAnimation(pop);
		// Only the spread badge image81 hides again, after 900 ms; other popped views stay
		// visible.
		if (view == binding.image81) uiHandler.postDelayed(() -> view.setVisibility(View.GONE), 900);
	}

	/** Moves view from one view's place to another's; the fly views sit at the root's top left. */
	void fly(ImageView view, View from, View to, int res) {
		int[] a = new int[2], b = new int[2], root = new int[2];
		from.getLocationInWindow(a);
		to.getLocationInWindow(b);
		binding.getRoot().getLocationInWindow(root);
		view.setBackgroundResource(res);
		view.setVisibility(View.VISIBLE);
		// The offsets are taken relative to the root because the flying view starts at the root's
		// top left. fillAfter keeps it at the destination once FLY ms have passed.
		TranslateAnimation move = new TranslateAnimation(a[0] - root[0], b[0] - root[0], a[1] - root[1], b[1] - root[1]);
		move.setDuration(FLY);
		move.setFillAfter(true);
		view.startAnimation(move);
	}
}
