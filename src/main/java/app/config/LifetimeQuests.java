/*
 * Lifetime quest state over the array in GameHelper.achievementsJson, using the same tier scheme
 * as the daily quests: the claim count stored in PreferenceManager selects a goal from array_time
 * and a reward from array_reward. Indices 0 to 3 track progress totals that claims never reduce,
 * so a claim only moves the comparison to the next tier's goal. Index 6 becomes claimable once the
 * remove-ads value is set, and indices 7 to 10 follow the pack flags. recordClaim pushes data to
 * GameServer when a network is present.
 */
package app.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.PreferenceManager;

public class LifetimeQuests {

     public Context context;
    public JSONArray quests;

    public LifetimeQuests(Context context) {
        this.context = context;
        loadQuestJson();
        try {
            // Holds GameHelper.achievementsJson by reference, so it shares that array with any
            // other reader.
            quests =  GameHelper.achievementsJson;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private String loadQuestJson() {
        String json = null;
        try {

            // Reads the whole asset into a buffer sized by available() and decodes it as UTF-8;
            // returns null when opening or reading fails.
            InputStream is = context.getAssets().open("quest_lifetime.json");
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

    /**
     * Indices other than 0–3 and 6 give 0 claims, which selects their first tier.
     */
    private int getCompletedCount(int questIdx) {
        if (questIdx == 0) {
            return PreferenceManager.getQuestKnockCalimLife();
        } else if (questIdx == 1) {
            return PreferenceManager.getQuestKnockCalimLife3();
        } else if (questIdx == 2) {
            return PreferenceManager.getQuestGinCalimLife();
        } else if (questIdx == 3) {
            return PreferenceManager.getQuestAutoWinCalimLife();
        } else if (questIdx == 6) {
            return PreferenceManager.getQuestRemoveAdsCalimLife();
        }
        return 0;
    }

    private int getProgress(int questIndex) {
        // Lifetime totals exist for indices 0 to 3; every other index, 6 included, reports 0
        // progress.
        if (questIndex == 0) {
            return PreferenceManager.getQuestKnock();
        } else if (questIndex == 1) {
            return PreferenceManager.getQuestKnock3();
        } else if (questIndex == 2) {
            return PreferenceManager.getQuestGin();
        } else if (questIndex == 3) {
            return PreferenceManager.getQuestAutoWin();
        }
        return 0;
    }

    public int getClampedProgress(int questIndex) {
        int progress = getProgress(questIndex);
        int goal = getGoal(questIndex);
        // With array_time [10, 50, 100] and progress 60, 1 claim gives goal 50, so this returns
        // 50; after the next claim the goal is 100 and it returns 60.
        if (progress > goal) return goal;
        return progress;
    }

    public int getGoal(int questIndex) {
        int times = getCompletedCount(questIndex);
        try {



            JSONObject quest = new JSONObject();
            // If no entry carries this task_id, quest stays empty, getJSONArray throws and the
            // method returns 0.
            for (int i = 0; i < quests.length(); i++) {
                int inner_id = quests.getJSONObject(i).getInt(PrefKeys.TASK_ID);
                if (questIndex == inner_id) {
                    quest = quests.getJSONObject(questIndex);
                    break;
                }

            }
            JSONArray array_time = quest.getJSONArray(PrefKeys.ARRAY_TIME);
            // Past the last tier the last goal is kept, so with three goals, 3 or more claims keep
            // returning 100.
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

    public int getReward(int questIndex) {
        int times = getCompletedCount(questIndex);
        try {


            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                int inner_id = quests.getJSONObject(i).getInt(PrefKeys.TASK_ID);
                if (questIndex == inner_id) {
                    quest = quests.getJSONObject(questIndex);
                    break;
                }

            }



            JSONArray array_time = quest.getJSONArray(PrefKeys.ARRAY_TIME);
            JSONArray array_reward = quest.getJSONArray(PrefKeys.ARRAY_REWARD);

            // Uses the same tier index as getGoal; the last reward repeats once every tier is
            // claimed.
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

    public String getDescription(int questIndex) {
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                int inner_id = quests.getJSONObject(i).getInt(PrefKeys.TASK_ID);
                if (questIndex == inner_id) {
                    quest = quests.getJSONObject(questIndex);
                    break;
                }

            }
            return quest.getString(PrefKeys.TASK_COMPLETE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getTitle(int questIndex) {
        try {
            JSONObject quest = new JSONObject();
            for (int i = 0; i < quests.length(); i++) {
                int inner_id = quests.getJSONObject(i).getInt(PrefKeys.TASK_ID);
                if (questIndex == inner_id) {
                    quest = quests.getJSONObject(questIndex);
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
                    DebugLog.log(">>>> quest >>>"+quest);
                    break;
                }

            }
            JSONArray array_time = quest.getJSONArray(PrefKeys.ARRAY_TIME);
            int completed = getCompletedCount(questIdx);

            // Indices above 6 have no claim counter and are never reported done, even though they
            // read 0 claims.
            if(questIdx >6 ){
                return false;
            }

            return completed >= array_time.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isClaimable(int questIdx) {
        try{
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

            // Indices up to 5 are closed once every tier is claimed; otherwise they fall through
            // to the progress test below.
            if(questIdx <=5)
            {  if (completed >= array_time.length()) return false;
            }
             else if (questIdx==6){
                // Progress plays no part for index 6: it depends only on the remove-ads value and
                // the claim count.
                if(PreferenceManager.getQuestRemoveAds() ==0 || completed >= array_time.length() ){
                   return false; // claimed or remove-ads not bought
                }
                return true; // not claimed and remove-ads is bought
            }
            else if(questIdx==7){

                // Indices 7 to 10 are claimable while their pack flag is false, regardless of
                // claims or progress.
                boolean check = PreferenceManager.isPack099();
                  return !check;


            }
            else if(questIdx ==8){
                boolean check = PreferenceManager.isPack299();

                return !check;

            }
            else if(questIdx==9){
                boolean check = PreferenceManager.isPack499();
              return !check;
            }
            else if(questIdx==10){
                boolean check = PreferenceManager.isPack999();
                return !check;
            }






        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for indices up to 5 with an unclaimed tier, for indices above 10, or after an
        // exception; true when progress reaches the goal, e.g. 60 against a goal of 50.
        return (getClampedProgress(questIdx) == getGoal(questIdx));
    }

    /**
     * Only indices 0–3 and 6 have a claim counter. Progress totals are left as they are.
     */
    public void recordClaim(int questIdx) {
        if (questIdx == 0) {
            PreferenceManager.setQuestKnockCalimLife(
                    PreferenceManager.getQuestKnockCalimLife() + 1);
        } else if (questIdx == 1) {
            PreferenceManager.setQuestKnockCalimLife3(
                    PreferenceManager.getQuestKnockCalimLife3() + 1);
        } else if (questIdx == 2) {
            PreferenceManager.setQuestGinCalimLife(
                    PreferenceManager.getQuestGinCalimLife() + 1);
        } else if (questIdx == 3) {
            PreferenceManager.setQuestAutoWinCalimLife(
                    PreferenceManager.getQuestAutoWinCalimLife() + 1);
        } else if (questIdx == 6) {
            PreferenceManager.setQuestRemoveAdsCalimLife(
                    PreferenceManager.getQuestRemoveAdsCalimLife() + 1);
        }

        // The new claim count is pushed through GameServer.syncDataToServer only when
        // PreferenceManager reports a network.
        if (PreferenceManager.isNetworkConnected()) {
            GameServer.syncDataToServer();

        }
    }

}
