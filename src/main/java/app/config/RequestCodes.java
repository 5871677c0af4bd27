package app.config;

/**
 * The values only need to stay distinct so each result matches its request.
 */
public class RequestCodes {

    public static int PRIVATE_NO_KNOCK_TABLE = 22222;

    public static int TOO_FEW_CHIPS = 8889;

    public static int SHOW_INTERSTITIAL = 11111;

    /** Dashboard's handler opens the rate-us prompt on this code. */
    public static int REVIEW_PROMPT = 8000;
}
