// Stand-in for the Leonids particle system's modifiers.ParticleModifier (shrunk name ca.b_2).
package ca;

public interface b_2 {
}
