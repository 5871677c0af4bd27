// Stand-in for Firebase's com.google.firebase.FirebaseApp (shrunk name x6.f_2; q = initializeApp):
// keeps the application context for the other Firebase stand-ins.
package x6;

import android.content.Context;

public class f_2 {
    private static f_2 instance;
    private final Context context;

    private f_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized f_2 q(Context context) {
        instance = new f_2(context);
        return instance;
    }

    public static synchronized f_2 getInstance() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
