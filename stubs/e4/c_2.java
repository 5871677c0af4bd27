// Stand-in for Google Mobile Ads' initialization.OnInitializationCompleteListener (shrunk name e4.c_2;
// a = onInitializationComplete).
package e4;

public interface c_2 {
    void a(b_2 initializationStatus);
}
