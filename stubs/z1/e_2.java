// Stand-in for Fast Android Networking's com.androidnetworking.common.Priority (shrunk name z1.e_2).
// OkHttp has no request priorities, so the value is kept on the request and nothing more.
package z1;

public enum e_2 {
    MEDIUM,
    HIGH
}
