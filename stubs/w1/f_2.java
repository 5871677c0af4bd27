// Stand-in for Google Play Billing's ConsumeResponseListener (shrunk name w1.f_2).
package w1;

import com.android.billingclient.api.BillingResult;

public interface f_2 {
    void a(BillingResult billingResult, String purchaseToken);
}
