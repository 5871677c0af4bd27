// Stand-in for Google Play Billing's BillingClientStateListener (shrunk name w1.d_2;
// a = onBillingSetupFinished, b = onBillingServiceDisconnected).
package w1;

import com.android.billingclient.api.BillingResult;

public interface d_2 {
    void a(BillingResult billingResult);

    void b();
}
