/*
 * Tests the profile screen that the lobby opens from its avatar. Values stored through
 * PreferenceManager must appear formatted in the profile's views. An edited name must be trimmed
 * and stored. Each video reward click must credit chips, whether or not the video had loaded.
 * openProfile waits for the lobby's reward video, follows the avatar click to Activity_Profile,
 * and reads its private binding by reflection, so the tests can reach its views.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.StartApp.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.GameTableBindingBase;
import app.config.GameHelper;
import server.StandInGameServer;
import utils.PreferenceManager;

/** The profile screen (job 12): what it shows, the name edit, and its video rewards. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	private StandInGameServer server;
	private Activity_Profile profile;

	@Before
	public void setUp() throws Exception {
		server = StartApp.startServer();
		// An empty currentVersion, as PracticeTest's setUp also uses, for a lobby opened without
		// the Tutorial prompt.
		GameHelper.getInstance().currentVersion = "";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the lobby until its video is loaded, then the profile from its avatar. */
	private GameTableBindingBase openProfile() throws Exception {
		Dashboard lobby = Robolectric.buildActivity(Dashboard.class).setup().get();
		// Waits at most 100 rounds of runFor(100) plus a 20 ms sleep for the ad to load, then
		// carries on whether or not it did.
		for (int i = 0; i < 100 && (Dashboard.rewardAdManager == null || !Dashboard.rewardAdManager.isAdLoaded()); i++) {
			runFor(100);
			Thread.sleep(20);
		}
		click(lobby.binding.avatarImage);
		Intent next;
		// Skips any other activities the lobby started until Activity_Profile. If none is found,
		// the loop ends in a NullPointerException.
		do {
			next = shadowOf(lobby).getNextStartedActivity();
		} while (!next.getComponent().getClassName().equals(Activity_Profile.class.getName()));
		// The profile is opened for the stored player id, passed as "uid".
		assertEquals(PreferenceManager.getPlayerId(), next.getStringExtra("uid"));
		profile = Robolectric.buildActivity(Activity_Profile.class, next).setup().get();
		runFor(300);
		// The binding field is private, so reflection reads it and casts it to
		// GameTableBindingBase.
		Field binding = Activity_Profile.class.getDeclaredField("binding");
		binding.setAccessible(true);
		return (GameTableBindingBase) binding.get(profile);
	}

	private static void click(View view) {
		view.performClick();
		runFor(500);
	}

	@Test
	public void showsNameAvatarAndStatisticsAndStoresAnEditedName() throws Exception {
		PreferenceManager.setUserName("Ann");
		PreferenceManager.setProfilePic(R.drawable.game_bot1);
		PreferenceManager.setChips(1234567);
		PreferenceManager.setGcnt(12);
		PreferenceManager.setWinCountProfile(5);
		PreferenceManager.setBootValueM(3000);
		PreferenceManager.setQuestKnock(2);
		PreferenceManager.setQuestKnock3(1);
		PreferenceManager.setQuestGin(3);
		PreferenceManager.setQuestAutoWin(4);
		GameTableBindingBase shown = openProfile();
		assertEquals("Ann", shown.messageText.getText().toString());
		assertEquals(R.drawable.game_bot1, shadowOf(shown.avatarImage.getDrawable()).getCreatedFromResId());
		assertEquals("ID: " + PreferenceManager.getPlayerId(), shown.bottomScoreText.getText().toString());
		// 1234567 chips show as "1.2M", and a boot value of 3000 shows as "3K".
		assertEquals("1.2M", shown.pointsText.getText().toString());
		assertEquals("12", shown.scoreText.getText().toString());
		assertEquals("5", shown.rightScoreText.getText().toString());
		assertEquals("3K", shown.titleText.getText().toString());
		// Runs of whitespace in the statistics text collapse to single spaces before comparing, so
		// its line breaks do not matter.
		assertEquals("Player Statistics Knock wins: 2 3-player knock wins: 1 Tonk wins: 3 Auto wins: 4",
				shown.detailText.getText().toString().replaceAll("\\s+", " "));

		click(shown.hintText);
		assertEquals(View.VISIBLE, shown.inputField.getVisibility());
		assertEquals("Ann", shown.inputField.getText().toString());
		// Leading and trailing spaces are set here on purpose; after topImage confirms the edit,
		// the stored name must be "Zed".
		shown.inputField.setText(" Zed ");
		click(shown.topImage);
		assertEquals("Zed", PreferenceManager.getUserName());
		assertEquals("Zed", shown.messageText.getText().toString());
		assertEquals(View.GONE, shown.inputField.getVisibility());
	}

	@Test
	public void aWatchedVideoCreditsItsChipsWhetherOrNotItHadLoaded() throws Exception {
		GameTableBindingBase shown = openProfile();
		// Makes the next ad load fail.
		MobileAds.failNextLoad();
		click(shown.subtitleText);
		// The first video click credits getVideoChips; the "10.5K" display means that is 500. The
		// second click comes after the failed load, with no ad loaded, and still credits 500 more,
		// giving 11000, shown as "11K".
		assertEquals(10000 + PreferenceManager.getVideoChips(), PreferenceManager.getChips());
		assertEquals("10.5K", shown.pointsText.getText().toString());

		assertFalse(Dashboard.rewardAdManager.isAdLoaded());
		click(shown.subtitleText);
		assertEquals(10000 + 2 * PreferenceManager.getVideoChips(), PreferenceManager.getChips());
		assertEquals("11K", shown.pointsText.getText().toString());
	}
}
