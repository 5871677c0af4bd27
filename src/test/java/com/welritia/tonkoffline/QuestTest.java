/*
 * Tests the daily quest and achievement screens, both ActivityQuestAchivement, opened from the
 * lobby. They use StoreTest's openLobby, follow and closeLobby. Quest counters are set through
 * PreferenceManager before the screen opens. Each row of the questdata grid is then read for its
 * tvcomplete progress text and its claim buttons. A claim credits chips, records the tier claimed
 * and uses up the counted wins for daily quests, finishes the screen, and leaves the lobby's
 * claimedDialog showing the amount.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.StartApp.runFor;
import static com.welritia.tonkoffline.StoreTest.follow;
import static com.welritia.tonkoffline.StoreTest.openLobby;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utils.PreferenceManager;

/** Daily quests and lifetime achievements (job 11), with progress counted as play counts it. */
@RunWith(RobolectricTestRunner.class)
public class QuestTest {

	@After
	public void close() {
		// Closes the lobby through StoreTest after every test.
		StoreTest.closeLobby();
	}

	private static ActivityQuestAchivement open(Dashboard lobby, View button) {
		button.performClick();
		// StoreTest.follow returns the ActivityQuestAchivement started from the lobby.
		ActivityQuestAchivement quests = follow(lobby, ActivityQuestAchivement.class);
		runFor(500);
		return quests;
	}

	private static View row(ActivityQuestAchivement quests, int position) {
		GridView grid = quests.findViewById(R.id.questdata);
		// getChildAt counts only the rows the grid has laid out, which here start at position 0.
		return grid.getChildAt(position);
	}

	private static String progress(View row) {
		return ((TextView) row.findViewById(R.id.tvcomplete)).getText().toString();
	}

	@Test
	public void aCompletedDailyQuestIsClaimedForItsChips() throws Exception {
		Dashboard lobby = openLobby();
		// Three knock wins against a target of 2 show as "2 Of 2". The claim adds 500, so 10000
		// becomes 10500, records tier 1, and leaves 3 - 2 = 1 knock win counted for today.
		PreferenceManager.setQuestKnockToday(3);
		ActivityQuestAchivement quests = open(lobby, lobby.binding.questsButton);

		assertEquals("Knock wins in 2 player games: 2 Of 2", progress(row(quests, 0)));
		// Row 1, three-player knocks, has no wins yet, so its claim button is disabled.
		assertFalse(row(quests, 1).findViewById(R.id.btnclaim).isEnabled());
		row(quests, 0).findViewById(R.id.btnclaim).performClick();
		runFor(500);

		assertEquals(10500, PreferenceManager.getChips());
		assertEquals(1, PreferenceManager.getQuestKnockCalimToday());
		assertEquals(1, PreferenceManager.getQuestKnockToday());
		assertTrue(quests.isFinishing());
		assertEquals("500 Chips Added", StoreTest.text(lobby.claimedDialog, R.id.dialog_message));
	}

	@Test
	public void aClaimRedrawsTheClaimedRowAndNoOther() throws Exception {
		Dashboard lobby = openLobby();
		PreferenceManager.setQuestKnockToday3(2);
		ActivityQuestAchivement quests = open(lobby, lobby.binding.questsButton);
		String first = progress(row(quests, 0));
		// Claiming row 1 with 2 three-player knock wins uses them up, so the row reads "0 Of 4"
		// for its next tier. Row 0's text must not change.
		row(quests, 1).findViewById(R.id.btnclaim).performClick();
		assertEquals("Knock wins in 3 player games: 0 Of 4", progress(row(quests, 1)));
		assertEquals(first, progress(row(quests, 0)));
	}

	@Test
	public void anAchievementTierIsJudgedOnTheLifetimeTotal() throws Exception {
		Dashboard lobby = openLobby();
		// 60 lifetime knock wins with tier 1 already claimed show "50 Of 50". The claim adds
		// 10000, but unlike a daily quest it leaves the total at 60. On reopening, the row reads
		// "60 Of 100" with its claim button disabled.
		PreferenceManager.setQuestKnock(60);
		PreferenceManager.setQuestKnockCalimLife(1);
		ActivityQuestAchivement quests = open(lobby, lobby.binding.achievementsButton);
		assertEquals("Knock wins in 2 player games: 50 Of 50", progress(row(quests, 0)));
		row(quests, 0).findViewById(R.id.btnclaim).performClick();
		runFor(500);
		assertEquals(20000, PreferenceManager.getChips());

		quests = open(lobby, lobby.binding.achievementsButton);
		assertEquals("Knock wins in 2 player games: 60 Of 100", progress(row(quests, 0)));
		assertFalse(row(quests, 0).findViewById(R.id.btnclaim).isEnabled());
	}

	@Test
	public void aQuestWithEveryTierClaimedShowsClaimed() throws Exception {
		Dashboard lobby = openLobby();
		PreferenceManager.setQuestGinToday(5);
		// Five gin wins today with all three tiers claimed: row 2 reads "ALL  ARE  CLAIMED" and
		// cannot be claimed again.
		PreferenceManager.setQuestGinCalimToday(3);
		ActivityQuestAchivement quests = open(lobby, lobby.binding.questsButton);
		assertEquals("ALL  ARE  CLAIMED", progress(row(quests, 2)));
		assertFalse(row(quests, 2).findViewById(R.id.btnclaim).isEnabled());
	}

	@Test
	public void theDoubleClaimPaysTwiceAfterAVideo() throws Exception {
		Dashboard lobby = openLobby();
		PreferenceManager.setQuestKnockToday(2);
		ActivityQuestAchivement quests = open(lobby, lobby.binding.questsButton);
		// With 2 knock wins, the double claim after a video pays 1000 instead of 500 and still
		// records a single tier claimed.
		row(quests, 0).findViewById(R.id.btn2xclaim).performClick();
		runFor(500);

		assertEquals(11000, PreferenceManager.getChips());
		assertEquals(1, PreferenceManager.getQuestKnockCalimToday());
		assertTrue(quests.isFinishing());
	}

	@Test
	public void dailyQuestsStartOverOnANewDay() throws Exception {
		// Stores a day of the month that is never today's: the 5th gives 6, the 28th gives 1 and
		// the 31st gives 4. Yesterday's counts and claims must then read as "0 Of 2".
		PreferenceManager.setDate(Calendar.getInstance().get(Calendar.DATE) % 28 + 1);
		PreferenceManager.setQuestKnockToday(2);
		PreferenceManager.setQuestKnockCalimToday(1);
		Dashboard lobby = openLobby();
		ActivityQuestAchivement quests = open(lobby, lobby.binding.questsButton);
		assertEquals("Knock wins in 2 player games: 0 Of 2", progress(row(quests, 0)));
	}
}
