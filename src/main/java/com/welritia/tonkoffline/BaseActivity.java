/*
 * Base class for the game's screens. It reapplies system UI visibility flags whenever they change,
 * and it tracks whether the app went to the background. onCreate installs a listener that
 * reapplies flags through onWindowFocusChanged when the fullscreen flag is dropped. Otherwise that
 * listener calls hideSystemUi, which replaces it with a listener that reapplies hideSystemUi's own
 * flag value. onUserLeaveHint checks half a second later whether another package's activity is on
 * top and sets wasBackgrounded, which onRestart clears.
 */
package com.welritia.tonkoffline;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.util.List;

public class BaseActivity extends Activity
{
	/**
	 * Protected so subclasses can read it; set only by the delayed check in onUserLeaveHint and
	 * cleared in onRestart.
	 */
	protected boolean wasBackgrounded = false;

	private boolean isAppInForeground()
	{
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am != null ? am.getRunningTasks(Integer.MAX_VALUE) : null;
		boolean hasTasks = tasks != null && tasks.size() > 0;
		// Compares only the top activity of the first task, by package name and ignoring case; an
		// empty or null task list counts as not in the foreground.
		return hasTasks && tasks.get(0).topActivity.getPackageName().equalsIgnoreCase(getPackageName());
	}

	public void hideSystemUi()
	{
		getWindow().getDecorView().setSystemUiVisibility(0x1706);
		final View decorView = getWindow().getDecorView();
		decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
		{

			@Override
			public void onSystemUiVisibilityChange(int visibility)
			{
				// Re-hide the bars whenever the system shows them again
				if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
				{
					decorView.setSystemUiVisibility(0x1706);
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
		{
			@Override
			public void onSystemUiVisibilityChange(int visibility)
			{
				if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
				{
					// Calls onWindowFocusChanged directly to reapply its flag value; this is not a
					// real focus change.
					onWindowFocusChanged(true);
				}
				else
				{
					// hideSystemUi installs its own listener, so after this call the one set here
					// no longer runs.
					hideSystemUi();
				}
			}
		});
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		if (wasBackgrounded)
		{
			wasBackgrounded = false;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onUserLeaveHint()
	{
		super.onUserLeaveHint();
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// The check runs 500 ms after the hint, when the activity that takes over is more
				// likely to be on top.
				if (!isAppInForeground())
				{
					wasBackgrounded = true;
				}
			}
		}, 500);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Applied on every focus change, whether focus is gained or lost, before super is called.
		getWindow().getDecorView().setSystemUiVisibility(0xf06);
		super.onWindowFocusChanged(hasFocus);
	}
}
