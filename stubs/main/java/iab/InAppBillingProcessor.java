// Stand-in for the in-app billing service's client: no store is reachable here, so it answers unpaid.
package iab;

import android.app.Activity;
import android.content.Context;

import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows no product (product details come back empty), owns none, and ends every purchase and
 * consumption in its error callback. It never reports a purchase.
 */
public class InAppBillingProcessor {

    public interface BillingEventListener {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface SkuDetailsCallback {
        void onSkuDetailsReceived(List<SkuDetails> products);

        void onSkuDetailsError(String error);
    }

    public interface ConsumeCallback {
        void onPurchasesSuccess();

        void onPurchasesError();
    }

    private final BillingEventListener eventListener;
    private final List<String> askedProductIds = new ArrayList<>();
    private boolean released;

    /**
     * Ignores the context and license key and never calls onBillingInitialized, which the
     * library's processor does once connected.
     */
    public InAppBillingProcessor(Context context, String licenseKey, BillingEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void getSkuDetails(ArrayList<String> productIds, SkuDetailsCallback callback) {
        askedProductIds.addAll(productIds);
        callback.onSkuDetailsReceived(new ArrayList<>());
    }

    public void fetchSkuDetails(String productId, SkuDetailsCallback callback) {
        askedProductIds.add(productId);
        callback.onSkuDetailsReceived(new ArrayList<>());
    }

    public void purchase(Activity activity, String productId) {
        // Fails at once on the calling thread with a null Throwable, where the library would open
        // the store's purchase screen.
        eventListener.onBillingError(Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<>();
    }

    public void consumePurchase(String productId, ConsumeCallback callback) {
        callback.onPurchasesError();
    }

    public void release() {
        released = true;
    }

    /** The product ids whose details were asked for. */
    public List<String> getAskedProductIds() {
        return askedProductIds;
    }

    public boolean isReleased() {
        return released;
    }
}
