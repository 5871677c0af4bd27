/*
 * Runs an in-app purchase session through BillingClient. The constructor builds the client with
 * this object as its purchase listener and connects at once; a successful connection reports setup
 * to the BillingListener and then queries existing inapp purchases. Public requests go through
 * executeServiceRequest, which runs them at once when connected, or reconnects first and runs them
 * from the setup callback. Every purchase that arrives, whether from an update or a query, has its
 * token scheduled for consumption, and unacknowledged purchased items matching productId are also
 * acknowledged.
 */
package app.config;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.common.collect.ImmutableList;

import w1.g_2;
import w1.i_2;
import w1.j_2;

public class BillingManager implements i_2 {
    private final Activity activity;
    private final String productId;
    private final BillingListener listener;
    private BillingClient billingClient;

    /**
     * Set only by the connection callbacks: true after a setup result with code 0, and false on
     * disconnect. executeServiceRequest decides on this flag.
     */
    private boolean connected;
    /**
     * Tokens whose consume request has been sent but not yet confirmed. The set is created lazily
     * by scheduleConsume, and an entry leaves it only on a successful consume response, so a token
     * whose consume failed stays and is skipped if scheduled again.
     */
    private Set<String> pendingConsumeTokens;

    public interface BillingListener {
        void onSetupSuccess();
        void onPurchasesUpdated2(List<Purchase> purchases);
        void onPurchaseFailed(int responseCode);
        void onPurchasesQueried(List<Purchase> purchases);
        void onTokenConsumed(String token, int responseCode);
    }

    /**
     * The connection starts inside the constructor, so the listener must be ready for
     * onSetupSuccess and purchase callbacks as soon as construction returns.
     */
    public BillingManager(Activity activity, BillingListener listener, String productId) {
        Log.d("BillingManager", "Creating Billing client.");
        this.activity = activity;
        this.listener = listener;
        this.productId = productId;
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();

        Log.d("BillingManager", "Starting setup.");
        startConnection(this::onSetupFinished);
    }

    /**
     * The callback's a method runs onStart only when the setup code is 0; for any other code it
     * only logs, so a request passed as onStart is dropped rather than retried. Its b method
     * clears connected.
     */
    public void startConnection(Runnable onStart) {
        billingClient.startConnection(new w1.d_2() {
            @Override
            public void a(BillingResult billingResult) {
                Log.d("BillingManager", "Setup finished. Response code: " + billingResult.getResponseCode());
                // 0 = OK
                if (billingResult.getResponseCode() == 0) {
                    connected = true;
                    if (onStart != null) {
                        onStart.run();
                    }
                } else {
                    Log.e("BillingManager", "onBillingSetupFinished: setup error ");
                }
            }

            @Override
            public void b() {
                connected = false;
            }
        });
    }

    /**
     * A null list or a non-zero code reports failure with that code and stops. Otherwise each
     * purchase is first scheduled for consumption, then acknowledged when one of its products
     * matches productId ignoring case, its state is 1 and it is not yet acknowledged. Finally the
     * whole list is passed to onPurchasesUpdated2.
     */
    @Override
    public void a(BillingResult billingResult, List<Purchase> purchases) {
        Log.d("BillingManager", "onPurchasesUpdated: purchases: " + purchases);

        if (purchases == null || billingResult.getResponseCode() != 0) {
            Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
            listener.onPurchaseFailed(billingResult.getResponseCode());
            return;
        }
        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
            for (int i = 0; i < purchase.getProducts().size(); i++) {
                Log.e("BillingManager", "onPurchasesUpdated: state rCode: " + purchase.getPurchaseState() + " ack: " + purchase.isAcknowledged());
                // Purchase state 1 = purchased
                if (purchase.getProducts().get(i).equalsIgnoreCase(productId) && purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    w1.a_2 acknowledgePurchaseParams =
                            w1.a_2.b()
                                    .b(purchase.getPurchaseToken())
                                    .a();
                    // The acknowledge result is only logged; it is neither retried nor reported to
                    // the listener.
                    billingClient.acknowledgePurchase(
                            acknowledgePurchaseParams,
                            result -> logAcknowledgeResult(result));
                }
            }
        }
        listener.onPurchasesUpdated2(purchases);
    }

    /**
     * Deduplicates by token. On the very first call the set is created and the contains check is
     * skipped, which makes no difference because the new set is empty.
     */
    public void scheduleConsume(String purchaseToken) {
        if (pendingConsumeTokens == null) {
            pendingConsumeTokens = new HashSet<>();
        } else if (pendingConsumeTokens.contains(purchaseToken)) {
            Log.i("BillingManager", "Token was already scheduled to be consumed - skipping...");
            return;
        }

        pendingConsumeTokens.add(purchaseToken);
        w1.f_2 consumeListener = this::onConsumeResponse;
        executeServiceRequest(() -> consumePurchase(purchaseToken, consumeListener));
    }

    /**
     * The client is ended and nulled only when it reports ready. Once it has been nulled, callers
     * must not call any other request method.
     */
    public void destroy() {
        Log.d("BillingManager", "Destroying the manager.");
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public void launchPurchase(ProductDetails skuDetails) {
        executeServiceRequest(() -> launchPurchaseFlow(skuDetails));
    }

    public void queryProductDetailsAsync(String type, List<String> skuList, g_2 listener) {
        executeServiceRequest(() -> queryProductDetails(skuList, type, listener));
    }

    public void queryPurchasesAsync() {
        executeServiceRequest(this::queryPurchases);
    }

    /**
     * When disconnected, the runnable becomes the onStart of a new connection, so it runs only if
     * that setup returns code 0.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (connected) {
            Log.d("BillingManager", "executeServiceRequest: connected");
            runnable.run();
        } else {
            Log.d("BillingManager", "executeServiceRequest: reconnecting");
            // If billing service was disconnected, reconnect and run the request once connected.
            startConnection(runnable);
        }
    }

    /**
     * Schedules the same token once per product; for a purchase with several products, the repeats
     * are skipped by the duplicate check in scheduleConsume.
     */
    private void handlePurchase(Purchase purchase) {
        Log.d("BillingManager", "Got a verified purchase: " + purchase);
        for (int i = 0; i < purchase.getProducts().size(); i++) {
            scheduleConsume(purchase.getPurchaseToken());
        }
    }

    private void consumePurchase(String purchaseToken, w1.f_2 listener) {
        w1.e_2 consumeParams =
                w1.e_2.b()
                        .b(purchaseToken)
                        .a();
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * The listener always gets the token and the code, but only code 0 removes the token from the
     * pending set.
     */
    private void onConsumeResponse(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == 0) {
            pendingConsumeTokens.remove(outToken);
        }
        listener.onTokenConsumed(outToken, billingResult.getResponseCode());
    }

    /**
     * Wraps the single ProductDetails in a one-element params list and launches the purchase
     * screen on the stored activity. The outcome arrives later through the update handler above.
     */
    private void launchPurchaseFlow(ProductDetails skuDetails) {
        Log.d("BillingManager", "initiatePurchaseFlow: request running");

        ImmutableList<com.android.billingclient.api.c_2.b_2> productDetailsParamsList =
                ImmutableList.of(
                        com.android.billingclient.api.c_2.b_2.a()
                                .b(skuDetails)
                                .a()
                );

        com.android.billingclient.api.c_2 billingFlowParams =
                com.android.billingclient.api.c_2.a()
                        .b(productDetailsParamsList)
                        .a();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }


    /**
     * The logged elapsed time measures only the issuing of the asynchronous call, not the wait for
     * its response.
     */
    private void queryPurchases() {
        long time = System.currentTimeMillis();
        j_2 params = j_2.a()
                .b("inapp")
                .a();
        billingClient.queryPurchasesAsync(params, this::onQueryPurchases);
        Log.i("BillingManager", "Querying purchases elapsed time: " + (System.currentTimeMillis() - time) + "ms");
    }

    /**
     * Also returns when destroy has already nulled the client, so a response that arrives after
     * teardown is ignored.
     */
    private void onQueryPurchases(BillingResult billingResult, List<Purchase> purchaseList) {
        if (billingClient == null || billingResult.getResponseCode() != 0) {
            Log.w("BillingManager", "Billing client was null or result code (" + billingResult.getResponseCode() + ") was bad - quitting");
            return;
        }
        Log.d("BillingManager", "Query inventory was successful.");
        processPurchases(billingResult, purchaseList);
    }

    /**
     * A null list also ends here, without notifying the listener.
     */
    private void processPurchases(BillingResult billingResult, List<Purchase> purchasesList) {
        if (purchasesList == null || billingResult.getResponseCode() != 0) {
            Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
            return;
        }
        for (Purchase purchase : purchasesList) {
            handlePurchase(purchase);
        }
        listener.onPurchasesQueried(purchasesList);
    }

    /**
     * The listener learns of setup first, then existing purchases are queried; because connected
     * is already true, the query runs immediately.
     */
    private void onSetupFinished() {
        listener.onSetupSuccess();
        Log.d("BillingManager", "Setup successful. Querying inventory.");
        queryPurchasesAsync();
    }

    private static void logAcknowledgeResult(BillingResult billingResult) {
        Log.e("BillingManager", "onPurchasesUpdated: Acknowledge" + " rCode: " + billingResult.getResponseCode() + " rMsg: " + billingResult.getDebugMessage());
    }


    /**
     * Builds exactly five product entries from indices 0 to 4 of productIdList, all with the same
     * type. The list must hold at least five ids or get throws IndexOutOfBoundsException, and any
     * ids past the fifth are ignored.
     */
    private void queryProductDetails(List<String> productIdList, String type, g_2 listener) {
        Log.d("BillingManager", "queryProductDetailsAsync: query request executing");

        ImmutableList<com.android.billingclient.api.f_2.b_2> productList =
                ImmutableList.of(
                        com.android.billingclient.api.f_2.b_2.a()
                                .b(productIdList.get(0))
                                .c(type)
                                .a(),
                        com.android.billingclient.api.f_2.b_2.a()
                                .b(productIdList.get(1))
                                .c(type)
                                .a(),
                        com.android.billingclient.api.f_2.b_2.a()
                                .b(productIdList.get(2))
                                .c(type)
                                .a(),
                        com.android.billingclient.api.f_2.b_2.a()
                                .b(productIdList.get(3))
                                .c(type)
                                .a(),
                        com.android.billingclient.api.f_2.b_2.a()
                                .b(productIdList.get(4))
                                .c(type)
                                .a()
                );

        com.android.billingclient.api.f_2 queryProductDetailsParams =
                com.android.billingclient.api.f_2.a()
                        .b(productList)
                        .a();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
    }

}
