package com.welritia.tonkoffline;

import android.view.View;

import app.config.DebugLog;

class ResetRoundUiRunnable implements Runnable {
    final ResetRoundRunnable parent;
    ResetRoundUiRunnable(ResetRoundRunnable parent) { this.parent = parent; }
    @Override
    public void run() {
        // Same as ResetTurnUiRunnable, except that the piles and hit tags are redrawn as well.
        parent.activity.refreshTable(parent.cards.size(), false);
        for (int j = 0; j < parent.activity.selectedFlags.length; j++) {
            DebugLog.log("" + parent.activity.selectedFlags[j]);
            parent.activity.selectedFlags[j] = false;
        }
        parent.activity.setActionButtons(false, false, false);
        parent.activity.bottomStatusView.setVisibility(View.INVISIBLE);
        parent.activity.selectCard(0, false);
        // Knock becomes available again only if knockLock is present and reads 0.
        if (parent.activity.knockLock != null && parent.activity.knockLock.getValue() == 0) {
            parent.activity.knockButton.setEnabled(true);
            parent.activity.knockButton.setBackgroundResource(R.drawable.btnknockgreen1);
        }
    }
}
