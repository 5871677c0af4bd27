// Stand-in for Google Play services' ads.identifier.AdvertisingIdClient (shrunk name c4.a_2;
// a = getAdvertisingIdInfo) and its Info (a_3; a = getId). The id is made once per install.
package c4;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class a_2 {
    public static synchronized a_3 a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ads_identifier", Context.MODE_PRIVATE);
        String id = prefs.getString("advertising_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("advertising_id", id).apply();
        }
        return new a_3(id);
    }

    public static class a_3 {
        private final String id;

        a_3(String id) {
            this.id = id;
        }

        public String a() {
            return id;
        }
    }
}
