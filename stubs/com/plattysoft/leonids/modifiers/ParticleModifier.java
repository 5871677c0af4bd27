// Stand-in for the Leonids particle system's modifiers.ParticleModifier.
package com.plattysoft.leonids.modifiers;

/**
 * Has no apply method, unlike the real interface.
 */
public interface ParticleModifier {
}
