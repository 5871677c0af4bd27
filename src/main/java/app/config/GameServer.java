/*
 * Static helpers for the game's HTTP calls, made through AndroidNetworking. sendLoginData posts
 * device, version and push-token fields, adding the stored stats block after the first run, and
 * passes the JSON reply as a string to a ResponseCallback. On any failure it substitutes an object
 * whose err is 1, which hasError recognizes. syncDataToServer posts the same stats to the update
 * path, cancelling any earlier pending sync first, and only when a unique id is stored.
 * fetchMoreGames downloads a JSON config, caches it on GameHelper, and updates the ad percentage
 * and version preferences.
 */
package app.config;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.welritia.tonkoffline.Dashboard;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import utils.PreferenceManager;

public class GameServer {

    /**
     * Paths are appended directly to this value, so baseUrl must keep its trailing slash.
     */
    public static String baseUrl = "https://game-server.example:3501/";
    public static String moreGamesUrl = "https://games.example:3501/offlinegame?det=android&game_name=tonk";

    private static String loginPath = "login";
    private static String updatePath = "updateData";

    // Login call
    public static void sendLoginData(Activity activity, ResponseCallback error) {
        // The parameter named error receives both outcomes: the server's JSON on success and an
        // object with err set to 1 on failure.
        try {
            JSONObject jsonObject;
            GameHelper gameHelper = GameHelper.getInstance();
            jsonObject = new JSONObject();
            jsonObject.put("game_id", "tonk");
            jsonObject.put("user_id", GameHelper.deviceId);
            jsonObject.put("version", gameHelper.currentVersion);
            jsonObject.put("versioncode", gameHelper.versionCode);
            jsonObject.put("fcm_token", PreferenceManager.getFcmToken());

            // The stats block is sent only after the first-run flag is cleared, so a fresh install
            // logs in with identity fields alone.
            if (!PreferenceManager.isFirstTime()) {
                JSONObject objgameData = new JSONObject();
                objgameData.put("Chips", PreferenceManager.getChips());
                objgameData.put("GamePlayed", PreferenceManager.getGcnt());
                objgameData.put("Gamewon", PreferenceManager.getWinCountProfile());
                objgameData.put("USERNAME", PreferenceManager.getUserName());
                objgameData.put("KnockClaimCountLife", PreferenceManager.getQuestKnockCalimLife());
                objgameData.put("KnockClaim3CountLife", PreferenceManager.getQuestKnockCalimLife3());
                objgameData.put("GinClaimCountLife", PreferenceManager.getQuestGinCalimLife());
                objgameData.put("AutoWinClaimCountLife", PreferenceManager.getQuestAutoWinCalimLife());
                objgameData.put("KnockWonCount", PreferenceManager.getQuestKnock());
                objgameData.put("Knock3WonCount", PreferenceManager.getQuestKnock3());
                objgameData.put("GinWonCount", PreferenceManager.getQuestGin());
                objgameData.put("AutoWinWonCount", PreferenceManager.getQuestAutoWin());
                jsonObject.put("game_data", objgameData);

            }
            // A dedicated client limits connect, read and write to 5 seconds each, so a slow
            // server ends in onError and the err 1 reply instead of hanging.
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .build();

            Log.e("OnlineData", "FirstTimeEventSync <<<<< send: : " + jsonObject);
            AndroidNetworking.post(baseUrl + loginPath).addJSONObjectBody(jsonObject).setTag("ApiCall").getResponseOnlyFromNetwork()
                    .setOkHttpClient(okHttpClient).setPriority(Priority.HIGH).build().getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onError(ANError anError) {
                    DebugLog.log("<<<<< on error :" + anError);
                    reportError(error);
                }

                @Override
                public void onResponse(JSONObject jsonObject) {
                    // A null body counts as failure. A non-null body is passed through even if it
                    // carries its own err flag, which leaves that check to the caller through
                    // hasError.
                    if (jsonObject != null) {
                        try {
                            if (error != null) {
                                error.onResponse(jsonObject.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        reportError(error);
                    }
                }

            });
        } catch (Exception e) {
            // Any exception while building the request, such as a JSONException, also reaches the
            // callback as err 1.
            reportError(error);
            DebugLog.log("<<<<< print exception:" + e);
            e.printStackTrace();
        }
    }

    /**
     * The userId argument is used as the entire GET URL. If a request tagged moregame is still
     * running, this returns at once, so overlapping calls collapse into one; network errors are
     * ignored.
     */
    public static void fetchMoreGames(String userId) {
        Log.e("OnlineDataGame", " getMoreGame  Enter ");
        if (AndroidNetworking.isRequestRunning("moregame")) {
            return;
        }
        AndroidNetworking.get(userId).getResponseOnlyFromNetwork().setTag("moregame").setPriority(Priority.MEDIUM).build().getAsString(new StringRequestListener() {
            @Override
            public void onError(ANError anError) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    String moreGame = response;
                    // The raw response is cached before parsing, so even a body that fails to
                    // parse replaces the previous value.
                    GameHelper.getInstance().moreGamesJson = moreGame;
                    JSONObject moreGamedata = new JSONObject(moreGame);
                    if (moreGamedata.getJSONObject("game").has("ads_per")) {
                        // ads_per is read as a string, parsed as an integer and scaled by 10/100
                        // with integer division: 45 gives 450 / 100 = 4, and 5 gives 0. A
                        // non-numeric value throws, and the catch below then skips the version
                        // update.
                        PreferenceManager.setAdsPer(Integer.parseInt(moreGamedata.getJSONObject("game").getString("ads_per")) * 10 / 100);
                    }
                    if (moreGamedata.getJSONObject("game").has("version"))
                        PreferenceManager.setVersion(String.valueOf(moreGamedata.getJSONObject("game").getDouble("version")));
                    // The Dashboard handler is messaged only if it is set; when it is not, the
                    // preferences still update but nothing is notified.
                    if (Dashboard.messageHandler != null)
                        Dashboard.messageHandler.sendEmptyMessage(50237);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * Returns true only when err is present and equals 1. The non-short-circuit & gives the same
     * result as && because optInt returns 0 for a missing key.
     */
    public static boolean hasError(JSONObject jsonObject) {
        boolean hasError = false;
        hasError = jsonObject.has("err") & (jsonObject.optInt("err") == 1);
        return hasError;
    }

    /**
     * Builds the failure reply the other methods rely on: a JSON object with err set to 1, which
     * hasError recognizes.
     */
    private static void reportError(ResponseCallback error) {
        if (error != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("err", 1);
                error.onResponse(jsonObject.toString());
            } catch (Exception e1) {
                DebugLog.log("APICallonPostExecute: " + e1);
            }
        }
    }

    public static void syncDataToServer() {
        try {
            // Nothing is sent without a stored unique id, although the request itself uses
            // deviceId as user_id.
            if (!TextUtils.isEmpty(PreferenceManager.getUniqueId())) {
                GameHelper gameHelper = GameHelper.getInstance();
                JSONObject jsonObject;

                // Cancelling the previous updateCall first means only the newest snapshot of stats
                // is in flight.
                AndroidNetworking.cancel("updateCall");

                jsonObject = new JSONObject();
                JSONObject objgameData = new JSONObject();
                objgameData.put("Chips", PreferenceManager.getChips());
                objgameData.put("GamePlayed", PreferenceManager.getGcnt());
                objgameData.put("Gamewon", PreferenceManager.getWinCountProfile());
                objgameData.put("USERNAME", PreferenceManager.getUserName());
                objgameData.put("KnockClaimCountLife", PreferenceManager.getQuestKnockCalimLife());
                objgameData.put("KnockClaim3CountLife", PreferenceManager.getQuestKnockCalimLife3());
                objgameData.put("GinClaimCountLife", PreferenceManager.getQuestGinCalimLife());
                objgameData.put("AutoWinClaimCountLife", PreferenceManager.getQuestAutoWinCalimLife());
                objgameData.put("KnockWonCount", PreferenceManager.getQuestKnock());
                objgameData.put("Knock3WonCount", PreferenceManager.getQuestKnock3());
                objgameData.put("GinWonCount", PreferenceManager.getQuestGin());
                objgameData.put("AutoWinWonCount", PreferenceManager.getQuestAutoWin());
                jsonObject.put("game_data", objgameData);
                jsonObject.put("user_id", GameHelper.deviceId);
                jsonObject.put("game_id", "tonk");
                jsonObject.put("version", gameHelper.currentVersion);
                jsonObject.put("versioncode", gameHelper.versionCode);
                jsonObject.put("fcm_token", PreferenceManager.getFcmToken());

                Log.e("OnlineData", " syncDataToServer Send Data Server : " + jsonObject);


                OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(5, TimeUnit.SECONDS)
                        .writeTimeout(5, TimeUnit.SECONDS)
                        .build();

                // Responses and errors are only logged, so no caller learns whether the sync
                // succeeded.
                AndroidNetworking.post(baseUrl + updatePath).addJSONObjectBody(jsonObject).setTag("updateCall").setOkHttpClient(okHttpClient).getResponseOnlyFromNetwork()
                        .setPriority(Priority.HIGH).build().getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.e("OnlineData", " syncDataToServer Response : " + jsonObject);
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
