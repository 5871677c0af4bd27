package com.welritia.tonkoffline;

import android.view.View;

import app.config.DebugLog;

class ResetTurnUiRunnable implements Runnable {
    final ResetTurnRunnable parent;
    ResetTurnUiRunnable(ResetTurnRunnable parent) { this.parent = parent; }
    @Override
    public void run() {
        parent.activity.refreshHandAndSpreads(parent.cards.size(), false);
        // Clears every selection flag, logging each prior value, before setActionButtons runs.
        for (int i = 0; i < parent.activity.selectedFlags.length; i++) {
            DebugLog.log("" + parent.activity.selectedFlags[i]);
            parent.activity.selectedFlags[i] = false;
        }
        parent.activity.setActionButtons(false, false, false);
        parent.activity.bottomStatusView.setVisibility(View.INVISIBLE);
        parent.activity.selectCard(0, false);
        // Knock is re-enabled only when knockLock exists and reads 0. Otherwise its state is
        // left unchanged.
        if (parent.activity.knockLock != null && parent.activity.knockLock.getValue() == 0) {
            parent.activity.knockButton.setEnabled(true);
            parent.activity.knockButton.setBackgroundResource(R.drawable.btnknockgreen1);
        }
    }
}
