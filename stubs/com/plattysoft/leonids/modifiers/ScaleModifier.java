// Stand-in for the Leonids particle system's modifiers.ScaleModifier.
package com.plattysoft.leonids.modifiers;

public class ScaleModifier implements ParticleModifier {
    /**
     * Keeps none of its arguments.
     */
    public ScaleModifier(float initialValue, float finalValue, long startMillis, long endMillis) {
    }
}
