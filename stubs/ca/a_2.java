// Stand-in for the Leonids particle system's modifiers.AlphaModifier (shrunk name ca.a_2).
package ca;

public class a_2 implements b_2 {
    public a_2(int initialValue, int finalValue, long startMillis, long endMillis) {
    }
}
