/*
 * Daily quest state for four quests, indices 0 to 3. Each quest's entry in GameHelper.questsJson
 * holds tiered goals in array_time and rewards in array_reward, while PreferenceManager holds
 * today's progress and claim count per quest. The claim count picks the current tier,
 * getClampedProgress caps progress at that tier's goal, and isClaimable compares the two.
 * recordClaim moves to the next tier and subtracts the claimed goal from progress, so any surplus
 * counts toward the next tier. Any other index reads 0 progress and 0 claims, and recordClaim
 * ignores it.
 */
package app.config;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.PreferenceManager;

public class DailyQuests {


    public Context context;
    public JSONArray quests;

    public DailyQuests(Context context) {
        this.context = context;
        loadQuestJson();


        try {
            // Holds a reference to GameHelper.questsJson rather than a copy, so later changes to
            // that array are seen here.
            quests =  GameHelper.questsJson;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }



    }

    private String loadQuestJson() {
        String json = null;
        try {

            // Sizes the buffer from available() and decodes it as UTF-8; returns null when opening
            // or reading fails.
            InputStream is = context.getAssets().open("quest_daily.json");
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return json;

    }

    private int getProgress(int questIdx) {
// Logs quest 0's counter on each call, whatever the index.
Log.e("QuestCheck"," Quest  : "+PreferenceManager.getQuestKnockToday());
        if (questIdx == 0) {
            return PreferenceManager.getQuestKnockToday();
        } else if (questIdx == 1) {
            return PreferenceManager.getQuestKnockToday3();
        } else if (questIdx == 2) {
            return PreferenceManager.getQuestGinToday();
        } else if (questIdx == 3) {
            return PreferenceManager.getQuestAutoWinToday();
        }
        return 0;
    }

    private int getCompletedCount(int questIdx) {
        if (questIdx == 0) {
            return PreferenceManager.getQuestKnockCalimToday();
        } else if (questIdx == 1) {
            return PreferenceManager.getQuestKnockCalimToday3();
        } else if (questIdx == 2) {
            return PreferenceManager.getQuestGinCalimToday();
        } else if (questIdx == 3) {
            return PreferenceManager.getQuestAutoWinCalimToday();
        }
        return 0;
    }

    public int getClampedProgress(int questIdx) {
        int progress = getProgress(questIdx);
        int goal = getGoal(questIdx);
        // Caps progress at the goal: progress 7 with goal 5 returns 5, so claimability becomes an
        // equality test.
        if (progress > goal) return goal;
        return progress;
    }

    public int getGoal(int questIdx) {
        int times = getCompletedCount(questIdx);
        try {
            JSONObject quest = new JSONObject();
            // If no entry carries this task_id, quest stays an empty object, getJSONArray throws
            // JSONException and the method returns 0.
            for (int i = 0; i < quests.length(); i++) {
                int inner_id = quests.getJSONObject(i).getInt(PrefKeys.TASK_ID);
                if (questIdx == inner_id) {
                    quest = quests.getJSONObject(questIdx);
                    break;
                }

            }
            JSONArray array_time = quest.getJSONArray(PrefKeys.ARRAY_TIME);
            // The claim count selects the tier: with array_time [3, 5, 10], 1 claim gives goal 5,
            // and 3 or more claims stay on the last goal, 10.
            if (times < array_time.length()) {
                return array_time.getInt(times);
            } else {
                return array_time.getInt(array_time.length() - 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getReward(int questIdx) {
        int times = getCompletedCount(questIdx);

        try {
            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                int inner_id = quests.getJSONObject(i).getInt(PrefKeys.TASK_ID);
                if (questIdx == inner_id) {
                    quest = quests.getJSONObject(questIdx);
                    break;
                }

            }
            JSONArray array_time = quest.getJSONArray(PrefKeys.ARRAY_TIME);
            JSONArray array_reward = quest.getJSONArray(PrefKeys.ARRAY_REWARD);
            // Uses the same tier index as getGoal; once every tier is claimed, the last reward is
            // returned.
            if (times < array_time.length()) {
                return array_reward.getInt(times);
            } else {
                return array_reward.getInt(array_reward.length() - 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getDescription(int questIdx) {
        try {

            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                int inner_id = quests.getJSONObject(i).getInt(PrefKeys.TASK_ID);
                if (questIdx == inner_id) {
                    quest = quests.getJSONObject(questIdx);
                    break;
                }

            }


            return quest.getString(PrefKeys.TASK_COMPLETE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getTitle(int questIdx) {
        try {

            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                int inner_id = quests.getJSONObject(i).getInt(PrefKeys.TASK_ID);
                if (questIdx == inner_id) {
                    quest = quests.getJSONObject(questIdx);
                    break;
                }

            }


            return quest.getString(PrefKeys.TASK_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean isAllDone(int questIdx) {
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                int inner_id = quests.getJSONObject(i).getInt(PrefKeys.TASK_ID);
                if (questIdx == inner_id) {
                    quest = quests.getJSONObject(questIdx);
                    break;
                }

            }


            JSONArray array_time = quest.getJSONArray(PrefKeys.ARRAY_TIME);

            int completed = getCompletedCount(questIdx);

            // True once the claim count reaches the number of tiers, for example 3 claims against
            // three goals.
            return completed >= array_time.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isClaimable(int questIdx) {
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                int inner_id = quests.getJSONObject(i).getInt(PrefKeys.TASK_ID);
                if (questIdx == inner_id) {
                    quest = quests.getJSONObject(questIdx);
                    break;
                }

            }
            JSONArray array_time = quest.getJSONArray(PrefKeys.ARRAY_TIME);
            int completed = getCompletedCount(questIdx);
            // With every tier claimed nothing is claimable; if the lookup throws, this check is
            // skipped and only the progress test below decides.
            if (completed >= array_time.length()) return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True when progress is at or above the goal, since the clamped value then equals it:
        // progress 6 with goal 5 gives true.
        return (getClampedProgress(questIdx) == getGoal(questIdx));
    }

    public void recordClaim(int questIdx, int goalToMinus) {
        // The caller passes the claimed goal: with progress 7 and goalToMinus 5, the claim count
        // rises by 1 and progress becomes 2.
        if (questIdx == 0) {
            PreferenceManager.setQuestKnockCalimToday(
                    PreferenceManager.getQuestKnockCalimToday() + 1);
            PreferenceManager.setQuestKnockToday(
                    PreferenceManager.getQuestKnockToday() - goalToMinus);
        } else if (questIdx == 1) {
            PreferenceManager.setQuestKnockCalimToday3(
                    PreferenceManager.getQuestKnockCalimToday3() + 1);
            PreferenceManager.setQuestKnockToday3(
                    PreferenceManager.getQuestKnockToday3() - goalToMinus);

        } else if (questIdx == 2) {
            PreferenceManager.setQuestGinCalimToday(
                    PreferenceManager.getQuestGinCalimToday() + 1);
            PreferenceManager.setQuestGinToday(
                    PreferenceManager.getQuestGinToday() - goalToMinus);
        } else if (questIdx == 3) {
            PreferenceManager.setQuestAutoWinCalimToday(
                    PreferenceManager.getQuestAutoWinCalimToday() + 1);
            PreferenceManager.setQuestAutoWinToday(
                    PreferenceManager.getQuestAutoWinToday() - goalToMinus);
        }
    }
}
