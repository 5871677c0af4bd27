/*
 * Handles the result of the account-deletion request started from the dashboard and closes the
 * shared loader dialog in both outcomes. On error it shows a network toast and sets lastClickTime
 * to 0. On success it shows a confirmation toast and then the account-deleted dialog.
 */
package com.welritia.tonkoffline;

import android.util.Log;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

class DeleteAccountCallback implements StringRequestListener {
    final Dashboard dashboard;
    final Dashboard.LoaderDialog loader;

    DeleteAccountCallback(Dashboard dashboard, Dashboard.LoaderDialog loader) {
        this.dashboard = dashboard;
        this.loader = loader;
    }

    @Override
    public void onError(ANError anError) {
        Log.e("hhh....", "onResponse:" + "anError....." + anError.getMessage());
        Toast.makeText(dashboard, "Network Error ", Toast.LENGTH_SHORT).show();
        dashboard.lastClickTime = 0;
        loader.dismissLoader();
        Log.e("hh.tester...", "onResponse:" + "anError....." + anError.getMessage());
    }

    @Override
    public void onResponse(String response) {
        Log.e("hh....", "onResponse:" + "response....." + response);
        Log.e("hh.tester...", "onResponse:" + "response....." + response);
        // The loader is dismissed before the toast and the dialog appear.
        loader.dismissLoader();
        Toast.makeText(dashboard, "Account Deleted Successfully", Toast.LENGTH_SHORT).show();
        dashboard.showAccountDeletedDialog();
    }
}
