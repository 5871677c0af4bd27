/*
 * Checks the more-games screens built from the list the server sends. WebActivity, opened from the
 * lobby logo, lists the games and opens a store page on a tap; Banner_activity shows one game or
 * closes. The list is fetched into GameHelper before each test, because both screens read it from
 * there. Taps are checked through the intents the shadows record.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.StartApp.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.GameHelper;
import app.config.GameServer;
import server.StandInGameServer;

/** Job 15: more games from the server's list, in WebActivity and Banner_activity. */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
	private StandInGameServer server;

	@Before
	public void loadTheList() throws Exception {
		server = StartApp.startServer();
		// Cleared first so the wait ends only when this fetch has stored a list. The wait allows
		// up to 200 polls, each with 100 ms of looper time and a 20 ms sleep.
		GameHelper.getInstance().moreGamesJson = "";
		GameServer.fetchMoreGames(GameServer.moreGamesUrl);
		for (int i = 0; i < 200 && GameHelper.getInstance().moreGamesJson.isEmpty(); i++) {
			runFor(100);
			Thread.sleep(20);
		}
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private WebActivity openMoreGames() {
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		runFor(1000);
		// The logo is expected to be visible once the list has loaded, and its tap must start
		// WebActivity.
		assertEquals(View.VISIBLE, dashboard.binding.logoImage.getVisibility());
		dashboard.binding.logoImage.performClick();
		Intent intent = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		runFor(500);
		return web;
	}

	private static View row(WebActivity web, int index) {
		// findViewByPosition gives only rows already laid out, so it works after setup and the 500
		// ms wait, and returns null for other positions.
		return ((RecyclerView) web.findViewById(R.id.recycler)).getLayoutManager().findViewByPosition(index);
	}

	@Test
	public void theServerListShowsAndATapOpensTheStorePage() {
		WebActivity web = openMoreGames();
		assertEquals(2, ((RecyclerView) web.findViewById(R.id.recycler)).getAdapter().getItemCount());
		assertEquals("Sample Rummy", ((TextView) row(web, 0).findViewById(R.id.app_name)).getText().toString());
		assertEquals("Sample Solitaire", ((TextView) row(web, 1).findViewById(R.id.app_name)).getText().toString());

		row(web, 1).findViewById(R.id.img_app).performClick();
		// With a store app present, the tap opens a market details link for the tapped game's id.
		assertEquals(Uri.parse("market://details?id=com.example.samplesolitaire"),
				shadowOf(web).getNextStartedActivity().getData());
		web.findViewById(R.id.close).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void withoutAStoreAppTheTapOpensTheWebStore() {
		WebActivity web = openMoreGames();
		Intent webStore = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.example.samplerummy"));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(webStore, new ResolveInfo());
		// checkActivities makes a start with no matching activity throw. Only the web store link
		// has one, so the market link fails and the tap falls back to the web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		row(web, 0).findViewById(R.id.img_app).performClick();
		assertEquals(webStore.getData(), shadowOf(web).getNextStartedActivity().getData());
	}

	@Test
	public void bannerShowsAGameFromTheListAndOpensItsStorePage() {
		Banner_activity banner = Robolectric.buildActivity(Banner_activity.class).setup().get();
		runFor(500);
		assertEquals(View.VISIBLE, banner.findViewById(R.id.banner_Image).getVisibility());
		banner.findViewById(R.id.banner_Image).performClick();
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.samplerummy"),
				shadowOf(banner).getNextStartedActivity().getData());
		// After opening the store page, the banner also closes itself.
		assertTrue(banner.isFinishing());
	}

	@Test
	public void bannerClosesWithoutAList() {
		// With the list cleared, the banner finishes during setup.
		GameHelper.getInstance().moreGamesJson = "";
		Banner_activity banner = Robolectric.buildActivity(Banner_activity.class).setup().get();
		assertTrue(banner.isFinishing());
	}
}
