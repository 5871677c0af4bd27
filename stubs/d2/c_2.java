// Stand-in for Fast Android Networking's com.androidnetworking.interfaces.JSONObjectRequestListener
// (shrunk name d2.c_2; a = onError, b = onResponse).
package d2;

import org.json.JSONObject;

public interface c_2 {
    void a(b2.a_2 error);

    void b(JSONObject response);
}
