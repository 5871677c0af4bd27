/*
 * Logs a line and then closes the activity reached through the listener's task; it is posted once
 * the last chip's shake and credit have started.
 */
package com.welritia.tonkoffline;

import app.config.DebugLog;

class FinishRunnable implements Runnable {

    final ChipAnimationListener listener;

    FinishRunnable(ChipAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DebugLog.log(" bezier point daily bonus ------ animation end onFinish()");

        listener.flyTask.activity.finish();
    }
}
