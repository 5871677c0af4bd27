// Stand-in for Google Play Billing's PurchasesResponseListener (shrunk name w1.h_2).
package w1;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void a(BillingResult billingResult, List<Purchase> purchases);
}
