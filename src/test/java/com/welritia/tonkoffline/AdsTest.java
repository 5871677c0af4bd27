/*
 * Drives the app's screens under Robolectric against a game server started before each test. Ad
 * behaviour is checked through log lines, shared static fields and the activity each screen starts
 * next. Each step is followed by runFor before its results are checked. State in
 * GameHelper.activityHelper, PreferenceManager.instance and AppOpenManager is static and outlives
 * a single test.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.StartApp.runFor;
import static com.welritia.tonkoffline.StartApp.runUntilStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.config.GameHelper;
import app.config.InterstitialAdManager;
import app.config.PrefKeys;
import server.StandInGameServer;
import utils.AppOpenManager;
import utils.PreferenceManager;

/** Job 17: an interstitial between games and the app-open ad at launch and on coming back, through the ads stand-in. */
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
		// The static flag survives between tests; resetting it keeps a test that sets it to true
		// from blocking ads in the next one.
		AppOpenManager.isShowingAd = false;
	}

	private static boolean logged(String tag, String message) {
		// Matching by prefix means messages with more text after the given start still count.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(message));
	}

	private Object openLobby() {
		dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		runFor(2000);
		// Every interstitial test starts from a loaded ad; the returned object lets tests compare
		// identity after the game ends.
		assertTrue(GameHelper.activityHelper.isAdLoaded());
		return GameHelper.activityHelper.interstitialAd;
	}

	/** The result screen's exit button sends the player back to the lobby. */
	private String exitGame() {
		// An empty JSON array is the smallest result data the winner screen is given.
		Activity_GameWinner result = Robolectric.buildActivity(Activity_GameWinner.class,
				new Intent().putExtra(PrefKeys.RESULT_DATA, "[]")).setup().get();
		result.findViewById(R.id.exit_game).performClick();
		runFor(1000);
		// The next started activity is read from the dashboard's shadow, so the lobby is expected
		// to be started through the dashboard.
		return shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void interstitialShowsWhenAGameEndsThenTheLobbyGoesOn() {
		Object ad = openLobby();
		assertEquals(MagicActivity.class.getName(), exitGame());
		assertTrue(logged("Dashboard", "Back_to_loby_ScoreonAdClosed"));
		// A different object after the close shows the shown ad was replaced by a fresh load,
		// which the next line checks is ready.
		assertNotSame(ad, GameHelper.activityHelper.interstitialAd);
		assertTrue(GameHelper.activityHelper.isAdLoaded());
	}

	@Test
	public void theLobbyGoesOnWhenAnotherAdIsOnScreenAtTheGameEnd() {
		openLobby();
		// Simulates an app-open ad on screen at game end; the exit must still reach the lobby.
		AppOpenManager.isShowingAd = true;
		assertEquals(MagicActivity.class.getName(), exitGame());
	}

	@Test
	public void withAdsRemovedNoInterstitialShows() {
		Object ad = openLobby();
		PreferenceManager.setAdd(false);
		assertEquals(MagicActivity.class.getName(), exitGame());
		assertTrue(logged("Dashboard", "Back_to_loby_Scorefail"));
		// The same object proves no interstitial was shown, since showing one leads to a reload.
		assertSame(ad, GameHelper.activityHelper.interstitialAd);
	}

	@Test
	public void aFailedInterstitialLoadIsRetried() {
		openLobby();
		// The next load fails, so this manager's first load logs "No fill."; being loaded 100 ms
		// later shows a retry succeeded.
		MobileAds.failNextLoad();
		InterstitialAdManager ads = new InterstitialAdManager(dashboard);
		runFor(100);
		assertTrue(logged("interstitialAd", "No fill."));
		assertTrue(ads.isAdLoaded());
	}

	private static String launchWithStoredId() throws Exception {
		// With an id already stored, the launch is expected to go straight to the lobby.
		PreferenceManager.setUniqueId("unique-1");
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
		// Lets the app's own first fetch finish before a forced failed fetch leaves no app-open ad
		// for the launch.
		runFor(100);
		MobileAds.failNextLoad();
		PreferenceManager.instance.appOpenManager.fetchAd();
		runFor(100);
		assertFalse(PreferenceManager.instance.appOpenManager.isAdAvailable());
		assertEquals(Dashboard.class.getName(), launchWithStoredId());
		assertFalse(logged("AppOpenManager", "onAdShowedFullScreenContent"));
	}

	/** The lobby stops only after the store it opened has started: the app-open ad shows over the store. */
	@Test
	public void appOpenAdShowsOverTheScreenThatOpenedLast() {
		ActivityController<Dashboard> lobby = Robolectric.buildActivity(Dashboard.class).setup();
		runFor(2000);
		// The order follows the platform: pause the lobby, start the store, then stop the lobby,
		// so the store is the screen that opened last.
		lobby.pause();
		Buy_Chips store = Robolectric.buildActivity(Buy_Chips.class).setup().get();
		lobby.stop();
		runFor(1000);
		// Cleared so an earlier show cannot satisfy the check below.
		AppOpenAd.shownOver = null;
		PreferenceManager.instance.appOpenManager.showAdIfAvailable(null);
		runFor(100);
		assertSame(store, AppOpenAd.shownOver);
	}

	/** Does the host's part at process start: creates the content providers the manifest declares. */
	@SuppressWarnings("unchecked")
	private static void createManifestProviders() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
			// Each declared provider is created with its own ProviderInfo; a declared class that
			// is missing makes Class.forName throw and fails the test.
			Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
		}
	}

	/** Home, then back: the lobby stops, the process goes to the background after its delay, then both start again. */
	private static Activity appOpenAdOnReturn(ActivityController<Dashboard> lobby) {
		lobby.pause().stop();
		runFor(1000);
		AppOpenAd.shownOver = null;
		lobby.restart().resume();
		runFor(1000);
		// Coming back must neither finish the lobby nor open another screen; the ad shows over the
		// lobby itself.
		assertFalse(lobby.get().isFinishing());
		assertNull(shadowOf(lobby.get()).getNextStartedActivity());
		return AppOpenAd.shownOver;
	}

	@Test
	public void appOpenAdShowsWhenTheAppComesBackToTheLobbyUnlessAdsAreRemoved() throws Exception {
		// Providers are created before the lobby so anything they set up at process start exists
		// when the app goes to the background and returns.
		createManifestProviders();
		ActivityController<Dashboard> lobby = Robolectric.buildActivity(Dashboard.class).setup();
		runFor(2000);
		// Clears screens started during setup so the null check in appOpenAdOnReturn sees only
		// what the return starts.
		shadowOf(lobby.get()).clearNextStartedActivities();
		assertSame(lobby.get(), appOpenAdOnReturn(lobby));
		assertTrue(logged("AppOpenManager", "onAdDismissedFullScreenContent"));
		PreferenceManager.setAdd(false);
		// With ads removed, the return shows nothing and shownOver stays null.
		assertNull(appOpenAdOnReturn(lobby));
		// The process lifecycle outlives this test: leave it in the background for later tests' apps.
		lobby.pause().stop();
		runFor(1000);
	}
}
