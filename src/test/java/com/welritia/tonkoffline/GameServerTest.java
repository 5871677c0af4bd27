/*
 * Checks GameServer's calls to the server from StartApp.startServer. A sync stores chips and
 * statistics, a login returns them, deleting the account from the lobby clears both sides, and the
 * more-games list lands in GameHelper. Requests finish on networking threads, so each test polls
 * with await, which advances the main looper and sleeps briefly until the answer or stored state
 * appears.
 */
package com.welritia.tonkoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.androidnetworking.AndroidNetworking;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.GameHelper;
import app.config.GameServer;
import server.StandInGameServer;
import utils.PreferenceManager;

/** Server sync of chips and statistics: GameServer through the networking stand-in to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GameServerTest {
	private StandInGameServer server;

	@Before
	public void startServer() throws Exception {
		server = StartApp.startServer();
		// The field is static, so it is set again before every test.
		GameHelper.deviceId = "device-1";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void loginReturnsWhatSyncStored() throws Exception {
		PreferenceManager.setUniqueId("id-1");
		PreferenceManager.setChips(4321);
		PreferenceManager.setUserName("Bob");
		PreferenceManager.setGcnt(9);
		sync();
		// The login answer nests the saved values under data.game_data, with the keys the sync
		// wrote.
		JSONObject saved = login().getJSONObject("data").getJSONObject("game_data");
		assertEquals(4321, saved.getLong("Chips"));
		assertEquals("Bob", saved.getString("USERNAME"));
		assertEquals(9, saved.getInt("GamePlayed"));
	}

	@Test
	public void syncWithoutStoredIdSendsNothing() throws Exception {
		PreferenceManager.setChips(4321);
		sync();
		// Without a stored unique id the sync posts nothing, so login finds no game_data.
		assertFalse(login().getJSONObject("data").has("game_data"));
	}

	@Test
	public void deleteAccountFromSettingsForgetsTheUser() throws Exception {
		PreferenceManager.setUniqueId("id-1");
		PreferenceManager.setChips(4321);
		sync();
		Dashboard lobby = Robolectric.buildActivity(Dashboard.class).setup().get();
		StartApp.runFor(1000);
		lobby.binding.settingsButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_account).performClick();
		// accsept is pressed twice with a second in between. The test then waits for the success
		// toast and expects chips back at 10000 and nothing stored on the server.
		lobby.deleteDialog.findViewById(R.id.accsept).performClick();
		StartApp.runFor(1000);
		lobby.deleteDialog.findViewById(R.id.accsept).performClick();
		await(() -> "Account Deleted Successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10000, PreferenceManager.getChips());
		assertFalse(login().getJSONObject("data").has("game_data"));
	}

	@Test
	public void moreGamesListArrivesInGameHelper() throws Exception {
		GameHelper.getInstance().moreGamesJson = "";
		GameServer.fetchMoreGames(GameServer.moreGamesUrl);
		await(() -> !GameHelper.getInstance().moreGamesJson.isEmpty());
		// The file holds {base} where the running server's address goes, so it is filled in before
		// comparing.
		assertEquals(new String(Files.readAllBytes(Paths.get("stubs/server/moregames.json"))).replace("{base}", server.baseUrl()),
				GameHelper.getInstance().moreGamesJson);
	}

	@Test
	public void unreachableServerAnswersWithError() throws Exception {
		server.stop();
		// With the server stopped, login still calls back, and hasError recognises that answer.
		assertTrue(GameServer.hasError(login()));
	}

	private static void sync() throws Exception {
		GameServer.syncDataToServer();
		// Done once no request tagged updateCall is running.
		await(() -> !AndroidNetworking.isRequestRunning("updateCall"));
	}

	private static JSONObject login() throws Exception {
		String[] answer = new String[1];
		// The callback stores the raw answer string, and await waits until it is set before it is
		// parsed.
		GameServer.sendLoginData(null, response -> answer[0] = response);
		await(() -> answer[0] != null);
		return new JSONObject(answer[0]);
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 100 times, each with 100 ms of looper time and 20 ms of real time, then
		// asserts, so a timeout fails instead of hanging.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			StartApp.runFor(100);
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}
}
