/*
 * After the 1500 ms delay that AnimationSetupRunnable posts, hands an EmptyUiRunnable to the
 * activity's UI thread.
 */
package com.welritia.tonkoffline;

class AnimationEndDelayRunnable implements Runnable {
    final AnimationSetupRunnable parent;
    AnimationEndDelayRunnable(AnimationSetupRunnable parent) { this.parent = parent; }
    @Override
    public void run() { parent.parent.activity.runOnUiThread(new EmptyUiRunnable(this)); }
}
