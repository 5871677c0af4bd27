/*
 * Key strings for JSON fields and stored values. Several names share one value; for example, W,
 * IS_WINNER and WINNER are all "w".
 */
package app.config;

public class PrefKeys {

    /**
     * Fields are public and not final, so assigning one changes the key for every reader at once.
     */
    public static String   DATA         ="data";
    public static String   UN           ="un";
    public static String   ID_KEY       ="_id";
    public static String   UI           ="ui";
    public static String   CARDS        ="cards";
    public static String   IS_FIRST_TIME="isFirstTime";
    public static String   FIRST_GAME_PLAYED="firstGamePlayed";
    public static String   W            ="w";
    public static String   POINTS       ="points";
    public static String   RW           ="rw";
    public static String   PENALTY      ="penalty";
    /**
     * Quest config keys read by DailyQuests and LifetimeQuests: task_id identifies an entry,
     * array_time lists tier goals and array_reward the matching rewards.
     */
    public static String   ARRAY_TIME   ="array_time";
    public static String   ARRAY_REWARD ="array_reward";
    public static String   TASK_NAME    ="task_name";
    public static String   TASK_COMPLETE="task_complete";
    public static String TASK_ID="task_id";
    public static String UNIQ_ID="uniqid";
    public static String FCM_TOKEN="fcm_token";
    public static String FLAG_G="flagG";
    // Keys of the results JSON and its Intent extra, as the tables write them.
    public static String RESULT_DATA="data";
    public static String POINT="points";
    public static String WIN_AMOUNT="rw";
    public static String IS_WINNER="w";
    public static String WINNER="w";
}
