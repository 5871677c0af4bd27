/*
 * Tests the chip store and free chips for rewarded videos against the local game server.
 * BillingClient.addPurchase and MobileAds.failNextLoad set up what the billing and ad calls
 * return. openLobby starts the server and a Dashboard and waits for its video callback, follow
 * builds whichever activity the previous one started, and closeLobby runs after every test. The
 * static server and lobby fields are filled only by openLobby, which each test here calls before
 * close runs.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.StartApp.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInGameServer;
import utils.PreferenceManager;

/** The chip store (job 7) and free chips for a rewarded video (job 8). */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private static StandInGameServer server;
	private static Dashboard lobby;

	/** The lobby on a first start, against the stand-in server, once remote config is read and a video is loaded. */
	static Dashboard openLobby() throws Exception {
		server = StartApp.startServer();
		lobby = Robolectric.buildActivity(Dashboard.class).setup().get();
		// Waits for the lobby to set videoCallback, in up to 100 rounds of 100 ms looper time and
		// 20 ms real sleep, then runs 500 ms more; it does not fail if the callback never appears.
		for (int i = 0; i < 100 && lobby.videoCallback == null; i++) {
			runFor(100);
			Thread.sleep(20);
		}
		runFor(500);
		return lobby;
	}

	@After
	public void close() {
		closeLobby();
	}

	/** Stops the server and the lobby's video cooldown, which ticks on its own thread. */
	static void closeLobby() {
		server.stop();
		// countdownTimer stays null until a video cooldown has started.
		if (lobby.countdownTimer != null) {
			lobby.countdownTimer.cancel();
		}
	}

	/**
	 * Checks that the next started intent names the expected class and builds that activity from
	 * it, so its extras reach the new activity as they would on a device.
	 */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static Buy_Chips openStore() throws Exception {
		Dashboard lobby = openLobby();
		lobby.binding.statusText.performClick();
		Buy_Chips store = follow(lobby, Buy_Chips.class);
		runFor(1000);
		return store;
	}

	@Test
	public void thePacksShowPricesAndAPurchaseEndsUnpaid() throws Exception {
		Buy_Chips store = openStore();
		// The first and fifth packs are expected to show the same price.
		assertEquals("$0.99", store.binding.firstText.getText().toString());
		assertEquals("$0.99", store.binding.fifthText.getText().toString());

		store.findViewById(R.id.button_pack2).performClick();
		runFor(500);

		// The purchase ends cancelled: the message dialog shows, the upper image is hidden, and
		// chips stay at the 10000 a first start gives.
		assertEquals("User has cancelled the Purchasing.", text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
		assertEquals(View.GONE, store.binding.upperImage.getVisibility());
		assertEquals(10000, PreferenceManager.getChips());
	}

	@Test
	public void anOwnedPackIsCreditedAndConsumed() throws Exception {
		// Pack 4 is owned before the store opens, so opening it credits 2,500,000 chips to the
		// starting 10000, clears the isAdd flag and consumes the purchase; a fresh query then
		// finds nothing owned.
		BillingClient.addPurchase("tonkofflinechipspack4");
		openStore();

		assertEquals(10000 + 2500000, PreferenceManager.getChips());
		assertFalse(PreferenceManager.isAdd());
		List<Purchase> owned = new ArrayList<>();
		BillingClient.newBuilder(null).build().queryPurchasesAsync(w1.j_2.a().b("inapp").a(), (result, list) -> owned.addAll(list));
		runFor(100);
		assertTrue(owned.isEmpty());
	}

	@Test
	public void theOutOfChipsDialogLeadsToTheStore() throws Exception {
		// With 500 chips, the top menu button is expected to open the out-of-chips dialog, and
		// that dialog's second button leads to the store.
		PreferenceManager.setChips(500);
		Dashboard lobby = openLobby();
		lobby.binding.topMenuButton.performClick();
		lobby.outOfChipsDialog.findViewById(R.id.dialog_btn2).performClick();
		follow(lobby, Buy_Chips.class);
	}

	@Test
	public void aVideoFromTheLobbyCreditsChipsAndOffersAnother() throws Exception {
		Dashboard lobby = openLobby();
		lobby.binding.levelText.performClick();
		runFor(500);

		// One watched video credits 500 chips, taking 10000 to 10500, which the status text shows
		// abbreviated as 10.5K.
		assertEquals(10500, PreferenceManager.getChips());
		assertEquals("10.5K", lobby.binding.statusText.getText().toString());
		// The cooldown ticks on its own thread, so real time must pass before the label shows a
		// time from 02:00 to 02:59.
		Thread.sleep(100);
		runFor(100);
		String label = lobby.binding.levelText.getText().toString();
		assertTrue(label, label.matches("02:[0-5]\\d"));
		// The free-chips dialog's second button plays another video, adding 500 more for 11000.
		lobby.freeChipsDialog.findViewById(R.id.dialog_btn2).performClick();
		runFor(500);
		assertEquals(11000, PreferenceManager.getChips());
	}

	@Test
	public void aVideoThatFailsToLoadShowsAnErrorAndTheOfferLoadsItAgain() throws Exception {
		Dashboard lobby = openLobby();
		// The failed load shows the error alert, yet the chips are still expected at 10500; the
		// offer dialog then loads a video again and credits another 500.
		MobileAds.failNextLoad();
		lobby.binding.levelText.performClick();
		runFor(500);
		assertEquals("Failed To Load Video \n Please Try Later", text(lobby.alertDialog, R.id.dialog_message));
		assertEquals(10500, PreferenceManager.getChips());

		lobby.freeChipsDialog.findViewById(R.id.dialog_btn2).performClick();
		runFor(500);
		assertEquals(11000, PreferenceManager.getChips());
	}
}
