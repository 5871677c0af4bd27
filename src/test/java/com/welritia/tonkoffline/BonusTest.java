/*
 * Drives the daily bonus and magic wheel screens under Robolectric, starting from a lobby opened
 * by StoreTest.openLobby, and checks the chips they add through PreferenceManager. Each test lets
 * time pass with StartApp.runFor so posted work and animations run, clicks a view, and then reads
 * the stored chips. The expected totals assume a lobby that starts with 10000 chips. The wheel
 * tests reach MagicActivity only through a handler message to the lobby, picking up the started
 * screen with StoreTest.follow.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.StartApp.runFor;
import static com.welritia.tonkoffline.StoreTest.follow;
import static com.welritia.tonkoffline.StoreTest.openLobby;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import utils.PreferenceManager;

/** The daily bonus (job 9) and the magic wheel (job 10). */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {

	@After
	public void close() {
		// The lobby is closed after every test so the next openLobby starts from a fresh one.
		StoreTest.closeLobby();
	}

	private static DailyBonus_New openBonus(Dashboard lobby) {
		// The screen is built with PendingChips set to 0, then given two seconds so its delayed
		// setup finishes before its views are read.
		DailyBonus_New bonus = Robolectric.buildActivity(DailyBonus_New.class,
				new Intent(lobby, DailyBonus_New.class).putExtra("PendingChips", 0)).setup().get();
		runFor(2000);
		return bonus;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void collectingTheFirstDayAddsItsChips() throws Exception {
		Dashboard lobby = openLobby();
		DailyBonus_New bonus = openBonus(lobby);
		assertEquals("1000", text(bonus, R.id.text_chipsdaily));

		bonus.findViewById(R.id.frame_regularcollect).performClick();
		runFor(2000);

		// The 10000 starting chips plus the first day's 1000 give 11000, and the streak moves from
		// 0 to 1.
		assertEquals(11000, PreferenceManager.getChips());
		assertEquals(1, PreferenceManager.getBonusStreak());
		assertTrue(bonus.isFinishing());
	}

	@Test
	public void aVideoDoublesTheDaysChips() throws Exception {
		Dashboard lobby = openLobby();
		DailyBonus_New bonus = openBonus(lobby);
		// The doubled amount shown is 2000, so watching the video lifts 10000 to 12000.
		assertEquals("2000", text(bonus, R.id.db_txt));

		bonus.findViewById(R.id.video_icn).performClick();
		runFor(2500);

		assertEquals(12000, PreferenceManager.getChips());
		assertTrue(bonus.isFinishing());
	}

	@Test
	public void theFifthDayPaysMostAndTheNextStartsOver() throws Exception {
		Dashboard lobby = openLobby();
		// A streak of 4 makes this the fifth day, so 10000 + 5000 = 15000; the screen opened
		// afterwards shows the first day's 1000 again.
		PreferenceManager.setBonusStreak(4);
		DailyBonus_New bonus = openBonus(lobby);
		bonus.findViewById(R.id.frame_regularcollect).performClick();
		runFor(2000);
		assertEquals(15000, PreferenceManager.getChips());

		assertEquals("1000", text(openBonus(lobby), R.id.text_chipsdaily));
	}

	@Test
	public void theVideoButtonStopsShakingOnceTheBonusIsClosed() throws Exception {
		ActivityController<DailyBonus_New> bonus = Robolectric.buildActivity(DailyBonus_New.class,
				new Intent(openLobby(), DailyBonus_New.class).putExtra("PendingChips", 0)).setup();
		runFor(2000);
		// A one-element array lets the anonymous listener count. Any start after the destroy would
		// mean a shake was still scheduled.
		int[] shakes = {0};
		bonus.get().shakeAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) { shakes[0]++; }
			public void onAnimationEnd(Animation animation) { }
			public void onAnimationRepeat(Animation animation) { }
		});
		bonus.pause().stop().destroy();
		runFor(4000);
		assertEquals(0, shakes[0]);
	}

	private static MagicActivity wheelAfterAGame(Dashboard lobby) {
		// Message 2061 is expected to make the lobby start MagicActivity within a second, and
		// follow builds that started screen.
		Dashboard.messageHandler.sendEmptyMessage(2061);
		runFor(1000);
		return follow(lobby, MagicActivity.class);
	}

	@Test
	public void theWheelSpinsAfterAVideoAndPaysTheSegmentItStopsOn() throws Exception {
		MagicActivity wheel = wheelAfterAGame(openLobby());
		wheel.findViewById(R.id.btn_watch_video).performClick();
		runFor(100);
		// Close is tapped while the wheel turns and must be ignored; the remaining 8900 ms let the
		// spin end and pay out.
		wheel.findViewById(R.id.close_img).performClick();
		assertFalse(wheel.isFinishing());
		runFor(8900);

		// winIndex picks the segment label the wheel stopped on, and its text is the amount added
		// to the 10000 start.
		long won = Long.parseLong(wheel.spinnerAmounts[wheel.winIndex].getText().toString());
		assertTrue(won > 0);
		assertEquals(10000 + won, PreferenceManager.getChips());
		assertTrue(wheel.isFinishing());
	}

	@Test
	public void theWheelStaysAwayOnceTheBoxIsTicked() throws Exception {
		Dashboard lobby = openLobby();
		MagicActivity wheel = wheelAfterAGame(lobby);
		wheel.findViewById(R.id.btn_ok).performClick();
		assertFalse(wheel.isFinishing());
		// Ok alone leaves the wheel open. Only once chk_spin is ticked does Ok close it, and the
		// next 2061 message then starts nothing.
		wheel.findViewById(R.id.chk_spin).performClick();
		wheel.findViewById(R.id.btn_ok).performClick();
		assertTrue(wheel.isFinishing());

		Dashboard.messageHandler.sendEmptyMessage(2061);
		runFor(1000);
		assertNull(shadowOf(lobby).getNextStartedActivity());
	}
}
