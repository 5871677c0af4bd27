// Stand-in for Fast Android Networking's com.androidnetworking.AndroidNetworking (shrunk name x1.a_2;
// a = cancel, b = get, c = initialize, d = isRequestRunning, e = post). Requests go through the
// real OkHttp client; see z1.ANRequest.
package x1;

import android.content.Context;

import z1.ANRequest;

public class a_2 {
    public static void a(Object tag) {
        ANRequest.cancel(tag);
    }

    public static ANRequest.GetRequestBuilder b(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    // Nothing to set up: requests without their own client use one default OkHttp client.
    public static void c(Context context) {
    }

    public static boolean d(Object tag) {
        return ANRequest.isRunning(tag);
    }

    public static ANRequest.PostRequestBuilder e(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
