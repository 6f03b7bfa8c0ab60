/*
 * Connects the shop's device purchase interface to an in-app billing processor on Android. init
 * must run before any other call: it sets the Android product ids, registers this object with
 * ShopController, builds the processor with an event listener and requests SKU details. A purchase
 * stores its callback and product in two fields. The listener reports the outcome through them
 * once, then clears both so a later event cannot reach an old callback. The remaining methods
 * forward detail lookups, ownership checks and consumption to the processor and report through the
 * callbacks they are given.
 */
package app.billing;

import app.core.ResponseHandler;
import app.core.ShopController;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

import iab.InAppBillingProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BillingController implements ShopController.DevicePurchaseController {

    /**
     * Callback for the purchase in progress; set by purchase and cleared after the first purchase,
     * error, restore or initialization event.
     */
    private ShopController.PurchaseCallback purchaseListener;
    private ShopController.Product pendingProduct;
    /**
     * Created eagerly, so getInstance returns this object; the private constructor keeps other
     * code from making more.
     */
    private static BillingController instance = new BillingController();
    /**
     * Handler notified once when billing finishes initializing, then cleared.
     */
    private ResponseHandler skuCallback;
    private AndroidApplication activity;
    private InAppBillingProcessor billingProcessor;

    public static BillingController getInstance() {
        if (instance == null) {
            instance = new BillingController();
        }
        return instance;
    }

    public void init(AndroidApplication context) {
        activity = context;

        // Product ids must be set here, before getProductIds is read when SKU details are
        // requested below.
        ShopController.setProductIds(Application.ApplicationType.Android);
        ShopController.getInstance().setDeviceController(this);

        String connectionSign = "YOUR_PLAY_LICENSE_KEY";

        billingProcessor = new InAppBillingProcessor(context.getContext(), connectionSign, new InAppBillingProcessor.BillingEventListener() {
            @Override
            public void onProductPurchased(String productId, PurchaseInfo details) {
                if (purchaseListener != null) {
                    // Example: pending product "a" and event id "a" give SUCCESS; event id "b", or
                    // no pending product, gives FAILED.
                    boolean matches = pendingProduct != null && Objects.equals(productId, pendingProduct.getProductId());
                    purchaseListener.onPurchaseResult(pendingProduct, matches
                            ? ShopController.DevicePurchaseController.PurchaseResult.SUCCESS
                            : ShopController.DevicePurchaseController.PurchaseResult.FAILED);
                    purchaseListener = null;
                    pendingProduct = null;
                }
            }
            @Override
            public void onPurchaseHistoryRestored() {
                // A history restore drops any pending purchase without calling its callback.
                purchaseListener = null;
                pendingProduct = null;
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                Gdx.app.error( "AndroidInAppBillingController:onBillingError","Failed to purchase code: " + errorCode);
                if (purchaseListener != null) {
                    // The pending product may be null here, and the callback still receives it.
                    purchaseListener.onPurchaseResult(pendingProduct, ShopController.DevicePurchaseController.PurchaseResult.FAILED);
                    purchaseListener = null;
                    pendingProduct = null;
                }
            }

            @Override
            public void onBillingInitialized() {
                if (skuCallback != null) {
                    skuCallback.handleResponse(null);
                    skuCallback = null;
                }
                // Initialization also drops any pending purchase state.
                purchaseListener = null;
                pendingProduct = null;
            }
        });

        billingProcessor.getSkuDetails(ShopController.getInstance().getProductIds(),
                new InAppBillingProcessor.SkuDetailsCallback() {
                    @Override
                    public void onSkuDetailsReceived(List<SkuDetails> skus) {

                    }

                    @Override
                    public void onSkuDetailsError(String message) {
                        System.err.println("Error onSkuDetailsError: " + message);
                    }
                });
    }

    public void release() {
        if (billingProcessor != null)
            billingProcessor.release();
    }

    private BillingController() {
    }

    @Override
    public void queryPurchases(ResponseHandler handler) {
        ArrayList<String> ids = ShopController.getInstance().getProductIds();
        billingProcessor.getSkuDetails(ids, new InAppBillingProcessor.SkuDetailsCallback() {
            @Override
            public void onSkuDetailsReceived(List<SkuDetails> skus) {
                // A null or empty list calls handler.onStart, and any other list calls
                // handleResponse(null); the error branch only logs.
                if (skus == null || skus.isEmpty()) {
                    System.err.println("Error: SKU details list is empty or null");
                    handler.onStart();
                } else {
                    handler.handleResponse(null);
                }
            }

            @Override
            public void onSkuDetailsError(String message) {
                System.err.println("Error onSkuDetailsError: " + message);
            }
        });
    }

    @Override
    public void purchase(ShopController.Product product, ShopController.PurchaseCallback callback) {
        // A new purchase replaces an earlier pending callback, and that earlier callback then gets
        // no result.
        purchaseListener = callback;
        pendingProduct = product;

        // Uses the activity stored by init, so init must have run first.
        billingProcessor.purchase(activity, product.getProductId());
    }

    @Override
    public void fetchDetails(String productId, ShopController.ProductDetailsCallback callback) {
        billingProcessor.fetchSkuDetails(productId,
                new InAppBillingProcessor.SkuDetailsCallback() {
                    @Override
                    public void onSkuDetailsReceived(List<SkuDetails> skus) {
                        // Each SKU whose id matches fires the callback, so no match means no call
                        // and duplicate entries mean several calls.
                        for (SkuDetails skuDetails : skus) {
                            if (Objects.equals(skuDetails.productId, productId)) {
                                ShopController.ProductDetails productDetails = new ShopController.ProductDetails(skuDetails.currency, skuDetails.priceText);
                                callback.onDetailsReceived(productDetails);
                            }
                        }
                    }

                    @Override
                    public void onSkuDetailsError(String message) {
                        System.err.println("onSkuDetailsError: " + message);
                    }
                });
    }

    @Override
    public boolean isPurchased(String id) {
        // True only when the id is in the processor's list of owned products.
        return billingProcessor.listOwnedProducts().contains(id);
    }

    @Override
    public void consume(String id) {
        // The outcome is only printed, and the caller is not told whether consumption succeeded.
        billingProcessor.consumePurchase(id, new InAppBillingProcessor.ConsumeCallback() {
            @Override
            public void onPurchasesError() {
                System.err.println("onPurchasesError");
            }
            @Override
            public void onPurchasesSuccess() {
                System.out.println("onPurchasesSuccess");
            }
        });
    }
}
