/*
 * Wraps one shared FirebaseAnalytics instance and forwards named events with a parameter Bundle to
 * it. The first getInstance call supplies the Context, and later calls ignore the Context they
 * pass.
 */
package app.config;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
    private FirebaseAnalytics firebaseAnalytics;
    private static AnalyticsHelper analyticsInstance;

    private AnalyticsHelper(Context context) {
        initialize(context);
    }

    public static AnalyticsHelper getInstance(Context context) {
        if (analyticsInstance == null) {
            analyticsInstance = new AnalyticsHelper(context);
        }
        return analyticsInstance;
    }

    private void initialize(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    private boolean isReady() {
        return firebaseAnalytics != null;
    }

    /**
     * The arguments come in the order params then name, which is the reverse of
     * FirebaseAnalytics.logEvent. Events are dropped silently while the analytics instance is
     * null.
     */
    public void logEvent(Bundle params, String eventName) {
        if (isReady()) {
            firebaseAnalytics.logEvent(eventName, params);
        }
    }
}
