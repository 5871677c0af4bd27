// Stand-in for Google Mobile Ads' initialization.InitializationStatus (shrunk name e4.b_2).
package e4;

public class b_2 {
}
