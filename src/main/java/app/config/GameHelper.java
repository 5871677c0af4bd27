/*
 * Keeps one process-wide instance of mutable game state: chip balances, the chosen table and boot,
 * flags that game screens leave for Dashboard.onResume, remote config values, daily bonus and
 * device facts. Static fields beside it need no instance. Screens read and write the fields
 * directly, and nothing here synchronises them. The instance methods format chip amounts and scale
 * design units to the screen size Dashboard stores. They also forward analytics events, follow the
 * ringer mode and load the profile avatar. Alert and rate-us dialogs are built on one shared
 * layout through newDialog, showDialogSafely and dismissDialogSafely.
 */
package app.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritia.tonkoffline.R;
import com.welritia.tonkoffline.SoundManager;

import org.json.JSONArray;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Locale;

import utils.PreferenceManager;

/**
 * Process-wide game state shared by all screens, plus dialog, format, scaling and analytics
 * helpers.
 * Creating it needs no Context, so static initialisers may call getInstance().
 */
public class GameHelper {

    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance.
     */
    private static final GameHelper instance = new GameHelper();

    public static GameHelper getInstance() {
        return instance;
    }

    /** Last activity that announced itself; nothing reads it back yet. */
    private static WeakReference<Activity> currentActivity;

    /**
     * Each call replaces the reference; being weak, it lets a destroyed activity be collected.
     */
    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /** Interstitial ads between screens; set once the remote config gave the unit id. */
    public static InterstitialAdManager activityHelper;

    /**
     * Each call builds a new manager tied to the given activity and drops any earlier one.
     */
    public static void initActivityHelper(Activity activity) {
        activityHelper = new InterstitialAdManager(activity);
    }

    // ---- Chips ----
    /** The in-memory chip balance, kept equal to PreferenceManager.getChips(). */
    public long chips;
    /** Chip balance read by the table list in Activity_Tables_New. */
    public long totalChips;
    /** Chip balance when the current game started. */
    public long chipsAtStart;
    /** Chips credited during the current game outside the hands (magic box, videos). */
    public long bonusChips;
    /** Reset to 0 on leaving a table and on the lobby's resume. */
    public long startMillis;
    /** Grouped amounts, e.g. 1234567 gives "1,234,567". */
    public final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
    /**
     * The same object as numberFormat, not a copy, so both fields always format identically.
     */
    public final NumberFormat chipsFormat = numberFormat;
    /** Store prices of the five packs, remove-ads last. */
    public String[] packPrices = new String[5];
    /** Price of the remove-ads pack. */
    public String removeAdsPrice;

    // ---- Table and boot ----
    /** The boot of the table being opened or played, whichever screen opened it. */
    public long boot;
    /** Knock-table boot chosen in PrivateTable or PlayOnTableActivity. */
    public long knockBoot;
    /** No-knock-table boot chosen in PrivateTable. */
    public long noKnockBoot;
    /** Row index of the table chosen from a table list. */
    public int tableIndex;
    public long selectedBootAmount;
    /** Table type label, "Normal" or "No Knock". */
    public String tableType = "";
    /** Table name, "Normal Table" or "No Knock Table". */
    public String tableName = "";
    /** The more-games JSON from GameServer.fetchMoreGames ("" until it arrives). */
    public String moreGamesJson = "";
    /** The installed versionName, set by Login. */
    public String currentVersion = "";
    /** The installed versionCode, set by Login. */
    public long versionCode;

    // ---- Flags the game screens set for Dashboard.onResume ----
    /** A game was played. */
    public boolean gamePlayed;
    /** The player ran out of chips at the table. */
    public boolean outOfChips;
    public boolean canRetry;
    /** The server connection was lost. */
    public boolean serverLost;
    /** The player was sent back to the lobby; sentToLobbyReason tells why (1 or 2). */
    public boolean sentToLobby;
    public int sentToLobbyReason;
    /** A chips alert is pending; chipsAlertType chooses it (1 out of chips, 2 plain alert). */
    public boolean chipsAlertPending;
    public int chipsAlertType;
    /** Seconds spent away on a share. */
    public int shareSeconds;

    // ---- Remote config ----
    /** Video offers enabled: result screen, magic box, daily bonus, lobby. */
    public boolean resultVideoEnabled, magicVideoEnabled, dailyVideoEnabled, lobbyVideoEnabled;
    /** AdMob app id and the interstitial, rewarded and native unit ids. */
    public static String adAppId, interstitialAdId, rewardedAdId, nativeAdId;
    /**
     * These arrays start empty, so readers see length 0 rather than null until something assigns
     * them.
     */
    public static JSONArray questsJson = new JSONArray();
    public static JSONArray achievementsJson = new JSONArray();
    /** Magic box chip values. */
    public static JSONArray magicBoxJson = new JSONArray();
    /** Spin wheel chip values, one per segment. */
    public static JSONArray spinWheelJson = new JSONArray();
    /** Spread percentage of the three-player bots. */
    public static int botSpreadPercent;
    /** Daily bonus chips per day. */
    public long[] dailyBonusChips = new long[0];

    // ---- Rating, tutorial and popups ----
    /** The last game was won, so the rate prompt may follow. */
    public static boolean lastGameWon;
    public static boolean ratingEnabled;
    /** Counts towards the lobby's rate prompt, which opens at 4. */
    public static int rateUsOpen;
    public static boolean reviewShown;
    public static boolean popupPending;
    /** The practice game was just won. */
    public static boolean tutorialShown;
    /** Intent extra: true opens the daily quests, false the achievements. */
    public static final String dailyQuestExtra = "isDailyQuest";
    /** Suffix of the rated / rate-never preference keys. */
    public final String prefKeySuffix = "";

    // ---- Daily bonus ----
    /** Today's daily bonus amount. */
    public static long dailyBonusAmount;
    /** Bonus day index 0..4. */
    public int bonusDay;
    /** Today's DAY_OF_YEAR. */
    public int today;

    // ---- Dates set by Dashboard ----
    public int dbCollectCount, dayOfMonth, month, year, dayOfYear;

    // ---- Device ----
    /** The device's ANDROID_ID, the player's id on the server. */
    public static String deviceId;
    /** The device allows sound (normal ringer) and vibration (not silent). */
    public static boolean soundOn = true, vibrateModeOn = true;
    /** Dashboard stores the shorter display side in screenWidth and the longer in screenHeight. */
    public static int screenWidth, screenHeight;

    /**
     * Stays null until assigned elsewhere; while null, logEvent does nothing.
     */
    public AnalyticsHelper analytics;

    /**
     * Private, so getInstance is the only way to reach the object.
     */
    private GameHelper() {
    }

    /** 999 gives "999", 1500 "1.5K", 2500000 "2.5M"; tenths are cut, not rounded. */
    public String formatCompact(long value) {
        // Works in tenths so that one decimal survives integer division. For 1500, tenths is
        // 15000; that is at least 10000, so it is divided by 1000 to 15 with unit K. 15 / 10 is 1
        // and 15 % 10 is 5, giving 1.5K. For 999, tenths is 9990 and stays below 10000, so the
        // result is 999.
        String[] units = {"", "K", "M", "B", "T"};
        long tenths = value * 10;
        int unit = 0;
        // The unit bound stops scaling at T, so larger amounts just carry more digits before the
        // T. Using abs lets negative amounts scale the same way as positive ones.
        while (Math.abs(tenths) >= 10000 && unit < units.length - 1) {
            tenths /= 1000;
            unit++;
        }
        // For negative values the sign rides on tenths / 10 and the decimal digit uses abs, so
        // -1500 gives -1.5K.
        return tenths / 10 + (tenths % 10 != 0 ? "." + Math.abs(tenths % 10) : "") + units[unit];
    }

    public String formatNumber(long value) {
        // Because the locale is fixed to US, the device locale never changes the grouping
        // separators.
        return numberFormat.format(value);
    }

    /**
     * Design sizes are for 1280 x 720: along the longer side (screenHeight) 1280 units, along the
     * shorter one (screenWidth) 720. On 2340 x 1080, 30 gives 54 and 30 across gives 45.
     */
    public int scaleHeightValue(int units) {
        // Multiplying before dividing keeps precision for small unit counts. While screenHeight is
        // still 0, every result is 0.
        return screenHeight * units / 1280;
    }

    public int scaleWidthValue(int units) {
        // Integer division truncates: 1080 * 7 / 720 is 10.5, which gives 10.
        return screenWidth * units / 720;
    }

    public int scaleWidth(int units) {
        // An alias of scaleWidthValue with the same result.
        return scaleWidthValue(units);
    }

    public void logEvent(String category, String action) {
        // Without an analytics helper the event is silently dropped.
        if (analytics == null)
            return;
        // Category and action travel in the bundle unchanged; only the event name passed alongside
        // is rewritten.
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("action", action);
        // Event names take letters, digits and underscores only.
        analytics.logEvent(params, category.replaceAll("\\W", "_"));
    }

    public void updateRingerMode(Context context) {
        // getSystemService can return null; in that case both flags keep their previous values.
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null)
            return;
        int mode = audio.getRingerMode();
        // Vibrate mode turns sound off but leaves vibration on, while silent mode turns both off.
        soundOn = mode == AudioManager.RINGER_MODE_NORMAL;
        vibrateModeOn = mode != AudioManager.RINGER_MODE_SILENT;
    }

    /** The player's avatar: the drawable chosen on the profile. */
    public void loadAvatar(ImageView view) {
        // Any exception from resolving the stored drawable reaches the caller; Activity_Profile
        // and How_To_Play wrap the call in try/catch.
        view.setImageResource(PreferenceManager.getProfilePic());
    }

    public void loadCircleAvatar(ImageView view) {
        // Delegates to loadAvatar unchanged.
        loadAvatar(view);
    }

    /** Shows the dialog unless its activity is finishing or gone. */
    public void showDialogSafely(Dialog dialog, Activity activity) {
        // The finishing and destroyed checks avoid showing on a dead window. The catch covers a
        // window token that goes away between the check and show.
        if (dialog == null || activity == null || activity.isFinishing() || activity.isDestroyed())
            return;
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void dismissDialogSafely(Dialog dialog) {
        // Skipping a dialog that is not showing makes repeated dismiss calls harmless, for example
        // after a double tap.
        if (dialog == null || !dialog.isShowing())
            return;
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The window was already detached.
            e.printStackTrace();
        }
    }

    /**
     * An alert on activity_dialog_new. button1 (shown by showButton1) is the yes-styled button,
     * button2 (showButton2) the no-styled one, showButton3 shows the close cross; every button
     * closes the dialog. button3 and code have no place in this layout.
     */
    public void showDialog(Activity activity, String title, String message, String button1, String button2,
                           String button3, boolean showButton1, boolean showButton2, boolean showButton3, int code) {
        // button1's text and yes style go on the view with id dialog_btn2, and button2's on
        // dialog_btn1. showRateUsDialog assigns those ids the other way round, so each caller sets
        // text and background on both views.
        final Dialog dialog = newDialog(activity, title, message);
        TextView first = dialog.findViewById(R.id.dialog_btn2);
        TextView second = dialog.findViewById(R.id.dialog_btn1);
        View close = dialog.findViewById(R.id.btn_close);
        first.setText(button1);
        first.setBackgroundResource(R.drawable.btn_yes);
        first.setVisibility(showButton1 ? View.VISIBLE : View.GONE);
        second.setText(button2);
        second.setBackgroundResource(R.drawable.btn_no);
        second.setVisibility(showButton2 ? View.VISIBLE : View.GONE);
        close.setVisibility(showButton3 ? View.VISIBLE : View.GONE);
        // One listener serves all three views, so a press only closes the dialog and does not
        // report which button was chosen.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                dismissDialogSafely(dialog);
            }
        };
        first.setOnClickListener(dismiss);
        second.setOnClickListener(dismiss);
        close.setOnClickListener(dismiss);
        // The dialog is shown only after every view has been configured.
        showDialogSafely(dialog, activity);
    }

    /**
     * Rate Now opens the store page and records the rating; Never stops the prompts; the cross
     * only closes, so the prompt may come again.
     */
    public void showRateUsDialog(final Activity activity) {
        final Dialog dialog = newDialog(activity, "Rate Us",
                "Enjoying Tonk? Please take a moment to rate us on the Play Store.");
        TextView rate = dialog.findViewById(R.id.dialog_btn1);
        TextView never = dialog.findViewById(R.id.dialog_btn2);
        View close = dialog.findViewById(R.id.btn_close);
        rate.setText("Rate Now");
        rate.setBackgroundResource(R.drawable.btn_yes);
        never.setText("Never");
        never.setBackgroundResource(R.drawable.btn_no);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                // The dialog closes before the store opens, so it is not left over the activity
                // when the player returns.
                dismissDialogSafely(dialog);
                // setRated only stages its value; setRateUs writes both.
                PreferenceManager.setRated(true);
                PreferenceManager.setRateUs(true);
                try {
                    // The market scheme targets the store app. If no activity handles it, the
                    // https listing is opened instead, for example in a browser.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
        });
        never.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                dismissDialogSafely(dialog);
                // setRateNever only stages its value; setRateUs writes it.
                PreferenceManager.setRateNever(true);
                PreferenceManager.setRateUs(false);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.playButtonClick();
                dismissDialogSafely(dialog);
            }
        });
        showDialogSafely(dialog, activity);
    }

    private Dialog newDialog(Activity activity, String title, String message) {
        // Every dialog here shares the transparent theme and the activity_dialog_new layout; only
        // title and message are set here, and callers fill in the buttons.
        Dialog dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.setContentView(R.layout.activity_dialog_new);
        // The animation style is applied only when a window exists.
        if (dialog.getWindow() != null)
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        return dialog;
    }
}
