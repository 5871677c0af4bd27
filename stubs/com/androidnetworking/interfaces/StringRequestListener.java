// Stand-in for Fast Android Networking's com.androidnetworking.interfaces.StringRequestListener.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onError(ANError error);

    void onResponse(String response);
}
