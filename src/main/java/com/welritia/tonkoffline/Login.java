/*
 * Launch screen that records the app version and device ID, then routes to the dashboard. When
 * online it fetches the more-games list. If no unique ID is stored, it sends login data and copies
 * the server's saved chips, stats and quest counters into preferences before moving on. With a
 * stored ID it waits 4 s and first shows an app-open ad if one is available. Offline, it moves on
 * after 500 ms. The routes meet in scheduleDashboardLaunch, which starts Dashboard 500 ms later
 * and finishes this activity.
 */
package com.welritia.tonkoffline;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import app.config.GameHelper;
import app.config.GameServer;
import app.config.ResponseCallback;

import utils.PreferenceManager;

public class Login extends BaseActivity {
	/**
	 * Shared config object that receives the version name and code in onCreate.
	 */
	GameHelper gameConfig=GameHelper.getInstance();

	private void startDashboard() {
		startActivity(new Intent(Login.this, Dashboard.class));
		// Finishing removes this screen from the back stack once Dashboard starts.
		finish();
	}

	private void openDashboardAfterAd() {
		Log.d("AppOpenManager", "openDashboard: ad shown");
		scheduleDashboardLaunch();
	}

	private void showAdOrOpenDashboard() {
		Log.d("AppOpenManager", "openDashboard: manger is null? " + (PreferenceManager.instance == null));
		Log.d("AppOpenManager",
				"openDashboard: ap open ad manager is null? " + (PreferenceManager.instance.appOpenManager == null));
		Log.d("AppOpenManager", "openDashboard: ap open ad available? " + PreferenceManager.instance.appOpenManager.isAdAvailable());
		// Assumes PreferenceManager.instance and its appOpenManager are set, since the log lines
		// above already dereference them.
		if (PreferenceManager.instance.appOpenManager.isAdAvailable()) {
			Log.d("AppOpenManager", "openDashboard: showing ad");
			// openDashboardAfterAd is passed as the completion callback and schedules the same
			// delayed launch as the no-ad branch.
			PreferenceManager.instance.appOpenManager.showAdIfAvailable(
					this::openDashboardAfterAd);
		} else {
			scheduleDashboardLaunch();
		}
	}

	/**
	 * With showAds true, the ad check is delayed 4000 ms; with false, or on any exception while
	 * posting, it goes straight to the delayed launch.
	 */
	private void scheduleAdCheck(boolean showAds) {
		try
        {
            if (showAds) {
				new Handler()
						.postDelayed(
								this::showAdOrOpenDashboard,
                        4000);

            } else
            {
                scheduleDashboardLaunch();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            scheduleDashboardLaunch();
        }
	}
	/**
	 * Empty override, so the back button does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@SuppressLint("HardwareIds")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A second instance launched into an existing task finishes at once instead of repeating
		// startup.
		if (!isTaskRoot())
		{
			finish();
			return;
		}

        PackageInfo pInfo = null;
        try {
            pInfo = this.getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null) {
			String version = pInfo.versionName;
			// The int versionCode is widened to long for the config field.
			long versionCode = pInfo.versionCode;
			Log.e("Version : ", "   : " + version + " Code : " + versionCode);
			gameConfig.currentVersion = version;
			gameConfig.versionCode = versionCode;
		}
		
		Log.d("loginactivity", "onCreate");
		String deviceId = Settings.Secure.getString(
				getApplicationContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// The ANDROID_ID value is stored in deviceId.
		GameHelper.deviceId = deviceId;

		if (PreferenceManager.isNetworkConnected()) {
			GameServer.fetchMoreGames(GameServer.moreGamesUrl);

			// No stored unique id yet: load the player's saved data from the server
			if (TextUtils.isEmpty(PreferenceManager.getUniqueId())) {
				GameServer.sendLoginData(this, new ResponseCallback() {
					@Override
					public void onResponse(String response) {
						try {
							Log.e("OnlineData", "  Data :  " + response);
							JSONObject obj = new JSONObject(response);
							// Fields are copied only when hasError is false, flag is true and data
							// is present; otherwise it goes straight on to the dashboard.
							if (!GameServer.hasError(obj)) {
								if (obj.getBoolean("flag")
										&& obj.has("data")) {
									JSONObject data = obj
											.getJSONObject("data");
									PreferenceManager.setUniqueId(data
											.optString("unique_id"));
									if (!data.has("game_data")) {
										// Without game_data, Chips is read with getLong, which
										// throws if the key is missing; the catch then still moves
										// on.
										PreferenceManager
												.setChips(data
														.getLong("Chips"));
									} else {
										// The opt getters default missing counts to 0 and the user
										// name to "Guest".
										JSONObject innerData = data
												.getJSONObject("game_data");
										PreferenceManager
												.setChips(innerData
														.optLong("Chips"));
										PreferenceManager
												.setGcnt(innerData
														.optInt("GamePlayed"));
										PreferenceManager
												.setWinCountProfile(innerData
														.optInt("Gamewon"));
										PreferenceManager
												.setUserName(innerData
														.optString("USERNAME",
																"Guest"));
										PreferenceManager
										.setQuestKnockCalimLife(innerData
												.optInt("KnockClaimCountLife"));

										PreferenceManager
										.setQuestKnockCalimLife3(innerData
												.optInt("KnockClaim3CountLife"));
										
										PreferenceManager
										.setQuestGinCalimLife(innerData
												.optInt("GinClaimCountLife"));
										
										PreferenceManager
										.setQuestAutoWinCalimLife(innerData
												.optInt("AutoWinClaimCountLife"));
										
										PreferenceManager
										.setQuestKnock(innerData
												.optInt("KnockWonCount"));

										PreferenceManager
										.setQuestKnock3(innerData
												.optInt("Knock3WonCount"));
										
										PreferenceManager
										.setQuestGin(innerData
												.optInt("GinWonCount"));
										

										PreferenceManager
										.setQuestAutoWin(innerData
												.optInt("AutoWinWonCount"));
										
									}
								}
							}
							// Both success and a parse failure continue without an ad.
							scheduleAdCheck(false);
						} catch (Exception e) {
							e.printStackTrace();
							scheduleAdCheck(false);
						}
					}
				});
			} else
			{
                // A returning player with a stored ID gets the 4 s wait and a possible app-open
                // ad.
                scheduleAdCheck(true);
            }
		} else {
			// Offline, the same delayed launch is scheduled after a further 500 ms, so about 1 s
			// passes before Dashboard starts.
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() 
				{
					scheduleDashboardLaunch();
					Log.d("loginstart", "first");
				}
    		}, 500);
		}
	}




	@Override
	protected void onResume() {
		super.onResume();
		Log.d("loginactivity", "onResume");
	}
	
	public void scheduleDashboardLaunch() {
		// Posting to the main looper runs startDashboard on the UI thread whatever thread calls
		// this.
		new Handler(Looper.getMainLooper()).postDelayed(this::startDashboard, 500);
	}
}
