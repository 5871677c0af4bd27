// Stand-in for Google Play Billing's PurchasesUpdatedListener (shrunk name w1.i_2;
// a = onPurchasesUpdated).
package w1;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface i_2 {
    void a(BillingResult billingResult, List<Purchase> purchases);
}
