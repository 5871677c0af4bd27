/*
 * Sets up process-wide services when the app starts, and acts as a static key-value store over one
 * SharedPreferences file named "myGamePreferences". onCreate records the singleton instance and
 * starts the ads SDK. It opens the preferences file and one shared editor, and configures
 * Universal Image Loader on a background task. It then initializes networking, Firebase and
 * analytics, and stores the application context. Last, it registers lifecycle callbacks that
 * cancel the app's notifications when an activity pauses or is destroyed. The static getters read
 * through the shared preferences field, and most setters stage values on the shared editor and
 * apply them. They all need onCreate to have run first.
 */
package utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.welritia.tonkoffline.Dashboard;
import com.welritia.tonkoffline.PlayingActivity;
import com.welritia.tonkoffline.R;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.Calendar;

import app.config.AnalyticsHelper;
import app.config.GameHelper;
import app.config.PrefKeys;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;

/**
 * As an Application subclass, it is created by Android before any activity, which calls
 * attachBaseContext and then onCreate; the static accessors below depend on that having happened.
 */
public class PreferenceManager extends Application{


	/**
	 * Shared by every static getter and stays null until onCreate, so a read before then throws
	 * NullPointerException. Only isNotification and setDeviceId test for null; setHeightM and
	 * setWidthM catch the exception instead.
	 */
	static SharedPreferences preferences;
	/**
	 * One editor reused by most setters. Each apply() or commit() writes every change staged on it
	 * so far, so values put without apply are persisted by whichever later setter applies.
	 */
	static SharedPreferences.Editor editor;

    /**
     * Built in onCreate from this application; what it does is defined in AppOpenManager.
     */
    public AppOpenManager appOpenManager;


    /**
     * Captures the GameHelper singleton when the application object is constructed; other methods
     * here call GameHelper.getInstance() directly instead of using this field.
     */
    public GameHelper config = GameHelper.getInstance();
	/**
	 * Assigned once in onCreate from getApplicationContext(); getAppContext and isNetworkConnected
	 * read it, so both see null before then.
	 */
	public static Context appContext;

	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		// MultiDex.install needs the base context, so it follows super.attachBaseContext; it runs
		// before onCreate, so classes in secondary dex files can load during startup.
		MultiDex.install(this);
	}

	@SuppressLint("CommitPrefEdits")
	@Override
	public void onCreate() {
		super.onCreate();
        // Assigned before anything else in onCreate, so code reached from the later initializers
        // can already see the instance.
        instance = this;
        // The completion listener is empty, so startup does not wait for ad initialization or
        // inspect its status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
		
		this.appOpenManager =new AppOpenManager(this);
		// Private file; clearGamePreferences opens the same name, so both names must stay
		// identical.
		preferences  = getSharedPreferences("myGamePreferences", MODE_PRIVATE);
		// Created once and kept in the static field, so every setter shares one pending batch of
		// changes.
		editor = preferences.edit();
		
		// Image loader setup runs off the main thread, and onCreate does not wait for it, so
		// ImageLoader may not be initialized yet while the remaining steps run.
		new ConfigTask().execute();
		AndroidNetworking.initialize(getApplicationContext());
		FirebaseApp.initializeApp(this);
		// Placed after FirebaseApp.initializeApp, so the analytics helper is built once Firebase
		// is set up; the result is stored on the GameHelper singleton.
		GameHelper.getInstance().analytics = AnalyticsHelper.getInstance(this);

		// Set only after the other initializers, so anything they trigger that calls getAppContext
		// would still see null.
		appContext = getApplicationContext();
		// Any exception while registering the callbacks is printed, and startup continues without
		// them.
		try {
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				Log.d("AppOpenManager", "onActivityCreated: "+activity.getClass().getName());
			}

			@Override
			public void onActivityStarted(Activity activity) {

			}

			@Override
			public void onActivityResumed(Activity activity) {

			}

			@Override
			public void onActivityPaused(Activity activity) {
				// Runs on every pause of any activity, so all notifications this app has posted
				// are cleared whenever the user leaves a screen.
				NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

				if (notificationManager != null) {
					notificationManager.cancelAll();
				}
			}


			@Override
			public void onActivityStopped(Activity activity) {

			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				try {
					// Only these two activity types reach this block; the cancel that follows runs
					// for every destroyed activity regardless of type.
					if (activity instanceof Dashboard||(activity instanceof PlayingActivity)) {
						NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

						if (notificationManager != null) {
							notificationManager.cancelAll();
						}
					}

					NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

					if (notificationManager != null) {
						notificationManager.cancelAll();
					}
				}catch (Exception e){
					// Printed rather than rethrown, so a failure here does not interrupt the
					// activity teardown.
					e.printStackTrace();
				}

			}
		});
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    /**
     * Holds the running application; it is null until onCreate assigns it.
     */
    public static PreferenceManager instance;

    public static Context getAppContext() {
        return appContext;
    }

	/**
	 * Each quest counter getter returns 0 when its key has never been written.
	 */
	public static int getQuestKnock() {
		return preferences.getInt("quest_knock", 0);
	}
	
	public static int getQuestKnock3() {
		return preferences.getInt("quest_knock3", 0);
	}
	
	public static int getQuestKnockToday() {
		return preferences.getInt("quest_knock_today", 0);
	}
	
	public static int getQuestKnockToday3() {
		return preferences.getInt("quest_knock_today3", 0);
	}
	
	public static int getQuestKnockCalimLife() {
		return preferences.getInt("quest_knock_calim_life", 0);
	}
	
	public static int getQuestKnockCalimToday() {
		return preferences.getInt("quest_knock_calim_today", 0);
	}
	
	public static int getQuestKnockCalimLife3() {
		return preferences.getInt("quest_knock_calim_life3", 0);
	}
	
	public static int getQuestKnockCalimToday3() {
		return preferences.getInt("quest_knock_calim_today3", 0);
	}
	
	public static void setQuestKnock(int v) {
		// Setters update the in-memory values at once; apply() then writes the whole shared editor
		// batch to disk asynchronously.
		editor.putInt("quest_knock", v).apply();;
	}
	
	public static void setQuestKnock3(int v) {
		editor.putInt("quest_knock3", v).apply();
	}
	
	public static void setQuestKnockToday(int v) {
		editor.putInt("quest_knock_today", v).apply();
	}
	
	public static void setQuestKnockToday3(int v) {
		editor.putInt("quest_knock_today3", v).apply();
	}
	
	public static void setQuestKnockCalimLife(int v) {
		editor.putInt("quest_knock_calim_life", v).apply();
	} 
	
	public static void setQuestKnockCalimToday(int v) {
		editor.putInt("quest_knock_calim_today", v).apply();
	} 
	
	public static void setQuestKnockCalimLife3(int v) {
		editor.putInt("quest_knock_calim_life3", v).apply();
	} 
	
	public static void setQuestKnockCalimToday3(int v) {
		editor.putInt("quest_knock_calim_today3", v).apply();
	} 
	
	
	/***********************************GIN QUEST *************************************/
	public static int getQuestGin() {
		return preferences.getInt("quest_gin", 0);
	}
	
	public static int getQuestGinToday() {
		return preferences.getInt("quest_gin_today", 0);
	}
	
	public static int getQuestGinCalimLife() {
		return preferences.getInt("quest_gin_calim_life", 0);
	}
	
	public static int getQuestGinCalimToday() {
		return preferences.getInt("quest_gin_calim_today", 0);
	}
	
	public static void setQuestGin(int v) {
		editor.putInt("quest_gin", v).apply();;
	}
	
	public static void setQuestGinToday(int v) {
		editor.putInt("quest_gin_today", v).apply();
	}
	
	public static void setQuestGinCalimLife(int v) {
		editor.putInt("quest_gin_calim_life", v).apply();
	}
	
	public static void setQuestGinCalimToday(int v) {
		editor.putInt("quest_gin_calim_today", v).apply();
	}
	
	/*************************************** REMOVE ADS START ****************************************/
	public static int getQuestRemoveAds() {
		return preferences.getInt("quest_RemoveAds", 0);
	}

	public static int getQuestRemoveAdsCalimLife() {
		return preferences.getInt("quest_RemoveAds_calim_life", 0);
	}

	public static void setQuestRemoveAdsCalimLife(int v) {
		editor.putInt("quest_RemoveAds_calim_life", v).apply();
	}
	 
	public static int getQuestShare() {
		return preferences.getInt("quest_share", 0);
	}

	public static void setQuestShare(int v) {
		editor.putInt("quest_share", v).apply();
	}
	/*************************************** AUTO WIN quests ****************************************/
	public static int getQuestAutoWin() {
		return preferences.getInt("quest_autowin", 0);
	}

	public static void setQuestAutoWin(int v) {
		editor.putInt("quest_autowin", v).apply();
	}

	public static int getQuestAutoWinToday() {
		return preferences.getInt("quest_AutoWin_today", 0);
	}
	
 
	public static int getQuestAutoWinCalimLife() {
		return preferences.getInt("quest_AutoWin_calim_life", 0);
	}
	
	public static int getQuestAutoWinCalimToday() {
		return preferences.getInt("quest_AutoWin_calim_today", 0);
	}
	
	public static void setQuestAutoWinToday(int v) {
		editor.putInt("quest_AutoWin_today", v).apply();;
	}
	
	

 
	public static void setQuestAutoWinCalimLife(int v) {
		editor.putInt("quest_AutoWin_calim_life", v).apply();
	}
	
	public static void setQuestAutoWinCalimToday(int v) {
		editor.putInt("quest_AutoWin_calim_today", v).apply();
	}  
	
	/**************************************** AUTO WIN QUESTS END *************************************/
	
	
	public static String getBkImagePath() {
		// Returns an empty string when the key is unset; nothing in this class writes this key.
		return preferences.getString("BKImagePath", "");
	}
    
    public static String getPickPathc() {
		return preferences.getString("pickPathc", "");
	}

	public static void setPickPathc(String v) {
		editor.putString("pickPathc", v).apply();
	}
	
	public static boolean isControl() {
		// Defaults to true, so control is on until false is saved.
		return preferences.getBoolean("control", true);
	}
	
	public static void setControl(boolean v) {
		editor.putBoolean("control", v).apply();
	}
	
	
    
    public static String getUpImagePath() {
		return preferences.getString("UPImagePath", "");
	}
	   

	public static void setFirstTime(Boolean v) {
        editor.putBoolean(PrefKeys.IS_FIRST_TIME, v).apply();
    }
    public static Boolean isFirstTime() {
    	// Reads true until setFirstTime(false) has been stored under the PrefKeys constant.
    	return preferences.getBoolean(PrefKeys.IS_FIRST_TIME, true);
    } 

    /**
     * Stored under "tutorial_state"; no getter for it exists in this class.
     */
    public static void setTutorialState(int v) {
    	editor.putInt("tutorial_state", v).apply();
    }
    
    

	public static void setAdsVideoTimer(int v) 
	{
		// Uses a fresh editor instead of the shared one, so only this value is applied, and
		// changes pending on the shared editor are left staged.
		preferences.edit().putInt("ads_video_timer", v).apply();
	}

	public static int getAdsVideoTimer() {
		return preferences.getInt("ads_video_timer", 0);
	}
			
	public static void setAdsVideoTimerFail(int v) 
	{
		preferences.edit().putInt("ads_video_timerfail", v).apply();
	}

	public static int getAdsVideoTimerFail() {
		return preferences.getInt("ads_video_timerfail", 0);
	}

	public static void setAdsPer(int v)
	{
		// Stored under the key "getpers", which no getter in this class reads.
		preferences.edit().putInt("getpers", v).apply();
	}

	public static void setFaceBook(boolean v) {
		editor.putBoolean("FaceBook", v).apply();
	}  
	
    public static void setRated(boolean v) {
    	// The key is built at call time by appending GameHelper's prefKeySuffix; with a suffix
    	// "_a" the key is "IsRated_a". If the suffix changes, values saved under the old key are
    	// no longer found.
    	editor.putBoolean("IsRated"+GameHelper.getInstance().prefKeySuffix, v).apply();
    }
    

	public static void setRateNever(boolean v) {
		editor.putBoolean("IsRateNever"+GameHelper.getInstance().prefKeySuffix, v).apply();
	} 
	
	public static boolean isRateNever() {
		// Built from the same suffix as setRateNever, so reads and writes match only while the
		// suffix is unchanged.
		return preferences.getBoolean("IsRateNever"+GameHelper.getInstance().prefKeySuffix, false);
	} 
	
	public static void setWhatsApp(boolean v) {
		editor.putBoolean("WhatsApp", v).apply();
	}
	 
	public static void setFdownload(int v) {
		// commit() writes synchronously on the calling thread and returns a success flag, which is
		// discarded here.
		editor.putInt("fdownload", v).commit();
	}
	
	public static void setVersion(String v) {
		// Also synchronous through commit(), and it flushes anything else staged on the shared
		// editor.
		editor.putString("Version", v).commit();
	}

	   
    public static int getFdownload() {
		// Returns 0 until setFdownload has stored a value.
		return preferences.getInt("fdownload", 0);
	}
	
	  	
	public static boolean isRateUs() {
    	return preferences.getBoolean("rateUs", false);
    }
    
    public static void setRateUs(boolean v) {
    	editor.putBoolean("rateUs", v).apply();
    }

	public static void setSpinWheel(boolean v) {
		editor.putBoolean("SpinWheel", v).apply();
	}

	/**
	 * Writes the same "Add" key that isAdd reads; isAdd defaults to true when the key is unset.
	 */
	public static void setAdd(boolean v) {
		editor.putBoolean("Add", v).apply();
	}

	public static int getGcntRate() {
		return preferences.getInt("Gcntrate", 0);
	}

	public static void setGcntRate(int v) {
		editor.putInt("Gcntrate", v).apply();
	}

	public static int getWinCount() {
		return preferences.getInt("WinCount", 0);
	}

	public static int getWinCountProfile() {
		return preferences.getInt("WinCountProfile", 0);
	}

	public static void setWinCountProfile(int v) {
		editor.putInt("WinCountProfile", v).apply();
	}
	
	public static int getGcnt() {
		return preferences.getInt("Gcnt", 0);
	}

	public static void setGcnt(int v) {
		editor.putInt("Gcnt", v).apply();
	}
	
	public static void setWinCount(int v) {
		editor.putInt("WinCount", v).apply();
	}
	
	
	public static int getLost() {
		return preferences.getInt("lost", 0);
	}

	public static void setLost(int v) {
		editor.putInt("lost", v).apply();
	}
	
	public static void setNormalUpdate(String v) {
		// Fresh editor with synchronous commit; the value is on disk before this returns.
		preferences.edit().putString("Normal_Update", v).commit();
	}
	
	public static String getNormalUpdate() {
		// Defaults to the string "2.0" when no update value has been saved.
		return preferences.getString("Normal_Update", "2.0");
	}

	public static long getBootNoKnock() {
		// Long timestamps and values here default to 0 when absent.
		return preferences.getLong("bootNoKnock", 0);
	}

	public static void setBootNoKnock(long v) {
		editor.putLong("bootNoKnock", v).apply();;
	}

	public static void setBootNoKnock2(long v) {
		editor.putLong("bootNoKnock2", v).apply();
	}

	public static long getBoot() {
		return preferences.getLong("boot", 0);
	}

	public static void setBoot(long v) {
		editor.putLong("boot", v).apply();
	}

	public static void setBoot2(long v) {
		editor.putLong("boot2", v).apply();
	}
	
	public static void setLdate(long v) {
		editor.putLong("ldate", v).apply();
	}

	public static void setValueK2(long v) {
		// Stages the value on the shared editor only; it reaches storage when a later call such as
		// setBoot applies or commits that editor.
		editor.putLong("ValueK2", v);
	}

	public static void setValueK3(long v) {
		editor.putLong("ValueK3", v);
	}

	public static void setValueNK2(long v) {
		editor.putLong("ValueNK2", v);
	}

	public static void setValueNK3(long v) {
		editor.putLong("ValueNK3", v);
	}

	 
    public static int getDbCountDays() {
		// Defaults to 1 rather than 0, unlike the other counters.
		return preferences.getInt("DB_COUNT_DAYS", 1);
	}

	public static void setDbCountDays(int v) {
		editor.putInt("DB_COUNT_DAYS", v).apply();
	}
	
	public static int getBonusStreak() {
    	// The bonus streak lives under the "DB_COUNT5" key, so callers must use these methods
    	// rather than the raw key.
    	return preferences.getInt("DB_COUNT5", 0);
    }

    public static void setBonusStreak(int v) {
    	editor.putInt("DB_COUNT5", v).apply();
    }

	public static int getGetDbCollectCount() {
    	return preferences.getInt("Get_DB_Collect_Count", 0);
    }

    public static void setGetDbCollectCount(int v) {
    	editor.putInt("Get_DB_Collect_Count", v).apply();   
    }
	
    public static int getDate() {
    	return preferences.getInt("DATE", 0);
    }

    public static void setDate(int v) {
    	editor.putInt("DATE", v).apply();
    }

    public static void setInstallDay(int v) {
    	editor.putInt("INSTALL_DAY", v).apply();
    }

    public static int getInstallDay() {
    	return preferences.getInt("INSTALL_DAY", 0);
    }


    public static void setInstallYear(int v) {
    	editor.putInt("INSTALL_YEAR", v).apply();
    }

    
    public static int getInstallYear() {
    	return preferences.getInt("INSTALL_YEAR", 0);

    }
    
    public static boolean isMute() {
    	return preferences.getBoolean("Mute", false); 
    }

    public static void setMute(boolean v) {
    	editor.putBoolean("Mute", v).apply();
    }

    public static boolean isAdd() {
    	return preferences.getBoolean("Add", true);
    }

    public static boolean isSpinWheel() {
    	return preferences.getBoolean("SpinWheel", false);
    }
    public static boolean isPromoLinkOpened() {
    	return preferences.getBoolean(PrefKeys.FLAG_G, false);
    }

    public static void setPromoLinkOpened(boolean v) {  
    	editor.putBoolean(PrefKeys.FLAG_G, v).apply();
    }
	  
    public static boolean isDbDateToday()
    {
    	// Compares only the day of the month (1 to 31) against DB_DATE. If 14 was saved on 14
    	// March, this also returns true on 14 April.
    	int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		if(getDbDate() == today)
			return true; 
		else
			return false;  
    }	     	


    public static int getProfilePic() {
    	// Default is the integer resource id of a drawable, and the stored value is treated as
    	// such an id.
    	return preferences.getInt("profilepic", R.drawable.menew);
    }

    public static void setProfilePic(int v) {
    	editor.putInt("profilepic", v).apply();
    }  
     
    
    public static String getUserName() {
    	// Returns "Guest" until a name is saved under the PrefKeys constant.
    	return preferences.getString(PrefKeys.UN, "Guest");
    }

    public static void setUserName(String v) {
    	editor.putString(PrefKeys.UN, v).apply();
    }

    public static String getSavedDeviceId() {
    	return preferences.getString("DEVICE_ID", "");
    }

    /**
     * The only setter that recreates the shared editor when it is missing; it returns silently if
     * preferences is still null, and it prints any exception instead of throwing.
     */
    public static void setDeviceId(String v) {
    	try {
    		if (editor == null) {
    			if (preferences == null) {
    				return;
    			}
    			editor = preferences.edit();
    		}
    		editor.putString("DEVICE_ID", v).apply();
    	}catch (Exception e)
		{e.printStackTrace();}
    }
  	
    public static int getDbDate() {
    	return preferences.getInt("DB_DATE", 0);
    }

    public static void setDbDate(int v) {
    	editor.putInt("DB_DATE", v).apply();
    }
  
    public static boolean isPack099() {
    	// All four pack flags default to true and have no setters in this class.
    	return preferences.getBoolean("pack_0.99", true);
    }
   
    public static boolean isPack499() {
    	return preferences.getBoolean("pack_4.99", true);
    }
     
    public static boolean isPack999() {
    	return preferences.getBoolean("pack_9.99", true);
    }

    public static boolean isPack299() {
    	return preferences.getBoolean("pack_2.99", true);
    }

       

    public static int getHeightM() {
    	return preferences.getInt("heightm", 0);
    }

    public static void setHeightM(int v) {
		try {
			// Exceptions, including a NullPointerException before onCreate, are printed and not
			// propagated.
			editor.putInt("heightm", v).apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    public static int getWidthM() {
    	return preferences.getInt("widthm", 0);
    }

    public static void setWidthM(int v) {
		try {
			// Any RuntimeException is swallowed without logging, so a failed write gives no sign.
			editor.putInt("widthm", v).apply();
		} catch (RuntimeException e) {

		}
	}
      
    public static boolean isNotification() {
    	// Returns true before onCreate has opened the preferences, matching the stored default.
    	if (preferences == null) {
    		return true;
		}
    	return preferences.getBoolean("Notification", true);
    }
  
    public static void setNotification(boolean v) {
    	editor.putBoolean("Notification", v).apply();
    }

    public static boolean isNetworkConnected() {
        // Depends on appContext, so calling this before onCreate throws NullPointerException.
        final ConnectivityManager conMgr = (ConnectivityManager) getAppContext().getSystemService(CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            NetworkInfo[] info = conMgr.getAllNetworkInfo();
            if (info != null) {
                // Returns true as soon as any network reports CONNECTED; it returns false when the
                // manager or the array is null, or when no entry is connected.
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
     
    public static void clearGamePreferences(Dashboard context) {
        // Opens the file by name through the given Dashboard. Within one process the same name
        // yields the same preferences object, so after the clear the static getters return their
        // defaults.
        SharedPreferences.Editor editor = context.getSharedPreferences("myGamePreferences", MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    public static boolean isVibrate() {
    	return preferences.getBoolean("Vibrate", false); 
    }

    public static void setVibrate(boolean v) {
    	editor.putBoolean("Vibrate", v).apply();
    }

    public static void setBootValueM(long v) {
    	editor.putLong("Bootvaluem", v).apply();
    }

    public static long getBootValueM() {
    	return preferences.getLong("Bootvaluem", 0);
    }
    
    public static long getChips() {
    	// A new player starts with 10000 chips when nothing has been stored.
    	return preferences.getLong("chips", 10000);
    }
  
    public static void setChips(long v) {
    	editor.putLong("chips", v).apply();
   }
  

	public static int getTypeGame() {
		return preferences.getInt("typeGame", 0);
	}

	public static void setTypeGame(int v) {
		editor.putInt("typeGame", v).apply();
	}
	
	public static int getBonusDay() {
		return preferences.getInt("Daily_Bonus_day", 0);
	}

	public static void setBonusDay(int v) {
		editor.putInt("Daily_Bonus_day", v).apply();
	}

    public static void setDbCount(int v) {
    	editor.putInt("DB_COUNT", v).apply();
    }

    public static void setBonusWaitTime(int v) {
    	editor.putInt("bonus_wait_time", v).apply();
    }

    public static boolean isBonusPopupShown() {
    	return preferences.getBoolean("bonus_popup_shown", false);
    }

    public static int getDbCollectDay() {
    	return preferences.getInt("DB_COLLECT_DAY", 0);
    }

    public static void setDbCollected(boolean v) {
    	editor.putBoolean("SetDBcollected", v).apply();
    }
    
    
    public static int getPlayingBonusCollectCount() {
    	return preferences.getInt("playing_bonus_collect_count", 0);
    }

    public static void setPlayingBonusCollectCount(int v) {
    	editor.putInt("playing_bonus_collect_count", v).apply();
    }

     public static int getVideoChips() {
    	// Defaults to 150 when unset.
    	return preferences.getInt("videochips", 150);
    }

    public static void setVideoChips(int v) {
    	editor.putInt("videochips", v).apply();
    } 
    
    public static void setAvatarIndex(int index) 
	{
		 editor.putInt("AVATAR_INDEX", index).apply();
	}
	
	

  
	public static int getAvatarIndex() 
	{
		// Defaults to avatar index 32 when none has been chosen.
		return preferences.getInt("AVATAR_INDEX", 32);
			
	}
  

  
	public static String getUniqueId() {
        return preferences.getString(PrefKeys.UNIQ_ID, "");
    }

    public static void setUniqueId(String v) {
        editor.putString(PrefKeys.UNIQ_ID, v).apply();
    }

      
    public static String getFcmToken() {
        return preferences.getString(PrefKeys.FCM_TOKEN, "");
    }

    public static void setFcmToken(String v) {
        editor.putString(PrefKeys.FCM_TOKEN, v).apply();
    }

    public static String getPlayerId() {
        // Defaults to the string "1000" when no player id has been saved.
        return preferences.getString(PrefKeys.ID_KEY, "1000");
    }

    public static void setPlayerId(String v) {
        editor.putString(PrefKeys.ID_KEY, v).apply();
    }
    
    public static int getPendingChips() {
    	// Stored as a long but returned as an int, so values beyond the int range wrap; 2147483648
    	// stored comes back as -2147483648.
    	return (int) preferences.getLong("PendingChips", 0);
    }
    
    public static void setPendingChips(long v)
    {
    	editor.putLong("PendingChips", v).apply();
    }


	public static void setFileCache(File v)
	{
		// Saves the File through string concatenation, so its path string is stored, and a null
		// argument is stored as "null".
		preferences.edit().putString("File_Cache", v + "").apply();
	}

	// Runs the library setup in the background.
	private class ConfigTask extends AsyncTask<String, Void, String> 
	{
		/**
		 * Builds display options with memory caching off and disk caching on, makes them the
		 * default, and initializes the shared ImageLoader with the application context of the
		 * outer class.
		 */
		@Override 
		protected String doInBackground(String... params) 
		{      
			
			DisplayImageOptions opts = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisk(true) 
			.build(); 
			
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(opts).build();

			ImageLoader.getInstance().init(configuration);
			
			// The result is not used; onPostExecute only calls the superclass method.
			return null;  
       } 
		
		@Override  
        protected void onPostExecute(String result)  
		{     
			super.onPostExecute(result);
        }  
	} 
}
