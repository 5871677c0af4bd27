/*
 * Routes Handler messages for the dashboard screen by their what code, each matching block acting
 * on the shared Dashboard instance, its static game state, its ad managers or its pending flags.
 * The blocks are separate if-checks, not an else chain, so every block whose condition matches
 * runs. Reward-video codes set a per-source pending flag and then either show a loaded ad or start
 * a load. Score messages move to the UI thread and either show an interstitial through
 * LobbyScoreAdCallback or run the same follow-up steps directly. Code 23395 starts the
 * ShowBannerAnimationRunnable chain.
 */
package com.welritia.tonkoffline;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import app.config.GameHelper;
import app.config.RequestCodes;

import utils.PreferenceManager;

class DashboardMessageHandler implements Handler.Callback {
    /**
     * Activity that the message blocks drive; the runnables and the ad callback created here reach
     * it through this field.
     */
    final Dashboard dashboard;

    DashboardMessageHandler(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * Every path returns false, including the early return after opening a table, so the Handler
     * also runs its own handleMessage for the message.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 50236) {
            // Reads the stored chip count, formats it in compact form through gameState, and
            // passes that string to the view model's setImageUrl.
            dashboard.chipsViewModel.setImageUrl(Dashboard.gameState.formatCompact(PreferenceManager.getChips()));
        }
        if (message.what == 50237) {
            dashboard.checkForUpdate();
        }
        if (message.what == 2062) {
            // The container may be null, in which case nothing is hidden.
            if (dashboard.nativeAdContainer != null) {
                dashboard.nativeAdContainer.setVisibility(View.GONE);
            }
        }
        if (message.what == 50233) {
            // Opens the free-chips dialog with two empty strings and the "frombuy" tag.
            dashboard.showFreeChipsDialog(true, "", "", "frombuy");
        }
        if (message.what == 2061) {
            Log.d("Dashboard", "handleMessage: this 2");
            // runOnUiThread runs the lambda at once when already on the UI thread and otherwise
            // posts it.
            dashboard.runOnUiThread(() -> processScoreMessage(message));

        }
        if (message.what == RequestCodes.SHOW_INTERSTITIAL) {
            Log.d("Dashboard", "handleMessage: this 4");
            try {
                // The interstitial shows only when the helper exists and the isAdd preference is
                // true; any exception is printed and swallowed so the dispatch carries on.
                if (GameHelper.activityHelper != null && PreferenceManager.isAdd()) {
                    GameHelper.activityHelper.showAd(dashboard);
                } else {
                    Log.d("dashboard", "interstetialnullondashboard");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (message.what == 23395) {
            PreferenceManager.setFirstTime(false);
            // new Handler() binds to the current thread's looper, and the banner animation starts
            // 200 ms after the first-time flag is cleared.
            new Handler().postDelayed(new ShowBannerAnimationRunnable(this), 200);
        }
        if (message.what == 1065) {
            dashboard.showOutOfChipsDialog(dashboard.getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
        }

        if (message.what == 1043) {
            // message.obj must be non-null here, or toString throws; its string form becomes the
            // dialog text.
            String claim = message.obj.toString();
            // Chips are re-read from preferences into gameState before the display refresh, so the
            // shown count matches storage.
            Dashboard.gameState.chips = PreferenceManager.getChips();
            dashboard.updateChipsDisplay();
            dashboard.showClaimedDialog(claim);
            ActivityQuestAchivement.questAdapter.notifyDataSetChanged();
        }
        // Shown only while neither the rated nor the never-rate preference is set.
        if (message.what == RequestCodes.REVIEW_PROMPT && !PreferenceManager.isRateUs() && !PreferenceManager.isRateNever()) {
            GameHelper.ratingEnabled = true;
            Dashboard.gameState.showRateUsDialog(dashboard);
        }
        if (message.what == 2056) {
            try {
                // The flag is set before the ad is shown or loaded. Codes 50240 and 50234 follow
                // the same steps with magicWheelVideoPending and dailyBonusVideoPending.
                dashboard.questAchievementPending = true;
                if (Dashboard.rewardAdManager.isAdLoaded()) {
                    Dashboard.rewardAdManager.showAd(dashboard);
                } else {
                    // With no ad ready, videoRequested is raised, a loading view is shown and a
                    // load begins.
                    Dashboard.videoRequested = true;
                    dashboard.showVideoLoading(dashboard);
                    if (!Dashboard.rewardAdManager.isAdLoaded()) {
                        Dashboard.rewardAdManager.loadAd();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (message.what == 50240) {
            try {
                Dashboard.magicWheelVideoPending = true;
                if (Dashboard.rewardAdManager.isAdLoaded()) {
                    Dashboard.rewardAdManager.showAd(dashboard);
                } else {
                    Dashboard.videoRequested = true;
                    dashboard.showVideoLoading(dashboard);
                    if (!Dashboard.rewardAdManager.isAdLoaded()) {
                        Dashboard.rewardAdManager.loadAd();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (message.what == 50234) {
            try {
                Dashboard.dailyBonusVideoPending = true;
                if (Dashboard.rewardAdManager.isAdLoaded()) {
                    Dashboard.rewardAdManager.showAd(dashboard);
                } else {
                    Dashboard.videoRequested = true;
                    dashboard.showVideoLoading(dashboard);
                    if (!Dashboard.rewardAdManager.isAdLoaded()) {
                        Dashboard.rewardAdManager.loadAd();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (message.what == 7777) {
            Log.d("Dashboard", "handleMessage: this 1");
            try {
                if (GameHelper.activityHelper != null && PreferenceManager.isAdd()) {
                    GameHelper.activityHelper.showAd(dashboard);
                } else {
                    Log.d("dashboard", "interstetialnullondashboard");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // && short-circuits, so checkChipsForTable is only called for code 50238, and a false
        // result skips the whole block.
        if (message.what == 50238 && dashboard.checkChipsForTable()) {
            long currentChips = PreferenceManager.getChips();

            // Below 1000 stored chips no table is set up, and control falls to the out-of-chips
            // dialog.
            if (currentChips >= 1000) {
                Dashboard.gameState.tableType = "Normal";
                Dashboard.gameState.tableName = "Normal Table";
                // The same boot is stored for all four table variants, then read back as
                // boot.
                PreferenceManager.setBootNoKnock(Dashboard.gameState.boot);
                PreferenceManager.setValueNK3(Dashboard.gameState.boot);
                PreferenceManager.setBoot(Dashboard.gameState.boot);
                PreferenceManager.setValueK3(Dashboard.gameState.boot);
                Dashboard.gameState.boot = PreferenceManager.getBoot();
                // The required stake is boot times chipsMultiplier; for example, a boot of 100
                // with a multiplier of 5 needs 500 chips.
                long chipCount = Dashboard.gameState.boot * dashboard.chipsMultiplier;
                if (PreferenceManager.getChips() >= chipCount) {
                    // On success it opens the playing screen with 0, stores game type 0, and
                    // returns early so the dialog below is skipped.
                    dashboard.openPlayingActivity(0);
                    PreferenceManager.setTypeGame(0);
                    return false;
                }
            }

            // Reached when chips are below 1000 or below the computed stake.
            dashboard.showOutOfChipsDialog(dashboard.getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
        }
        return false;
    }

    /**
     * Does nothing once the activity is finishing. Both branches end in scheduleMagicWheel and,
     * when message.obj is set, in skipPlayPending; in the ad branch LobbyScoreAdCallback runs
     * these after the ad closes or fails.
     */
    private void processScoreMessage(Message message) {
        if (!dashboard.isFinishing()) {
            try {
                // All three conditions must hold before the ad path is taken; isAdLoaded is only
                // called on a non-null helper.
                if (PreferenceManager.isAdd() && GameHelper.activityHelper != null && GameHelper.activityHelper.isAdLoaded()) {
                    Log.e("Dashboard", "Back_to_loby_Scoresucesss");
                    GameHelper.activityHelper.showAdWithListener(dashboard, new LobbyScoreAdCallback(this, message));
                } else {
                    Log.e("Dashboard", "Back_to_loby_Scorefail");
                    dashboard.scheduleMagicWheel();
                    if (message.obj != null) {
                        dashboard.skipPlayPending = true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
