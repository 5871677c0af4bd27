// Stand-in for the Leonids particle system's modifiers.AlphaModifier.
package com.plattysoft.leonids.modifiers;

public class AlphaModifier implements ParticleModifier {
    /**
     * Keeps none of its arguments.
     */
    public AlphaModifier(int initialValue, int finalValue, long startMillis, long endMillis) {
    }
}
