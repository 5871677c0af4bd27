// Stand-in for Fast Android Networking's com.androidnetworking.common.ANRequest with its
// GetRequestBuilder and PostRequestBuilder, reached through AndroidNetworking.get and post.
// The request is built as told and enqueued on the real OkHttp client. The answer, or the failure
// (no connection, cancel, a status other than 2xx, a body that is not the JSON asked for), reaches
// the listener on the main looper.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ANRequest {
    private static final OkHttpClient DEFAULT_CLIENT = new OkHttpClient();
    // Calls enqueued and not yet answered, by tag.
    private static final Map<Object, List<Call>> RUNNING = new HashMap<>();

    private final String url;
    private final boolean post;
    private final Map<String, String> bodyParameters = new LinkedHashMap<>();
    private JSONObject jsonBody;
    private Object tag;
    private OkHttpClient client = DEFAULT_CLIENT;
    private boolean networkOnly;

    private ANRequest(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public static class GetRequestBuilder {
        private final ANRequest request;

        public GetRequestBuilder(String url) {
            request = new ANRequest(url, false);
        }

        public GetRequestBuilder getResponseOnlyFromNetwork() {
            request.networkOnly = true;
            return this;
        }

        // OkHttp has no request priorities.
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public GetRequestBuilder setTag(Object tag) {
            request.tag = tag;
            return this;
        }

        public ANRequest build() {
            return request;
        }
    }

    public static class PostRequestBuilder {
        private final ANRequest request;

        public PostRequestBuilder(String url) {
            request = new ANRequest(url, true);
        }

        // Sent as a form body.
        public PostRequestBuilder addBodyParameter(String key, String value) {
            request.bodyParameters.put(key, value);
            return this;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject body) {
            request.jsonBody = body;
            return this;
        }

        public ANRequest build() {
            return request;
        }

        public PostRequestBuilder getResponseOnlyFromNetwork() {
            request.networkOnly = true;
            return this;
        }

        public PostRequestBuilder setOkHttpClient(OkHttpClient client) {
            request.client = client;
            return this;
        }

        // OkHttp has no request priorities.
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            request.tag = tag;
            return this;
        }
    }

    private interface Answer {
        Runnable from(String body) throws Exception;
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        send(body -> {
            JSONObject json = new JSONObject(body);
            return () -> listener.onResponse(json);
        }, listener::onError);
    }

    public void getAsString(StringRequestListener listener) {
        send(body -> () -> listener.onResponse(body), listener::onError);
    }

    public static void cancel(Object tag) {
        synchronized (RUNNING) {
            for (Call call : new ArrayList<>(RUNNING.getOrDefault(tag, Collections.emptyList()))) {
                call.cancel();
            }
        }
    }

    public static boolean isRunning(Object tag) {
        synchronized (RUNNING) {
            return RUNNING.containsKey(tag);
        }
    }

    private void send(Answer answer, Consumer<ANError> onError) {
        Call call;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (networkOnly) {
                builder.cacheControl(CacheControl.FORCE_NETWORK);
            }
            if (post) {
                builder.post(body());
            }
            call = client.newCall(builder.build());
        } catch (RuntimeException e) {
            deliver(() -> onError.accept(new ANError(e)));
            return;
        }
        track(call, true);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                track(call, false);
                deliver(() -> onError.accept(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Runnable result;
                try (Response r = response) {
                    String body = r.body().string();
                    if (r.isSuccessful()) {
                        result = answer.from(body);
                    } else {
                        // The status and body live only in this message text, while the library's
                        // ANError also carries them as error code and error body.
                        ANError error = new ANError("HTTP " + r.code() + ": " + body);
                        result = () -> onError.accept(error);
                    }
                } catch (Exception e) {
                    // A body that cannot be read or is not the JSON asked for arrives as an
                    // ANError wrapping the exception, without the library's error detail.
                    result = () -> onError.accept(new ANError(e));
                }
                track(call, false);
                deliver(result);
            }
        });
    }

    private RequestBody body() {
        if (jsonBody != null) {
            return RequestBody.create(MediaType.get("application/json; charset=utf-8"), jsonBody.toString());
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> parameter : bodyParameters.entrySet()) {
            form.add(parameter.getKey(), parameter.getValue());
        }
        return form.build();
    }

    private void track(Call call, boolean add) {
        synchronized (RUNNING) {
            List<Call> calls = RUNNING.computeIfAbsent(tag, t -> new ArrayList<>());
            if (add) {
                calls.add(call);
            } else {
                calls.remove(call);
            }
            if (calls.isEmpty()) {
                RUNNING.remove(tag);
            }
        }
    }

    private static void deliver(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
