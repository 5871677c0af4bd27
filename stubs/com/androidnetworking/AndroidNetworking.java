// Stand-in for Fast Android Networking's com.androidnetworking.AndroidNetworking. Requests go through
// the real OkHttp client; see ANRequest.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static void cancel(Object tag) {
        ANRequest.cancel(tag);
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    // Nothing to set up: requests without their own client use one default OkHttp client.
    public static void initialize(Context context) {
    }

    public static boolean isRequestRunning(Object tag) {
        return ANRequest.isRunning(tag);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
