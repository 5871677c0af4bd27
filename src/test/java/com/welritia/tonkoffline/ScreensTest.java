/*
 * Robolectric tests, with native graphics, that build each activity from a hand-made intent and
 * check that its content view has children and that it has not finished. Other tests open the
 * lobby's settings dialog and the dialog its handler brings up. Key lobby and result-screen
 * buttons must lie wholly on screen and be at least 32 dp tall. seat builds one player's result
 * entry for the two winner screens. Tests that need the more-games list start the server and fetch
 * it before the lobby opens. StartApp.save is passed the lobby under a name.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.StartApp.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.config.GameHelper;
import app.config.GameServer;
import app.config.PrefKeys;
import server.StandInGameServer;

/** Every screen of the first commit and the lobby's dialogs come up with their layouts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

	private static Intent screen(Class<? extends Activity> type) {
		// An explicit intent for the given activity class in the test application.
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	private static JSONObject seat(int seat, boolean won, int points, String... cards) throws Exception {
		// The winner gets 1000 as its win amount and every other seat -500. The seat index is
		// stored as "si", and the name is "Player " plus the seat.
		return new JSONObject().put(PrefKeys.IS_WINNER, won).put(PrefKeys.W, won).put(PrefKeys.POINT, points)
				.put(PrefKeys.CARDS, new JSONArray(Arrays.asList(cards))).put("si", seat)
				.put(PrefKeys.UN, "Player " + seat).put("pp", R.drawable.menew).put(PrefKeys.WIN_AMOUNT, won ? 1000 : -500);
	}

	@Test
	public void everyScreenComesUpWithItsLayout() throws Exception {
		StandInGameServer server = StartApp.startServer();
		// The more-games list is fetched before the lobby opens, so a click on logoImage then
		// starts the more-games activity. Its intent is reused below as one of the screens.
		GameServer.fetchMoreGames(GameServer.moreGamesUrl);
		Dashboard lobby = Robolectric.buildActivity(Dashboard.class).setup().get();
		// Twenty rounds of runFor(100) plus a 20 ms sleep give the lobby time to finish starting.
		for (int i = 0; i < 20; i++) {
			runFor(100);
			Thread.sleep(20);
		}
		lobby.binding.logoImage.performClick();
		Intent moreGames = shadowOf(lobby).getNextStartedActivity();
		// Three-seat result data with seat 0 winning, and two-seat data with seat 1 winning, for
		// the two result screens.
		JSONArray three = new JSONArray().put(seat(0, true, 3, "s-1", "h-2")).put(seat(1, false, 17, "d-10", "c-7"))
				.put(seat(2, false, 21, "c-13", "h-8"));
		JSONArray two = new JSONArray().put(seat(0, false, 12, "s-5", "d-7")).put(seat(1, true, 4, "h-4"));
		Intent[] screens = {
				screen(Buy_Chips.class),
				screen(DailyBonus_New.class).putExtra("PendingChips", 0),
				screen(MagicActivity.class),
				screen(ActivityQuestAchivement.class).putExtra("isDailyQuest", true),
				screen(ActivityQuestAchivement.class).putExtra("isDailyQuest", false),
				screen(Activity_Tables_New.class).putExtra("opentype", 0),
				screen(PlayOnTableActivity.class).putExtra("opentype", 0),
				screen(PrivateTable.class).putExtra("open", true).putExtra("opentype", 0),
				moreGames,
				screen(Banner_activity.class),
				screen(Activity_GameWinner.class).putExtra(PrefKeys.RESULT_DATA, three.toString()).putExtra("isKnock", false),
				screen(Activity_GameWinner2.class).putExtra(PrefKeys.DATA, two.toString()).putExtra("isKnock", true),
		};
		for (Intent intent : screens) {
			String name = intent.getComponent().getShortClassName();
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			for (int i = 0; i < 10; i++) {
				runFor(100);
				Thread.sleep(20);
			}
			ViewGroup content = activity.findViewById(android.R.id.content);
			// The screen's short class name is the assertion message, so a failure names the
			// screen.
			assertTrue(name, content.getChildCount() > 0);
			assertFalse(name, activity.isFinishing());
		}
		server.stop();
	}

	@Test
	public void lobbyAndItsDialogsComeUp() throws Exception {
		Dashboard lobby = Robolectric.buildActivity(Dashboard.class).setup().get();
		runFor(1000);
		StartApp.save(lobby, "lobby");
		lobby.binding.settingsButton.performClick();
		runFor(300);
		Dialog settings = ShadowDialog.getLatestDialog();
		assertTrue(settings.isShowing());
		assertNotNull(settings.findViewById(R.id.bg_sound));
		settings.findViewById(R.id.img_close).performClick();
		runFor(300);
		assertFalse(settings.isShowing());
		// The latest dialog after this message must be showing with chips_text gone.
		Dashboard.messageHandler.sendEmptyMessage(50233);
		runFor(300);
		Dialog freeChips = ShadowDialog.getLatestDialog();
		assertTrue(freeChips.isShowing());
		assertEquals(View.GONE, freeChips.findViewById(R.id.chips_text).getVisibility());
	}

	/** Each view lies whole inside the window, at least 32 dp high. */
	private static void assertWholeOnScreen(View... views) {
		for (View view : views) {
			Rect shown = new Rect();
			// getGlobalVisibleRect is false when nothing of the view shows. Equal width and height
			// mean it is not clipped. The height must be at least 32 dp: at density 2.0 that is 64
			// px.
			assertTrue(view.toString(), view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth()
					&& shown.height() == view.getHeight() && shown.height() >= 32 * view.getResources().getDisplayMetrics().density);
		}
	}

	@Test
	public void lobbyShowsEveryButtonWholeOnceTheMoreGamesPictureIsIn() throws Exception {
		StandInGameServer server = StartApp.startServer();
		// Clearing moreGamesJson lets the loop below wait for the fresh fetch, at most 50 rounds.
		GameHelper.getInstance().moreGamesJson = "";
		GameServer.fetchMoreGames(GameServer.moreGamesUrl);
		for (int i = 0; i < 50 && GameHelper.getInstance().moreGamesJson.isEmpty(); i++) {
			runFor(100);
			Thread.sleep(20);
		}
		Dashboard lobby = Robolectric.buildActivity(Dashboard.class).setup().get();
		// Waits, at most 50 rounds, for logoImage to become visible once the more-games data is
		// in.
		for (int i = 0; i < 50 && lobby.binding.logoImage.getVisibility() != View.VISIBLE; i++) {
			runFor(100);
			Thread.sleep(20);
		}
		// topMenuButton must open the first set of choices, and bottomMenuButton then
		// optionImageThree and optionImageFive.
		lobby.binding.topMenuButton.performClick();
		runFor(300);
		assertWholeOnScreen(lobby.binding.topMenuButton, lobby.binding.optionImageOne, lobby.binding.optionImageTwo,
				lobby.binding.bottomMenuButton, lobby.binding.playOnTableButton, lobby.binding.tablesButton,
				lobby.binding.questsButton, lobby.binding.achievementsButton, lobby.binding.howToPlayButton,
				lobby.binding.settingsButton, lobby.binding.shareButton, lobby.binding.storeButton,
				lobby.binding.feedbackButton, lobby.binding.logoImage, lobby.binding.rateButton);
		lobby.binding.bottomMenuButton.performClick();
		runFor(300);
		assertWholeOnScreen(lobby.binding.optionImageThree, lobby.binding.optionImageFive);
		StartApp.save(lobby, "lobby-choices");
		server.stop();
	}

	@Test
	public void resultScreensShowExitAndContinueWhole() throws Exception {
		// Three-seat data with seat 1 winning and two-seat data with seat 0 winning; both result
		// screens are built without isKnock.
		JSONArray three = new JSONArray().put(seat(0, false, 10, "s-5", "h-5")).put(seat(1, true, 4, "c-2", "d-2"))
				.put(seat(2, false, 13, "s-13"));
		JSONArray two = new JSONArray().put(seat(0, true, 4, "h-4")).put(seat(1, false, 12, "s-5", "d-7"));
		Activity[] screens = {
				Robolectric.buildActivity(Activity_GameWinner.class, screen(Activity_GameWinner.class)
						.putExtra(PrefKeys.RESULT_DATA, three.toString())).setup().get(),
				Robolectric.buildActivity(Activity_GameWinner2.class, screen(Activity_GameWinner2.class)
						.putExtra(PrefKeys.DATA, two.toString())).setup().get()};
		// Runs the screens' tasks through StartApp.runTasksFor(1000) so both have laid out before
		// they are measured.
		StartApp.runTasksFor(1000);
		for (Activity activity : screens) {
			assertWholeOnScreen(activity.findViewById(R.id.exit_game), activity.findViewById(R.id.continue_game));
		}
	}
}
