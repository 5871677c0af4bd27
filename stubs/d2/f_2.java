// Stand-in for Fast Android Networking's com.androidnetworking.interfaces.StringRequestListener
// (shrunk name d2.f_2; a = onError, b = onResponse).
package d2;

public interface f_2 {
    void a(b2.a_2 error);

    void b(String response);
}
