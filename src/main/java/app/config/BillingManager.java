package app.config;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import k7.b0_2;

import w1.g_2;
import w1.i_2;
import w1.j_2;

public class BillingManager implements i_2 {
    private final Activity activity;
    private final String productId;
    private final BillingListener listener;
    private com.android.billingclient.api.a_2 billingClient;

    private boolean connected;
    private Set<String> pendingConsumeTokens;

    public interface BillingListener {
        void onSetupSuccess();
        void onPurchasesUpdated2(List<Purchase> purchases);
        void onPurchaseFailed(int responseCode);
        void onPurchasesQueried(List<Purchase> purchases);
        void onTokenConsumed(String token, int responseCode);
    }

    public BillingManager(Activity activity, BillingListener listener, String productId) {
        Log.d("BillingManager", "Creating Billing client.");
        this.activity = activity;
        this.listener = listener;
        this.productId = productId;
        billingClient = com.android.billingclient.api.a_2.f(activity).b().c(this).a();

        Log.d("BillingManager", "Starting setup.");
        startConnection(this::onSetupFinished);
    }

    public void startConnection(Runnable onStart) {
        billingClient.i(new w1.d_2() {
            @Override
            public void a(com.android.billingclient.api.d_2 billingResult) {
                Log.d("BillingManager", "Setup finished. Response code: " + billingResult.b());
                // 0 = OK
                if (billingResult.b() == 0) {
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

    @Override
    public void a(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchases) {
        Log.d("BillingManager", "onPurchasesUpdated: purchases: " + purchases);

        if (purchases == null || billingResult.b() != 0) {
            Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + billingResult.b());
            listener.onPurchaseFailed(billingResult.b());
            return;
        }
        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
            for (int i = 0; i < purchase.b().size(); i++) {
                Log.e("BillingManager", "onPurchasesUpdated: state rCode: " + purchase.c() + " ack: " + purchase.f());
                // Purchase state 1 = purchased
                if (purchase.b().get(i).equalsIgnoreCase(productId) && purchase.c() == 1 && !purchase.f()) {
                    w1.a_2 acknowledgePurchaseParams =
                            w1.a_2.b()
                                    .b(purchase.d())
                                    .a();
                    billingClient.a(
                            acknowledgePurchaseParams,
                            result -> logAcknowledgeResult(result));
                }
            }
        }
        listener.onPurchasesUpdated2(purchases);
    }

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

    public void destroy() {
        Log.d("BillingManager", "Destroying the manager.");
        if (billingClient != null && billingClient.d()) {
            billingClient.c();
            billingClient = null;
        }
    }

    public void launchPurchase(com.android.billingclient.api.e_2 skuDetails) {
        executeServiceRequest(() -> launchPurchaseFlow(skuDetails));
    }

    public void queryProductDetailsAsync(String type, List<String> skuList, g_2 listener) {
        executeServiceRequest(() -> queryProductDetails(skuList, type, listener));
    }

    public void queryPurchasesAsync() {
        executeServiceRequest(this::queryPurchases);
    }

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

    private void handlePurchase(Purchase purchase) {
        Log.d("BillingManager", "Got a verified purchase: " + purchase);
        for (int i = 0; i < purchase.b().size(); i++) {
            scheduleConsume(purchase.d());
        }
    }

    private void consumePurchase(String purchaseToken, w1.f_2 listener) {
        w1.e_2 consumeParams =
                w1.e_2.b()
                        .b(purchaseToken)
                        .a();
        billingClient.b(consumeParams, listener);
    }

    private void onConsumeResponse(com.android.billingclient.api.d_2 billingResult, String outToken) {
        if (billingResult.b() == 0) {
            pendingConsumeTokens.remove(outToken);
        }
        listener.onTokenConsumed(outToken, billingResult.b());
    }

    private void launchPurchaseFlow(com.android.billingclient.api.e_2 skuDetails) {
        Log.d("BillingManager", "initiatePurchaseFlow: request running");

        b0_2<com.android.billingclient.api.c_2.b_2> productDetailsParamsList =
                b0_2.h(
                        com.android.billingclient.api.c_2.b_2.a()
                                .b(skuDetails)
                                .a()
                );

        com.android.billingclient.api.c_2 billingFlowParams =
                com.android.billingclient.api.c_2.a()
                        .b(productDetailsParamsList)
                        .a();
        billingClient.e(activity, billingFlowParams);
    }


    private void queryPurchases() {
        long time = System.currentTimeMillis();
        j_2 params = j_2.a()
                .b("inapp")
                .a();
        billingClient.h(params, this::onQueryPurchases);
        Log.i("BillingManager", "Querying purchases elapsed time: " + (System.currentTimeMillis() - time) + "ms");
    }

    private void onQueryPurchases(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchaseList) {
        if (billingClient == null || billingResult.b() != 0) {
            Log.w("BillingManager", "Billing client was null or result code (" + billingResult.b() + ") was bad - quitting");
            return;
        }
        Log.d("BillingManager", "Query inventory was successful.");
        processPurchases(billingResult, purchaseList);
    }

    private void processPurchases(com.android.billingclient.api.d_2 billingResult, List<Purchase> purchasesList) {
        if (purchasesList == null || billingResult.b() != 0) {
            Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + billingResult.b());
            return;
        }
        for (Purchase purchase : purchasesList) {
            handlePurchase(purchase);
        }
        listener.onPurchasesQueried(purchasesList);
    }

    private void onSetupFinished() {
        listener.onSetupSuccess();
        Log.d("BillingManager", "Setup successful. Querying inventory.");
        queryPurchasesAsync();
    }

    private static void logAcknowledgeResult(com.android.billingclient.api.d_2 billingResult) {
        Log.e("BillingManager", "onPurchasesUpdated: Acknowledge" + " rCode: " + billingResult.b() + " rMsg: " + billingResult.a());
    }


    private void queryProductDetails(List<String> productIdList, String type, g_2 listener) {
        Log.d("BillingManager", "queryProductDetailsAsync: query request executing");

        b0_2<com.android.billingclient.api.f_2.b_2> productList =
                b0_2.h(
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
        billingClient.g(queryProductDetailsParams, listener);
    }

}
