/*
 * Receives a server reply as a JSON string, including the object with err set to 1 that marks a
 * failure.
 */
package app.config;

public interface ResponseCallback {
    void onResponse(String response);
}
