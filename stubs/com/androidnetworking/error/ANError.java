// Stand-in for Fast Android Networking's com.androidnetworking.error.ANError: the error a request
// hands to its listener's error callback.
package com.androidnetworking.error;

/**
 * Holds only a message or a cause, unlike the library's ANError, which also gives an error code,
 * body and detail.
 */
public class ANError extends Exception {
    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
