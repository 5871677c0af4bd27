/*
 * Runs the game's main lobby screen: it shows the chip balance, starts tables and side screens,
 * and hosts the rewarded-video, native-ad, daily-bonus, update, settings and account-deletion
 * flows. onCreate records the screen size and calendar day and resets daily counters on a new day.
 * It then starts remote config, whose listener parses the values and runs two tasks that set up
 * ads and build the shared rewarded-video callback. Other screens leave results in static flags
 * and in the GameHelper instance gameState, and onResume turns each into a one-time dialog. Every
 * table launch from this screen first calls checkChipsForTable, which fills gameState.boot before
 * the table settings are stored.
 */
package com.welritia.tonkoffline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.multidex.MultiDex;

import com.androidnetworking.AndroidNetworking;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.binding.DashboardBinding;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.RewardedAdHelper;
import app.config.AdCallback;
import app.config.RequestCodes;
import app.config.GameServer;
import app.config.GameHelper;
import app.config.AvatarViewModel;
import app.config.DebugLog;
import app.config.DailyQuests;
import app.config.LifetimeQuests;

import app.quest.ShareIntentAdapter;

import utils.AVLoadingIndicatorView;
import utils.MagicTextView;
import utils.NotifyUser;
import utils.PreferenceManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Button actions from the bound layout go to DashboardClickHandler, which onCreate sets as the
 * binding's handler. The activity's own onClick only records the debounce time.
 */
public class Dashboard extends BaseActivity implements OnClickListener {
    /**
     * Static so other screens can post to this one. initMessageHandler creates it during onCreate,
     * so it is null until this screen has started once, and every sender in this class checks it
     * for null first.
     */
    public static Handler messageHandler;
    /**
     * shareApp compares each share target's label with these names, ignoring case. A target whose
     * label is not listed here never appears in the chooser, so renaming an entry changes which
     * apps are offered.
     */
    public static final String[] shareTargetNames = {
            "Messaging", "Gmail", "WhatsApp", "Hangouts",
            "Messenger", "Snapchat", "Instagram",
            "hike messenger", "Facebook"};
    /**
     * Static flags shared with other screens and with the rewarded-video callback. Each pending
     * flag marks which flow asked for the current video, and onDismissed handles only the first
     * one set, in a fixed order, and only after a reward. videoRequested makes onLoaded show the
     * ad. videoLoadAwaiting makes onLoaded tell the profile screen instead of showing anything.
     */
    public static boolean isResumed = true, videoChipsPending, chipsRewardPending, rewardDialogSuppressed, dailyBonusVideoPending, magicBoxVideoPending, magicWheelVideoPending, videoLoadAwaiting, profileVideoPending, videoShowing, videoRequested;
    /**
     * Created in setupVideoAds only after the remote config has parsed, so it is null until then.
     * watchRewardVideo checks for that and does nothing while it is null.
     */
    public static RewardedAdHelper rewardAdManager;
    /**
     * Copied into arg1 of the message sent to the profile screen's handler when a rewarded video
     * for that screen closes with a reward.
     */
    public static int profileArg;
    public static String feedbackInfo;
    public static GameHelper gameState = GameHelper.getInstance();
    /**
     * Set to this activity in onCreate. AdvertisingIdTask reads it from its background thread to
     * look up the advertising id.
     */
    private static Context appContext;
    /**
     * Boot values in ascending order. checkChipsForTable scans from the last entry down and takes
     * the first one whose triple fits within half the balance, so the order must stay ascending.
     */
    private static long[] tableChipThresholds = new long[]{
            500L, 1000L, 1500L, 2000L, 3000L, 4000L, 5000L, 6000L, 7000L, 9500L,
            12000L, 14500L, 15000L, 20000L, 25000L, 30000L, 40000L, 50000L,
            60000L, 70000L, 75000L, 100000L
    };
    /**
     * One animation instance, loaded in onCreate, that each click action starts on the tapped
     * view.
     */
    Animation buttonClickAnim;
    Dialog claimedDialog;
    Dialog alertDialog;
    Dialog outOfChipsDialog;
    Dialog serverErrorDialog;
    Dialog popupDialog;
    Dialog freeChipsDialog;
    DailyQuests dailyQuests;
    LifetimeQuests lifetimeQuests;
    AlarmManager alarmManager;
    /**
     * Holds the same callback object that is handed to RewardedAdHelper in setupVideoAds.
     */
    AdCallback videoCallback;
    /**
     * Drives the cooldown between videos. startCountdown cancels any earlier timer before creating
     * a new one, so only one countdown runs at a time.
     */
    Timer countdownTimer;
    Dialog settingsDialog;
    String shareAppLabel;
    /**
     * The data-binding view model. setImageUrl receives the formatted chip balance, setButtonText
     * the video reward or the cooldown text, setLabel the user name, and setCaption the app
     * version.
     */
    AvatarViewModel chipsViewModel = AvatarViewModel.getInstance();
    TranslateAnimation bounceAnimation;
    DashboardBinding binding;
    DashboardClickHandler clickHandler;
    FrameLayout nativeAdContainer;
    /**
     * onRewarded sets it and the end of onDismissed clears it. It decides whether a closed video
     * pays out its pending reward.
     */
    boolean isVideoClosing;
    AnimationDrawable chipsAnimation;
    Dialog deleteDialog;
    Dialog accountDeletedDialog;
    private GameHelper gameConfig = GameHelper.getInstance();
    /**
     * Cleared while the cooldown runs and set again when the countdown reaches zero.
     * watchRewardVideo refuses to start a video while it is false.
     */
    public boolean canWatchVideo = true;
    /**
     * Set to false when a video loads and to true when loading fails.
     */
    public boolean videoLoading = false;
    /**
     * Holds true while sound is on. It is set true when the stored mute flag is off, and a tap
     * while it is true mutes the sound.
     */
    public boolean soundOff = false;
    /**
     * Equals the negation of the stored vibrate flag, so it is true while vibration is off.
     */
    public boolean vibrateOff = false;
    ArrayList<String> moreGameImages = new ArrayList<>();
    ArrayList<String> moreGamePackages = new ArrayList<>();
    ArrayList<String> moreGameNames = new ArrayList<>();
    /**
     * Equals the negation of the stored notification flag. showSettingsDialog resets it from
     * preferences each time the dialog opens.
     */
    public boolean notificationsOff = true;
    /**
     * Mirrors the stored spin-wheel flag. While that flag is true, scheduleMagicWheel does not
     * open the wheel.
     */
    public boolean spinWheelOff = false;
    boolean isActive = true;
    /**
     * Remaining cooldown seconds. The Timer thread decrements it, while the main thread reads it
     * and sets it to 0.
     */
    int countdownSeconds = 0;
    boolean isFirstResume = true;
    String appVersion = "";
    /**
     * A table opens only when the balance is at least boot times this value. With 2 and a boot of
     * 1,500, that needs 3,000 chips.
     */
    long chipsMultiplier = 2;
    private SoundManager soundManager;
    private Dialog loadingDialog;
    private Timer playTimer;
    private FirebaseRemoteConfig remoteConfig;
    private NativeAd topNativeAd;
    private NativeAd exitNativeAd;
    private boolean isClickLocked = false;
    /**
     * elapsedRealtime of the last accepted tap. onClick and the delete-dialog buttons share it for
     * their debounce, and deleteAccount pushes it five hours ahead to block later taps.
     */
    long lastClickTime = 0;
    /**
     * Created with the activity on the main thread, so it posts to the main looper. startPlayTimer
     * sends its one-second ticks through it.
     */
    private Handler uiHandler = new Handler();
    /**
     * Set when a share target is picked in shareApp. onResume reads and clears it to stop the
     * share timer and credit the share quest.
     */
    private boolean shareInProgress = false;
    /**
     * Makes checkForUpdate act at most once per activity instance. It is set only once a current
     * version string is known.
     */
    boolean updateChecked = false;
    boolean questAchievementPending = false;
    boolean skipPlayPending = false;
    public Dialog updateDialog = null;
    private Dialog videoLoadingDialog;
    /**
     * Remote Config keys for the four video toggles. fetchRemoteConfig copies their values into
     * gameState.
     */
    private String rewardVideoKey = "Result_Watch_Video", magicVideoKey = "Magic_Box_Video", dailyVideoKey = "Daily_Bonus_Video", dashboardVideoKey = "Dashboard_Watch_Video";
    private String chipKey = "Video_Reward_Chip";
    private String adsTimerKey = "Ads_Video_Timer";
    private String adsPerKey = "Ads_Per";
    /**
     * These two keys feed checkForUpdate. The first holds the newest version number, and the
     * second makes the update mandatory when its value is 1.
     */
    private String normalUpdateKey = "Normal_Update";
    private String forceUpdateKey = "Force_Update";
    /**
     * Its value is parsed as an int into GameHelper.botSpreadPercent, so it must be a plain
     * integer string.
     */
    private String threePlayerKey = "three_player_bots_spread_per";

    /**
     * Clears the stored picked-photo path and deletes temp_photo.jpg from the root of external
     * storage when that file exists. onCreate calls it only while isFirstTime is set.
     */
    public static void deleteTempPhoto() {
        PreferenceManager.setPickPathc("");
        File extStorageDirectory = Environment.getExternalStorageDirectory();
        File sdImageMainDirectory = new File(extStorageDirectory.getAbsoluteFile(), "");
        File tempImageFile = new File(sdImageMainDirectory.getAbsoluteFile(), "temp_photo.jpg");
        if (tempImageFile.exists())
            tempImageFile.delete();
    }

    /**
     * Shows a blocking loader and sends the delete request for the stored player. The loader goes
     * along to DeleteAccountCallback with the request.
     */
    private void deleteAccount() {
        Dashboard.LoaderDialog progressDialog = new Dashboard.LoaderDialog(this);
        progressDialog.showLoaderMessage("Deleting Account.....");
        // Brings this view in front of the others while deletion runs. showAccountDeletedDialog
        // later gives it the splash background.
        binding.buttonImageOne.bringToFront();
        // Moves the debounce time 18,000,000 ms (five hours) ahead. Every check of elapsedRealtime
        // minus lastClickTime then gives a negative value, under its 700 or 1,000 ms limit, so
        // onClick and the delete-dialog buttons ignore taps for that span.
        lastClickTime += 1000L * 60 * 60 * 5;
        Log.e("hh.dev...", "onResponse..getUniqueId: " + PreferenceManager.getUniqueId());
        String url = GameServer.baseUrl + "deleteUser";
        // fromCallable runs sendDeleteRequest on an io thread once subscribed. Its empty result is
        // discarded, and the outcome arrives through DeleteAccountCallback.
        Observable.fromCallable(() -> sendDeleteRequest(url, progressDialog)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();

    }

    /**
     * Replaces any earlier update dialog with a non-cancelable one that has no close button.
     * isMandatory hides the cancel button, so the only way out is the store link, which ends the
     * process.
     */
    private void showUpdateDialog(boolean isMandatory) {
        if (updateDialog != null) {
            if (updateDialog.isShowing())
                updateDialog.dismiss();
            updateDialog = null;
        }
        updateDialog = new Dialog(this, R.style.Theme_Transparent);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.activity_dialog_new);
        updateDialog.setCancelable(false);
        ImageView closeButton = updateDialog.findViewById(R.id.btn_close);
        closeButton.setVisibility(View.GONE);
        MagicTextView titleText = updateDialog.findViewById(R.id.dialog_title);
        MagicTextView messageText = updateDialog.findViewById(R.id.dialog_message);
        MagicTextView updateButton = updateDialog.findViewById(R.id.dialog_btn1);
        MagicTextView cancelButton = updateDialog.findViewById(R.id.dialog_btn2);
        if (isMandatory) {
            titleText.setText("Mandatory Update");
            cancelButton.setVisibility(View.GONE);
            messageText.setText("A mandatory updated version of this app is available.Please, update app to new version to continue.");
            updateButton.setText("Update");
            updateButton.setBackground(getResources().getDrawable(R.drawable.btn_yes));
        } else {
            titleText.setText("Update Available");
            cancelButton.setVisibility(View.VISIBLE);
            messageText.setText("An updated version of this app is available.\n Would you like to update?");
            updateButton.setText("Update");
            cancelButton.setText("Cancel");
            updateButton.setBackground(getResources().getDrawable(R.drawable.btn_yes));
            cancelButton.setBackground(getResources().getDrawable(R.drawable.btn_no));
        }
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.playButtonClick();
                updateDialog.dismiss();
                try {
                    // The market scheme opens the store app. When no activity handles it, the web
                    // store page is opened instead.
                    String url = "market://details?id=" + getPackageName();
                    Intent loadUrl = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    Dashboard.this.startActivity(loadUrl);
                    // Only the market path clears the rate-us flag. The web fallback leaves it as
                    // it was.
                    PreferenceManager.setRateUs(false);

                } catch (ActivityNotFoundException e) {
                    String url = "http://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent loadUrl = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    Dashboard.this.startActivity(loadUrl);
                }
                // Both store paths then finish the activity and end the process, for optional
                // updates too.
                finish();
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.playButtonClick();
                updateDialog.dismiss();
                // Cancelling an optional update still offers the tutorial when isFirstTime is
                // set.
                if (PreferenceManager.isFirstTime())
                    showAlertDialog(true, "Would You Like to Check How To Play?", "Tutorial", "No, I Am Expert!");
            }
        });
        gameState.showDialogSafely(updateDialog, Dashboard.this);
    }

    /**
     * Sends a GET request to address and discards the response. Any failure is only printed, and
     * the result is always an empty string. UrlFetchTask runs it off the main thread.
     */
    public static String pingUrl(String address) {
        try {
            @SuppressWarnings("deprecation")
            HttpClient httpClient = new DefaultHttpClient();
            @SuppressWarnings("deprecation")
            HttpGet httpget = new HttpGet(address);
            httpClient.execute(httpget);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Adds the remote-configured video reward to the balance held in gameState.chips, then
     * stores it. It reads the value back so memory and preferences agree, and syncs when online.
     * The UI update runs on the main thread. rewardDialogSuppressed skips the follow-up dialog
     * once and is then cleared.
     */
    private void addChipsReward(String title) {
        gameState.chips += PreferenceManager.getVideoChips();
        PreferenceManager.setChips(gameState.chips);
        gameState.chips = PreferenceManager.getChips();
        if (PreferenceManager.isNetworkConnected()) GameServer.syncDataToServer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateChipsDisplay();
                Log.e("dashboard screen", String.valueOf(rewardDialogSuppressed));
                if (rewardDialogSuppressed) {
                    rewardDialogSuppressed = false;
                } else {
                    showFreeChipsDialog(true, ((PreferenceManager.getVideoChips()) + " Chips Rewarded! Watch Again & Get More Rewards!!"), "Reward Bonus", "reward");
                }
            }
        });
    }

    /**
     * Builds the callback shared by every rewarded-video flow and the helper that loads ads with
     * it, then decides whether the daily bonus screen opens. StartupTask calls it only after the
     * remote config has parsed, so the daily bonus check also waits for the config.
     */
    private void setupVideoAds() {
        AdCallback anAdCallback = new AdCallback() {

            @Override
            public void onLoaded() {
                Log.e("VideoAd", " onLoaded " + videoRequested);
                videoLoading = false;
                // A load started for the profile screen only tells that screen the video is ready,
                // with message code 50242. It returns without showing the ad and without resetting
                // the failure back-off.
                if (videoLoadAwaiting) {
                    Log.e("handler", String.valueOf(MagicActivity.uiHandler));
                    videoLoadAwaiting = false;

                    if (Activity_Profile.profileHandler != null) {
                        Message msg = new Message();
                        msg.what = 50242;
                        Activity_Profile.profileHandler.sendMessage(msg);
                    }
                    return;
                }
                // videoRequested is set when a tap found no loaded ad. The loader closes and the
                // ad shows as soon as it arrives.
                if (videoRequested) {

                    videoRequested = false;

                    dismissVideoLoading();
                    if (rewardAdManager.isAdLoaded())
                        rewardAdManager.showAd(Dashboard.this);

                }
                // A successful load resets to 0 the failure back-off that onLoadFailed grows.
                PreferenceManager.setAdsVideoTimerFail(0);
            }

            @Override
            public void onDismissed() {
                Log.e("Dashboard", " onClose " + isVideoClosing + "  : " + dailyBonusVideoPending);
                videoRequested = false;
                videoLoadAwaiting = false;
                Message msg;
                dismissVideoLoading();
                // Pending flows are handled only after onRewarded has set isVideoClosing, and only
                // the first set flag in this order: daily bonus, magic wheel, profile, quest,
                // magic box, video chips, chip reward. A video closed without a reward leaves
                // every pending flag as it was.
                if (isVideoClosing) {
                    if (dailyBonusVideoPending) {
                        dailyBonusVideoPending = false;
                        if (DailyBonus_New.collectHandler != null) {
                            msg = new Message();
                            msg.what = 50235;
                            DailyBonus_New.collectHandler.sendMessage(msg);
                        }
                    } else if (magicWheelVideoPending) {
                        Log.e("handler", String.valueOf(MagicActivity.uiHandler));
                        magicWheelVideoPending = false;
                        if (MagicActivity.uiHandler != null) {
                            msg = new Message();
                            msg.what = 50241;
                            MagicActivity.uiHandler.sendMessage(msg);
                        }
                    } else if (profileVideoPending) {
                        Log.e("handler", String.valueOf(MagicActivity.uiHandler));
                        profileVideoPending = false;
                        if (Activity_Profile.profileHandler != null) {
                            msg = new Message();
                            msg.arg1 = profileArg;
                            msg.what = 50243;
                            Activity_Profile.profileHandler.sendMessage(msg);
                        }
                    } else if (questAchievementPending) {
                        questAchievementPending = false;
                        msg = new Message();
                        msg.what = 2057;
                        if (ActivityQuestAchivement.messageHandler != null)
                            ActivityQuestAchivement.messageHandler.sendMessage(msg);
                    } else if (magicBoxVideoPending) {
                        // These two flags are only cleared here. No message is sent and no chips
                        // are added for them.
                        magicBoxVideoPending = false;
                    } else if (videoChipsPending) {
                        videoChipsPending = false;
                    } else if (chipsRewardPending) {
                        chipsRewardPending = false;
                        Log.d("Dashboard", "onClose: chips given");
                        addChipsReward(PreferenceManager.getVideoChips() + " Chips Rewarded!\n Watch Again & Get More Rewards!!");
                    }
                }
                if (loadingDialog != null && loadingDialog.isShowing())
                    gameState.dismissDialogSafely(loadingDialog);
                // Every close, rewarded or not, restarts the cooldown with the remote-configured
                // seconds and marks the video as no longer showing.
                startCountdown(PreferenceManager.getAdsVideoTimer());
                videoShowing = false;
                isVideoClosing = false;
            }

            @Override
            public void onRewarded() {
                isVideoClosing = true;
            }

            @Override
            public void onLoadFailed(int errorCode) {
                videoLoading = true;
                if (loadingDialog != null && loadingDialog.isShowing())
                    gameState.dismissDialogSafely(loadingDialog);
                dismissVideoLoading();
                // The back-off grows by 5 seconds per failure and stops at 30. A stored 0 gives a
                // 5 s wait and stores 5, and 25 gives 30 and stores 30. After that every failure
                // waits 30 s, unless the remote timer is 0 or less, which makes startCountdown use
                // 180.
                if (PreferenceManager.getAdsVideoTimerFail() < 30) {
                    startCountdown(PreferenceManager.getAdsVideoTimerFail() + 5);
                    PreferenceManager.setAdsVideoTimerFail(PreferenceManager.getAdsVideoTimerFail() + 5);
                } else {
                    startCountdown(PreferenceManager.getAdsVideoTimerFail());
                    PreferenceManager.setAdsVideoTimerFail(PreferenceManager.getAdsVideoTimerFail());
                }
                String title = "Error", message = "Failed To Load Video \n Please Try Later";
                showAlertDialog(false, message, title, "OK");
            }
        };
        videoCallback = anAdCallback;
        // The helper receives the callback, so every load, reward and close of an ad loaded
        // through rewardAdManager comes back through the methods above.
        rewardAdManager = new RewardedAdHelper(this, anAdCallback);
        // The day of the month, compared with the stored daily-bonus date below.
        int date = Calendar.getInstance().get(Calendar.DATE);
        boolean isDailyBonusInstallDate = shouldShowDailyBonus();
        // Nothing opens on the day of the last collect or before the install day; both are days
        // of the year, so a later year always passes.
        if (gameState.dayOfYear != PreferenceManager.getGetDbCollectCount() && (gameState.dayOfYear > PreferenceManager.getInstallDay() || gameState.year > PreferenceManager.getInstallYear())) {
            // A new day of the month opens the bonus fresh with 0 pending chips and clears the two
            // share flags. Otherwise, when isDbDateToday is false, the bonus opens with the stored
            // pending chips.
            if (date != PreferenceManager.getDbDate() && !isDailyBonusInstallDate) {
                openDailyBonus(0);
                PreferenceManager.setWhatsApp(false);
                PreferenceManager.setFaceBook(false);
            } else if (!PreferenceManager.isDbDateToday()) {
                openDailyBonus(1);
            }
        }
    }

    /**
     * Adds frames chips1 to chips6, 300 ms each, as a looping 1.8 s cycle on the action image. The
     * frames go into the one AnimationDrawable made in onCreate, so a second call would double the
     * frame list. start is posted so it runs after the view is attached.
     */
    private void startChipsAnimation() {
        for (int i = 1; i <= 6; i++) {
            int image = getResources().getIdentifier("chips" + i, "drawable", getPackageName());
            chipsAnimation.addFrame(getResources().getDrawable(image), 300);
        }
        chipsAnimation.setOneShot(false);
        binding.actionImage.setBackground(chipsAnimation);
        binding.actionImage.post(new Runnable() {
            @Override
            public void run() {
                chipsAnimation.start();
            }
        });
    }

    /**
     * Starts the up_down animation on the top group's three views. One Animation object drives all
     * three, so they move in step.
     */
    private void startFirstGroupAnimation() {
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.up_down);
        animation1.setAnimationListener(new AnimationListener() {
            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        binding.iconImageTwo.startAnimation(animation1);
        binding.optionImageOne.startAnimation(animation1);
        binding.optionImageTwo.startAnimation(animation1);
    }

    /**
     * Rebuilds the settings dialog from stored preferences on each call, replacing any earlier
     * one. Each toggle updates its field, the stored preference and its button image together, so
     * reopening the dialog shows the saved state.
     */
    private void showSettingsDialog() {
        if (settingsDialog != null) {
            if (settingsDialog.isShowing())
                gameState.dismissDialogSafely(settingsDialog);
            settingsDialog = null;
        }
        settingsDialog = new Dialog(this, R.style.Theme_Transparent);
        settingsDialog.setContentView(R.layout.setting_screen_new);
        settingsDialog.setCancelable(false);
        if (settingsDialog.getWindow() != null)
            settingsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ImageView close = settingsDialog.findViewById(R.id.img_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                gameState.dismissDialogSafely(settingsDialog);
            }
        });
        final MagicTextView soundButton = settingsDialog.findViewById(R.id.bg_sound);
        TextView version = settingsDialog.findViewById(R.id.txt_rate);

        // Shows the installed version name. If the package lookup fails, the text view keeps its
        // layout text.
        try {
            String versionName = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0).versionName;
            version.setText(versionName);
        } catch (NameNotFoundException e1) {
            e1.printStackTrace();
        }
        final MagicTextView vibrateButton = settingsDialog.findViewById(R.id.bg_vibrate);
        final MagicTextView notificationButton = settingsDialog.findViewById(R.id.bg_notification);
        final MagicTextView spinWheelButton = settingsDialog.findViewById(R.id.bg_spinwheel);

        Button howToPlayButton = settingsDialog.findViewById(R.id.bg_howto_play);
        Button deleteAccountButton = settingsDialog.findViewById(R.id.delete_account);
        Button sendMailBt = settingsDialog.findViewById(R.id.bg_feedback);
        Button rateNowBt = settingsDialog.findViewById(R.id.bg_ratenow);

        ImageView facebookButton = settingsDialog.findViewById(R.id.btn_facebooklike);
        ImageView whatsappButton = settingsDialog.findViewById(R.id.btn_whatsapp);
        ImageView twitterButton = settingsDialog.findViewById(R.id.btn_twitter);
        ImageView shareButton = settingsDialog.findViewById(R.id.btn_share);

        try {
            // Sound shows as off only when mute is stored and the sound manager exists. Otherwise
            // it shows as on and SoundManager is unmuted.
            if (PreferenceManager.isMute() && soundManager != null) {
                soundOff = false;
                SoundManager.muted = true;
                soundButton.setBackgroundResource(R.drawable.btn_off1);
            } else {
                soundOff = true;
                SoundManager.muted = false;
                soundButton.setBackgroundResource(R.drawable.btn_on1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        soundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();

                // Calls updateRingerMode before reading GameHelper.soundOn, which decides whether
                // sound may be turned back on. Muting always works. Unmuting while soundOn is
                // false shows an alert and changes nothing.
                gameState.updateRingerMode(Dashboard.this);
                if (soundOff) {
                    soundOff = false;
                    PreferenceManager.setMute(true);
                    SoundManager.muted = true;
                    soundButton.setBackgroundResource(R.drawable.btn_off1);
                } else {
                    if (!GameHelper.soundOn) {
                        gameState.showDialog(Dashboard.this, "Alert", "Please Enable It From Device Setting", "OK", "", "", true, false, false, 0);
                        return;
                    }
                    soundOff = true;
                    PreferenceManager.setMute(false);
                    SoundManager.muted = false;
                    soundButton.setBackgroundResource(R.drawable.btn_on1);
                }
            }
        });
        vibrateOff = !PreferenceManager.isVibrate();
        if (PreferenceManager.isVibrate()) vibrateButton.setBackgroundResource(R.drawable.btn_on1);
        else vibrateButton.setBackgroundResource(R.drawable.btn_off1);
        vibrateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                gameState.updateRingerMode(Dashboard.this);
                // Turning vibration on needs GameHelper.vibrateModeOn, which is read after
                // updateRingerMode. Turning it off always works.
                if (vibrateOff) {
                    if (!GameHelper.vibrateModeOn) {
                        gameState.showDialog(Dashboard.this, "Alert", "Please Enable It From Device Setting", "OK", "", "", true, false, false, 0);
                        return;
                    }

                    vibrateOff = false;
                    PreferenceManager.setVibrate(true);
                    vibrateButton.setBackgroundResource(R.drawable.btn_on1);

                } else {
                    vibrateOff = true;
                    PreferenceManager.setVibrate(false);
                    vibrateButton.setBackgroundResource(R.drawable.btn_off1);
                }
            }
        });
        notificationsOff = !PreferenceManager.isNotification();
        if (PreferenceManager.isNotification())
            notificationButton.setBackgroundResource(R.drawable.btn_on1);
        else notificationButton.setBackgroundResource(R.drawable.btn_off1);
        notificationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                // Turning notifications on schedules the daily alarm. Turning them off cancels it,
                // and the reschedule inside resetNotificationAlarm then does nothing because the
                // preference is already false.
                if (notificationsOff) {
                    notificationsOff = false;
                    PreferenceManager.setNotification(true);
                    rescheduleNotificationIfEnabled();
                    notificationButton.setBackgroundResource(R.drawable.btn_on1);
                } else {
                    notificationsOff = true;
                    PreferenceManager.setNotification(false);
                    resetNotificationAlarm();
                    notificationButton.setBackgroundResource(R.drawable.btn_off1);
                }
            }
        });
        Log.e("spinwheel", String.valueOf(PreferenceManager.isSpinWheel()));
        spinWheelOff = PreferenceManager.isSpinWheel();
        // A stored true shows the off image, and scheduleMagicWheel skips the wheel while the flag
        // is true.
        if (PreferenceManager.isSpinWheel()) {
            spinWheelButton.setBackgroundResource(R.drawable.btn_off1);
        } else {
            spinWheelButton.setBackgroundResource(R.drawable.btn_on1);
        }

        spinWheelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spinWheelOff) {
                    spinWheelOff = false;
                    PreferenceManager.setSpinWheel(false);
                    spinWheelButton.setBackgroundResource(R.drawable.btn_on1);
                } else {
                    spinWheelOff = true;
                    PreferenceManager.setSpinWheel(true);
                    spinWheelButton.setBackgroundResource(R.drawable.btn_off1);

                }
            }
        });
        howToPlayButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                settingsDialog.dismiss();
                Intent play = new Intent(Dashboard.this, How_To_Play.class);
                play.putExtra("isFirstTime", false);
                play.putExtra("playcheck", "notplay");
                startActivity(play);

            }
        });
        deleteAccountButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                settingsDialog.dismiss();
                // An account can only be deleted while online. Offline, an alert shows instead of
                // the first confirmation step.
                if (PreferenceManager.isNetworkConnected())
                    showDeleteConfirmDialog(getString(R.string.description_delete), false);
                else showAlertDialog(false, "No network is available. Please check your network connections..", "No Internet Available", "OK");
            }
        });
        sendMailBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                String emailBody = "";
                try {
                    // The subject carries the version read in onCreate. Without a mail app the
                    // exception is only printed, and the dialog stays open.
                    String uriText = "mailto:support@studio.example?cc=&subject=" + Uri.encode("Tonk Offline Feedback(Android V " + appVersion + ") ") + "&body=" + Uri.encode(emailBody);
                    Intent sendEmail = new Intent(Intent.ACTION_SENDTO);
                    sendEmail.setData(Uri.parse(uriText));
                    startActivity(sendEmail);
                } catch (ActivityNotFoundException activityNotFound) {
                    activityNotFound.printStackTrace();
                }
            }
        });
        rateNowBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                Intent rate = new Intent(Intent.ACTION_VIEW);
                rate.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.welritia.tonkoffline"));
                startActivity(rate);
            }
        });

        facebookButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                Intent facebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example/"));
                startActivity(facebook);
            }
        });

        whatsappButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                String shareMessage = "https://play.google.com/store/apps/details?id=com.welritia.tonkoffline";
                Dashboard.this.shareWhatsApp(Dashboard.this, shareMessage);

            }
        });

        twitterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                String TWITTER_LINK = "https://play.google.com/store/apps/details?id=com.welritia.tonkoffline";
                shareTwitter(Dashboard.this, TWITTER_LINK);
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                shareApp();
            }
        });
        if (!isFinishing())
            gameState.showDialogSafely(settingsDialog, Dashboard.this);
    }

    private void startSecondGroupAnimation() {
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.up_down);
        animation1.setAnimationListener(new AnimationListener() {
            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {

            }
        });
        binding.iconImageThree.startAnimation(animation1);
        binding.optionImageThree.startAnimation(animation1);
        binding.optionImageFive.startAnimation(animation1);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Clears game preferences before building the dialog, so the old account's data is gone even
     * if the user never taps a button. The dialog cannot be cancelled, so Restart or Quit must be
     * chosen.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void showAccountDeletedDialog() {
        binding.buttonImageOne.setVisibility(View.VISIBLE);
        if (accountDeletedDialog != null && accountDeletedDialog.isShowing()) {
            accountDeletedDialog.dismiss();
            accountDeletedDialog = null;
        }
        PreferenceManager.clearGamePreferences(this);
        accountDeletedDialog = new Dialog(this, R.style.Theme_TransparentBuddies);
        accountDeletedDialog.setContentView(R.layout.delete_screen);
        accountDeletedDialog.setCancelable(false);
        accountDeletedDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        accountDeletedDialog.getWindow().addFlags(6815872);
        accountDeletedDialog.getWindow().getDecorView().setSystemUiVisibility(accountDeletedDialog.getWindow().getDecorView().getSystemUiVisibility());
        accountDeletedDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        MagicTextView buttonRestartGame = accountDeletedDialog.findViewById(R.id.accsept);
        MagicTextView buttonQuitGame = accountDeletedDialog.findViewById(R.id.declain);
        TextView dialogMessage = accountDeletedDialog.findViewById(R.id.dialog_message);
        dialogMessage.setTextSize(14);
        TextView dialogTitle = accountDeletedDialog.findViewById(R.id.dialog_title);
        buttonRestartGame.setTextSize(15);
        buttonQuitGame.setTextSize(15);
        dialogTitle.setText("Account Deleted Successfully");
        binding.buttonImageOne.setVisibility(View.VISIBLE);
        binding.buttonImageOne.setBackground(getResources().getDrawable(R.drawable.splash));
        binding.buttonImageOne.bringToFront();
        dialogMessage.setText("Your Data has been deleted successfully. Restart game with new account.");
        buttonRestartGame.setText("Restart Game");
        buttonQuitGame.setText("Quit Game");
        // A one-element array lets both lambdas update one shared time. It starts at 0, so the
        // first tap always passes, and a second tap on either button within 700 ms is ignored.
        final long[] lastClickTime = {0};
        buttonRestartGame.setOnClickListener((View v) -> {
            onRestartClick(lastClickTime, v);
        });
        buttonQuitGame.setOnClickListener((View v) -> {
            onQuitClick(lastClickTime, v);
        });
        if (!accountDeletedDialog.isShowing()) {
            accountDeletedDialog.show();
            // After showing, the dialog's decor takes the activity's system UI visibility, so the
            // dialog keeps the same system bar state as the screen below it.
            accountDeletedDialog.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility());
        }
    }

    /**
     * gameState.chips holds the chip balance on this screen; it goes to the view model in
     * compact form.
     */
    public void updateChipsDisplay() {
        chipsViewModel.setImageUrl(gameState.formatCompact(gameState.chips));
    }

    /**
     * Schedules the alarm only while notifications are enabled in preferences. onCreate calls it
     * on each new day, and resetNotificationAlarm calls it after a cancel.
     */
    public void rescheduleNotificationIfEnabled() {
        if (PreferenceManager.isNotification()) scheduleDailyNotification();
    }


    /**
     * Back never closes the screen directly. It opens the exit dialog, whose confirm button ends
     * every activity and the process.
     */
    @Override
    public void onBackPressed() {
        showExitDialog(true, "Are You Sure , You Want To Exit ..?", "Exit Game ..!!", "Yes");
    }

    /**
     * Only records the tap time. Taps while the lock is set, or within 1,000 ms of the last
     * accepted one, return early, and an accepted tap just stores its time.
     */
    @Override
    public void onClick(View v) {
        if (isClickLocked) {
            return;
        }
        if ((SystemClock.elapsedRealtime() - lastClickTime < 1000)) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Starts the remote config fetch before the layout exists. Its completion listener later
        // starts InitTask and StartupTask, which set up ads and the video callback.
        fetchRemoteConfig();
        PreferenceManager.setWidthM(dm.widthPixels);
        PreferenceManager.setHeightM(dm.heightPixels);
        try {
            // screenWidth ends as the smaller display dimension and screenHeight as the larger.
            // With 1080 by 2000 pixels, the first assignments give 2000 and 1080, and the swap
            // makes them 1080 and 2000.
            GameHelper.screenHeight = PreferenceManager.getWidthM();
            GameHelper.screenWidth = PreferenceManager.getHeightM();
            if (GameHelper.screenWidth > GameHelper.screenHeight) {
                GameHelper.screenWidth = PreferenceManager.getWidthM();
                GameHelper.screenHeight = PreferenceManager.getHeightM();
            }
            // A zero dimension blanks the video button text, though onCreate sets that text again
            // from the video reward further down.
            if (GameHelper.screenWidth == 0 || GameHelper.screenHeight == 0) {
                chipsViewModel.setButtonText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        soundManager = SoundManager.getInstance(getApplicationContext());
        soundManager.stopMusic();
        buttonClickAnim = AnimationUtils.loadAnimation(this, R.anim.button_click);
        chipsAnimation = new AnimationDrawable();

        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.dashboard);
        binding.setViewModel(chipsViewModel);
        // this.new creates the inner handler bound to this activity, so its methods can use the
        // activity's fields and binding.
        clickHandler = this.new DashboardClickHandler();
        binding.setHandler(clickHandler);
        gameState.dbCollectCount = (PreferenceManager.getGetDbCollectCount());
        Calendar cal = Calendar.getInstance();
        int date = cal.get(Calendar.DATE);
        gameState.dayOfMonth = cal.get(Calendar.DATE);
        gameState.month = cal.get(Calendar.MONTH) + 1;
        gameState.year = cal.get(Calendar.YEAR);
        gameState.dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        // The install day and year are recorded once, on the first run, while the stored day is
        // still 0. shouldShowDailyBonus and setupVideoAds compare against them.
        if (PreferenceManager.getInstallDay() == 0) {
            PreferenceManager.setInstallDay(gameState.dayOfYear);
            PreferenceManager.setInstallYear(gameState.year);
        }
        // The result is not used here. setupVideoAds calls it again and acts on it.
        shouldShowDailyBonus();

        Log.e("QuestCheck", " Dashboard First: Current :  " + date + "  StoredDate " + PreferenceManager.getDate());
        // A new day of the month resets today's quest progress, the quest claim counters and the
        // playing bonus count, and reschedules the notification alarm.
        if (date != PreferenceManager.getDate()) {
            PreferenceManager.setDate(date);
            rescheduleNotificationIfEnabled();

            PreferenceManager.setQuestGinToday(0);
            PreferenceManager.setQuestKnockToday3(0);
            Log.e("QuestCheck", " Dashboard : " + PreferenceManager.getQuestKnockToday());
            PreferenceManager.setQuestKnockToday(0);
            PreferenceManager.setQuestAutoWinToday(0);

            PreferenceManager.setQuestGinCalimToday(0);

            PreferenceManager.setQuestKnockCalimToday(0);
            PreferenceManager.setQuestKnockCalimToday3(0);

            PreferenceManager.setQuestAutoWinCalimToday(0);
            PreferenceManager.setPlayingBonusCollectCount(0);
        }


        // On the first run the daily-bonus date becomes today and is marked as collected.
        if (PreferenceManager.getDbDate() == 0) {
            PreferenceManager.setDbDate(date);
            PreferenceManager.setDbCollected(true);
        }

        PreferenceManager.setLdate(System.currentTimeMillis());
        // The stored collect count wraps to 0 once it reaches 365 or 366.
        if ((PreferenceManager.getGetDbCollectCount()) == 366 || (PreferenceManager.getGetDbCollectCount()) == 365) {
            PreferenceManager.setGetDbCollectCount(0);
        }

        // Clears flags left by an earlier game, so onResume does not act on stale results from
        // them.
        gameState.canRetry = false;
        gameState.gamePlayed = false;
        gameState.outOfChips = false;
        isFirstResume = true;
        gameState.chips = PreferenceManager.getChips();

        // Moves 40 px down and back, 500 ms each way, repeating forever.
        bounceAnimation = new TranslateAnimation(0, 0, 0, 40);
        bounceAnimation.setDuration(500);
        bounceAnimation.setRepeatCount(Animation.INFINITE);//Repeat animation indefinitely
        bounceAnimation.setRepeatMode(Animation.REVERSE);   //Reverses each cycle
        bounceAnimation.setFillAfter(false);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ConstraintLayout mainFrame = findViewById(R.id.mainframe);
        // Removes itself on the first layout pass and does nothing else.
        mainFrame.getViewTreeObserver().addOnGlobalLayoutListener(
                new OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mainFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    }
                });
        appContext = this;
        chipsViewModel.setButtonText(String.valueOf(PreferenceManager.getVideoChips()));
        // Shows the stored video reward on the button, with 500 in place of a stored 0.
        chipsViewModel.setButtonText(String.valueOf(PreferenceManager.getVideoChips()).equals("0") ? "500" : String.valueOf(PreferenceManager.getVideoChips()));
        chipsViewModel.setLabel(String.valueOf(PreferenceManager.getUserName()));

        nativeAdContainer = findViewById(R.id.native_ads);

        // Both native ads load only while ads are enabled in preferences. showExitDialog shows the
        // exit ad later.
        if (PreferenceManager.isAdd()) {
            loadNativeAd();
        }
        if (PreferenceManager.isAdd()) {
            loadExitNativeAd();
        }
        checkForUpdate();
        initMessageHandler();
        updateChipsDisplay();

        startChipsAnimation();
        binding.actionImage.setVisibility(View.VISIBLE);
        binding.statusText.setVisibility(View.VISIBLE);

        dailyQuests = new DailyQuests(this);
        lifetimeQuests = new LifetimeQuests(this);
        // A negative stored balance is reset to 0 and synced when online. onResume repeats this
        // check.
        if (PreferenceManager.getChips() < 0) {
            chipsViewModel.setImageUrl(String.valueOf(0));
            PreferenceManager.setChips(0L);
            if (PreferenceManager.isNetworkConnected()) GameServer.syncDataToServer();
        }
        if (PreferenceManager.isFirstTime()) {
            PreferenceManager.setPlayerId("_id");
            deleteTempPhoto();
        }
        // No memory caching by default and a weak memory cache. The launcher icon stands in while
        // an image loads, for an empty URI and on failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher).showImageForEmptyUri(R.mipmap.ic_launcher).showImageOnFail(R.mipmap.ic_launcher).cacheInMemory(false).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).memoryCache(new WeakMemoryCache()).denyCacheImageMultipleSizesInMemory().build();
        ImageLoader.getInstance().init(config);
        feedbackInfo = "Tonk Offline Feedback(Android)version:" + appVersion;

        // Stores the push token when the task succeeds and syncs it when online. A failed task is
        // ignored.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                try {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    String token = task.getResult();
                    PreferenceManager.setFcmToken(token);

                    if (PreferenceManager.isNetworkConnected())
                        GameServer.syncDataToServer();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

    }


    /**
     * finishAffinity also finishes the activities below this one in the task, so destroying the
     * dashboard ends the whole stack.
     */
    @Override
    protected void onDestroy() {

        soundManager.release();
        if (topNativeAd != null) topNativeAd.destroy();
        if (exitNativeAd != null) exitNativeAd.destroy();
        finishAffinity();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Cancels the promo popup if one exists, otherwise the alert dialog. At most one of the two is
     * cancelled per pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (popupDialog != null) popupDialog.cancel();
        else if (alertDialog != null) alertDialog.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Applies the results that other screens left in gameState and in static flags, each shown
     * once and then reset. It also reloads the balance, avatar and name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The listener applies the same visibility value again whenever the fullscreen bit is
        // found cleared.
        getWindow().getDecorView().setSystemUiVisibility(5894);
        final View decor = getWindow().getDecorView();
        decor.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decor.setSystemUiVisibility(5894);
                }
            }
        });
        PreferenceManager.setPlayingBonusCollectCount(0);
        gameState.startMillis = 0;
        loadMoreGames();
        gameState.updateRingerMode(this);

        if (gameState.outOfChips == true) {
            showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
            gameState.outOfChips = false;
        }
        if (gameState.gamePlayed == true) {
            try {
                // Asks for the review prompt when the stored game count is a multiple of 4. Counts
                // 4, 8 and 12 send the message, and 5 does not.
                if ((PreferenceManager.getGcnt()) % 4 == 0 && messageHandler != null) {
                    Message msg = new Message();
                    msg.what = RequestCodes.REVIEW_PROMPT;
                    messageHandler.sendMessage(msg);
                }
                gameState.gamePlayed = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // The advertising id is fetched only while no device id is stored.
            if (PreferenceManager.getSavedDeviceId().equals("") == true)
                new AdvertisingIdTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isResumed = true;

        if (PreferenceManager.getChips() < 0) {
            chipsViewModel.setImageUrl((String.valueOf(0)));
            PreferenceManager.setChips(0L);
            if (PreferenceManager.isNetworkConnected()) GameServer.syncDataToServer();
        }

        // Returning from a share stops the timer. Seven or more seconds away counts one share
        // toward the share quest, and a 3 second return counts nothing.
        if (shareInProgress) {
            shareInProgress = false;
            stopPlayTimer();
            if (gameState.shareSeconds >= 7) {
                try {
                    PreferenceManager.setQuestShare((PreferenceManager.getQuestShare()) + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The server-error dialog shows once, since the flag is cleared first.
        if (gameState.serverLost) {
            gameState.serverLost = false;
            showServerErrorDialog();
        }
        // sentToLobbyReason chooses the message, 1 or 2. Both flags are then reset so the message
        // shows once.
        if (gameState.sentToLobby) {
            if (gameState.sentToLobbyReason == 1) {
                String title = getResources().getString(R.string.Alert);
                String message = "Server didn't take turn two time.";
                String ok = "Ok";
                gameState.showDialog(this, title, message, ok, "", "", true, false, false, 0);
            } else if (gameState.sentToLobbyReason == 2) {
                String title = getResources().getString(R.string.Alert);
                String message = getResources().getString(R.string.You_didnt_take_action_2_times_so_system_automatically_lead_you_to_Dashboard);

                String ok = "Ok";
                gameState.showDialog(this, title, message, ok, "", "", true, false, false, 0);

            }
            gameState.sentToLobby = false;
            gameState.sentToLobbyReason = -1;
        }

        isClickLocked = false;
        isActive = true;
        // Clear all shown notifications
        try {
            NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nMgr != null) {
                nMgr.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        chipsViewModel.setLabel(String.valueOf(PreferenceManager.getUserName()));
        // chipsAlertType chooses between the out-of-chips dialog and the plain alert, and is reset to 0
        // either way.
        if (gameState.chipsAlertPending) {
            gameState.chipsAlertPending = false;
            if (gameState.chipsAlertType == 1) {
                gameState.chipsAlertType = 0;
                showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
            } else if (gameState.chipsAlertType == 2) {
                String str = "Client has not sufficent chips..";
                gameState.showDialog(this, getResources().getString(R.string.Alert), str, "Ok", "", "", true, false, false, 0);
                gameState.chipsAlertType = 0;
            }
        }
        // Reloads the balance from preferences, because other screens may have changed it since
        // this screen last showed.
        gameState.chips = PreferenceManager.getChips();
        try {
            gameState.loadAvatar(binding.avatarImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateChipsDisplay();
        binding.setViewModel(chipsViewModel);
        // Once the counter reaches 4 and the user has not chosen never, the counter returns to 0
        // and the rate dialog opens.
        if (GameHelper.rateUsOpen >= 4 && !PreferenceManager.isRateNever()) {
            GameHelper.rateUsOpen = 0;
            GameHelper.ratingEnabled = true;
            gameState.showRateUsDialog(this);
        }
        // The cross-promotion popup shows at most once per pending request. It never shows while
        // the free-chips dialog exists or after the user has followed its link, which setPromoLinkOpened records.
        if (freeChipsDialog == null && !PreferenceManager.isPromoLinkOpened() && GameHelper.popupPending) {
            GameHelper.popupPending = false;
            showPopupDialog();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * context must be an Activity because it is cast for startActivityForResult with request code 111.
     */
    public void shareWhatsApp(Context context, String shareMessage) {
        if (isAppEnabled(context, "com.whatsapp")) {
            Intent whatsAppIntent = new Intent(android.content.Intent.ACTION_SEND);
            whatsAppIntent.setType("text/plain");
            whatsAppIntent.setPackage("com.whatsapp");
            whatsAppIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
            ((Activity) context).startActivityForResult(whatsAppIntent, 111);
        } else {
            gameState.showDialog(this, "Alert", "Whatsapp have not been installed.", "OK", "", "", true, false, false, 0);
        }
    }

    /**
     * Uses the installed app when isAppEnabled finds it, otherwise the web share page with the
     * text URL-encoded. Any exception on the app path falls back to that same web page, and a
     * failure there shows an alert.
     */
    public void shareTwitter(Context context, String sharedMessage) {
        Intent tweetIntent = new Intent(Intent.ACTION_SEND);

        try {
            if (isAppEnabled(context, "com.twitter.android")) {

                tweetIntent.setType("text/plain");
                tweetIntent.putExtra(Intent.EXTRA_TEXT, sharedMessage);
                tweetIntent.setPackage("com.twitter.android");

                // This second setType replaces text/plain, so the intent goes out typed image/jpeg
                // with the text extra.
                tweetIntent.setType("image/jpeg");
                tweetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                tweetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(tweetIntent);

            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + URLEncoder.encode(sharedMessage, "UTF-8")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    gameState.showDialog(this, "Alert", "Opps, Ther Is Something Problem.\nTry Agian Later.", "OK", "", "", true, false, false, 0);
                }
            }
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String text;
            try {
                text = sharedMessage;
                intent.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + URLEncoder.encode(text, "UTF-8")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e1) {
                gameState.showDialog(this, "Alert", "Opps, Ther Is Something Problem.\nTry Agian Later.", "OK", "", "", true, false, false, 0);

            }
        }
    }

    /**
     * Replaces any earlier popup. btn2 only closes it. btn1 records that the link was opened,
     * which stops onResume from showing the popup again, then opens the store page. If that start
     * throws, a toast shows and the dialog stays open.
     */
    public void showPopupDialog() {

        if (popupDialog != null) {
            if (popupDialog.isShowing()) gameState.dismissDialogSafely(popupDialog);
            popupDialog = null;
        }
        popupDialog = new Dialog(this, R.style.Theme_Transparent);
        popupDialog.setContentView(R.layout.app_popup_dialog);
        if (popupDialog.getWindow() != null)
            popupDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ConstraintLayout mainFrameDialog = popupDialog.findViewById(R.id.main_frame_dialog);
        mainFrameDialog.setBackgroundResource(R.drawable.dialogback1);
        final MagicTextView buttonPositive = popupDialog.findViewById(R.id.dialog_btn2);
        final MagicTextView buttonNegative = popupDialog.findViewById(R.id.dialog_btn1);
        buttonPositive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gameState.dismissDialogSafely(popupDialog);
            }
        });
        buttonNegative.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    PreferenceManager.setPromoLinkOpened(true);
                    String url = "https://play.google.com/store/apps/details?id=com.multiplayertonk";
                    Intent openPage = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(openPage);
                    gameState.dismissDialogSafely(popupDialog);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });
        if (!isFinishing())
            gameState.showDialogSafely(popupDialog, Dashboard.this);
    }

    /**
     * isSecondStep false builds the first step with Delete/Cancel labels, and true builds
     * the second step with Yes/No. An earlier copy is dismissed only if it is still showing.
     */
    public void showDeleteConfirmDialog(String alertMsg, boolean isSecondStep) {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        deleteDialog = new Dialog(this, R.style.Theme_TransparentBuddies);
        deleteDialog.setContentView(R.layout.delete_screen);
        deleteDialog.setCancelable(false);
        deleteDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        deleteDialog.getWindow().addFlags(6815872);
        deleteDialog.getWindow().getDecorView().setSystemUiVisibility(deleteDialog.getWindow().getDecorView().getSystemUiVisibility());
        deleteDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        final MagicTextView button_accept = (MagicTextView) deleteDialog
                .findViewById(R.id.accsept);
        MagicTextView button_decline = (MagicTextView) deleteDialog
                .findViewById(R.id.declain);
        TextView dialogText = deleteDialog.findViewById(R.id.dialog_message);
        TextView dialogTitle = deleteDialog.findViewById(R.id.dialog_title);
        dialogTitle.setText(getString(R.string.Alert_text));
        dialogText.setText(alertMsg);
        if (!isSecondStep) {
            button_accept.setText(getString(R.string.delete));
            button_decline.setText(getString(R.string.Cancel));
        } else {
            button_accept.setText(getString(R.string.yes));
            button_decline.setText(getString(R.string.no));
        }

        // The lambdas capture isSecondStep, so the same layout serves both steps and the accept
        // button decides which step comes next.
        button_accept.setOnClickListener((View v) -> {
            onDeleteConfirm(isSecondStep, v);
        });
        button_decline.setOnClickListener((View v) -> {
            onDeleteCancel(v);
        });
        Log.e("TAG", "DeleteDialog: " + deleteDialog.isShowing());
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
            deleteDialog.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility());
        }
    }

    /**
     * Shares lastClickTime with onClick, so a tap within 700 ms of any accepted tap is ignored.
     * The first step opens the second step, and the second step deletes only while online.
     */
    private void onDeleteConfirm(boolean isSecondStep, View v) {
        if ((SystemClock.elapsedRealtime() - lastClickTime < 700))
            return;
        deleteDialog.dismiss();
        lastClickTime = SystemClock.elapsedRealtime();
        if (!isSecondStep) {
            showDeleteConfirmDialog(getString(R.string.Are_you_Sure), true);
        } else {
            if (PreferenceManager.isNetworkConnected()) deleteAccount();
            else showAlertDialog(false, "No network is available. Please check your network connections..", "No Internet Available", "OK");
        }
    }

    /**
     * Uses the same 700 ms gate and shared time as onDeleteConfirm, so a quick cancel after a
     * confirm is ignored.
     */
    private void onDeleteCancel(View v) {
        if ((SystemClock.elapsedRealtime() - lastClickTime < 700))
            return;
        lastClickTime = SystemClock.elapsedRealtime();
        deleteDialog.dismiss();
    }

    /**
     * Always returns an empty string. The outcome arrives at DeleteAccountCallback, which is given
     * this activity and the loader.
     */
    private String sendDeleteRequest(String url, Dashboard.LoaderDialog progressDialog) {
        Log.e("hh....", "onResponse..getUniqueId: " + GameHelper.deviceId);
        Log.e("hh....", "onResponse..getUniqueId:Url....... " + url);
        // The networking library queues the post and returns at once, so the io thread does not
        // wait for the reply. user_id is GameHelper.deviceId, not the unique id that deleteAccount
        // logs.
        AndroidNetworking.post(url)
                .setPriority(com.androidnetworking.common.Priority.HIGH)
                .addBodyParameter("game_id", "tonk")
                .addBodyParameter("user_id", GameHelper.deviceId)
                .setTag("")
                .build()
                .getAsString(new DeleteAccountCallback(this, progressDialog));
        return "";
    }

    /**
     * Clears preferences again and starts Login with CLEAR_TOP. It then exits with status 1 and
     * kills the process.
     */
    private void onRestartClick(long[] lastClickTime, View v) {
        if ((SystemClock.elapsedRealtime() - lastClickTime[0] < 700))
            return;
        lastClickTime[0] = SystemClock.elapsedRealtime();
        accountDeletedDialog.dismiss();
        finish();
        finishAffinity();
        PreferenceManager.clearGamePreferences(Dashboard.this);
        Intent intent = new Intent(Dashboard.this, Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        System.exit(1);
        Process.killProcess(Process.myPid());
    }

    /**
     * Same debounce as Restart. It clears preferences, finishes everything and ends the process
     * without starting another screen.
     */
    private void onQuitClick(long[] lastClickTime, View v) {
        if ((SystemClock.elapsedRealtime() - lastClickTime[0] < 700))
            return;
        lastClickTime[0] = SystemClock.elapsedRealtime();
        accountDeletedDialog.dismiss();
        PreferenceManager.clearGamePreferences(Dashboard.this);
        finish();
        finishAffinity();
        System.exit(1);
        Process.killProcess(Process.myPid());
    }

    private void startMagicWheel() {
        Log.d("Dashboard", "startMagicwheelspin: happened");
        Intent magicWheel = new Intent(Dashboard.this, MagicActivity.class);
        startActivity(magicWheel);

    }

    /**
     * The ad is kept only while the activity is alive and not changing configuration. A previous
     * exit ad gets destroy() before the field is replaced, so one is held at a time. showExitDialog
     * displays it later.
     */
    private void loadExitNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.google_native_id));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                if (isDestroyed() || Dashboard.this.isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                } else {
                    if (exitNativeAd != null) {
                        exitNativeAd.destroy();
                    }
                    exitNativeAd = nativeAd;
                    Log.d("nativeAdExit", String.valueOf(exitNativeAd));
                }
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads the top native ad into nativeAdContainer. An ad that arrives after the activity is
     * destroyed, finishing or changing configuration is destroyed at once. Otherwise the previous
     * ad is destroyed and the container's views are replaced with a newly inflated ad view. Load
     * failures are only logged.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(Dashboard.this, getResources().getString(R.string.google_native_id));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Log.e("onNativeAdLoaded", "onNativeAdLoaded" + nativeAd.getIcon());
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                } else {
                    if (topNativeAd != null) {
                        topNativeAd.destroy();
                    }

                    // The container becomes visible only while ads are still enabled, but the ad
                    // view is added either way.
                    if (PreferenceManager.isAdd()) {
                        nativeAdContainer.setVisibility(View.VISIBLE);
                    }
                    topNativeAd = nativeAd;

                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_custome, null);
                    populateNativeAd(nativeAd, adView);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);
                }
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("onNativeAdLoaded", "onNativeAdLoaded" + String.format("domain: %s, code: %d, message: %s",
                        adError.getDomain(), adError.getCode(), adError.getMessage()));

            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * When getIcon() returns null the icon view is hidden; otherwise it shows the drawable from getIcon().
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.icon));
        if (nativeAd.getIcon() == null) {
            Log.e("onNativeAdLoaded", "No");
            adView.getIconView().setVisibility(View.GONE);
        } else {
            Log.e("onNativeAdLoaded", "yes");
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Reads the active config values into gameState and preferences right away, then fetches and
     * activates. The listener reads them all again whether or not the fetch succeeded. fetch(10L)
     * asks for values no older than ten seconds.
     */
    private void fetchRemoteConfig() {
        remoteConfig.fetch(10L);
        gameState.resultVideoEnabled = remoteConfig.getBoolean(rewardVideoKey);
        gameState.magicVideoEnabled = remoteConfig.getBoolean(magicVideoKey);
        gameState.dailyVideoEnabled = remoteConfig.getBoolean(dailyVideoKey);
        gameState.lobbyVideoEnabled = remoteConfig.getBoolean(dashboardVideoKey);
        PreferenceManager.setVideoChips((int) remoteConfig.getValue(chipKey).asDouble());

        // The int cast binds before the division, so a remote 75 is stored as 7.
        PreferenceManager.setAdsPer((int) remoteConfig.getLong(adsPerKey) / 10);
        PreferenceManager.setNormalUpdate(String.valueOf(remoteConfig.getDouble(normalUpdateKey)));
        PreferenceManager.setFdownload((int) remoteConfig.getLong(forceUpdateKey));
        remoteConfig.getLong(forceUpdateKey);
        // The activity-scoped listener is removed when this activity stops, so a result that
        // arrives after that is not handled.
        remoteConfig.fetchAndActivate().addOnCompleteListener(Dashboard.this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    Log.e("Remote Config result  ", "task.getResult()  + " + remoteConfig.getAll());
                    boolean updated = task.getResult();
                    Log.e("", "Config params updated: " + updated);


                }
                // Any JSONException in the parsing below skips the rest, including InitTask and
                // StartupTask. rewardAdManager then stays null and watchRewardVideo does nothing.
                try {
                    gameState.resultVideoEnabled = remoteConfig.getBoolean(rewardVideoKey);
                    gameState.magicVideoEnabled = remoteConfig.getBoolean(magicVideoKey);
                    gameState.dailyVideoEnabled = remoteConfig.getBoolean(dailyVideoKey);
                    gameState.lobbyVideoEnabled = remoteConfig.getBoolean(dashboardVideoKey);
                    PreferenceManager.setVideoChips((int) remoteConfig.getValue(chipKey).asDouble());
                    // The timer value is read as a string and parsed, so the remote entry must be
                    // a plain integer.
                    PreferenceManager.setAdsVideoTimer(Integer.parseInt(remoteConfig.getValue(adsTimerKey).asString()));
                    PreferenceManager.setAdsPer((int) remoteConfig.getLong(adsPerKey) / 10);
                    PreferenceManager.setNormalUpdate(String.valueOf(remoteConfig.getDouble(normalUpdateKey)));
                    PreferenceManager.setFdownload((int) remoteConfig.getLong(forceUpdateKey));
                    remoteConfig.getLong(forceUpdateKey);
                    JSONObject dailyBonusConfig = new JSONObject(remoteConfig.getString("DailyBonus_Chips"));
                    JSONObject magicBoxConfig = new JSONObject(remoteConfig.getString("MagicBox_Chips"));
                    JSONObject adDetailsConfig = new JSONObject(remoteConfig.getString("GoogleAdDetails"));
                    JSONObject spinWheelConfig = new JSONObject(remoteConfig.getString("spin_wheel_value"));
                    DebugLog.log("Firebase remote >> Googleaddetail >> Google  " + adDetailsConfig);
                    Log.e("Dailybonus", String.valueOf(dailyBonusConfig.getJSONArray("array")));
                    try {
                        JSONObject object = new JSONObject(remoteConfig.getString("DailyBonus_Chips"));
                        JSONArray jarray = object.getJSONArray("array");
                        // The dailyBonusChips array is replaced by one sized to the remote list, and
                        // every entry must be a number.
                        gameState.dailyBonusChips = new long[jarray.length()];

                        for (int i = 0; i < jarray.length(); i++) {
                            gameState.dailyBonusChips[i] = jarray.getLong(i);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    GameHelper.magicBoxJson = magicBoxConfig.getJSONArray("Chips_Value");
                    GameHelper.spinWheelJson = spinWheelConfig.getJSONArray("Chips_Value");
                    Log.e("spinwheeldata", String.valueOf(GameHelper.spinWheelJson));
                    JSONObject questObject = new JSONObject(remoteConfig.getString("daily_quest"));
                    JSONObject achievementsObject = new JSONObject(remoteConfig.getString("achievements"));
                    GameHelper.questsJson = questObject.getJSONArray("array");
                    GameHelper.achievementsJson = achievementsObject.getJSONArray("array");
                    GameHelper.botSpreadPercent = Integer.parseInt(remoteConfig.getString(threePlayerKey));
                    Log.e("Three player", String.valueOf(GameHelper.botSpreadPercent));
                    JSONObject testAdIds = adDetailsConfig.getJSONObject("Test");

                    JSONObject liveAdIds = adDetailsConfig.getJSONObject("Live");
                    DebugLog.log("Firebase remote11 >> Google_app_id" + testAdIds.getString("GoogleAppId"));
                    DebugLog.log("Firebase remote11 >> Google_ins_id  " + testAdIds.getString("GoogleInterstitialId"));
                    DebugLog.log("Firebase remote11 >> Google_rew_id " + testAdIds.getString("GoogleRewardId"));
                    DebugLog.log("Firebase remote >> Google_app_id" + liveAdIds.getString("GoogleAppId"));
                    DebugLog.log("Firebase remote >> Google_ins_id  " + liveAdIds.getString("GoogleInterstitialId"));
                    DebugLog.log("Firebase remote >> Google_rew_id " + liveAdIds.getString("GoogleRewardId"));
                    // Only the Live ids are stored for use. The Test ids are read only for
                    // logging, but a missing Test key still throws and skips the rest.
                    GameHelper.adAppId = liveAdIds.getString("GoogleAppId");
                    GameHelper.interstitialAdId = liveAdIds.getString("GoogleInterstitialId");
                    GameHelper.rewardedAdId = liveAdIds.getString("GoogleRewardId");
                    GameHelper.nativeAdId = liveAdIds.getString("GoogleNative");
                    // Both tasks have empty background work. Their onPostExecute runs on the main
                    // thread after this listener returns.
                    new InitTask(Dashboard.this).execute();
                    new StartupTask(Dashboard.this).execute();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });


    }

    /**
     * Sets a daily repeating RTC_WAKEUP alarm for NotifyUser at 13:00 today, keeping the current
     * seconds. Request code 13 with this intent matches the alarm that cancelNotificationAlarm
     * removes, and cancelling first leaves a single alarm.
     */
    private void scheduleDailyNotification() {
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 13);
        calendar.set(Calendar.MINUTE, 0);

        final int alarmType = AlarmManager.RTC_WAKEUP;
        final int alarmId = 13; // Unique alarm ID

        Intent intent = new Intent(this, NotifyUser.class);

        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(this, alarmId, intent, PendingIntent.FLAG_IMMUTABLE);
        // Check if there is already a running alarm
        boolean isRunning = (PendingIntent.getBroadcast(this, alarmId, intent, PendingIntent.FLAG_IMMUTABLE) != null);

        if (isRunning) {
            // Cancel the alarm
            alarmManager.cancel(pendingIntent);
        }
        PendingIntent repeatingIntent =
                PendingIntent.getBroadcast(this, alarmId, intent, PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setRepeating(alarmType, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, repeatingIntent);
    }

    /**
     * Rebuilds the same PendingIntent, with request code 13 and the NotifyUser intent, so cancel
     * matches the alarm that scheduleDailyNotification sets.
     */
    private void cancelNotificationAlarm() {
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 13);
        calendar.set(Calendar.MINUTE, 0);

        final int alarmId = 13; // Unique alarm ID

        Intent intent = new Intent(this, NotifyUser.class);

        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(this, alarmId, intent, PendingIntent.FLAG_IMMUTABLE);
        // Check if there is already a running alarm
        boolean isRunning = (PendingIntent.getBroadcast(this, alarmId, intent, PendingIntent.FLAG_IMMUTABLE) != null);

        if (isRunning) {
            // Cancel the alarm
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Cancels the alarm, then schedules it again only if notifications are still enabled. Turning
     * notifications off therefore leaves no alarm.
     */
    private void resetNotificationAlarm() {
        cancelNotificationAlarm();
        rescheduleNotificationIfEnabled();
    }

    /**
     * Compares versions by deleting the dots and reading integers. A remote 1.5 against a current
     * 1.4 gives 15 against 14, so the update dialog shows, and it is mandatory when the force flag
     * is 1. With no newer version, a first-time user gets the tutorial offer, whose Skip and Play
     * button starts a table.
     */
    final void checkForUpdate() {
        if (updateChecked) return;
        if (gameState.currentVersion.length() > 0) {
            updateChecked = true;
            if (Integer.parseInt(PreferenceManager.getNormalUpdate().replace(".", "")) > Integer.parseInt(gameState.currentVersion.replace(".", ""))) {
                showUpdateDialog(PreferenceManager.getFdownload() == 1);
            } else {
                Log.e("Tutorial", String.valueOf(PreferenceManager.isFirstTime()));
                if (PreferenceManager.isFirstTime()) {
                    gameState.logEvent("First Time", "first time open game");
                    showAlertDialog(true, "Would You Like to Check How To Play?", "Tutorial", "Skip and Play");
                }
            }
        }
    }

    private void clearFirstGroupAnimation() {
        binding.iconImageTwo.clearAnimation();
        binding.optionImageOne.clearAnimation();
        binding.optionImageTwo.clearAnimation();
    }

    private void clearSecondGroupAnimation() {
        binding.iconImageThree.clearAnimation();
        binding.optionImageThree.clearAnimation();
        binding.optionImageFive.clearAnimation();
    }

    /**
     * 125 seconds gives 02 and 05, shown as 02:05. Minutes are not capped, so 6,000 seconds shows
     * 100:00.
     */
    private String formatTime(long seconds) {
        long minutes = seconds / 60;
        long remainingSeconds = seconds % 60;
        return padTwoDigits(minutes) + ":" + padTwoDigits(remainingSeconds);
    }

    /**
     * Pads only values under 10: 7 becomes 07 and 42 stays 42.
     */
    private String padTwoDigits(long value) {
        return (value < 10 ? "0" : "") + value;
    }

    /**
     * Acts only while the group's icon is visible. The icon goes GONE, while the two options turn
     * INVISIBLE and keep their layout space.
     */
    private void hideFirstGroup() {
        if (binding.iconImageTwo.getVisibility() == View.VISIBLE) {
            clearFirstGroupAnimation();
            binding.iconImageTwo.setVisibility(View.GONE);
            binding.optionImageOne.setVisibility(View.INVISIBLE);
            binding.optionImageTwo.setVisibility(View.INVISIBLE);
        }
    }

    private void hideSecondGroup() {
        if (binding.iconImageThree.getVisibility() == View.VISIBLE) {
            clearSecondGroupAnimation();
            binding.iconImageThree.setVisibility(View.GONE);
            binding.optionImageThree.setVisibility(View.INVISIBLE);
            binding.optionImageFive.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A Handler built with only a callback uses the creating thread's looper, here the main
     * thread. DashboardMessageHandler receives each message sent to messageHandler.
     */
    private void initMessageHandler() {
        messageHandler = new Handler(new DashboardMessageHandler(this));
    }

    /**
     * getPackageInfo throws when the package is not installed, which returns false. Otherwise the
     * result is the application's enabled flag, so an installed but disabled app also gives false.
     */
    public static boolean isAppEnabled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // True while the current date lies before the stored install date
    private boolean shouldShowDailyBonus() {
        if (gameState.year < PreferenceManager.getInstallYear()) {
            return true;
        }
        return gameState.year == PreferenceManager.getInstallYear() && gameState.dayOfYear < PreferenceManager.getInstallDay();
    }

    /**
     * Sets gameState.boot to the boot for the next table and returns whether the balance is
     * high enough to play. When half the balance is under 500 it shows the out-of-chips dialog and
     * returns false. boot is cleared first, so a boot left by an earlier call or table launch
     * never stands in for this balance's.
     */
    public boolean checkChipsForTable() {
        gameState.boot = 0;
        for (int i = tableChipThresholds.length - 1; i >= 0; i--) {
            long chipCandidate = tableChipThresholds[i];
            // 10,000 chips: half is 5,000, and the largest threshold whose triple is at most 5,000
            // is 1,500 (4,500), so the boot is 1,500.
            if (3L * chipCandidate <= PreferenceManager.getChips() / 2) {
                gameState.boot = chipCandidate;
                break;
            }
        }
        // Balances from 1,000 to 2,999 match no threshold, since the smallest needs 3,000. They
        // fall back to a 500 boot here.
        if (gameState.boot == 0 && PreferenceManager.getChips() >= 500) {
            gameState.boot = 500;
        }
        // 800 chips: half is 400, under 500, so the dialog shows and false is returned, with boot
        // already set to 500.
        if (PreferenceManager.getChips() / 2 < 500) {
            showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
            return false;
        }
        return true;
    }

    /**
     * InitTask calls this once the remote config has parsed. The completion listener is empty, so
     * nothing here waits for initialization.
     */
    public void initAds() {
        FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(Dashboard.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }

    /**
     * An OK-only dialog with the close and second buttons hidden. onResume shows it once after
     * gameState.serverLost is set.
     */
    private void showServerErrorDialog() {
        if (serverErrorDialog != null) {
            if (serverErrorDialog.isShowing())
                gameState.dismissDialogSafely(serverErrorDialog);
            serverErrorDialog = null;
        }
        serverErrorDialog = new Dialog(this, R.style.Theme_Transparent);
        serverErrorDialog.setContentView(R.layout.activity_dialog_new);
        if (serverErrorDialog.getWindow() != null)
            serverErrorDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        final TextView mHeaderDialog = serverErrorDialog
                .findViewById(R.id.dialog_title);
        final TextView mMessageDialog = serverErrorDialog
                .findViewById(R.id.dialog_message);
        final MagicTextView mButtonOkDialog = serverErrorDialog
                .findViewById(R.id.dialog_btn1);
        final MagicTextView button2 = serverErrorDialog
                .findViewById(R.id.dialog_btn2);
        button2.setVisibility(View.GONE);
        mButtonOkDialog.setText(getResources().getString(R.string.OK));
        String header = getResources().getString(R.string.alert);
        mHeaderDialog.setText(header);
        String message = getResources().getString(R.string.server_disconnect);
        mMessageDialog.setText(message);
        ImageView closeButon = serverErrorDialog
                .findViewById(R.id.btn_close);
        closeButon.setVisibility(View.GONE);
        mButtonOkDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                gameState.dismissDialogSafely(serverErrorDialog);
            }
        });
        if (!isFinishing())
            gameState.showDialogSafely(serverErrorDialog, Dashboard.this);
    }

    /**
     * Opens the wheel 200 ms later on the main looper, and only while the stored spin-wheel flag
     * is false.
     */
    final void scheduleMagicWheel() {
        Log.d("Dashboard", "startMagicwheelspin: called");
        if (!PreferenceManager.isSpinWheel()) {
            Log.d("Dashboard", "startMagicwheelspin: happening");
            new Handler(Looper.getMainLooper()).postDelayed(() -> startMagicWheel(), 200);
        }
    }

    /**
     * Replaces a showing copy. btn2 opens Buy_Chips and closes the dialog, and btn1 only closes
     * it.
     */
    final void showOutOfChipsDialog(String dialogMessage) {
        if (outOfChipsDialog != null && outOfChipsDialog.isShowing()) {
            outOfChipsDialog.dismiss();
            outOfChipsDialog = null;
        }
        outOfChipsDialog = new Dialog(this, R.style.Theme_Transparent);
        outOfChipsDialog.setContentView(R.layout.outofchipsdialog);
        ConstraintLayout mainFrameDialog = outOfChipsDialog.findViewById(R.id.main_frame_dialog);
        mainFrameDialog.setBackgroundResource(R.drawable.dialogback1);
        TextView dialogTitle = outOfChipsDialog.findViewById(R.id.dialog_title);
        TextView dialogText = outOfChipsDialog.findViewById(R.id.dialog_message);
        final MagicTextView buttonOk = outOfChipsDialog.findViewById(R.id.dialog_btn1);
        final MagicTextView buttonPositive = outOfChipsDialog.findViewById(R.id.dialog_btn2);
        dialogTitle.setText("Out Of Chips");
        dialogTitle.setTextSize(24);
        dialogText.setText("" + dialogMessage);
        dialogText.setTextSize(22);

        buttonPositive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                final Intent intent = new Intent(Dashboard.this, Buy_Chips.class);
                startActivity(intent);
                outOfChipsDialog.dismiss();
            }
        });
        buttonOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                outOfChipsDialog.dismiss();
            }
        });
        if (!isFinishing())
            gameState.showDialogSafely(outOfChipsDialog, Dashboard.this);
    }

    /**
     * Counts seconds spent away on a share into gameState.shareSeconds, starting from 0. Ticks come from
     * the Timer thread, but each increment is posted through uiHandler, so this class changes shareSeconds
     * on the main thread only.
     */
    private void startPlayTimer() {
        playTimer = new Timer();
        gameState.shareSeconds = 0;
        TimerTask shareTimerTask = new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        gameState.shareSeconds++;
                    }
                });
            }
        };
        // The first tick comes after 1 ms and then one each second, so returning after 7.5 s
        // counts 8 seconds.
        playTimer.schedule(shareTimerTask, 1L, 1000L);
    }

    /**
     * cancel stops future ticks and purge drops them from the queue. A tick already posted to
     * uiHandler can still add one second.
     */
    private void stopPlayTimer() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer.purge();
        }
    }

    /**
     * chips must be a decimal string, since Long.parseLong throws on anything else. The amount is
     * shown through gameState.chipsFormat.
     */
    final void showClaimedDialog(String chips) {
        if (claimedDialog != null) {
            if (claimedDialog.isShowing())
                gameState.dismissDialogSafely(claimedDialog);
            claimedDialog = null;
        }
        claimedDialog = new Dialog(this, R.style.Theme_Transparent);
        claimedDialog.setContentView(R.layout.activity_dialog_new);
        if (claimedDialog.getWindow() != null)
            claimedDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ImageView closeButon = claimedDialog
                .findViewById(R.id.btn_close);
        TextView dialogTitle = (MagicTextView) claimedDialog
                .findViewById(R.id.dialog_title);
        TextView dialogText = (MagicTextView) claimedDialog
                .findViewById(R.id.dialog_message);
        final MagicTextView buttonOk = (MagicTextView) claimedDialog
                .findViewById(R.id.dialog_btn1);
        final MagicTextView buttonNo = (MagicTextView) claimedDialog
                .findViewById(R.id.dialog_btn2);
        buttonOk.setText(getResources().getString(R.string.OK));
        buttonNo.setText(getResources().getString(R.string.No));
        buttonNo.setVisibility(View.GONE);
        closeButon.setVisibility(View.GONE);
        dialogTitle.setText(getResources().getString(R.string.claimed));
        dialogText.setText(gameState.chipsFormat.format(Long.parseLong(chips)) + " Chips Added");
        buttonOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                gameState.dismissDialogSafely(claimedDialog);
            }
        });
        if (!isFinishing())
            gameState.showDialogSafely(claimedDialog, Dashboard.this);
    }

    private void loadMoreGames() {

        // Runs only when promotion JSON is present and the logo is not visible yet, so a logo
        // already shown is not reloaded on each resume.
        if (gameState.moreGamesJson.length() != 0 && binding.logoImage.getVisibility() != View.VISIBLE) {
            try {

                Log.e("OnlineDataGame", " setOfferImages  Enter ");
                JSONObject incomingjson = new JSONObject(gameState.moreGamesJson);
                JSONArray morejsonArray = incomingjson.getJSONObject("game").getJSONArray("moreGames");

                // A null first entry hides the logo and leaves the three lists as they were.
                if (morejsonArray.isNull(0)) {
                    binding.logoImage.setVisibility(View.GONE);
                } else {
                    JSONObject gameObject = incomingjson.getJSONObject("game");
                    JSONArray morejsonArrayNew = gameObject.getJSONArray("moreGames");
                    Log.e("more game data", String.valueOf(morejsonArrayNew));
                    String cpath = gameObject.getString("cpath");
                    String ipath = gameObject.getString("ipath");

                    // When the stored image path differs from the new one, entries under the old
                    // path are removed from both image caches.
                    if (!PreferenceManager.getBkImagePath().equals(cpath)) {
                        MemoryCacheUtils.removeFromCache(PreferenceManager.getBkImagePath(), ImageLoader.getInstance().getMemoryCache());
                        DiskCacheUtils.removeFromCache(PreferenceManager.getBkImagePath(), ImageLoader.getInstance().getDiskCache());
                    }

                    if (!PreferenceManager.getUpImagePath().equals(ipath)) {
                        MemoryCacheUtils.removeFromCache(PreferenceManager.getUpImagePath(), ImageLoader.getInstance().getMemoryCache());
                        DiskCacheUtils.removeFromCache(PreferenceManager.getUpImagePath(), ImageLoader.getInstance().getDiskCache());
                    }
                    Log.e("OnlineDataGame", " ImagePath : " + cpath);
                    Glide.with(Dashboard.this)
                            .load(cpath)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.IMMEDIATE)
                            .error(R.drawable.btn_moregame)
                            .skipMemoryCache(false).
                            dontAnimate()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    binding.logoImage.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    binding.logoImage.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            }).into(binding.logoImage);


                    // The three lists are cleared and refilled in step, so index i of each
                    // describes the same game. openMoreGames passes them on as extras.
                    moreGameImages.clear();
                    moreGamePackages.clear();
                    moreGameNames.clear();
                    for (int index = 0; index < morejsonArrayNew.length(); index++) {

                        moreGameImages.add("" + morejsonArrayNew.getJSONObject(index).getString("i"));
                        moreGamePackages.add("" + morejsonArrayNew.getJSONObject(index).getString("pn"));
                        moreGameNames.add("" + morejsonArrayNew.getJSONObject(index).getString("n"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void openHowToPlay() {
        Intent intent = new Intent(Dashboard.this, How_To_Play.class);
        startActivity(intent);
    }

    /**
     * Lists only the share targets whose label matches shareTargetNames. Picking one sets
     * shareInProgress, starts the share timer and sends with request code 5. onResume then stops
     * the timer and credits the share quest.
     */
    private void shareApp() {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        String strShareMsg = "Join me on world's first Tonk offline http://link.example/share";
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, strShareMsg);

        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, 0);
        List<ResolveInfo> resInfoFilterList = new ArrayList<ResolveInfo>();

        for (ResolveInfo resolveInfo : resInfoList) {
            String pkgLabel = resolveInfo.loadLabel(getPackageManager()).toString();
            for (String str : shareTargetNames) {
                if (str.equalsIgnoreCase(pkgLabel)) {
                    resInfoFilterList.add(resolveInfo);
                    break;
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Share Via...");
        final ShareIntentAdapter adapter = new ShareIntentAdapter(this, R.layout.adaptershareintent, resInfoFilterList.toArray());
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                ResolveInfo info = (ResolveInfo) adapter.getItem(item);
                if (info != null) {
                    shareAppLabel = info.activityInfo.loadLabel(getPackageManager()).toString();
                }
                try {
                    shareInProgress = true;
                    startPlayTimer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the adapter item is null, the intent goes out without a package and the
                // system resolves the target.
                if (info != null)
                    shareIntent.setPackage(info.activityInfo.packageName);
                startActivityForResult(shareIntent, 5);
            }
        });
        if (!isFinishing())
            gameState.showDialogSafely(builder.create(), Dashboard.this);
    }

    /**
     * Counts down on a Timer thread and updates the button on the main thread each second. The
     * argument is ignored whenever the remote timer is 0 or less, giving 180 s. At zero the timer
     * stops, videos are allowed again and the button shows the reward with the chip icon. Until
     * then it shows mm:ss without the icon.
     */
    private void startCountdown(int seconds) {
        countdownSeconds = seconds;
        if (PreferenceManager.getAdsVideoTimer() <= 0) countdownSeconds = 180;
        if (countdownTimer != null) {
            countdownTimer.cancel(); // cancel old Timer
            countdownTimer = null;
        }
        countdownTimer = new Timer();
        TimerTask timeTask = new TimerTask() {
            @Override
            public void run() {
                if (countdownSeconds > 0)
                    countdownSeconds--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (countdownSeconds <= 0) {
                            countdownSeconds = 0;
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer = null;
                            }
                            canWatchVideo = true;
                            chipsViewModel.setButtonText(String.valueOf(PreferenceManager.getVideoChips()));
                            binding.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chipsicon, 0, 0, 0);
                        } else {

                            chipsViewModel.setButtonText((formatTime(countdownSeconds)));
                            binding.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            canWatchVideo = false;
                        }
                    }
                });
            }
        };
        // The first tick runs at once, so a 60 s countdown shows 00:59 immediately.
        countdownTimer.scheduleAtFixedRate(timeTask, 0, 1000);
    }

    /**
     * Each call adds one to the stored day count. from 0 passes 0 pending chips and from 1 passes
     * the stored pending chips, and any other value also passes 0.
     */
    private void openDailyBonus(int from) {

        PreferenceManager.setDbCountDays((PreferenceManager.getDbCountDays()) + 1);
        int pendingChips = 0;
        if (from == 0) {
            pendingChips = 0;
        } else if (from == 1) {
            pendingChips = PreferenceManager.getPendingChips();
        }
        Intent intent = new Intent(Dashboard.this, DailyBonus_New.class);
        intent.putExtra("PendingChips", pendingChips);
        startActivity(intent);
    }

    /**
     * Replaces the promo popup and any earlier free-chips dialog. The origin "frombuy" hides both
     * chip amount texts. Its watch button works like watchRewardVideo but skips the cooldown
     * check.
     */
    @SuppressLint("SetTextI18n")
    public void showFreeChipsDialog(boolean showWatchButton, String description, String header, String origin) {
        if (popupDialog != null) {
            popupDialog.cancel();
        }
        if (freeChipsDialog != null) {
            if (freeChipsDialog.isShowing())
                gameState.dismissDialogSafely(freeChipsDialog);
            freeChipsDialog = null;
        }
        freeChipsDialog = new Dialog(this, R.style.Theme_Transparent);
        freeChipsDialog.setContentView(R.layout.dialog_freechips);
        if (freeChipsDialog.getWindow() != null)
            freeChipsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ImageView closeButon = freeChipsDialog
                .findViewById(R.id.btn_close);
        final MagicTextView btn_watchVideo = (MagicTextView) freeChipsDialog
                .findViewById(R.id.dialog_btn2);
        MagicTextView chipsTxt = (MagicTextView) freeChipsDialog
                .findViewById(R.id.chips_text);
        MagicTextView chipsTxtAdd = (MagicTextView) freeChipsDialog
                .findViewById(R.id.chips_text_added);
        if (origin.equalsIgnoreCase("frombuy")) {
            chipsTxt.setVisibility(View.GONE);
            chipsTxtAdd.setVisibility(View.GONE);
        } else {
            chipsTxt.setVisibility(View.VISIBLE);
            chipsTxtAdd.setVisibility(View.VISIBLE);

        }
        chipsTxt.setText("" + PreferenceManager.getVideoChips());
        if (showWatchButton) btn_watchVideo.setVisibility(View.VISIBLE);
        else btn_watchVideo.setVisibility(View.GONE);
        btn_watchVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                gameState.dismissDialogSafely(freeChipsDialog);
                freeChipsDialog = null;
                if (PreferenceManager.isNetworkConnected()) {
                    try {
                        videoRequested = false;
                        if (rewardAdManager.isAdLoaded()) {
                            chipsRewardPending = true;
                            // The extra dismiss listener only closes the video loader. The reward
                            // itself still comes through the shared callback's onDismissed.
                            rewardAdManager.showAdWithListener(Dashboard.this, new RewardedAdHelper.DismissListener() {
                                @Override
                                public void onDismissed() {
                                    if (videoLoadingDialog != null) {
                                        if (videoLoadingDialog.isShowing())
                                            videoLoadingDialog.dismiss();
                                        videoLoadingDialog = null;
                                    }
                                }
                            });
                        } else {
                            // Without a loaded ad, videoRequested makes onLoaded show the ad once
                            // it has loaded.
                            chipsRewardPending = true;
                            videoRequested = true;
                            rewardAdManager.loadAd();
                            showVideoLoading(Dashboard.this);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    showAlertDialog(false, "No network is available. Please check your network connections..", "No Internet Available", "");
            }
        });
        closeButon.setVisibility(View.VISIBLE);
        closeButon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                gameState.dismissDialogSafely(freeChipsDialog);
                freeChipsDialog = null;
            }
        });
        if (!isFinishing()) {
            gameState.showDialogSafely(freeChipsDialog, Dashboard.this);
        }
    }

    /**
     * This class passes Type 0 for the normal table and 1 for no knock.
     */
    public void openPlayingActivity2(int index) {
        final Intent intent = new Intent(getApplicationContext(), PlayingActivity2.class);
        intent.putExtra("Type", index);
        startActivity(intent);
    }

    /**
     * A non-cancelable loader. Its cancel button clears videoRequested, so a later onLoaded keeps
     * the ad instead of showing it, while chipsRewardPending stays set.
     */
    public void showVideoLoading(Activity act) {
        if (videoLoadingDialog != null) {
            if (videoLoadingDialog.isShowing())
                videoLoadingDialog.dismiss();
            videoLoadingDialog = null;
        }

        videoLoadingDialog = new Dialog(act, R.style.Theme_Transparent);
        videoLoadingDialog.setContentView(R.layout.dotted_dialog);
        videoLoadingDialog.setCancelable(false);
        if (videoLoadingDialog.getWindow() != null)
            videoLoadingDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        AVLoadingIndicatorView dottedProgress = videoLoadingDialog
                .findViewById(R.id.avi);
        dottedProgress.setIndicator("BallPulseIndicator");
        dottedProgress.show();
        TextView head = videoLoadingDialog
                .findViewById(R.id.dialog_title);
        head.setVisibility(View.VISIBLE);
        TextView cancel = videoLoadingDialog.findViewById(R.id.dialog_btn1);

        head.setText(getResources().getString(R.string.video_rewards));
        head.setTextColor(Color.parseColor("#fecc0c"));
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                videoRequested = false;
                dismissVideoLoading();

            }
        });
        gameState.showDialogSafely(videoLoadingDialog, act);

    }

    public void openPlayingActivity(int index) {
        final Intent intent = new Intent(getApplicationContext(), PlayingActivity.class);
        intent.putExtra("Type", index);
        startActivity(intent);

    }

    /**
     * btn1, set to the no string, only closes the dialog. btn2 carries secondButtonText, shows
     * only when showSecondButton is true, and ends all activities and the process.
     */
    public void showExitDialog(boolean showSecondButton, String message, String header, String secondButtonText) {
        if (alertDialog != null) {
            if (alertDialog.isShowing())
                gameState.dismissDialogSafely(alertDialog);
            alertDialog = null;
        }
        alertDialog = new Dialog(this, R.style.Theme_Transparent);
        alertDialog.setContentView(R.layout.activity_dialog_nativ);
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ConstraintLayout mainFrameDialog = alertDialog.findViewById(R.id.main_frame_dialog);
        mainFrameDialog.setBackgroundResource(R.drawable.dialogback1);
        ImageView closeButon = alertDialog
                .findViewById(R.id.btn_close);
        MagicTextView dialogTitle = (MagicTextView) alertDialog
                .findViewById(R.id.dialog_title);
        dialogTitle.setVisibility(View.VISIBLE);
        TextView dialogText = (MagicTextView) alertDialog
                .findViewById(R.id.dialog_message);
        final MagicTextView buttonPositive = (MagicTextView) alertDialog
                .findViewById(R.id.dialog_btn1);
        final MagicTextView buttonNegative = (MagicTextView) alertDialog
                .findViewById(R.id.dialog_btn2);
        buttonNegative.setText(secondButtonText);

        buttonPositive.setText(getResources().getString(R.string.no));
        if (showSecondButton) buttonNegative.setVisibility(View.VISIBLE);
        else buttonNegative.setVisibility(View.GONE);
        TemplateView template = alertDialog.findViewById(R.id.my_template);
        template.setVisibility(View.GONE);
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        template.setStyles(styles);
        if (PreferenceManager.isAdd()) {
            Log.d("nativeAdExit", String.valueOf(exitNativeAd));
            if (exitNativeAd != null) {
                // With an exit ad ready, the frame height becomes 550/720 of screenWidth. A
                // screenWidth of 1080 gives 825 px, with a 7 px top margin and a -15 px bottom
                // margin on the first button.
                mainFrameDialog.getLayoutParams().height = GameHelper.screenWidth * 550 / 720;
                mainFrameDialog.requestLayout();
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) buttonPositive.getLayoutParams();
                layoutParams.topMargin = GameHelper.screenWidth * 5 / 720;
                layoutParams.bottomMargin = -(GameHelper.screenWidth * 10 / 720);
                template.setVisibility(View.VISIBLE);
                template.setNativeAd(exitNativeAd);
            }
        }
        closeButon.setVisibility(View.GONE);
        closeButon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                gameState.dismissDialogSafely(alertDialog);
            }
        });

        dialogText.setText(message);
        dialogTitle.setText(header);
        buttonPositive.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                gameState.dismissDialogSafely(alertDialog);

            }
        });
        buttonNegative.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();

                gameState.dismissDialogSafely(alertDialog);
                finishAffinity();
                System.exit(0);
            }
        });
        if (!isFinishing())
            gameState.showDialogSafely(alertDialog, Dashboard.this);
    }

    /**
     * videoRequested is cleared only when the loader was still showing. A loader that was already
     * closed leaves it as it was.
     */
    public void dismissVideoLoading() {
        if (videoLoadingDialog != null) {
            if (videoLoadingDialog.isShowing()) {
                videoLoadingDialog.cancel();
                videoRequested = false;
            }
            videoLoadingDialog = null;
        }
    }

    /**
     * btn2 always shows with secondButtonText and gets the yes background when that text is OK.
     * btn1 shows the yes_sure string only with showSecondButton, and it clears isFirstTime and
     * opens the tutorial. What btn2 does depends on its text and on showSecondButton.
     */
    public void showAlertDialog(boolean showSecondButton, String message, String header, String secondButtonText) {
        if (alertDialog != null) {
            if (alertDialog.isShowing())
                gameState.dismissDialogSafely(alertDialog);
            alertDialog = null;
        }
        alertDialog = new Dialog(this, R.style.Theme_Transparent);
        alertDialog.setContentView(R.layout.activity_dialog_new);
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ImageView closeButon = alertDialog
                .findViewById(R.id.btn_close);
        closeButon.setVisibility(View.GONE);
        final TextView dialogTitle = (MagicTextView) alertDialog
                .findViewById(R.id.dialog_title);
        final TextView dialogText = (MagicTextView) alertDialog
                .findViewById(R.id.dialog_message);
        final MagicTextView buttonPositive = (MagicTextView) alertDialog
                .findViewById(R.id.dialog_btn1);
        final MagicTextView buttonNegative = (MagicTextView) alertDialog
                .findViewById(R.id.dialog_btn2);
        buttonNegative.setText(secondButtonText);
        if (buttonNegative.getText().toString().trim().equals("OK")) {
            buttonNegative.setBackgroundResource(0);
            buttonNegative.setBackgroundResource(R.drawable.btn_yes);
        }
        buttonPositive.setText(getResources().getString(R.string.yes_sure));
        if (showSecondButton) buttonPositive.setVisibility(View.VISIBLE);
        else buttonPositive.setVisibility(View.GONE);

        dialogText.setText(message);
        dialogTitle.setText(header);


        buttonNegative.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                // skipPlayPending makes this button also ask for the review prompt, once.
                if (skipPlayPending) {
                    if (messageHandler != null) {
                        Message msg = new Message();
                        msg.what = RequestCodes.REVIEW_PROMPT;
                        messageHandler.sendMessage(msg);
                    }
                    skipPlayPending = false;
                }
                if (buttonNegative.getText().toString().trim().equals("Skip and Play")) {
                    // This first check uses boot as left by an earlier table check.
                    // checkChipsForTable then recomputes the boot, and the balance is checked
                    // again against the new value.
                    if (PreferenceManager.getChips() >= (gameState.boot * chipsMultiplier)) {
                        if (checkChipsForTable()) {
                            if (PreferenceManager.getChips() >= 1000) {
                                // two player dashboard
                                gameState.tableType = "Normal";
                                gameState.tableName = "Normal Table";
                                long tempBoot = gameState.boot;
                                PreferenceManager.setValueNK2(tempBoot);
                                PreferenceManager.setBootNoKnock(tempBoot);
                                tempBoot = gameState.boot;
                                PreferenceManager.setValueK2(tempBoot);
                                PreferenceManager.setBoot2(tempBoot);
                                Log.e("PlayChipsTest", " PlayNow2Player : " + gameState.boot);

                                if (PreferenceManager.getChips() >= (gameState.boot * chipsMultiplier)) {
                                    openPlayingActivity2(0);
                                    PreferenceManager.setTypeGame(0);
                                } else
                                    showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
                            } else
                                showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
                        }
                    } else
                        showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
                }

                // With showSecondButton, btn2 also sends message 23395 to this screen's handler
                // before closing.
                if (showSecondButton) {
                    Message msg = new Message();
                    msg.what = 23395;

                    if (messageHandler != null)
                        messageHandler.sendMessage(msg);
                }

                gameState.dismissDialogSafely(alertDialog);
            }
        });

        buttonPositive.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                gameState.dismissDialogSafely(alertDialog);
                PreferenceManager.setFirstTime(false);
                openHowToPlay();
            }
        });
        closeButon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gameState.dismissDialogSafely(alertDialog);
            }
        });

        if (!isFinishing())
            gameState.showDialogSafely(alertDialog, Dashboard.this);
    }

    /**
     * Most actions close both menu groups, play the click sound and animate the tapped view before
     * acting. The two toggles instead open or close one group.
     */
    public class DashboardClickHandler {
        public void openAchievements(View view) {
            view.startAnimation(buttonClickAnim);
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();

            Intent intentAchievement = new Intent(Dashboard.this.getApplication(), ActivityQuestAchivement.class);
            intentAchievement.putExtra(GameHelper.dailyQuestExtra, false);
            startActivity(intentAchievement);
        }

        public void openFeedback(View view) {
            view.startAnimation(buttonClickAnim);
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();
            clearFirstGroupAnimation();
            clearSecondGroupAnimation();
            try {
                String emailBody = "";
                String uriText = "mailto:info@studio.example?cc=&subject="
                        + Uri.encode("Tonk Offline Feedback(Android V " + appVersion + ") ")
                        + "&body=" + Uri.encode(emailBody);
                Intent sendEmail = new Intent(Intent.ACTION_SENDTO);
                sendEmail.setData(Uri.parse(uriText));
                startActivity(sendEmail);
            } catch (ActivityNotFoundException activityNotFound) {
                activityNotFound.printStackTrace();
            }
        }

        public void openHowToPlay(View view) {
            view.startAnimation(buttonClickAnim);
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();

            Intent intentToPlay = new Intent(Dashboard.this, How_To_Play.class);
            intentToPlay.putExtra("isFirstTime", false);
            intentToPlay.putExtra("playcheck", "notplay");
            startActivity(intentToPlay);
        }

        /**
         * Passes the lists built by loadMoreGames. They stay empty if the promotion JSON has not
         * loaded yet.
         */
        public void openMoreGames(View view) {
            view.startAnimation(buttonClickAnim);
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();

            clearFirstGroupAnimation();
            clearSecondGroupAnimation();
            try {

                if (PreferenceManager.isNetworkConnected()) {
                    Intent intentMoreGame = new Intent(getApplicationContext(), WebActivity.class);
                    intentMoreGame.putExtra("pic", moreGameImages);
                    intentMoreGame.putExtra("pack", moreGamePackages);
                    intentMoreGame.putExtra("name", moreGameNames);
                    startActivity(intentMoreGame);
                } else {
                    showAlertDialog(false, "No network is available. Please check your network connections..", "No Internet Available", "OK");
                }

            } catch (ActivityNotFoundException activityNotFound) {
                activityNotFound.printStackTrace();
            }
        }

        /**
         * Stores the boot under the no-knock keys and opens the two-player screen with Type 1 and
         * game type 3. The boot-times-two check then passes for any boot that checkChipsForTable
         * chose, since that boot is at most a sixth of the balance or 500 with at least 1,000
         * chips.
         */
        public void playNoKnockOnline(View view) {
            view.startAnimation(buttonClickAnim);
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();

            clearSecondGroupAnimation();

            if (checkChipsForTable() == true) {
                if (PreferenceManager.getChips() >= 1000) {
                    // no knock dashboard
                    gameState.tableType = "No Knock";
                    gameState.tableName = "No Knock Table";
                    long tempBoot = gameState.boot;
                    PreferenceManager.setBootNoKnock(tempBoot);
                    PreferenceManager.setValueNK2(tempBoot);
                    if (PreferenceManager.getChips() >= (gameState.boot * chipsMultiplier)) {
                        openPlayingActivity2(1);
                        PreferenceManager.setTypeGame(3);
                    } else
                        showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
                } else
                    showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
            }
        }

        /**
         * Saves the boot under the local keys and reads it back from preferences before comparing
         * it with the balance. It opens the local screen with Type 1 and game type 3.
         */
        public void playNoKnockLocal(View view) {
            view.startAnimation(buttonClickAnim);
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();

            clearSecondGroupAnimation();

            if (checkChipsForTable() == true) {
                if (PreferenceManager.getChips() >= 1000) {
                    // no knock dashboard
                    gameState.tableType = "No Knock";
                    gameState.tableName = "No Knock Table";
                    long tempBoot = gameState.boot;
                    PreferenceManager.setBoot(tempBoot);
                    PreferenceManager.setValueK3(tempBoot);
                    gameState.boot = PreferenceManager.getBoot();
                    if (PreferenceManager.getChips() >= (gameState.boot * chipsMultiplier)) {
                        openPlayingActivity(1);
                        PreferenceManager.setTypeGame(3);
                    } else
                        showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
                } else
                    showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
            }
        }

        /**
         * Needs 1,000 chips. It hides the top group first, so at most one group shows at a time.
         */
        public void toggleBottomMenu(View view) {
            view.startAnimation(buttonClickAnim);
            SoundManager.playButtonClick();
            if (PreferenceManager.getChips() >= 1000) {
                hideFirstGroup();
                if (binding.iconImageThree.getVisibility() == View.VISIBLE) {
                    binding.iconImageThree.setVisibility(View.GONE);
                    binding.optionImageThree.setVisibility(View.INVISIBLE);
                    binding.optionImageFive.setVisibility(View.INVISIBLE);
                    clearSecondGroupAnimation();
                } else {
                    startSecondGroupAnimation();
                    binding.iconImageThree.setVisibility(View.VISIBLE);
                    binding.optionImageThree.setVisibility(View.VISIBLE);
                    binding.optionImageFive.setVisibility(View.VISIBLE);
                }
            } else {
                showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
            }
        }

        /**
         * Mirror of toggleBottomMenu for the top group. It hides the bottom group first and plays
         * the click sound a second time when the balance is enough.
         */
        public void toggleTopMenu(View view) {
            SoundManager.playButtonClick();
            view.startAnimation(buttonClickAnim);
            if (PreferenceManager.getChips() >= 1000) {
                SoundManager.playButtonClick();
                hideSecondGroup();
                if (binding.iconImageTwo.getVisibility() == View.VISIBLE) {
                    binding.iconImageTwo.setVisibility(View.GONE);
                    binding.optionImageOne.setVisibility(View.INVISIBLE);
                    binding.optionImageTwo.setVisibility(View.INVISIBLE);
                    clearFirstGroupAnimation();
                } else {
                    startFirstGroupAnimation();
                    binding.iconImageTwo.setVisibility(View.VISIBLE);
                    binding.optionImageOne.setVisibility(View.VISIBLE);
                    binding.optionImageTwo.setVisibility(View.VISIBLE);
                }
            } else {
                showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
            }
        }

        /**
         * Saves the boot under both the no-knock and the knock two-player keys, then opens the
         * two-player screen with Type 0 and game type 0.
         */
        public void playNormalOnline(View view) {
            view.startAnimation(buttonClickAnim);
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();

            clearFirstGroupAnimation();

            if (checkChipsForTable() == true) {
                if (PreferenceManager.getChips() >= 1000) {
                    // two player dashboard
                    gameState.tableType = "Normal";
                    gameState.tableName = "Normal Table";
                    long tempBoot = gameState.boot;
                    PreferenceManager.setValueNK2(tempBoot);
                    PreferenceManager.setBootNoKnock(tempBoot);
                    tempBoot = gameState.boot;
                    PreferenceManager.setValueK2(tempBoot);
                    PreferenceManager.setBoot2(tempBoot);
                    Log.e("PlayChipsTest", " PlayNow2Player : " + gameState.boot);

                    if (PreferenceManager.getChips() >= (gameState.boot * chipsMultiplier)) {
                        openPlayingActivity2(0);
                        PreferenceManager.setTypeGame(0);
                    } else
                        showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
                } else
                    showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
            }
        }

        /**
         * Saves the boot under the local keys and the two-player knock keys, then opens the local
         * screen with Type 0 after the balance check.
         */
        public void playNormalLocal(View view) {
            view.startAnimation(buttonClickAnim);
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();

            clearFirstGroupAnimation();

            if (checkChipsForTable() == true) {
                if (PreferenceManager.getChips() >= 1000) {
                    gameState.tableType = "Normal";
                    gameState.tableName = "Normal Table";
                    long tempBoot = gameState.boot;
                    PreferenceManager.setBoot(tempBoot);
                    PreferenceManager.setValueK3(tempBoot);
                    tempBoot = gameState.boot;
                    PreferenceManager.setBoot2(tempBoot);
                    PreferenceManager.setValueK2(tempBoot);
                    gameState.boot = PreferenceManager.getBoot();
                    if (PreferenceManager.getChips() >= (gameState.boot * chipsMultiplier)) {
                        openPlayingActivity(0);
                        PreferenceManager.setTypeGame(0);
                    } else
                        showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
                } else
                    showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
            }
        }

        public void openPlayOnTable(View view) {
            view.startAnimation(buttonClickAnim);
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();
            clearFirstGroupAnimation();
            clearSecondGroupAnimation();

            Intent playOnTableActivity = new Intent(Dashboard.this, PlayOnTableActivity.class);
            playOnTableActivity.putExtra("opentype", 0);
            startActivity(playOnTableActivity);
        }

        public void rateGame(View view) {
            hideFirstGroup();
            hideSecondGroup();
            view.startAnimation(buttonClickAnim);
            SoundManager.playButtonClick();
            final Intent rate = new Intent(Intent.ACTION_VIEW);
            rate.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.multiplayertonk"));
            startActivity(rate);
        }

        public void openTables(View view) {
            view.startAnimation(buttonClickAnim);
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();

            clearFirstGroupAnimation();
            clearSecondGroupAnimation();

            Intent playingMenuActivity = new Intent(Dashboard.this, Activity_Tables_New.class);
            playingMenuActivity.putExtra("opentype", 0);
            startActivity(playingMenuActivity);
        }

        /**
         * The same screen as openAchievements. dailyQuestExtra true opens it on the daily quests,
         * and false on achievements.
         */
        public void openQuests(View view) {
            view.startAnimation(buttonClickAnim);
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();

            Intent intentQuest = new Intent(Dashboard.this.getApplication(), ActivityQuestAchivement.class);
            intentQuest.putExtra(GameHelper.dailyQuestExtra, true);
            startActivity(intentQuest);
        }

        public void openStoreLink(View view) {
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();
            view.startAnimation(buttonClickAnim);

            Intent rate = new Intent(Intent.ACTION_VIEW);
            rate.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.welritia.tonkoffline"));
            startActivity(rate);
        }

        public void shareApp(View view) {
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();
            view.startAnimation(buttonClickAnim);
            Dashboard.this.shareApp();
        }

        /**
         * During the cooldown canWatchVideo is false and the tap does nothing, as it does before the
         * remote config has set up rewardAdManager. chipsRewardPending
         * is set before showing or loading, so onDismissed credits the chips. Without a loaded ad,
         * videoRequested makes onLoaded show the ad once it arrives.
         */
        public void watchRewardVideo(View view) {
            gameState.logEvent("Dashboard", "Screen Video");
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();
            view.startAnimation(buttonClickAnim);

            if (PreferenceManager.isNetworkConnected()) {
                if (canWatchVideo && rewardAdManager != null) {
                    chipsRewardPending = true;

                    if (rewardAdManager.isAdLoaded()) {
                        rewardAdManager.showAd(Dashboard.this);
                        videoRequested = false;
                        dismissVideoLoading();
                    } else {
                        videoRequested = true;
                        showVideoLoading(Dashboard.this);
                        rewardAdManager.loadAd();
                    }
                }
            } else {
                showAlertDialog(false, "No network is available. Please check your network connections..", "No Internet Available", "OK");
            }
        }

        public void openBuyChips(View view) {
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();

            final Intent intent = new Intent(getApplicationContext(), Buy_Chips.class);
            startActivity(intent);
        }

        public void openProfile(View view) {
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();

            Intent profileActivity = new Intent(Dashboard.this.getApplication(), Activity_Profile.class);
            profileActivity.putExtra("uid", PreferenceManager.getPlayerId());
            profileActivity.putExtra("open", true);
            profileActivity.putExtra("fromPlaying", true);
            startActivity(profileActivity);
        }

        public void openSettings(View view) {
            hideFirstGroup();
            hideSecondGroup();
            SoundManager.playButtonClick();
            view.startAnimation(buttonClickAnim);
            showSettingsDialog();
        }
    }

    /**
     * Does no background work. Afterwards, on the main thread, it sets the version caption and
     * initializes ads. The weak reference lets the activity be collected while the task is
     * pending.
     */
    private static class InitTask extends AsyncTask<String, Void, String> {
        private WeakReference<Dashboard> dashboardRef;

        InitTask(Dashboard activity) {
            dashboardRef = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dashboardRef.get().chipsViewModel.setCaption(dashboardRef.get().appVersion);
            dashboardRef.get().initAds();
        }
    }

    /**
     * Runs GameHelper.initActivityHelper and then setupVideoAds on the main thread. Any exception,
     * including one from a cleared reference, is printed and the video setup is skipped.
     */
    private static class StartupTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<Dashboard> dashboardRef;

        StartupTask(Dashboard activity) {
            dashboardRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                GameHelper.initActivityHelper(dashboardRef.get());
                dashboardRef.get().setupVideoAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs pingUrl with the first URL off the main thread and ignores the result. The activity is
     * held only weakly and never read.
     */
    public static class UrlFetchTask extends AsyncTask<String, Void, String> {
        WeakReference<Activity> activityRef;

        UrlFetchTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(String... urls) {
            return pingUrl(urls[0]);
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Looks up the advertising id in the background with the static appContext, and a failed
     * lookup leaves the id null. The result is saved only if the stored id is still empty when it
     * arrives, so an id stored in the meantime is kept.
     */
    static class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String advertisingId = null;
            if (adInfo != null) {
                try {
                    advertisingId = adInfo.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return advertisingId;
        }

        @Override
        protected void onPostExecute(String advertisingId) {
            if (PreferenceManager.getSavedDeviceId().equals(""))
                PreferenceManager.setDeviceId(advertisingId);
        }
    }

    /**
     * A non-cancelable, untitled loader with a transparent window. showLoaderMessage sets the text
     * and then shows the dialog, and deleteAccount hands one to DeleteAccountCallback.
     */
    public static class LoaderDialog extends Dialog {
        private final MagicTextView loadingText;

        public LoaderDialog(Context context) {
            super(context);

            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.loader_popup);

            if (this.getWindow() != null) {
                this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            this.setCancelable(false);
            loadingText = findViewById(R.id.loadingText);
        }

        public void dismissLoader() {
            this.dismiss();

        }

        public void showLoaderMessage(String loadingMgs) {
            loadingText.setText(loadingMgs);
            this.show();
        }
    }
}
