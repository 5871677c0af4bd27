// Stand-in for the Leonids particle system's modifiers.ScaleModifier (shrunk name ca.c_2).
package ca;

public class c_2 implements b_2 {
    public c_2(float initialValue, float finalValue, long startMillis, long endMillis) {
    }
}
