/*
 * Launches the Login activity against the server and follows it to Dashboard, checking what ends
 * up in PreferenceManager and on the lobby's labels. launch builds Login, waits with
 * StartApp.runUntilStarted for the activity it starts, and opens that intent as a Dashboard after
 * asserting it is one. Server data is placed beforehand by seed under the device id that setup
 * writes into Settings.Secure. Tests vary the stored unique id, the network state and the server
 * address to drive each path.
 */
package com.welritia.tonkoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.config.GameServer;
import server.StandInGameServer;
import utils.PreferenceManager;

/** Issue 7: Login's three paths from launch to the lobby, against the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private StandInGameServer server;

	@Before
	public void startServer() throws Exception {
		server = StartApp.startServer();
		// phone-1 becomes ANDROID_ID, the same user_id that seed writes under, so seeded data
		// reaches this device.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "phone-1");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void newInstallGetsAnIdAndStartsWithTenThousandChipsAsGuest() throws Exception {
		Dashboard lobby = launch();
		// A new install is given a unique id and starts at 10000 chips, shown as 10K, under the
		// name Guest.
		assertFalse(PreferenceManager.getUniqueId().isEmpty());
		assertEquals("10K", lobby.binding.statusText.getText().toString());
		assertEquals("Guest", lobby.binding.bonusText.getText().toString());
	}

	@Test
	public void savedDataOfThisDeviceArrivesInPreferencesAndLobby() throws Exception {
		seed("phone-1", new JSONObject().put("Chips", 2500000).put("USERNAME", "Alice").put("GamePlayed", 12)
				.put("Gamewon", 5).put("KnockWonCount", 4).put("AutoWinClaimCountLife", 2));
		Dashboard lobby = launch();
		assertEquals(2500000, PreferenceManager.getChips());
		assertEquals("Alice", PreferenceManager.getUserName());
		assertEquals(12, PreferenceManager.getGcnt());
		assertEquals(5, PreferenceManager.getWinCountProfile());
		assertEquals(4, PreferenceManager.getQuestKnock());
		assertEquals(2, PreferenceManager.getQuestAutoWinCalimLife());
		assertEquals("2.5M", lobby.binding.statusText.getText().toString());
		assertEquals("Alice", lobby.binding.bonusText.getText().toString());
	}

	@Test
	public void storedIdOpensLobbyAfterTheAdCheckWithoutLoadingFromServer() throws Exception {
		seed("phone-1", new JSONObject().put("Chips", 2500000));
		PreferenceManager.setUniqueId("id-1");
		// A stored id and 777 chips make Login skip the server load. At 3900 ms nothing is started
		// yet, and the lobby then shows 777 instead of the seeded 2500000.
		PreferenceManager.setChips(777);
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		StartApp.runFor(3900);
		assertNull(shadowOf(login).getNextStartedActivity());
		Dashboard lobby = open(StartApp.runUntilStarted(login));
		assertEquals("777", lobby.binding.statusText.getText().toString());
	}

	@Test
	public void storedIdWithAdsRemovedStillOpensLobby() throws Exception {
		PreferenceManager.setUniqueId("id-1");
		// With ads turned off this path must still reach the lobby, which launch asserts.
		PreferenceManager.setAdd(false);
		launch();
	}

	@Test
	public void offlineOpensLobbyWithoutServer() throws Exception {
		ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Marks every network disconnected, so no id is stored and the default 10000 chips stay.
		for (NetworkInfo network : manager.getAllNetworkInfo()) {
			shadowOf(manager).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, network.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
		}
		Dashboard lobby = launch();
		assertTrue(PreferenceManager.getUniqueId().isEmpty());
		assertEquals("10K", lobby.binding.statusText.getText().toString());
	}

	@Test
	public void serverErrorAnswerStillOpensLobby() throws Exception {
		// Pointing baseUrl at a path the server does not serve gives an error answer, and Login
		// still opens the lobby without an id.
		GameServer.baseUrl = server.baseUrl() + "missing/";
		Dashboard lobby = launch();
		assertTrue(PreferenceManager.getUniqueId().isEmpty());
		assertEquals("10K", lobby.binding.statusText.getText().toString());
	}

	@Test
	public void aSecondLaunchOverTheRunningGameOnlyCloses() throws Exception {
		ActivityController<Login> controller = Robolectric.buildActivity(Login.class);
		// Set before setup, which runs onCreate. A Login that is not task root only finishes,
		// starting nothing and storing no id.
		shadowOf(controller.get()).setIsTaskRoot(false);
		Login login = controller.setup().get();
		StartApp.runFor(5000);
		assertTrue(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertTrue(PreferenceManager.getUniqueId().isEmpty());
	}

	private static Dashboard launch() throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		return open(StartApp.runUntilStarted(login));
	}

	private static Dashboard open(Intent next) {
		// Fails if Login started anything other than Dashboard. The lobby gets Login's intent and
		// 500 ms to fill its labels.
		assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
		Dashboard lobby = Robolectric.buildActivity(Dashboard.class, next).setup().get();
		StartApp.runFor(500);
		return lobby;
	}

	private void seed(String userId, JSONObject gameData) throws Exception {
		// Writes user_id and game_data as a UTF-8 JSON body to updateData and requires HTTP 200,
		// so the data is stored before the launch.
		HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "updateData").openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(new JSONObject().put("user_id", userId).put("game_data", gameData).toString()
					.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, connection.getResponseCode());
	}
}
