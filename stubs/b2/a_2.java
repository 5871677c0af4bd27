// Stand-in for Fast Android Networking's com.androidnetworking.error.ANError (shrunk name b2.a_2):
// the error a request hands to its listener's error callback.
package b2;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }

    public a_2(Throwable cause) {
        super(cause);
    }
}
