/*
 * Takes a log message and does nothing with it.
 */
package app.config;

public class DebugLog {

    public static void log(String msg) {
    }
}
