// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (and its Builder).
// There is no store: the connection is set up (OK) as soon as the main looper has turned for about
// 100 ms, product details hold the products asked for, each with a plain price, a purchase flow
// answers USER_CANCELED (nothing is paid), and no purchases exist unless a test adds one.
// Answers come on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    private static final List<Purchase> purchases = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private w1.i_2 purchasesUpdatedListener;
    private boolean ready;

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    /** For tests only: the store holds a purchase of this product, unacknowledged and unconsumed. */
    public static Purchase addPurchase(String productId) {
        Purchase purchase = new Purchase(productId, UUID.randomUUID().toString());
        synchronized (purchases) {
            purchases.add(purchase);
        }
        return purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(w1.d_2 listener) {
        // Binding the store service takes a moment, so setup finishes after the screen's first frame.
        handler.postDelayed(() -> {
            ready = true;
            listener.a(new BillingResult(BillingResponseCode.OK, ""));
        }, 100);
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * No call here checks ready, so queries still answer OK before setup ends or after
     * endConnection, unlike Play Billing, which answers SERVICE_DISCONNECTED when not ready.
     */
    public void queryProductDetailsAsync(f_2 params, w1.g_2 listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (f_2.b_2 product : params.productList) {
            details.add(new ProductDetails(product.productId, "$0.99"));
        }
        // Listed in product-id order, whatever order they were asked in.
        details.sort((a, b) -> a.getProductId().compareTo(b.getProductId()));
        handler.post(() -> listener.onProductDetailsResult(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, c_2 params) {
        handler.post(() -> purchasesUpdatedListener.a(
                new BillingResult(BillingResponseCode.USER_CANCELED, "The user cancelled the purchase."), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /**
     * The query parameters are ignored: every stored purchase comes back, whatever product type
     * was asked for.
     */
    public void queryPurchasesAsync(w1.j_2 params, w1.h_2 listener) {
        List<Purchase> owned;
        synchronized (purchases) {
            owned = new ArrayList<>(purchases);
        }
        handler.post(() -> listener.a(new BillingResult(BillingResponseCode.OK, ""), owned));
    }

    public void acknowledgePurchase(w1.a_2 params, w1.b_2 listener) {
        Purchase purchase = find(params.getPurchaseToken());
        if (purchase != null) purchase.acknowledged = true;
        BillingResult result = purchase != null ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
        handler.post(() -> listener.a(result));
    }

    public void consumeAsync(w1.e_2 params, w1.f_2 listener) {
        Purchase purchase = find(params.getPurchaseToken());
        synchronized (purchases) {
            purchases.remove(purchase);
        }
        BillingResult result = purchase != null ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
        handler.post(() -> listener.a(result, params.getPurchaseToken()));
    }

    private static Purchase find(String purchaseToken) {
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) return purchase;
            }
        }
        return null;
    }

    public static class Builder {
        private w1.i_2 listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(w1.i_2 listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Nothing is checked here, unlike Play Billing, whose build throws when no listener was
         * set or enablePendingPurchases was not called.
         */
        public BillingClient build() {
            BillingClient client = new BillingClient();
            client.purchasesUpdatedListener = listener;
            return client;
        }
    }
}
