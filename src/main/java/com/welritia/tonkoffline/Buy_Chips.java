/*
 * Runs the in-app store screen where the player buys chip packs or the remove-ads product and
 * restores a remove-ads purchase. BillingManager calls back into this activity through
 * BillingListener: once setup succeeds, product details are queried, formatted prices are stored
 * in GameHelper's packPrices and pushed into the shared AvatarViewModel for the layout to show.
 * Pack clicks launch a purchase from productDetails, and completed purchases arrive in
 * onPurchasesUpdated2, which credits chips, saves them and notifies the static handler. The
 * upperImage overlay marks a purchase in progress and is hidden again by handler message 10202 or
 * a failure callback.
 */
package com.welritia.tonkoffline;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import app.binding.BuyChipsBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import w1.g_2;
import app.config.AvatarViewModel;
import app.config.BillingManager;
import app.config.GameHelper;
import app.config.GameServer;
import app.config.ProgressDialog;

import utils.PreferenceManager;

public class Buy_Chips extends Activity implements BillingManager.BillingListener {
    /**
     * Shared singleton bound to the layout as its profile, so the price setters called on it
     * change the visible pack labels.
     */
    private AvatarViewModel chipsStore = AvatarViewModel.getInstance();
    BuyChipsBinding binding;
    SoundManager soundManager;
    BillingManager billingHelper;
    /**
     * Starts empty and is replaced by the reordered query result, so a pack click before prices
     * arrive throws IndexOutOfBoundsException, which OnClick_For_Purchase catches.
     */
    List<ProductDetails> productDetails;
    /**
     * The loop in onSetupSuccess uses this array's positions as packPrices indexes, so
     * packPrices[0] is always pack4's price and packPrices[4] the remove-ads price.
     */
    String[] productIds = new String[]{
            "tonkofflinechipspack4",
            "tonkofflinechipspack3",
            "tonkofflinechipspack2",
            "tonkofflinechipspack1",
            "tonkofflineremoveads"};
    GameHelper dialogManager = GameHelper.getInstance();
    BackClickHandler clickHandler;
    ProgressDialog progressDialog;
    /**
     * Time of the last accepted purchase click, in SystemClock.elapsedRealtime milliseconds, used
     * to drop repeat taps.
     */
    long lastClickTime = 0;
    /**
     * Static, so other classes can post messages to whichever instance last ran setupHandler; it
     * is replaced on every onCreate and never cleared.
     */
    public static Handler handler;

    /**
     * Back does nothing here; the screen closes only through BackClickHandler.onCloseClick.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.chipsstore_new);
        binding.setProfile(chipsStore);
        clickHandler = new BackClickHandler();
        binding.setClickHandler(clickHandler);
        binding.upperView.setVisibility(View.VISIBLE);
        billingHelper = new BillingManager(this, this, "tonkofflineremoveads");
        productDetails = new ArrayList<>();
        soundManager = SoundManager.getInstance(this);
        final ConstraintLayout rootLayout = binding.rootLayout;
        // The wait dialog is built only once the root view has been laid out; the listener removes
        // itself first so later layout passes don't show it again.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                progressDialog = new ProgressDialog(Buy_Chips.this,Buy_Chips.this);
                progressDialog.show("Please Wait.....");
            }
        });
        setupHandler();
    }

    @Override
    public void onSetupSuccess() {
        // Asks for all five IDs as one-time ("inapp") products; the callback reorders the list,
        // fills packPrices and always dismisses the wait dialog at the end.
        billingHelper.queryProductDetailsAsync("inapp", Arrays.asList(productIds), new g_2() {
            @Override
            public void onProductDetailsResult(BillingResult billingResult, List<ProductDetails> productDetails1) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d("callbreakplayremoveads", String.valueOf(productDetails1));
                        if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK) {
                            // Reverse the chip packs but keep the remove-ads product last
                            ProductDetails lastProductDetails = productDetails1.remove(productDetails1.size() - 1);
                            // Example: a result of [A, B, C, D, R] becomes [D, C, B, A, R], and
                            // productDetails.get(0) to get(4) in OnClick_For_Purchase then read
                            // this order.
                            Collections.reverse(productDetails1);
                            productDetails1.add(lastProductDetails);
                            productDetails = productDetails1;
                            try {
                                // getPrice looks each ID up by product ID, so prices land by
                                // productIds position whatever order the list is in. An exception
                                // inside this try, including one from getPrice, leaves the
                                // remaining prices unset.
                                dialogManager.packPrices = new String[productDetails1.size()];
                                for (int i = 0; i < productDetails.size(); i++) {
                                    String sku = productIds[i];
                                    String price = getPrice(sku, productDetails);
                                    Log.d("BillingManager_Buy_Chips", "onProductDetailsResponse: price: "+price);
                                    dialogManager.packPrices[i] = price;
                                }
                                chipsStore.setSizeXl(dialogManager.packPrices[0]);
                                chipsStore.setSizeL(dialogManager.packPrices[1]);
                                chipsStore.setSizeM(dialogManager.packPrices[2]);
                                chipsStore.setSizeS(dialogManager.packPrices[3]);
                                chipsStore.setSizeXs(dialogManager.packPrices[4]);
                                dialogManager.removeAdsPrice = dialogManager.packPrices[4];
                            } catch (Exception e) {
                                Log.d("BillingManager_Buy_Chips", "onProductDetailsResponse: error in getting purchase details");
                                e.printStackTrace();
                            }
                        }
                    else {
                        Log.d("BillingManager_Buy_Chips", "emptyList: noResponse: code: "+billingResult.getResponseCode());
                        Log.d("BillingManager_Buy_Chips", "emptyList: noResponse: message: "+billingResult.getDebugMessage());
                        Toast.makeText(Buy_Chips.this, "something went wrong. please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onPurchasesQueried(List<Purchase> purchasesList) {
        // Owned purchases found by the query go through the same crediting path as fresh ones.
        Log.d("BillingManager_Buy_Chips", "onPurchasesInitiated: " + purchasesList);
        // BillingManager consumes every owned purchase it finds, so a pack not yet delivered is credited here.
        onPurchasesUpdated2(purchasesList);
    }

    public void OnClick_For_Purchase(View view) {
        // Example: a click accepted at 10000 ms blocks clicks at 11000 ms; one at 11500 ms passes,
        // because the test is strictly less than.
        if (SystemClock.elapsedRealtime() < lastClickTime+1500)
            return;
        lastClickTime = SystemClock.elapsedRealtime();
        int id = view.getId();
        SoundManager.playButtonClick();
        try {

            switch (id) {
                case R.id.button_pack1:
                case R.id.frame_pack1:
                case R.id.text_chips1:
                case R.id.image_bigchipsicon1:
                // The remove-ads label on pack 1 also buys productDetails entry 0, not the
                // remove-ads product.
                case R.id.image_removeadlable1:
                    showProgress();
                    billingHelper.launchPurchase(productDetails.get(0));
                    break;
                case R.id.button_pack2:
                case R.id.frame_pack2:
                case R.id.text_chips2:
                case R.id.image_bigchipsicon2:
                    showProgress();
                    billingHelper.launchPurchase(productDetails.get(1));
                    break;
                case R.id.button_pack3:
                case R.id.frame_pack3:
                case R.id.text_chips3:
                case R.id.image_bigchipsicon3:
                    showProgress();
                    billingHelper.launchPurchase(productDetails.get(2));
                    break;

                case R.id.button_pack4:
                case R.id.frame_pack4:
                case R.id.text_chips4:
                case R.id.image_bigchipsicon4:
                    showProgress();
                    billingHelper.launchPurchase(productDetails.get(3));
                    break;

                case R.id.button_pack5:
                case R.id.frame_pack5:
                case R.id.image_removeAd:
                    showProgress();
                    // setAdd(false) is what a remove-ads purchase stores, so true here means
                    // remove-ads has not been bought and the purchase may start.
                    if (PreferenceManager.isAdd()) {
                        billingHelper.launchPurchase(productDetails.get(4));
                    } else {
                        dialogManager.showDialog(this, "Already Purchase", "You have allready purchase this package\nPlease Press restore button", "OK", "", "", true, false, false, 0);
                    }
                    break;

                case R.id.button_pack6:
                case R.id.frame_pack6:
                case R.id.image_restore:
                    showProgress();
                    // The overlay shown just above stays up in both branches, because no purchase
                    // callback follows to hide it.
                    if (!PreferenceManager.isAdd()) {
                        dialogManager.showDialog(this, "Restore", "Remove Ads Successfully", "OK", "", "", true, false, false, 0);
                        PreferenceManager.setAdd(false);
                    } else {
                        dialogManager.showDialog(this, "Restore", "You have not purchased any pack", "OK", "", "", true, false, false, 0);
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onPurchasesUpdated2(List<Purchase> purchases) {
        Log.e("purchases", String.valueOf(purchases));
        // Formatted zero, kept as the message text until a chip pack matches.
        String update = dialogManager.numberFormat.format(0);
        long FullChips = 0;
        for (int i = 0; i < purchases.size(); i++) {
            // Purchases in any other state, such as pending, get no chips and no dialog.
            if (purchases.get(i).getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            for (int j = 0; j < purchases.get(i).getProducts().size(); j++) {
                // Reset for each product, so the remove-ads product or an unknown ID adds 0 chips
                // but is still saved, synced and reported to the handler.
                FullChips = 0;
                if (purchases.get(i).getProducts().get(j).equals("tonkofflineremoveads")) {
                    PreferenceManager.setAdd(false);
                    dialogManager.showDialog(this, "Alert", "Remove Ad Successfully..!!", "Ok", "", "", true, false, false, 0);
                } else if (purchases.get(i).getProducts().get(j).equals("tonkofflinechipspack4")) {
                    update = getResources().getString(R.string._2500000) + " Chips Credited in your account";
                    // Buying the largest pack also sets the ads flag to false, the same as the
                    // remove-ads product.
                    PreferenceManager.setAdd(false);
                    dialogManager.showDialog(this, "Purchase Chips", update, "Ok", "", "", true, false, false, 0);
                    FullChips = 2500000;
                } else if (purchases.get(i).getProducts().get(j).equals("tonkofflinechipspack3")) {
                    update = getResources().getString(R.string._1000000) + " Chips Credited in your account";
                    dialogManager.showDialog(this, "Purchase Chips", update, "Ok", "", "", true, false, false, 0);
                    FullChips = 1000000;
                } else if (purchases.get(i).getProducts().get(j).equals("tonkofflinechipspack2")) {
                    update = getResources().getString(R.string._500000) + " Chips Credited in your account";
                    dialogManager.showDialog(this, "Purchase Chips", update, "Ok", "", "", true, false, false, 0);
                    FullChips = 500000;
                } else if (purchases.get(i).getProducts().get(j).equals("tonkofflinechipspack1")) {
                    update = getResources().getString(R.string._100000) + " Chips Credited in your account";
                    dialogManager.showDialog(this, "Purchase Chips", update, "Ok", "", "", true, false, false, 0);
                    FullChips =100000;
                }
                // The running total lives in GameHelper.chips and is written to preferences right
                // away, so the credit survives even without a network to sync.
                dialogManager.chips += FullChips;
                PreferenceManager.setChips(dialogManager.chips);
                if (PreferenceManager.isNetworkConnected()) {
                    GameServer.syncDataToServer();
                }
                if (handler != null) {
                    Message message = new Message();
                    message.what = 10202;
                    // Message 10202 hides the purchase overlay through the handler set up in
                    // setupHandler.
                    handler.sendMessage(message);
                }
            }
        }
    }

    @Override
    public void onTokenConsumed(String purchaseToken, int responseCode) {

    }

    @Override
    public void onPurchaseFailed(int responseCode) {
        Log.e("BillingManager_Buy_Chips", "onError: ");
        hideProgress();
        // 1 is BillingClient's USER_CANCELED code; other failures only hide the overlay without a
        // dialog.
        if (responseCode == 1) {
            dialogManager.showDialog(this, "Alert!", "User has cancelled the Purchasing.", "Ok", "", "", true, false, false, 0);
        }
    }

    private void setupHandler() {
        // The callback returns false in every case, and messages with other codes are ignored.
        handler = new Handler(new Handler.Callback(){
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1004:
                        // This case maps packPrices[3] to the XL label and packPrices[0] to S, the
                        // reverse of the order used in onSetupSuccess.
                        chipsStore.setSizeXl(dialogManager.packPrices[3]);
                        chipsStore.setSizeL(dialogManager.packPrices[2]);
                        chipsStore.setSizeM(dialogManager.packPrices[1]);
                        chipsStore.setSizeS(dialogManager.packPrices[0]);
                        chipsStore.setSizeXs(dialogManager.packPrices[4]);
                        hideProgress();
                        if(progressDialog != null){
                            progressDialog.dismiss();
                        }
                        break;
                    case 10201:
                        // With no break, this case continues into 10202, so the overlay is hidden
                        // as well.
                        GameHelper.getInstance().showDialog(Buy_Chips.this, "Purchase Failed", "There is some problem to initialize Billing process.", "Ok", "", "", true, false, false, 0);
                        if(progressDialog != null){
                            progressDialog.dismiss();
                        }
                    case 10202:
                        hideProgress();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Together with showProgress, toggles the overlay on upperImage; setClickable(false) is
     * applied both ways.
     */
    private void hideProgress() {
        binding.upperImage.setVisibility(View.GONE);
        binding.upperImage.setClickable(false);
    }

    private String getPrice(String sku, List<ProductDetails> productDetails1) {
        for (int i = 0; i < productDetails1.size(); i++) {
            // Matching ignores case; if no product matches, the empty string is returned and shown
            // as the price.
            if (sku.equalsIgnoreCase(productDetails1.get(i).getProductId())) {
                // Throws NullPointerException for a product without a one-time purchase offer; the
                // caller's try catches it.
                return Objects.requireNonNull(productDetails1.get(i).getOneTimePurchaseOfferDetails()).getFormattedPrice();
            }
        }
        return "";
    }

    private void showProgress() {
        binding.upperImage.setVisibility(View.VISIBLE);
        binding.upperImage.setClickable(false);
    }
    public class BackClickHandler{
        public void onCloseClick(View view){
            soundManager.playButtonClick();
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dashboard gets message 2062 only when the ads flag is false, so it runs after remove-ads
        // has been bought or restored.
        if(!PreferenceManager.isAdd()) {
            if (Dashboard.messageHandler != null)
                Dashboard.messageHandler.sendEmptyMessage(2062);
        }
        // Any exception thrown while releasing the billing client is logged and ignored, so
        // closing the screen doesn't crash.
        try {
            billingHelper.destroy();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
