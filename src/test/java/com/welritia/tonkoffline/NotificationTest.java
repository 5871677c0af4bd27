/*
 * Robolectric tests that drive the daily reminder alarm and incoming push messages through the
 * app, then read the results from the shadow notification manager, the shadow alarm manager and
 * stored preferences. Helpers set up the state each case needs. openDashboard builds the lobby.
 * fireDailyAlarm sends whichever alarm is scheduled next, so a lobby must be open first.
 * setYesterday and inRecents fake the last-play day and how important the app's process is. push
 * turns key/value pairs into a RemoteMessage for the messaging service. Each test then checks how
 * many notifications were posted, their text, and where a tap leads.
 */
package com.welritia.tonkoffline;

import static com.welritia.tonkoffline.StartApp.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import com.google.firebase.messaging.RemoteMessage;

import utils.MyFirebaseMessagingService;
import utils.NotifyUser;
import utils.PreferenceManager;

/** Job 16: the daily reminder and push messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	/**
	 * JUnit makes a new instance for every test, so this shadow is read fresh each time; size()
	 * and getAllNotifications() only see what that test posts.
	 */
	private final ShadowNotificationManager notifications = shadowOf(
			RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));

	private Dashboard openDashboard() {
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		// Runs the lobby's pending work for 1000 through StartApp.runFor before anything is
		// checked.
		runFor(1000);
		return dashboard;
	}

	private static void fireDailyAlarm() throws Exception {
		AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
		// peekNextScheduledAlarm returns null when no alarm is set, so this line fails with
		// NullPointerException unless a lobby has been opened. send() fires the alarm's
		// PendingIntent as if its time had come.
		shadowOf(alarms).peekNextScheduledAlarm().operation.send();
		runFor(100);
	}

	/** The app stays in the recent tasks while its process runs with the given importance. */
	private static void inRecents(int importance) {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager activities = app.getSystemService(ActivityManager.class);
		// A single recent task with Dashboard on top, so the app counts as being in the recent
		// tasks.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, Dashboard.class);
		shadowOf(activities).setTasks(Collections.singletonList(task));
		// Process id 1 and no package list; only the importance set below differs between calls.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		process.importance = importance;
		shadowOf(activities).setProcesses(Collections.singletonList(process));
	}

	private static void setYesterday() {
		Calendar day = Calendar.getInstance();
		// Only the day of the month is stored. On the 1st of March, for example, this goes back to
		// the last day of February and stores 28 or 29.
		day.add(Calendar.DATE, -1);
		PreferenceManager.setDate(day.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void dailyReminderIsPostedOnADayWithoutPlay() throws Exception {
		// Opening the lobby on the current day and firing the alarm must post nothing. The
		// reminder only appears later, once the stored day is yesterday and the process is cached
		// instead of in the foreground.
		openDashboard();
		fireDailyAlarm();
		assertEquals(0, notifications.size());

		setYesterday();
		inRecents(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		fireDailyAlarm();
		assertEquals(0, notifications.size());
		inRecents(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
		fireDailyAlarm();
		// The first posted notification is the reminder: its text is daily_noti, and its tap
		// intent targets Login.
		Notification reminder = notifications.getAllNotifications().get(0);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.daily_noti),
				reminder.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(Login.class.getName(),
				shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void noReminderWhenNotificationsAreSwitchedOff() throws Exception {
		// Turning notifications off from the settings dialog must remove the scheduled alarm.
		Dashboard dashboard = openDashboard();
		dashboard.binding.settingsButton.performClick();
		runFor(100);
		dashboard.settingsDialog.findViewById(R.id.bg_notification).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
		setYesterday();
		// The receiver is called directly because no alarm is left to send. Even with yesterday's
		// date it posts nothing.
		new NotifyUser().onReceive(dashboard, new Intent(dashboard, NotifyUser.class));
		assertEquals(0, notifications.size());
	}

	private static void push(String... keysAndValues) {
		Bundle data = new Bundle();
		// Reads the arguments as key, value, key, value. An odd count throws
		// ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			data.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		// setupService creates a new messaging service for every push, and runFor then lets any
		// work it posted run.
		Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
		runFor(100);
	}

	@Test
	public void chipsMessageCreditsChipsAndTellsTheOpenLobby() {
		Dashboard dashboard = openDashboard();
		// The lobby starts at 10000 chips, shown as "10K". The 500-chip gift makes it 10500, shown
		// as "10.5K".
		assertEquals("10K", dashboard.binding.statusText.getText().toString());
		push("action", "give_chips", "Chips", "500", "title", "Gift", "message", "500 free chips");

		assertEquals(10500, PreferenceManager.getChips());
		assertEquals("10.5K", dashboard.binding.statusText.getText().toString());
		Notification shown = notifications.getAllNotifications().get(0);
		assertEquals("Gift", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("500 free chips", shown.extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void unreadableChipsAmountOnlyNotifies() {
		for (String chips : new String[]{"many", "-50"}) {
			// Clearing all notifications before each value means size() counts only the push just
			// sent.
			RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).cancelAll();
			push("action", "give_chips", "Chips", chips, "title", "Gift");
			// Neither "many" nor "-50" changes the balance, yet each still posts its notification.
			assertEquals(10000, PreferenceManager.getChips());
			assertEquals(1, notifications.size());
		}
	}

	@Test
	public void tappingThePushRemovesItAndOpensTheGame() throws Exception {
		push("title", "News", "message", "Come back");
		PendingIntent tap = notifications.getAllNotifications().get(0).contentIntent;
		Intent intent = shadowOf(tap).getSavedIntent();
		// Clears the lobby's static handler, so the action service runs with no lobby handler set.
		Dashboard.messageHandler = null;

		Robolectric.buildService(MyFirebaseMessagingService.NotificationActionService.class, intent)
				.create().startCommand(0, 1);
		Intent opened = null;
		// Polls up to 100 times with 20 ms sleeps, about two seconds, until the started Login
		// activity appears.
		for (int i = 0; i < 100 && opened == null; i++) {
			Thread.sleep(20);
			opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull(opened);
		assertEquals(Login.class.getName(), opened.getComponent().getClassName());
		assertEquals(0, notifications.size());
	}
}
