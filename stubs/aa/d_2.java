// Stand-in for the Leonids particle system's com.plattysoft.leonids.ParticleSystem (shrunk name
// aa.d_2; u = setSpeedByComponentsRange, o = setAcceleration, r = setInitialRotationRange,
// t = setRotationSpeed, p = setFadeOut, f = addModifier, m = oneShot). It draws nothing.
package aa;

import android.app.Activity;
import android.view.View;

public class d_2 {
    public d_2(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
    }

    public d_2 u(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
        return this;
    }

    public d_2 o(float acceleration, int angle) {
        return this;
    }

    public d_2 r(int minAngle, int maxAngle) {
        return this;
    }

    public d_2 t(float rotationSpeed) {
        return this;
    }

    public d_2 p(long fadeOutMillis) {
        return this;
    }

    public d_2 f(ca.b_2 modifier) {
        return this;
    }

    public void m(View emitter, int numParticles) {
    }
}
