/*
 * Binds quest or achievement rows to a list view from parallel arrays copied in the constructor,
 * one entry per position, and handles claiming their chip rewards. A normal claim adds the row's
 * reward to the stored chips, records it through DailyQuests or LifetimeQuests, notifies the
 * Dashboard and ActivityQuestAchivement handlers, reloads the row via refreshItem and finishes the
 * activity. The 2x button only stores the tapped row and position and signals Dashboard, so the
 * doubled credit happens only when collectReward is called afterwards. refreshItem rewrites both
 * the shared holder's views and the arrays at that position, so later binds show the reloaded
 * state.
 */
package app.quest;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.welritia.tonkoffline.ActivityQuestAchivement;
import com.welritia.tonkoffline.Dashboard;
import com.welritia.tonkoffline.R;
import com.welritia.tonkoffline.SoundManager;

import app.config.LifetimeQuests;
import app.config.GameHelper;
import app.config.GameServer;
import app.config.DailyQuests;
import app.config.RequestCodes;

import utils.MagicTextView;
import utils.PreferenceManager;

/**
 * Adapter over parallel arrays indexed by list position. isQuest picks whether claims and reloads
 * go through DailyQuests or LifetimeQuests.
 */
public class QuestAdapter extends BaseAdapter {
    /**
     * Chip reward per position; a normal claim credits it once and collectReward credits twice
     * this value.
     */
    long[] rewardAmounts;
    /**
     * Shared GameHelper instance; its chips field is overwritten with the new total on every
     * claim.
     */
    GameHelper gameManager = GameHelper.getInstance();
    String[] titles;
    String[] descriptions;
    /**
     * Whether each row's claim button is enabled; also decides whether the 2x button may be
     * enabled.
     */
    boolean[] claimable;
    /**
     * Rows marked true are dimmed, lose their progress bar and show a fixed claimed label instead
     * of progress text.
     */
    boolean[] claimed;
    /**
     * Both stores are built in the constructor; isQuest decides which one claims and reloads go
     * through.
     */
    LifetimeQuests achievementData;
    DailyQuests questData;
    Activity activity;
    /**
     * Shared by every row. enableClaim, disableClaim and refreshItem act on whichever row getView
     * bound last, so a claim first points it back at the claimed row.
     */
    ViewHolder holder;
    /**
     * The row whose 2x button was tapped, for collectReward.
     */
    ViewHolder selectedHolder;
    /**
     * Current progress per row; paired with goals, which also sets the seek bar maximum.
     */
    int[] progress;
    int[] goals;
    int screenHeight;
    int screenWidth;
    LayoutInflater inflater = null;
    boolean isQuest;
    SoundManager claimHelper = SoundManager.getInstance(activity);
    int[] taskIds;
    /**
     * -1 means no 2x tap is pending, so collectReward returns without crediting anything.
     */
    int selectedPosition = -1;

    /**
     * Every array is cloned, so the caller's later changes don't reach the adapter and refreshItem
     * writes only to these copies. getCount uses idList's length while getView indexes all other
     * arrays by position, so they must be at least that long. ctx must be an Activity or the cast
     * throws ClassCastException.
     */
    public QuestAdapter(long[] amounts, String[] names, int[] idList, int[] current, int[] target, boolean[] ready, Context ctx, boolean forQuest, boolean[] completed, String[] details) {
        rewardAmounts = new long[amounts.length];
        titles = new String[names.length];
        descriptions = new String[details.length];
        taskIds = new int[idList.length];
        progress = new int[current.length];
        goals = new int[target.length];
        claimable = new boolean[ready.length];
        claimed = new boolean[completed.length];
        rewardAmounts = amounts.clone();
        titles = names.clone();
        descriptions = details.clone();
        taskIds = idList.clone();
        progress = current.clone();
        goals = target.clone();
        claimable = ready.clone();
        claimed = completed.clone();
        isQuest = forQuest;
        achievementData = new LifetimeQuests(ctx);
        questData = new DailyQuests(ctx);
        activity = (Activity) ctx;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Greys out and disables the claim button of whichever row holder currently points to,
     * dropping any pulse animation.
     */
    private void disableClaim() {
        if (holder.claimButton.getAnimation() != null) {
            holder.claimButton.clearAnimation();
        }

        holder.claimButton.setAlpha(0.6f);
        holder.claimButton.setEnabled(false);
        holder.claimButton.setBackgroundResource(R.drawable.btndisable);

        if (holder.claimButton.getAnimation() != null) {
            holder.claimButton.clearAnimation();
        }
    }

    /**
     * Restores full opacity and the enabled background on holder's claim button, then starts the
     * pulse; the earlier clear drops an animation left from a previous bind of a recycled row.
     */
    private void enableClaim() {
        if (holder.claimButton.getAnimation() != null) {
            holder.claimButton.clearAnimation();
        }

        holder.claimButton.setAlpha(1.0f);
        holder.claimButton.setEnabled(true);
        holder.claimButton.setBackgroundResource(R.drawable.btn_yes);

        pulseView(holder.claimButton);
    }

    /**
     * Scales the view from 100% to 109% about its centre, 265 ms each way, reversing endlessly
     * until cleared; with fillAfter false it returns to normal size once cleared.
     */
    private void pulseView(View view) {

        Animation anim = new ScaleAnimation(1, 1.09f, 1, 1.09f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(false);
        anim.setDuration(265);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());

        view.startAnimation(anim);
    }

    public void collectReward() {
        if (selectedPosition == -1) return;

        // The stored total is read fresh rather than using gameManager.chips; e.g. 10,000 stored
        // and a reward of 500 gives 11,000.
        gameManager.chips = PreferenceManager.getChips() + (rewardAmounts[selectedPosition] * 2);
        PreferenceManager.setChips(gameManager.chips);

        Message msg;
        if (isQuest) {
            // Daily quests record the claim with the goal as well as the id; the achievement
            // branch passes only the id.
            questData.recordClaim(taskIds[selectedPosition], goals[selectedPosition]);

            msg = new Message();
            // Both branches send arg1 0 with the doubled amount as text in obj, and only
            // Dashboard's handler is notified here.
            msg.arg1 = 0;
            msg.obj = String.valueOf(rewardAmounts[selectedPosition] * 2);
            msg.what = 1043;

            Message copiedMsg = new Message();
            copiedMsg.copyFrom(msg);

            if (Dashboard.messageHandler != null) {
                Dashboard.messageHandler.sendMessage(msg);
            }
        } else {
            achievementData.recordClaim(taskIds[selectedPosition]);

            msg = new Message();
            msg.arg1 = 0;
            msg.obj = String.valueOf(rewardAmounts[selectedPosition] * 2);
            msg.what = 1043;

            Message copiedMsg = new Message();
            copiedMsg.copyFrom(msg);

            if (Dashboard.messageHandler != null) {
                Dashboard.messageHandler.sendMessage(msg);
            }
        }

        GameServer.syncDataToServer();
        // holder may point at whatever row was bound since the 2x tap, so it is reset to the
        // tapped row before refreshItem writes through it.
        holder = selectedHolder;
        refreshItem(taskIds[selectedPosition], isQuest, selectedPosition);
    }

    @Override
    public int getCount() {
        // Row count comes from taskIds alone.
        return taskIds.length;
    }

    @Override
    public Object getItem(int index) {
        // Rows are identified only by their index into the arrays.
        return index;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh holder is made on every call but is replaced by the tagged one when the row view
        // is recycled.
        holder = new ViewHolder();

        if (view == null) {
            // Only a newly inflated row looks up its child views; recycled rows get them back
            // through the tag.
            view = inflater.inflate(R.layout.adapter_questdata_new, null);
            holder.taskName = view.findViewById(R.id.taskname);
            holder.imageSample = view.findViewById(R.id.imgsample);
            holder.completeText = view.findViewById(R.id.tvcomplete);
            holder.questFrame = view.findViewById(R.id.quest_frm);
            holder.chipIcon = view.findViewById(R.id.ivchip);
            holder.chipsText = view.findViewById(R.id.chips);
            holder.progressBar = view.findViewById(R.id.seekBar1);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.claimButton = view.findViewById(R.id.btnclaim);
            holder.doubleClaimButton = view.findViewById(R.id.btn2xclaim);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Captured so each click listener acts on this row even after holder moves on to another
        // row.
        final ViewHolder rowHolder = holder;
        screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        screenWidth = view.getResources().getDisplayMetrics().widthPixels;

        onViewReady(view);

        holder.taskName.setText("" + titles[position]);
        holder.completeText.setText(descriptions[position] + " " + progress[position] + " Of " + goals[position]);
        holder.progressBar.setMax(goals[position]);
        holder.progressBar.setProgress(progress[position]);

        holder.progressBar.setClickable(false);
        // Consuming every touch keeps the seek bar display-only, so the user cannot drag the
        // progress.
        holder.progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        holder.chipsText.setText("" + gameManager.formatNumber(rewardAmounts[position]));

        // A fully claimed row replaces the progress text set above with a fixed label and hides
        // the bar.
        if (claimed[position]) {
            holder.questFrame.setAlpha(0.5f);
            holder.progressBar.setVisibility(View.GONE);
            holder.completeText.setText("ALL  ARE  CLAIMED");
        } else {
            holder.questFrame.setAlpha(1.0f);
            holder.progressBar.setVisibility(View.VISIBLE);
        }

        // At this point holder is this row's holder, so the claim button styled is this row's.
        if (claimable[position]) {
            enableClaim();
        } else {
            disableClaim();
        }

        // The 2x button is disabled when the row can't be claimed or no reward-ad manager exists;
        // otherwise it is enabled only with a network connection, and offline it keeps whatever
        // state the recycled view had.
        if (!claimable[position] || Dashboard.rewardAdManager == null) {
            holder.doubleClaimButton.setEnabled(false);
        } else if (PreferenceManager.isNetworkConnected()) {
            holder.doubleClaimButton.setEnabled(true);
        }

        holder.claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points the shared holder back at this row so the animation clear and refreshItem
                // act on the tapped row.
                holder = rowHolder;
                SoundManager.playButtonClick();
                // Credits the single reward; e.g. 10,000 stored plus 500 gives 10,500.
                gameManager.chips = PreferenceManager.getChips() + rewardAmounts[position];
                PreferenceManager.setChips(gameManager.chips);

                if (holder.claimButton.getAnimation() != null) {
                    holder.claimButton.clearAnimation();
                }

                Message msg;
                if (isQuest) {
                    gameManager.logEvent("Quest", "Quest Normal Collect");
                    questData.recordClaim(taskIds[position], goals[position]);

                    msg = new Message();
                    // Quest claims send arg1 1, achievement claims send 0; the same content goes
                    // to two handlers as separate Message objects because one Message can't be
                    // sent twice.
                    msg.arg1 = 1;
                    msg.obj = String.valueOf(rewardAmounts[position]);
                    msg.what = 1043;

                    Message secondMsg = new Message();
                    secondMsg.copyFrom(msg);

                    if (Dashboard.messageHandler != null) {
                        Dashboard.messageHandler.sendMessage(msg);
                    }
                    if (ActivityQuestAchivement.messageHandler != null) {
                        ActivityQuestAchivement.messageHandler.sendMessage(secondMsg);
                    }
                } else {
                    gameManager.logEvent("Achievement", "Achievement Normal Collect");
                    achievementData.recordClaim(taskIds[position]);

                    msg = new Message();
                    msg.arg1 = 0;
                    msg.obj = String.valueOf(rewardAmounts[position]);
                    msg.what = 1043;

                    Message secondMsg = new Message();
                    secondMsg.copyFrom(msg);

                    if (Dashboard.messageHandler != null) {
                        Dashboard.messageHandler.sendMessage(msg);
                    }
                    if (ActivityQuestAchivement.messageHandler != null) {
                        ActivityQuestAchivement.messageHandler.sendMessage(secondMsg);
                    }
                }

                // Reloads the row from the data store so its button state and the arrays reflect
                // the recorded claim.
                refreshItem(taskIds[position], isQuest, position);

                // A review prompt is requested on every claim for as long as
                // GameHelper.reviewShown is false.
                if (Dashboard.messageHandler != null && !GameHelper.reviewShown) {
                    Message reviewMsg = new Message();
                    reviewMsg.what = RequestCodes.REVIEW_PROMPT;
                    Dashboard.messageHandler.sendMessage(reviewMsg);
                }

                if (PreferenceManager.isNetworkConnected()) {
                    GameServer.syncDataToServer();
                }

                // The hosting activity is closed after every normal claim.
                activity.finish();
            }
        });

        holder.doubleClaimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the row for collectReward, which reads these when it is called later.
                selectedPosition = position;
                selectedHolder = rowHolder;
                if (Dashboard.messageHandler != null) {
                    Dashboard.messageHandler.sendEmptyMessage(2056);
                }
            }
        });

        return view;
    }

    private void onViewReady(View view) {
    }

    /**
     * Reads the current state of taskId from DailyQuests or LifetimeQuests, draws it into holder's
     * views and stores it back at position. holder must already point at the row for position, or
     * another row's views get overwritten.
     */
    private void refreshItem(int taskId, boolean forQuest, int position) {
        int coins;
        String title;
        String summary;
        int current;
        int target;
        boolean isClaimable;
        boolean isClaimed;

        if (forQuest) {
            coins = questData.getReward(taskId);
            title = questData.getTitle(taskId);
            summary = questData.getDescription(taskId);
            current = questData.getClampedProgress(taskId);
            target = questData.getGoal(taskId);
            isClaimable = questData.isClaimable(taskId);
            isClaimed = questData.isAllDone(taskId);
        } else {
            coins = achievementData.getReward(taskId);
            title = achievementData.getTitle(taskId);
            summary = achievementData.getDescription(taskId);
            current = achievementData.getClampedProgress(taskId);
            target = achievementData.getGoal(taskId);
            isClaimable = achievementData.isClaimable(taskId);
            isClaimed = achievementData.isAllDone(taskId);
        }

        holder.taskName.setText("" + title);
        holder.completeText.setText(summary + " " + current + " Of " + target);
        holder.progressBar.setMax(target);
        holder.progressBar.setProgress(current);
        holder.chipsText.setText("" + gameManager.formatNumber(coins));

        if (isClaimed) {
            holder.questFrame.setAlpha(0.5f);
            holder.progressBar.setVisibility(View.GONE);
            holder.completeText.setText("All are Claimed");
        } else {
            holder.questFrame.setAlpha(1.0f);
            holder.progressBar.setVisibility(View.VISIBLE);
        }

        if (isClaimable) {
            enableClaim();
        } else {
            disableClaim();
        }

        // Writing back keeps a later rebind of this position consistent with what was just drawn.
        titles[position] = title;
        descriptions[position] = summary;
        goals[position] = target;
        rewardAmounts[position] = coins;
        progress[position] = current;
        claimable[position] = isClaimable;
        claimed[position] = isClaimed;
    }

    /**
     * Child views of one inflated row, kept as that row view's tag.
     */
    class ViewHolder {
        MagicTextView taskName;
        ImageView imageSample;
        ImageView questFrame;
        MagicTextView completeText;
        MagicTextView chipsText;
        ImageView chipIcon;
        MagicTextView claimButton;
        Button doubleClaimButton;
        SeekBar progressBar;
    }
}
