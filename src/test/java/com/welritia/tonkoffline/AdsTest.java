package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.StartApp.runFor;
import static com.welritia.tonkoffline.StartApp.runUntilStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.google.android.gms.ads.MobileAds;

import app.config.GameHelper;
import app.config.InterstitialAdManager;
import app.config.PrefKeys;
import server.StandInGameServer;
import utils.PreferenceManager;

/** Job 17: an interstitial between games and the app-open ad at launch, through the ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private StandInGameServer server;
	private Dashboard dashboard;

	@Before
	public void startServer() throws Exception {
		server = StartApp.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(message));
	}

	private Object openLobby() {
		dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		runFor(2000);
		assertTrue(GameHelper.activityHelper.isAdLoaded());
		return GameHelper.activityHelper.interstitialAd;
	}

	/** The result screen's exit button sends the player back to the lobby. */
	private String exitGame() {
		Activity_GameWinner result = Robolectric.buildActivity(Activity_GameWinner.class,
				new Intent().putExtra(PrefKeys.RESULT_DATA, "[]")).setup().get();
		result.findViewById(R.id.exit_game).performClick();
		runFor(1000);
		return shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void interstitialShowsWhenAGameEndsThenTheLobbyGoesOn() {
		Object ad = openLobby();
		assertEquals(MagicActivity.class.getName(), exitGame());
		assertTrue(logged("Dashboard", "Back_to_loby_ScoreonAdClosed"));
		assertNotSame(ad, GameHelper.activityHelper.interstitialAd);
		assertTrue(GameHelper.activityHelper.isAdLoaded());
	}

	@Test
	public void withAdsRemovedNoInterstitialShows() {
		Object ad = openLobby();
		PreferenceManager.setAdd(false);
		assertEquals(MagicActivity.class.getName(), exitGame());
		assertTrue(logged("Dashboard", "Back_to_loby_Scorefail"));
		assertSame(ad, GameHelper.activityHelper.interstitialAd);
	}

	@Test
	public void aFailedInterstitialLoadIsRetried() {
		openLobby();
		MobileAds.failNextLoad();
		InterstitialAdManager ads = new InterstitialAdManager(dashboard);
		runFor(100);
		assertTrue(logged("interstitialAd", "No fill."));
		assertTrue(ads.isAdLoaded());
	}

	private static String launchWithStoredId() throws Exception {
		PreferenceManager.setPrimaryString("unique-1");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		return runUntilStarted(login).getComponent().getClassName();
	}

	@Test
	public void appOpenAdShowsAtLaunchAndItsDismissalOpensTheLobby() throws Exception {
		assertEquals(Dashboard.class.getName(), launchWithStoredId());
		assertTrue(logged("AppOpenManager", "onAdShowedFullScreenContent"));
		assertTrue(logged("AppOpenManager", "onAdDismissedFullScreenContent"));
	}

	@Test
	public void launchGoesOnWhenTheAppOpenAdFailedToLoad() throws Exception {
		runFor(100);
		MobileAds.failNextLoad();
		PreferenceManager.instance.appOpenManager.fetchAd();
		runFor(100);
		assertFalse(PreferenceManager.instance.appOpenManager.isAdAvailable());
		assertEquals(Dashboard.class.getName(), launchWithStoredId());
		assertFalse(logged("AppOpenManager", "onAdShowedFullScreenContent"));
	}
}
