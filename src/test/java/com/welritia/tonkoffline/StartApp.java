/*
 * Runs the app from Login until Dashboard shows, under Robolectric with native graphics.
 * startServer starts a local game server on a free port and points GameServer's static URLs at it.
 * Login then runs until it starts another activity, and that intent builds the Dashboard. The
 * static helpers are shared with the other tests: runFor advances the paused main looper in
 * virtual time, runUntilStarted adds real sleeps so network threads can answer, and runTasksFor
 * waits out AsyncTasks. print and save write the visible texts to standard output and the window
 * to PNG files.
 */
package com.welritia.tonkoffline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.config.GameServer;
import server.StandInGameServer;

/**
 * Starts the app as a phone would: the stand-in game server on 127.0.0.1, Login from its start until
 * Dashboard shows. Prints the texts on screen and saves target/screens/login.png and dashboard.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInGameServer server = startServer();
		// A fixed ANDROID_ID, so Login sees the same device id on every run.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "phone-1");
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		Intent next = runUntilStarted(login);
		save(login, "login");
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
		runFor(2000);
		print(dashboard.getWindow().getDecorView());
		save(dashboard, "dashboard");
		server.stop();
	}

	/** Starts the stand-in game server on a free loopback port and points the server settings at it. */
	static StandInGameServer startServer() throws java.io.IOException {
		// Port 0 lets the system pick a free port, and baseUrl reports the one taken; GameServer's
		// URLs are static, so they must be set before any activity makes its first request.
		StandInGameServer server = new StandInGameServer(0).start();
		GameServer.baseUrl = server.baseUrl();
		GameServer.moreGamesUrl = server.moreGamesUrl();
		return server;
	}

	/** Lets the main looper and the network run until the activity starts another one. */
	static Intent runUntilStarted(Activity activity) throws InterruptedException {
		// Up to 300 rounds of 100 ms looper time and 20 ms real sleep, about 30 s of virtual time
		// and at least 6 s of wall time, before it fails with an AssertionError.
		for (int i = 0; i < 300; i++) {
			runFor(100);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			// Real time is needed here because advancing the looper clock does not let threads
			// doing network work make progress.
			Thread.sleep(20);
		}
		throw new AssertionError("nothing started from " + activity.getClass().getSimpleName());
	}

	static void runFor(long millis) {
		// Advances the main looper's clock and runs every task that falls due within the span; no
		// real time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits until the AsyncTasks started so far have done their background work, then runs the main looper. */
	static void runTasksFor(long millis) throws Exception {
		// execute() queues on AsyncTask's serial executor, so get() returns only after the tasks
		// queued before it have run their background work; their results are then posted to the
		// main looper, which runFor drains.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... none) {
				return null;
			}
		}.execute().get();
		runFor(millis);
	}

	private static void print(View view) {
		// Skips views that are not visible, together with their whole subtrees, so only what the
		// screen shows is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	static void save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Width and height are kept at least 1, since createBitmap rejects a zero size, as a
		// window not yet laid out would give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		// Copies the window's pixels into the bitmap; the result code passed to the callback is
		// ignored.
		PixelCopy.request(activity.getWindow(), bitmap, result -> { }, new Handler(Looper.getMainLooper()));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen " + name + " saved to target/screens/" + name + ".png");
	}
}
