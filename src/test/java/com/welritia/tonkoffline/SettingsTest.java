/*
 * Drives the dashboard's settings dialog under Robolectric and checks what each button stores,
 * shows or starts. openSettings builds one Dashboard per test on first use, clicks its settings
 * button and returns the newest dialog. Each toggle's state is read back through the drawable
 * resource its background was created from. Share, rate, feedback and store clicks are checked
 * through the intents queued on the activity's shadow. Every helper runs the main looper for a
 * fixed time after a click, so work the click posts has run before anything is asserted.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.StartApp.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import utils.PreferenceManager;

/**
 * Jobs 13 and 14: the settings dialog, share, rate, feedback mail and store link. Deleting the account
 * is in GameServerTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Created by the first openSettings call and reused after it, so reopening the dialog does not
	 * build a second activity, and started() reads the intents of that same activity.
	 */
	private Dashboard dashboard;

	private Dialog openSettings() {
		if (dashboard == null) {
			dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
			// Lets the startup work posted to the main looper finish before the settings button is
			// clicked.
			runFor(1000);
		}
		dashboard.binding.settingsButton.performClick();
		runFor(100);
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Returns the resource id of the drawable the view's background was created from; the tests
	 * tell an on picture from an off picture by it.
	 */
	private static int shown(Dialog dialog, int id) {
		return shadowOf(dialog.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static void assertShown(Dialog settings, int sound, int vibrate, int notification, int spinWheel) {
		assertEquals(sound, shown(settings, R.id.bg_sound));
		assertEquals(vibrate, shown(settings, R.id.bg_vibrate));
		assertEquals(notification, shown(settings, R.id.bg_notification));
		assertEquals(spinWheel, shown(settings, R.id.bg_spinwheel));
	}

	/**
	 * Returns the newest dialog after the click: the settings dialog itself unless the click
	 * opened another one, as in the silent-phone test.
	 */
	private Dialog click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		runFor(1000);
		return ShadowDialog.getLatestDialog();
	}

	private Intent started() {
		return shadowOf(dashboard).getNextStartedActivity();
	}

	@Test
	public void togglesAreStoredAndShownAgain() {
		// Sound shows on while it is not muted, yet the spin wheel shows off while its stored flag
		// is true, so the spin wheel picture runs opposite to its flag.
		int on = R.drawable.btn_on1, off = R.drawable.btn_off1;
		PreferenceManager.setSpinWheel(true);
		Dialog settings = openSettings();
		assertShown(settings, on, off, on, off);

		// One click on each flips every flag once: mute and vibrate become true, notification and
		// spin wheel become false.
		for (int toggle : new int[]{R.id.bg_sound, R.id.bg_vibrate, R.id.bg_notification, R.id.bg_spinwheel}) {
			click(settings, toggle);
		}
		assertTrue(PreferenceManager.isMute());
		assertTrue(PreferenceManager.isVibrate());
		assertFalse(PreferenceManager.isNotification());
		assertFalse(PreferenceManager.isSpinWheel());
		assertShown(settings, off, on, off, on);

		// Closing and reopening builds a new dialog, so the pictures checked next come from the
		// stored preferences and not from the old dialog.
		settings.findViewById(R.id.img_close).performClick();
		settings = openSettings();
		assertShown(settings, off, on, off, on);
		click(settings, R.id.bg_vibrate);
		assertFalse(PreferenceManager.isVibrate());
	}

	@Test
	public void soundStaysOffWhileThePhoneIsSilent() {
		Dialog settings = openSettings();
		click(settings, R.id.bg_sound);
		// The first click already muted the sound; with the ringer silent, the second click must
		// leave it muted and open a separate alert instead.
		dashboard.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Dialog alert = click(settings, R.id.bg_sound);
		assertTrue(PreferenceManager.isMute());
		assertEquals(R.drawable.btn_off1, shown(settings, R.id.bg_sound));
		assertNotSame(settings, alert);
		assertTrue(alert.isShowing());
	}

	@Test
	public void howToPlayStartsThePracticeGame() {
		click(openSettings(), R.id.bg_howto_play);
		Intent intent = started();
		assertEquals(How_To_Play.class.getName(), intent.getComponent().getClassName());
		assertFalse(intent.getBooleanExtra("isFirstTime", true));
		assertEquals("notplay", intent.getStringExtra("playcheck"));
	}

	@Test
	public void shareOffersTheKnownAppsInAChooser() {
		// Two apps answer ACTION_SEND for plain text, but the chooser is expected to list only one
		// of them, so its count is 1 and not 2.
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addResolveInfoForIntent(send, shareTarget("com.whatsapp", "WhatsApp"));
		packages.addResolveInfoForIntent(send, shareTarget("com.example.notes", "Notes"));
		Dialog settings = openSettings();
		click(settings, R.id.btn_share);

		ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(1, choices.getAdapter().getCount());
		assertEquals("WhatsApp", ((TextView) choices.getAdapter().getView(0, null, choices)
				.findViewById(R.id.textadaptermm)).getText().toString());
		// Picking row 0 starts the send intent aimed at that package with startActivityForResult,
		// which is why the for-result queue is read.
		choices.performItemClick(null, 0, 0);
		Intent shared = shadowOf(dashboard).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals("com.whatsapp", shared.getPackage());
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Join me on"));
	}

	/**
	 * Sets the package and label on both the activity info and the application info, so the
	 * package manager shadow can return the entry and label lookups find a name.
	 */
	private static ResolveInfo shareTarget(String packageName, String label) {
		ResolveInfo info = new ResolveInfo();
		info.nonLocalizedLabel = label;
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Share";
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = packageName;
		info.activityInfo.applicationInfo.nonLocalizedLabel = label;
		return info;
	}

	@Test
	public void rateStoreAndFeedbackOpenTheirPages() {
		String storePage = "https://play.google.com/store/apps/details?id=com.welritia.tonkoffline";
		Dialog settings = openSettings();
		click(settings, R.id.bg_ratenow);
		// Each click queues one started intent and started() takes them in order, so each intent
		// is read straight after its own click.
		assertEquals(Uri.parse(storePage), started().getData());
		click(settings, R.id.bg_feedback);
		Intent mail = started();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertTrue(mail.getDataString().startsWith("mailto:support@studio.example?"));

		// The dashboard's own store and feedback buttons are checked apart from the dialog: they
		// open the same store page, but feedback mails a different address than the dialog's.
		dashboard.binding.storeButton.performClick();
		Intent store = started();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse(storePage), store.getData());
		dashboard.binding.feedbackButton.performClick();
		assertTrue(started().getDataString().startsWith("mailto:info@studio.example?"));
	}
}
