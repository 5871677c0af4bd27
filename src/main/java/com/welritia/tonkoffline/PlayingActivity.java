package com.welritia.tonkoffline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The 3-player table (human seat 0, bots 1 and 2). "Type" extra: 0 knock table, 1 no-knock table.
 */
public class PlayingActivity extends BaseActivity {

	// ---- Tonk rules, shared with PlayingActivity2 and How_To_Play ----

	/** A card's points are its rank, the number after "-": "s-10" gives 10, "h-13" gives 13. */
	public static int cardPoints(String card) {
		return Integer.parseInt(card.substring(card.indexOf('-') + 1));
	}

	public static int handPoints(List<String> cards) {
		int total = 0;
		for (String c : cards) total += cardPoints(c);
		return total;
	}

	/** Three or more of one rank, or three or more consecutive ranks of one suit (ace low). */
	public static boolean isSpread(List<String> cards) {
		if (cards == null || cards.size() < 3) return false;
		boolean sameRank = true, sameSuit = true;
		String suit = cards.get(0).substring(0, cards.get(0).indexOf('-'));
		int rank = cardPoints(cards.get(0));
		ArrayList<Integer> ranks = new ArrayList<>();
		for (String c : cards) {
			sameRank &= cardPoints(c) == rank;
			sameSuit &= c.startsWith(suit + "-");
			ranks.add(cardPoints(c));
		}
		if (sameRank) return true;
		if (!sameSuit) return false;
		Collections.sort(ranks);
		for (int i = 1; i < ranks.size(); i++) if (ranks.get(i) != ranks.get(i - 1) + 1) return false;
		return true;
	}

	public static boolean canHit(List<String> spread, String card) {
		ArrayList<String> joined = new ArrayList<>(spread);
		joined.add(card);
		return isSpread(joined);
	}

	public static List<String> newShuffledDeck(Random random) {
		ArrayList<String> deck = new ArrayList<>();
		for (String s : new String[]{"s", "h", "d", "c"}) for (int r = 1; r <= 13; r++) deck.add(s + "-" + r);
		Collections.shuffle(deck, random);
		return deck;
	}

	/** The spread in the hand worth the most points (all cards of a rank, or the longest run), or null. */
	public static List<String> findSpread(List<String> hand) {
		List<String> best = null;
		for (String c : hand) {
			ArrayList<String> set = new ArrayList<>();
			for (String o : hand) if (cardPoints(o) == cardPoints(c)) set.add(o);
			if (set.size() >= 3 && (best == null || handPoints(set) > handPoints(best))) best = set;
			// The run of c's suit that starts at c.
			String suit = c.substring(0, c.indexOf('-') + 1);
			ArrayList<String> run = new ArrayList<>();
			for (int r = cardPoints(c); hand.contains(suit + r); r++) {
				run.add(suit + r);
				if (run.size() >= 3 && (best == null || handPoints(run) > handPoints(best))) best = new ArrayList<>(run);
			}
		}
		return best;
	}

	public static String highestCard(List<String> hand) {
		String best = null;
		for (String c : hand) if (best == null || cardPoints(c) > cardPoints(best)) best = c;
		return best;
	}
}
