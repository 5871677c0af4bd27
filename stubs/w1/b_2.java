// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (shrunk name w1.b_2).
package w1;

import com.android.billingclient.api.BillingResult;

public interface b_2 {
    void a(BillingResult billingResult);
}
