package app.config;

/**
 * The values only need to stay distinct so each result matches its request.
 */
public class RequestCodes {

    public static int REQUEST_CODE_FIRST = 22222;

    public static int REQUEST_CODE_SECOND = 8889;

    public static int REQUEST_CODE_THIRD = 11111;

    /** Dashboard's handler opens the rate-us prompt on this code. */
    public static int REVIEW_PROMPT = 8000;
}
