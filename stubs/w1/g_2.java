// Stand-in for Google Play Billing's ProductDetailsResponseListener (shrunk name w1.g_2; its method
// under the name Buy_Chips overrides).
package w1;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface g_2 {
    void onProductDetailsResult(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
