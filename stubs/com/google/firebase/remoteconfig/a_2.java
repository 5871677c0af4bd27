// Stand-in for Firebase's com.google.firebase.remoteconfig.FirebaseRemoteConfig (shrunk name a_2;
// o = getInstance, B = setDefaultsAsync, i = fetch, j = fetchAndActivate, k = getAll, l = getBoolean,
// m = getDouble, q = getLong, r = getString, s = getValue). There is no server: it serves the defaults
// parsed from the XML resource given to B (<defaultsMap><entry><key/><value/></entry>...), and fetch
// and activate complete successfully with nothing new.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

import x6.f_2;

public class a_2 {
    private static a_2 instance;
    private final Map<String, String> values = new HashMap<>();

    public static synchronized a_2 o() {
        if (instance == null) instance = new a_2();
        return instance;
    }

    public Task<Void> B(int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = f_2.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("key")) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("value")) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("entry")) {
                    if (key != null && value != null) defaults.put(key, value);
                    key = null;
                    value = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (values) {
            values.clear();
            values.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> i(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> j() {
        return Tasks.forResult(false);
    }

    public Map<String, String> k() {
        synchronized (values) {
            return new HashMap<>(values);
        }
    }

    public boolean l(String key) {
        return r(key).matches("(?i)1|true|t|yes|y|on");
    }

    public double m(String key) {
        return s(key).b();
    }

    public long q(String key) {
        try {
            return Long.parseLong(r(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String r(String key) {
        synchronized (values) {
            String value = values.get(key);
            return value == null ? "" : value;
        }
    }

    public Value s(String key) {
        return new Value(r(key));
    }

    /** FirebaseRemoteConfigValue (b = asDouble, d = asString). */
    public static class Value {
        private final String value;

        Value(String value) {
            this.value = value;
        }

        public double b() {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return 0.0;
            }
        }

        public String d() {
            return value;
        }
    }
}
