/*
 * Runs a two-seat round against a bot on the main thread, chaining every animated step through the
 * shared handler. A card or chip view flies for ANIM milliseconds, then a posted
 * PlayingActivity2$* task or lambda finishes the step and calls back into nextTurn,
 * onPlayerAnimationDone or onCardAdded. The hands, stock, discard pile, spreads, hit locks and the
 * turn flags are fields read by both onClick and those callbacks, so roundEnded is checked to stop
 * late steps once a round is settled. Rules and payouts come from PlayingActivity's static
 * methods, and endRound stores the chips and statistics and builds the results intent. A separate
 * once-a-second tick drives the magic chip box, whose collect count picks the reward tier.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.PlayingActivity.AUTO_WIN;
import static com.welritia.tonkoffline.PlayingActivity.KNOCK;
import static com.welritia.tonkoffline.PlayingActivity.STOCK;
import static com.welritia.tonkoffline.PlayingActivity.TONK;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;

import app.config.GameHelper;
import app.config.GameServer;
import app.config.PrefKeys;
import app.config.RequestCodes;

import utils.CircularImageView;
import utils.MagicTextView;
import utils.PreferenceManager;

/**
 * The 2-player table: the human (seat 0) against one bot (seat 1). "Type" extra: 0 knock table,
 * 1 no-knock table. The PlayingActivity2$* helpers finish each animated step; this class
 * schedules them and keeps the rules (PlayingActivity's static rule methods).
 */
public class PlayingActivity2 extends BaseActivity implements View.OnClickListener {

	/** A number the helpers read: the current seat's figure, or 0 while the human may knock. */
	interface Counter {
		int getValue();
	}

	/**
	 * ANIM is the length of every flight and also the delay before the follow-up step is posted,
	 * so the animation and the logic stay in step. MAGIC_WAIT is the play time, in milliseconds,
	 * before the magic box's buttons open.
	 */
	static final long ANIM = 400L, MAGIC_WAIT = 60000L;
	static final String[] BOT_NAMES = {"Ava", "Leo", "Mia", "Max", "Zoe", "Sam"};

	/**
	 * handler is static and set in onCreate to the same main-looper handler as ownHandler; every
	 * delayed game step is posted to it.
	 */
	static Handler handler;
	/**
	 * messageHandler receives the messages handled in onCreate's callback; onDestroy clears it
	 * only if it still belongs to this table.
	 */
	public static Handler messageHandler;
	Handler ownHandler, ownMessages;

	GameHelper gameHelper = GameHelper.getInstance();
	/**
	 * The pause between the bot's drawn card landing and its first queued play.
	 */
	long moveDelay = 400L;
	/** The bot's cards queued for the table, and for each the seat whose spread it hits (-1: a new spread). */
	ArrayList<String> pendingCards = new ArrayList<>();
	/**
	 * pendingMoves is kept in step with pendingCards: playCards removes the first entry of each
	 * together, and playPendingMove clears both.
	 */
	ArrayList<Integer> pendingMoves = new ArrayList<>();
	/**
	 * The last element is the top card; picks take it from the end.
	 */
	ArrayList<String> discardPile = new ArrayList<>();
	/** The human's hand. */
	ArrayList<String> playerHand = new ArrayList<>();
	/** The hand of the seat whose turn it is, and the view showing its figure. */
	List<String> playerCards = playerHand;
	TextView playerInfoText;
	/**
	 * Indexed like playerHand; six slots hold the five dealt cards plus one drawn card.
	 */
	boolean[] selectedCards = new boolean[6];
	int currentPlayer, cardCount;
	/**
	 * roundEnded makes onClick, playBot and nextTurn ignore input and late steps after endRound.
	 * cardPlaced is cleared by beginDraw and discard and read by knockState. cardAdded gates
	 * spread, hit, discard and card taps in onClick.
	 */
	boolean roundEnded, cardPlaced, handFull, cardAdded;
	ImageView discardAnimView, discardTopView, slotAnimView, revealAnimView, effectView, effectTargetView;
	Counter turnState, knockState;
	View actionPanel, magicChipsView;
	Button knockButton, videoCollectButton, collectButton;
	AnimationDrawable effectDrawable;
	MagicTextView[] magicChipTexts = new MagicTextView[4];
	/**
	 * The reward tiers, indexed by the stored collect count, which collectMagic keeps from 0 to 3.
	 * magicChipAmounts is the same array and supplies the tier labels.
	 */
	long[] magicRewardLevels = PlayingActivity.magicChips();
	long[] magicChipAmounts = magicRewardLevels;

	/**
	 * The stock's top card is its last element; every draw removes from the end.
	 */
	private final ArrayList<String> botHand = new ArrayList<>(), stock = new ArrayList<>();
	@SuppressWarnings("unchecked")
	private final ArrayList<String>[] hands = new ArrayList[]{playerHand, botHand};
	/** Each seat's spreads on the table. */
	@SuppressWarnings("unchecked")
	private final ArrayList<ArrayList<String>>[] spreads = new ArrayList[]{new ArrayList<>(), new ArrayList<>()};
	/** A seat whose spread was hit by the other may not knock until its own turn is over. */
	private final boolean[] hitLocked = new boolean[2];
	private final Random random = new Random();
	/**
	 * rounds counts deals; its parity picks the seat that starts.
	 */
	private int type, rounds;
	/**
	 * magicReadyAt is the uptimeMillis deadline for the magic box.
	 */
	private long boot, magicAmount, magicReadyAt;
	/**
	 * drawn means the human has drawn or picked this turn. botDrawing tells onPlayerAnimationDone
	 * that the card that landed is the bot's draw, so the bot's plays are planned only once per
	 * turn.
	 */
	private boolean drawn, botDrawing;
	private String botName;
	private Intent resultIntent;
	private SoundManager sound;
	private View root;
	private ImageView stockView, botAvatar, playAnimView, chipFlyView;
	private CircularImageView userAvatar;
	private final ImageView[] cardViews = new ImageView[6], botCardViews = new ImageView[6];
	private TextView pointsText, botInfoText, chipsText, middleText, stockText, bonusTimerText;
	private LinearLayout humanSpreads, botSpreads;
	private Button spreadButton, hitButton, discardButton, drawButton, pickButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_screen2);
		// Both fields get the same handler, so onDestroy can clear every step posted through the
		// static one.
		handler = ownHandler = new Handler(Looper.getMainLooper());
		sound = SoundManager.getInstance(this);
		// A missing extra gives 0, a knock table.
		type = getIntent().getIntExtra("Type", 0);
		// Every starter leaves the boot in GameHelper's boot, which the results screen also reads.
		boot = gameHelper.boot;
		gameHelper.chips = PreferenceManager.getChips();
		// The results screens compare the balance with chipsAtStart, leaving out the bonus chips
		// counted in bonusChips.
		gameHelper.chipsAtStart = gameHelper.chips;
		gameHelper.bonusChips = 0;
		botName = BOT_NAMES[random.nextInt(BOT_NAMES.length)];
		bindViews();
		// turnState: for the human, the hand's points; for the bot, its card count.
		turnState = () -> currentPlayer == 0 ? PlayingActivity.handPoints(playerHand) : botHand.size();
		// Knock only on a knock table, in the human's turn before drawing or, in place of the
		// discard, once the drawn card has landed; never while a hit on the human's spread locks it.
		knockState = type == 0 ? () -> currentPlayer == 0 && !roundEnded && !hitLocked[0] && (!drawn || cardPlaced) ? 0 : 1 : null;
		// Returning true marks each message as handled. 1013 deals a new round, 1165 closes the
		// table, and 50236 redraws the balance.
		messageHandler = ownMessages = new Handler(Looper.getMainLooper(), msg -> {
			if (msg.what == RequestCodes.TOO_FEW_CHIPS) {
				// The results screen found the balance too low for this boot.
				gameHelper.outOfChips = true;
				finish();
			} else if (msg.what == 1013) {
				startRound();
			} else if (msg.what == 1165) {
				finish();
			} else if (msg.what == 50236) {
				showChips();
			}
			return true;
		});
		// The stored collect count picks the current tier and starts the box's countdown.
		updateMagicReward(magicRewardLevels[PreferenceManager.getPlayingBonusCollectCount()]);
		startRound();
	}

	private void bindViews() {
		root = findViewById(R.id.play_table2);
		for (int i = 0; i < 6; i++) {
			// The slots are looked up by name, card1 to card6 and left_user_card1 to
			// left_user_card6, so the layout must keep those ids.
			cardViews[i] = findViewById(getResources().getIdentifier("card" + (i + 1), "id", getPackageName()));
			cardViews[i].setOnClickListener(this);
			botCardViews[i] = findViewById(getResources().getIdentifier("left_user_card" + (i + 1), "id", getPackageName()));
			// The bot's slots only ever show backs; arrangeCards changes just their visibility.
			botCardViews[i].setBackgroundResource(R.drawable.card_back);
		}
		for (int i = 0; i < magicChipTexts.length; i++) {
			magicChipTexts[i] = findViewById(getResources().getIdentifier("tv_chips_" + i, "id", getPackageName()));
		}
		// This has to follow the loop above, which fills magicChipTexts.
		resetMagicLabels();
		discardAnimView = findViewById(R.id.discard_fly);
		discardTopView = findViewById(R.id.bunch_open_cards);
		slotAnimView = findViewById(R.id.bunch_new_cards);
		revealAnimView = findViewById(R.id.bunch_faceup_cards);
		playAnimView = findViewById(R.id.play_fly);
		chipFlyView = findViewById(R.id.chip_fly);
		effectView = findViewById(R.id.tonktext);
		effectTargetView = findViewById(R.id.wincbottom);
		effectTargetView.setImageResource(R.drawable.small_chips);
		stockView = findViewById(R.id.stock_image);
		stockView.setBackgroundResource(R.drawable.card_back);
		stockText = findViewById(R.id.bunch_cards);
		middleText = findViewById(R.id.middle_text);
		pointsText = findViewById(R.id.txt_knock_points);
		botInfoText = findViewById(R.id.left_user_info);
		chipsText = findViewById(R.id.chip_btn);
		humanSpreads = findViewById(R.id.bottom_spread);
		botSpreads = findViewById(R.id.left_spread1);
		actionPanel = findViewById(R.id.action_panel);
		spreadButton = findViewById(R.id.spread_btn);
		hitButton = findViewById(R.id.hit_btn);
		discardButton = findViewById(R.id.dis_card_btn);
		drawButton = findViewById(R.id.new_card_btn);
		pickButton = findViewById(R.id.faceup_btn);
		knockButton = findViewById(R.id.knock_btn);
		knockButton.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
		magicChipsView = findViewById(R.id.frm_timer);
		bonusTimerText = findViewById(R.id.tv_bonus_timer);
		videoCollectButton = findViewById(R.id.magic_video_btn);
		collectButton = findViewById(R.id.magic_collect_btn);
		botAvatar = findViewById(R.id.left_user_image);
		botAvatar.setImageResource(R.drawable.menew);
		userAvatar = findViewById(R.id.bottom_user_image);
		// A failed avatar load is only logged; the table still starts.
		try {
			gameHelper.loadAvatar(userAvatar);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.bottom_user_name)).setText(PreferenceManager.getUserName());
		((TextView) findViewById(R.id.left_user_name)).setText(botName);
		((TextView) findViewById(R.id.boot_amount)).setText(getString(R.string.game2_boot, gameHelper.numberFormat.format(boot)));
		// All of these, including the stock and discard images, are routed through onClick.
		for (View v : new View[]{spreadButton, hitButton, discardButton, drawButton, pickButton, knockButton, stockView, discardTopView, collectButton, findViewById(R.id.back_btn)}) {
			v.setOnClickListener(this);
		}
	}

	/** Deals a new round: 5 cards each, one face up on the discard pile, the rest is the stock. */
	private void startRound() {
		// The round flags and every card list are reset before dealing, so nothing from the
		// previous round's queued plays or locks survives.
		roundEnded = false;
		cardPlaced = false;
		handFull = false;
		playerHand.clear();
		botHand.clear();
		discardPile.clear();
		spreads[0].clear();
		spreads[1].clear();
		pendingCards.clear();
		pendingMoves.clear();
		Arrays.fill(hitLocked, false);
		Arrays.fill(selectedCards, false);
		stock.clear();
		stock.addAll(PlayingActivity.newShuffledDeck(random));
		// Cards are dealt from the end of the stock, alternating between the human and the bot,
		// five each.
		for (int i = 0; i < 5; i++) {
			playerHand.add(stock.remove(stock.size() - 1));
			botHand.add(stock.remove(stock.size() - 1));
		}
		discardPile.add(stock.remove(stock.size() - 1));
		cardCount = 5;
		// The boot goes into the pot at the deal; endRound pays the pot out.
		gameHelper.chips = PreferenceManager.getChips() - boot;
		PreferenceManager.setChips(gameHelper.chips);
		// Invisible rather than gone, so their laid-out place is the pot's position.
		effectView.setVisibility(View.INVISIBLE);
		effectTargetView.clearAnimation();
		effectTargetView.setVisibility(View.INVISIBLE);
		arrangeCards(5, false);
		arrangeCards(5, true);
		showSpreads();
		showStock();
		showDiscardTop();
		showChips();
		setActionButtons(false, false, false);
		actionPanel.setVisibility(View.INVISIBLE);
		sound.playCardDealing();
		// For example, the first deal (rounds 0) starts with the human, the second with the bot,
		// and so on.
		currentPlayer = rounds++ % 2;
		// An automatic win is checked on the dealt hands before anyone moves; a seat of 0 or more
		// ends the round at once.
		int autoWinner = PlayingActivity.autoWinner(hands);
		if (autoWinner >= 0) {
			endRound(AUTO_WIN, autoWinner);
		} else {
			startTurn();
		}
	}

	private void startTurn() {
		// These turn flags must be cleared before refreshKnock, which reads drawn.
		drawn = false;
		cardAdded = false;
		// playerCards and playerInfoText follow the seat whose turn it is.
		playerCards = hand(currentPlayer);
		playerInfoText = currentPlayer == 0 ? pointsText : botInfoText;
		refreshKnock();
		drawButton.setEnabled(currentPlayer == 0);
		pickButton.setEnabled(currentPlayer == 0 && discardPile.size() > 0);
		if (currentPlayer == 0) {
			sound.playUserTurn();
			middleText.setText(R.string.game2_your_turn);
		} else {
			middleText.setText(getString(R.string.game2_bot_turn, botName));
			// The bot's move waits 800 ms; playBot checks roundEnded again, since the round may
			// end during the wait.
			handler.postDelayed(this::playBot, 800L);
		}
	}

	@Override
	public void onClick(View v) {
		// The order of checks matters. Back and collect work at any time; everything below works
		// only in the human's turn of a live round.
		if (v.getId() == R.id.back_btn) {
			onBackPressed();
		} else if (v == collectButton) {
			collectMagic(magicAmount);
		} else if (currentPlayer != 0 || roundEnded) {
			return;
		} else if (!drawn && (v == drawButton || v == stockView)) {
			drawFromStock();
		} else if (!drawn && (v == pickButton || v == discardTopView) && discardPile.size() > 0) {
			pickUpDiscard();
		} else if (v == knockButton && knockState != null && knockState.getValue() == 0) {
			sound.playKnock1();
			endRound(KNOCK, 0);
		} else if (!cardAdded) {
			return;
		} else if (v == spreadButton && PlayingActivity.isSpread(selected())) {
			ArrayList<String> spread = selected();
			// removeAll takes every selected card out of the hand before the spread joins the
			// table.
			playerHand.removeAll(spread);
			spreads[0].add(spread);
			sound.playSpread();
			afterHumanPlay();
		} else if (v == hitButton && selected().size() == 1 && PlayingActivity.findHit(spreads, 0, selected().get(0)) != null) {
			String card = selected().get(0);
			ArrayList<String> target = PlayingActivity.findHit(spreads, 0, card);
			playerHand.remove(card);
			target.add(card);
			// A hit on the bot's spread stops the bot from knocking until nextTurn clears the lock
			// at the end of its turn.
			if (PlayingActivity.ownerOf(spreads, target) == 1) {
				hitLocked[1] = true;
			}
			sound.playHit();
			afterHumanPlay();
		} else if (v == discardButton && selected().size() == 1) {
			// cardAdded is cleared before the flight, so no other play can start while the discard
			// is moving.
			cardAdded = false;
			discard(0, selected().get(0));
		} else {
			// The loop stops at the hand size, so taps on empty slots do nothing.
			for (int i = 0; i < playerHand.size(); i++) {
				if (v == cardViews[i]) {
					updateCardSelection(i, !selectedCards[i]);
					refreshActions();
				}
			}
		}
	}

	/** The card flies from the stock and joins the hand on landing. */
	private void drawFromStock() {
		beginDraw();
		// The card is not in the hand yet. It flies to slot playerHand.size(), the next free one,
		// and $AddItemTask adds it on landing.
		String card = stock.remove(stock.size() - 1);
		showStock();
		fly(slotAnimView, getCardResource(card), locate(stockView), locate(cardViews[playerHand.size()]));
		handler.postDelayed(new PlayingActivity2$AddItemTask(this, card), ANIM);
	}

	/** The discard top joins the hand at once and its slot shows on landing. */
	private void pickUpDiscard() {
		beginDraw();
		String card = discardPile.remove(discardPile.size() - 1);
		playerHand.add(card);
		cardCount = playerHand.size();
		// The card is already in the hand, so the slots are drawn without its slot, which
		// $RevealTask shows once the card lands.
		arrangeCards(playerHand.size() - 1, false);
		fly(revealAnimView, getCardResource(card), locate(discardTopView), locate(cardViews[playerHand.size() - 1]));
		showDiscardTop();
		handler.postDelayed(new PlayingActivity2$RevealTask(this, card), ANIM);
	}

	private void beginDraw() {
		drawn = true;
		cardAdded = false;
		cardPlaced = false;
		drawButton.setEnabled(false);
		pickButton.setEnabled(false);
		// Called after drawn is set, so knock turns off until the drawn card is placed.
		refreshKnock();
	}

	/** After a spread or hit by the human: the hand is redrawn, then a tonk-out if the hand is empty. */
	private void afterHumanPlay() {
		showSpreads();
		// The task is run at once, not posted, so the hand is redrawn before the empty-hand check.
		new PlayingActivity2$ResetStateTask(this, playerHand).run();
		// A spread or hit that empties the hand is a tonk-out by the human.
		if (playerHand.isEmpty()) {
			endRound(TONK, 0);
		}
	}

	/** The discard flies to the pile; $ResetBoardTask then shows it and passes the turn. */
	private void discard(int seat, String card) {
		// The starting position is read before the card leaves the hand, because indexOf needs it
		// there. The bot's discard always flies from its first slot.
		int[] from = locate(seat == 0 ? cardViews[playerHand.indexOf(card)] : botCardViews[0]);
		hand(seat).remove(card);
		discardPile.add(card);
		fly(discardAnimView, getCardResource(card), from, locate(discardTopView));
		if (seat == 0) {
			cardPlaced = false;
			new PlayingActivity2$ResetStateTask(this, playerHand).run();
			refreshKnock();
		} else {
			// The bot's backs are redrawn for its smaller hand right away.
			arrangeCards(botHand.size(), true);
		}
		// $ResetBoardTask runs once the card has landed.
		handler.postDelayed(new PlayingActivity2$ResetBoardTask(this, seat), ANIM);
	}

	/**
	 * The bot's turn: knock with a low hand, else take the discard when it makes a spread or a
	 * hit, otherwise draw from the stock.
	 */
	private void playBot() {
		if (roundEnded) {
			return;
		}
		// The bot knocks only on a knock table, when it is not hit-locked, and when its points are
		// at or under PlayingActivity.BOT_KNOCK_POINTS.
		if (type == 0 && !hitLocked[1] && PlayingActivity.handPoints(botHand) <= PlayingActivity.BOT_KNOCK_POINTS) {
			sound.playKnock1();
			endRound(KNOCK, 1);
			return;
		}
		botDrawing = true;
		// The slot is read before the card is added, so it is the next free slot.
		ImageView slot = botCardViews[botHand.size()];
		String top = discardPile.isEmpty() ? null : discardPile.get(discardPile.size() - 1);
		if (top != null && PlayingActivity.wantsCard(botHand, spreads, top)) {
			botHand.add(discardPile.remove(discardPile.size() - 1));
			// A discard flies face up because its face is already showing; a stock draw flies as a
			// back.
			fly(revealAnimView, getCardResource(top), locate(discardTopView), locate(slot));
			showDiscardTop();
			handler.postDelayed(new PlayingActivity2$ShowImageTask(this, slot, 1), ANIM);
		} else {
			botHand.add(stock.remove(stock.size() - 1));
			showStock();
			fly(slotAnimView, R.drawable.card_back, locate(stockView), locate(slot));
			handler.postDelayed(new PlayingActivity2$ShowSlotTask(this, slot, 1), ANIM);
		}
	}

	/**
	 * One queued card of the seat flies to its spread; $RefreshListTask goes on. The plays
	 * are already on the table, where showSpreads leaves out the cards still queued.
	 */
	void playCards(ArrayList<String> cards, int seat) {
		String card = cards.remove(0);
		// A planned move of 0 goes to the human's spreads; anything else (1, or -1 for a new
		// spread) goes to the bot's. For example, moves [0, -1] send the first card to the human's
		// row and the second to the bot's.
		View to = pendingMoves.remove(0) == 0 ? humanSpreads : botSpreads;
		sound.playSpread1();
		// Every queued card flies from the bot's first slot.
		fly(playAnimView, getCardResource(card), locate(botCardViews[0]), locate(to));
		handler.postDelayed(new PlayingActivity2$RefreshListTask(this, hand(seat)), ANIM);
	}

	/** Hands the turn straight to seat; plays still queued are dropped and stay in the hand. */
	void playPendingMove(int seat) {
		pendingCards.clear();
		pendingMoves.clear();
		currentPlayer = seat;
		startTurn();
	}

	/**
	 * turnOver false: the bot's table plays are done, so it tonks out or discards. turnOver true:
	 * a discard landed, so the round ends on an empty hand or stock, or the other seat plays.
	 * roundOver: the round-end effect runs, and the results follow.
	 */
	void nextTurn(boolean turnOver, boolean roundOver) {
		// roundOver is checked before roundEnded, so the results still follow after endRound has
		// set the flag.
		if (roundOver) {
			handler.postDelayed(this::showResults, 1500L);
		} else if (roundEnded) {
			return;
		} else if (!turnOver) {
			if (botHand.isEmpty()) {
				endRound(TONK, 1);
			} else {
				discard(1, PlayingActivity.highestCard(botHand));
			}
		} else if (hand(currentPlayer).isEmpty()) {
			endRound(TONK, currentPlayer);
		} else if (stock.isEmpty()) {
			endRound(STOCK, -1);
		} else {
			// The finishing seat's hit lock is cleared before the turn passes, so a hit only
			// blocks the next knock chance.
			hitLocked[currentPlayer] = false;
			currentPlayer = 1 - currentPlayer;
			startTurn();
		}
	}

	/** Redraws the bot's seat after one of its cards landed; after its draw, plans its plays. */
	void onPlayerAnimationDone() {
		playAnimView.clearAnimation();
		playAnimView.setVisibility(View.GONE);
		// The cards still queued are counted as backs in the bot's hand, because showSpreads
		// leaves them out until they land.
		arrangeCards(botHand.size() + pendingCards.size(), true);
		showSpreads();
		if (botDrawing) {
			botDrawing = false;
			// planPlays returns the cards to play and adds one move per card to pendingMoves.
			pendingCards.addAll(PlayingActivity.planPlays(botHand, spreads, 1, true, pendingMoves));
			// Any planned hit on the human's spreads blocks the human's knock until the human's
			// own turn ends.
			hitLocked[0] |= pendingMoves.contains(0);
			if (pendingCards.size() > 0) {
				// With no plays, the bot goes straight to a tonk-out or a discard through
				// nextTurn(false, false).
				handler.postDelayed(() -> playCards(pendingCards, 1), moveDelay);
			} else {
				nextTurn(false, false);
			}
		}
	}

	/** The human has the drawn card: spread, hit and discard follow the selection. */
	void onCardAdded() {
		middleText.setText(R.string.game2_play);
		refreshKnock();
		refreshActions();
	}

	private void refreshActions() {
		ArrayList<String> cards = selected();
		// Spread needs a selection that forms a spread. Hit needs exactly one card that fits one
		// of the table's spreads. Discard takes any single card.
		setActionButtons(PlayingActivity.isSpread(cards), cards.size() == 1 && PlayingActivity.findHit(spreads, 0, cards.get(0)) != null, cards.size() == 1);
		actionPanel.setVisibility(cards.isEmpty() ? View.INVISIBLE : View.VISIBLE);
	}

	void setActionButtons(boolean spread, boolean hit, boolean discard) {
		spreadButton.setEnabled(spread);
		hitButton.setEnabled(hit);
		discardButton.setEnabled(discard);
	}

	private void refreshKnock() {
		if (knockState != null) {
			boolean on = knockState.getValue() == 0;
			knockButton.setEnabled(on);
			knockButton.setBackgroundResource(on ? R.drawable.btnknockgreen1 : R.drawable.btnknockgrey);
		}
	}

	/** Lays out count cards: the bot's backs (bot) or the human's faces, selected ones raised. */
	void arrangeCards(int count, boolean bot) {
		for (int i = 0; i < 6; i++) {
			ImageView view = bot ? botCardViews[i] : cardViews[i];
			view.setVisibility(i < count ? View.VISIBLE : View.INVISIBLE);
			if (!bot && i < playerHand.size()) {
				view.setBackgroundResource(getCardResource(playerHand.get(i)));
				// Selected cards rise by a quarter of their height; for example, a 160 px card
				// rises 40 px. Before layout the height is 0, so nothing rises.
				view.setTranslationY(selectedCards[i] ? -view.getHeight() / 4f : 0f);
			}
		}
		updatePlayerCards(bot ? botInfoText : pointsText, bot ? count : PlayingActivity.handPoints(playerHand));
	}

	/** The human's hand points, or the bot's card count. */
	void updatePlayerCards(TextView view, int value) {
		view.setText(getString(view == pointsText ? R.string.game2_points : R.string.game2_cards, value));
	}

	void updateCardSelection(int index, boolean selected) {
		selectedCards[index] = selected;
		arrangeCards(playerHand.size(), false);
	}

	int getCardPosition(String card) {
		return playerHand.indexOf(card);
	}

	int getCardResource(String card) {
		// The card name with its hyphens removed is used as a drawable name; getIdentifier gives 0
		// when there is no such drawable.
		return getResources().getIdentifier(card.replace("-", ""), "drawable", getPackageName());
	}

	private ArrayList<String> hand(int seat) {
		return hands[seat];
	}

	/**
	 * The selected cards come back in hand order.
	 */
	private ArrayList<String> selected() {
		ArrayList<String> cards = new ArrayList<>();
		for (int i = 0; i < playerHand.size(); i++) {
			if (selectedCards[i]) {
				cards.add(playerHand.get(i));
			}
		}
		return cards;
	}

	private void showSpreads() {
		humanSpreads.removeAllViews();
		botSpreads.removeAllViews();
		float density = getResources().getDisplayMetrics().density;
		for (int seat = 0; seat < 2; seat++) {
			for (ArrayList<String> spread : spreads[seat]) {
				// The copy lets the queued cards be removed and the rest sorted without changing
				// the spread on the table.
				ArrayList<String> cards = new ArrayList<>(spread);
				cards.removeAll(pendingCards);
				Collections.sort(cards, PlayingActivity.BY_RANK);
				LinearLayout row = new LinearLayout(this);
				// Spreads are separated by an 8 dp gap, and each card is drawn at 30 by 42 dp.
				row.setPadding(0, 0, (int) (8 * density), 0);
				for (String card : cards) {
					ImageView view = new ImageView(this);
					view.setBackgroundResource(getCardResource(card));
					row.addView(view, new LinearLayout.LayoutParams((int) (30 * density), (int) (42 * density)));
				}
				(seat == 0 ? humanSpreads : botSpreads).addView(row);
			}
		}
	}

	private void showStock() {
		stockText.setText(String.valueOf(stock.size()));
		stockView.setVisibility(stock.isEmpty() ? View.INVISIBLE : View.VISIBLE);
	}

	private void showDiscardTop() {
		if (discardPile.isEmpty()) {
			discardTopView.setVisibility(View.INVISIBLE);
		} else {
			discardTopView.setBackgroundResource(getCardResource(discardPile.get(discardPile.size() - 1)));
			discardTopView.setVisibility(View.VISIBLE);
		}
	}

	private void showChips() {
		chipsText.setText(gameHelper.numberFormat.format(gameHelper.chips));
	}

	/** A view's position in the table's coordinates. */
	private int[] locate(View view) {
		int[] at = new int[2], base = new int[2];
		view.getLocationInWindow(at);
		root.getLocationInWindow(base);
		// Both positions are window coordinates, so their difference is the view's offset inside
		// the table's root view.
		return new int[]{at[0] - base[0], at[1] - base[1]};
	}

	/** Moves a fly view from one point to another; the step that follows is posted after ANIM. */
	private void fly(View view, int resource, int[] from, int[] to) {
		view.setBackgroundResource(resource);
		view.setX(from[0]);
		view.setY(from[1]);
		view.setVisibility(View.VISIBLE);
		// The translation is relative to the starting position. setFillAfter keeps the view at the
		// target until its animation is cleared.
		TranslateAnimation move = new TranslateAnimation(0, to[0] - from[0], 0, to[1] - from[1]);
		move.setDuration(ANIM);
		move.setFillAfter(true);
		view.startAnimation(move);
	}

	/** Chips fly from (x, y) to the balance, or from the balance to (x, y) when pay is set. */
	void animateChips(boolean pay, int x, int y) {
		int[] balance = locate(chipsText), point = {x, y};
		// pay reverses the flight, so chips leave the balance for the pot when the human loses.
		fly(chipFlyView, R.drawable.small_chips, pay ? balance : point, pay ? point : balance);
		handler.postDelayed(() -> {
			chipFlyView.clearAnimation();
			chipFlyView.setVisibility(View.GONE);
			showChips();
		}, ANIM);
	}

	/**
	 * Settles the round by PlayingActivity's rules: the winners share the pot of both boots and what
	 * the loser paid on top (a tonk out or a caught knock costs one more boot). Chips and statistics
	 * are stored, then the effect runs.
	 */
	private void endRound(int how, int seat) {
		roundEnded = true;
		cardAdded = false;
		setActionButtons(false, false, false);
		actionPanel.setVisibility(View.INVISIBLE);
		drawButton.setEnabled(false);
		pickButton.setEnabled(false);
		refreshKnock();
		// The points are taken from the hands as they stand at the round's end.
		int[] points = {PlayingActivity.handPoints(playerHand), PlayingActivity.handPoints(botHand)};
		boolean[] won = PlayingActivity.winners(how, seat, points);
		long[] loss = new long[2];
		// For example, if stakes returns 300 and the boot is 100, net is 200 and a winning human's
		// change is 200. A losing human's change is minus loss[0].
		long net = PlayingActivity.stakes(won, how, seat, boot, loss) - boot;
		long change = won[0] ? net : -loss[0];
		// The boot taken at the deal is added back with the change. For example, 900 after the
		// deal and a change of 200 gives 1,200; a change of -100 gives 900.
		gameHelper.chips += boot + change;
		PreferenceManager.setChips(gameHelper.chips);
		PreferenceManager.setGcnt(PreferenceManager.getGcnt() + 1);
		PreferenceManager.setGcntRate(PreferenceManager.getGcntRate() + 1);
		// The win count, the largest single win and the quest counters grow only when the human
		// gained chips.
		if (change > 0) {
			PreferenceManager.setWinCount(PreferenceManager.getWinCount() + 1);
			if (change > PreferenceManager.getBootValueM()) {
				PreferenceManager.setBootValueM(change);
			}
			// A knock counts only as the human's own knock; a tonk or an automatic win counts
			// whenever the human gained.
			if (how == KNOCK && seat == 0) {
				PreferenceManager.setQuestKnock(PreferenceManager.getQuestKnock() + 1);
				PreferenceManager.setQuestKnockToday(PreferenceManager.getQuestKnockToday() + 1);
			} else if (how == TONK) {
				PreferenceManager.setQuestGin(PreferenceManager.getQuestGin() + 1);
				PreferenceManager.setQuestGinToday(PreferenceManager.getQuestGinToday() + 1);
			} else if (how == AUTO_WIN) {
				PreferenceManager.setQuestAutoWin(PreferenceManager.getQuestAutoWin() + 1);
				PreferenceManager.setQuestAutoWinToday(PreferenceManager.getQuestAutoWinToday() + 1);
			}
		}
		gameHelper.gamePlayed = true;
		GameServer.syncDataToServer();

		// One row per seat, the human first; a winning row shows the net win, as Activity_GameWinner2 reads them.
		String rows = "[]";
		try {
			rows = PlayingActivity.resultRows(hands, won, new String[]{PreferenceManager.getUserName(), botName},
					new int[]{R.drawable.menew, R.drawable.menew}, net, loss, how, seat, boot).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		resultIntent = new Intent(this, Activity_GameWinner2.class).putExtra(PrefKeys.DATA, rows).putExtra("isKnock", how == KNOCK);

		// The round-end text is picked by the outcome code from the string array and filled with
		// the label for seat.
		middleText.setText(String.format(getResources().getStringArray(R.array.game2_round_end)[how], seat == 0 ? getString(R.string.game2_you) : botName));
		if (how == TONK) {
			sound.playTonk();
		}
		if (change > 0) {
			sound.playWinner();
		}
		// Passing -1 when both seats won or both lost keeps the pot in place.
		playEffect(won[0] == won[1] ? -1 : won[0] ? 0 : 1);
		// With no change nothing flies; a negative change sends chips from the balance to the pot.
		if (change != 0) {
			int[] pot = locate(effectTargetView);
			animateChips(change < 0, pot[0], pot[1]);
		}
	}

	/** The chip frames play, then $FadeOutTask sends the pot to the winner's avatar. */
	private void playEffect(int winner) {
		effectDrawable = new AnimationDrawable();
		// Six frames, chips1 to chips6, at 100 ms each last 600 ms, the delay before $FadeOutTask
		// runs.
		for (int i = 1; i <= 6; i++) {
			effectDrawable.addFrame(getResources().getDrawable(getResources().getIdentifier("chips" + i, "drawable", getPackageName())), 100);
		}
		effectDrawable.setOneShot(true);
		effectView.setBackground(effectDrawable);
		effectView.setVisibility(View.VISIBLE);
		effectDrawable.start();
		// With no single winner the target equals the start, so the pot only shrinks where it is.
		int[] from = locate(effectTargetView), to = winner < 0 ? from : locate(winner == 0 ? userAvatar : botAvatar);
		handler.postDelayed(new PlayingActivity2$FadeOutTask(this, new AnimationSet(true), new ScaleAnimation(1f, 0.5f, 1f, 0.5f),
				new TranslateAnimation(0, to[0] - from[0], 0, to[1] - from[1])), 600L);
	}

	private void showResults() {
		// Nothing starts if the table is already closing.
		if (!isFinishing()) {
			startActivity(resultIntent);
		}
	}

	/** Shows the tier of the magic box; its buttons open after MAGIC_WAIT of play. */
	void updateMagicReward(long amount) {
		magicAmount = amount;
		int count = PreferenceManager.getPlayingBonusCollectCount();
		for (int i = 0; i < magicChipTexts.length; i++) {
			// For example, with a count of 2, tiers 0 and 1 read as collected, tier 2 is bright
			// and tier 3 is dimmed.
			if (i < count) {
				magicChipTexts[i].setText(R.string.game2_collected);
			}
			magicChipTexts[i].setAlpha(i == count ? 1f : 0.5f);
		}
		videoCollectButton.setOnClickListener(new PlayingActivity2$MagicCollectClickListener(this, amount));
		videoCollectButton.setEnabled(false);
		collectButton.setEnabled(false);
		// The deadline uses uptimeMillis, which does not advance in deep sleep. Removing the tick
		// before posting keeps only one countdown running.
		magicReadyAt = SystemClock.uptimeMillis() + MAGIC_WAIT;
		ownHandler.removeCallbacks(magicTick);
		ownHandler.post(magicTick);
	}

	private final Runnable magicTick = new Runnable() {
		@Override
		public void run() {
			long left = magicReadyAt - SystemClock.uptimeMillis();
			if (left > 0) {
				// For example, 75,000 ms left shows as 1:15.
				bonusTimerText.setText(String.format(Locale.US, "%d:%02d", left / 60000, left / 1000 % 60));
				ownHandler.postDelayed(this, 1000L);
			} else {
				// The tick stops posting itself once the buttons are enabled.
				bonusTimerText.setText(getString(R.string.game2_bonus_ready, magicAmount));
				videoCollectButton.setEnabled(true);
				collectButton.setEnabled(true);
			}
		}
	};

	/** The plain collect: like $MagicRewardTask, without the video's doubling. */
	private void collectMagic(long amount) {
		SoundManager.playButtonClick();
		videoCollectButton.setEnabled(false);
		collectButton.setEnabled(false);
		gameHelper.chips += amount;
		gameHelper.bonusChips += amount;
		PreferenceManager.setChips(gameHelper.chips);
		GameServer.syncDataToServer();
		animateChips(false, (int) magicChipsView.getX(), (int) magicChipsView.getY());
		// The count cycles from 0 to 3: a collect at 3 goes back to 0 and restores the tier
		// labels, otherwise it steps up by one.
		if (PreferenceManager.getPlayingBonusCollectCount() >= 3) {
			PreferenceManager.setPlayingBonusCollectCount(0);
			resetMagicLabels();
		} else {
			PreferenceManager.setPlayingBonusCollectCount(PreferenceManager.getPlayingBonusCollectCount() + 1);
		}
		// The next tier restarts the wait, and both buttons stay off until it ends.
		updateMagicReward(magicRewardLevels[PreferenceManager.getPlayingBonusCollectCount()]);
	}

	private void resetMagicLabels() {
		for (int i = 0; i < magicChipTexts.length; i++) {
			magicChipTexts[i].setText(magicChipAmounts[i] + " Chips");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only this table's handlers: a newer table may have set the shared ones.
		if (messageHandler == ownMessages) {
			messageHandler = null;
		}
		// This also removes the magic tick and any game step still pending on the shared handler.
		ownHandler.removeCallbacksAndMessages(null);
	}
}
