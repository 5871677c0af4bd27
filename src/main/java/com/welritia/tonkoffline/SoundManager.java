/*
 * Loads a fixed set of game sound effects into one shared SoundPool and plays them by id through a
 * lazily created singleton. The constructor frees any earlier pool and player and reads the mute
 * setting. It then starts PreloadSoundsTask, which builds a new pool and loads each listed raw
 * resource on a background thread, storing the returned ids in static fields. The play methods
 * check a mute flag and a non-null pool before calling SoundPool.play. Release tears the pool down
 * and nulls it, so later play calls do nothing.
 */
package com.welritia.tonkoffline;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;

import utils.PreferenceManager;

/**
 * Class to manage sound System
 */
public class SoundManager {

    /**
     * Static, so the background loader and every instance share it; the constructor ends by
     * storing the application context rather than the passed one.
     */
    static Context appContext;

    private static MediaPlayer mediaPlayer;
    public static SoundPool soundPool;

    /**
     * Ids returned by SoundPool.load; they hold the default 0 until PreloadSoundsTask assigns
     * them, so play calls made before loading finishes pass id 0.
     */
    static int chaalSoundId;
    static int cardDealingSoundId;
    static int userTurnSoundId;
    static int winnerSoundId;
    static int hitSoundId;
    static int hit1SoundId;
    static int knockSoundId;
    static int knock1SoundId;
    static int spreadSoundId;
    static int spread1SoundId;
    static int doublePaySoundId;
    static int tonkSoundId;
    static int magicFullSoundId;
    static int magicCollectSoundId;
    static int buttonClickSoundId;
    static int spinRotateSoundId;

    public SoundManager(Context context) {
        try {
            // Only non-null when the constructor is called directly after a singleton already
            // exists, since createInstance calls it only while instance is still null.
            if (instance != null) {
                release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        appContext = context;
        appContext = context.getApplicationContext();

        // Read once here; playButtonClick and playSpinRotate use this cached value, while the
        // other play methods query PreferenceManager.isMute on every call, so a later mute change
        // reaches only the latter.
        muted = PreferenceManager.isMute();

        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }

            if (soundPool != null) {
                soundPool.release();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Loading runs off the calling thread, so the constructor returns before the new pool and
        // ids are ready.
        new PreloadSoundsTask().execute();
    }

    static void prepareSoundPool() {
        initSoundPool();
    }

    public static void playButtonClick() {
        if (muted) {
            return;
        }
        // Volumes 0.99 left and right, priority 1, loop 0 (play once) and rate 1.0 (normal speed);
        // every play method below uses the same values.
        if (soundPool != null)
            soundPool.play(buttonClickSoundId, .99f, .99f, 1, 0, 1.0f);

    }

    /**
     * Uses AudioAttributes.Builder and SoundPool.Builder, which exist only from API 21; the
     * annotation adds no runtime version check, so callers must be on Lollipop or later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void createSoundPool() {

        AudioAttributes audioAttributes = new AudioAttributes.Builder() // API 21
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder() // API 21
                .setAudioAttributes(audioAttributes)
                .build();
    }

    private static void initSoundPool() {
        createSoundPool();
    }

    /**
     * Boxed Boolean read by two play methods; it starts false and is overwritten by each
     * constructor call.
     */
    static Boolean muted = false;

    /**
     * Singleton intance.
     */
    private static SoundManager instance;

    /**
     * Get instance(Singleton)
     *
     * @param context
     * @return
     */
    public static SoundManager getInstance(Context context) {

        // Builds the instance on the first call only; later calls ignore the context argument and
        // return the existing one.
        if (instance == null) {
            createInstance(context);
        }

        return instance;
    }

    /**
     * Create instance.
     *
     * @param context
     */
    private static void createInstance(Context context) {

        if (instance == null) {
            instance = new SoundManager(context);
        }
    }

    private static class PreloadSoundsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // Creates the new pool first, on the background thread, so soundPool is non-null
            // before the loads below run.
            prepareSoundPool();

            // Any exception stops the loads at that point and is only printed, leaving the
            // remaining ids at their previous values.
            try {

                chaalSoundId = soundPool.load(appContext, R.raw.chaal, 1);
                cardDealingSoundId = soundPool.load(appContext, R.raw.carddealing, 1);
                userTurnSoundId = soundPool.load(appContext, R.raw.userturn, 1);
                winnerSoundId = soundPool.load(appContext, R.raw.winner, 1);
                buttonClickSoundId = soundPool.load(appContext, R.raw.button_click, 1);
                hitSoundId = soundPool.load(appContext, R.raw.hit, 1);
                knockSoundId = soundPool.load(appContext, R.raw.knock, 1);
                spreadSoundId = soundPool.load(appContext, R.raw.spread, 1);
                spread1SoundId = soundPool.load(appContext, R.raw.spread1, 1);
                hit1SoundId = soundPool.load(appContext, R.raw.hit1, 1);
                knock1SoundId = soundPool.load(appContext, R.raw.knock1, 1);
                doublePaySoundId = soundPool.load(appContext, R.raw.double_pay, 1);
                tonkSoundId = soundPool.load(appContext, R.raw.tonk, 1);
                magicFullSoundId = soundPool.load(appContext, R.raw.magic_full, 1);
                magicCollectSoundId = soundPool.load(appContext, R.raw.magic_collect, 1);
                spinRotateSoundId = soundPool.load(appContext, R.raw.spin_rotate_sound, 1);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }


    /**
     * Unlike the other play methods, catches any exception from play and checks the cached muted
     * flag.
     */
    public void playSpinRotate() {

        try {
            if (!muted) {
                if (soundPool != null) {
                    soundPool.play(spinRotateSoundId, 0.99f, 0.99f, 1, 0, 1.0f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void playDoublePay() {

        if (!PreferenceManager.isMute()) {
            if (soundPool != null) {
                soundPool.play(doublePaySoundId, 0.99f, 0.99f, 1, 0, 1.0f);
            }
        }
    }



    public void playCardDealing() {

        if (!PreferenceManager.isMute()) {
            if (soundPool != null) {
                soundPool.play(cardDealingSoundId, 0.99f, 0.99f, 1, 0, 1.0f);
            }
        }
    }


    public void playChaal() {

        if (!PreferenceManager.isMute()) {
            if (soundPool != null) {
                soundPool.play(chaalSoundId, 0.99f, 0.99f, 1, 0, 1.0f);
            }
        }
    }

    public void playHit() {

        if (!PreferenceManager.isMute()) {
            if (soundPool != null) {
                soundPool.play(hitSoundId, 0.99f, 0.99f, 1, 0, 1.0f);
            }
        }

    }


    public void playHit1() {

        if (!PreferenceManager.isMute()) {
            if (soundPool != null) {
                soundPool.play(hit1SoundId, 0.99f, 0.99f, 1, 0, 1.0f);
            }
        }

    }

    public void playKnock1() {

        if (!PreferenceManager.isMute()) {
            if (soundPool != null) {
                soundPool.play(knock1SoundId, 0.99f, 0.99f, 1, 0, 1.0f);
            }
        }

    }


    public void playSpread() {

        if (!PreferenceManager.isMute()) {
            if (soundPool != null) {
                soundPool.play(spreadSoundId, 0.99f, 0.99f, 1, 0, 1.0f);
            }
        }
    }


    public void playSpread1() {

        if (!PreferenceManager.isMute()) {
            if (soundPool != null) {
                soundPool.play(spread1SoundId, 0.99f, 0.99f, 1, 0, 1.0f);
            }
        }
    }


    public void playTonk() {

        if (!PreferenceManager.isMute()) {
            if (soundPool != null) {
                soundPool.play(tonkSoundId, 0.99f, 0.99f, 1, 0, 1.0f);
            }
        }
    }


    /**
     * Play User Turn Sound
     */
    public void playUserTurn() {

        if (!PreferenceManager.isMute()) {

            if (soundPool != null) {
                soundPool.play(userTurnSoundId, 0.99f, 0.99f, 1, 0, 1.0f);
            }
        }
    }


    public void playWinner() {

        if (!PreferenceManager.isMute()) {
            if (soundPool != null) {
                soundPool.play(winnerSoundId, 0.99f, 0.99f, 1, 0, 1.0f);

            }
        }
    }

    public void release() {

        try {
            // Nulling soundPool after release makes every play method skip playback instead of
            // calling into a released pool; mediaPlayer is released but keeps its reference.
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }

            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Stop Music.
     */
    public void stopMusic() {
        // Releases the player only while it is playing; a paused or stopped player is left as it
        // is.
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.release();
    }
}
