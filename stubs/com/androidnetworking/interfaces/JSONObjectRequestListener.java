// Stand-in for Fast Android Networking's com.androidnetworking.interfaces.JSONObjectRequestListener.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onError(ANError error);

    void onResponse(JSONObject response);
}
