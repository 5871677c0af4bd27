/*
 * The last step of the delayed animation chain; run does nothing on the UI thread.
 */
package com.welritia.tonkoffline;

class EmptyUiRunnable implements Runnable {
    final AnimationEndDelayRunnable parent;
    EmptyUiRunnable(AnimationEndDelayRunnable parent) { this.parent = parent; }
    @Override
    public void run() {}
}
