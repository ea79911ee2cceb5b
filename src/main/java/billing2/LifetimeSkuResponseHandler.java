/*
 * Handles the Play Billing SKU-details reply for the one-time purchase. It merges the returned
 * SkuDetails into the BillingManager's shared list, finds the entry named by the third IapConfig,
 * and stores its formatted price and trial text in billingManager.onQueryCallback before calling
 * the done callback. The manager, the isLifetime flag and the callback are fixed at construction.
 * When isLifetime is false the price lookup is skipped and the method only signals completion. The
 * IapConfig list is read by position, and the lifetime product is taken from index 2.
 */
package billing2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model.IapConfig;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import billing.PricedConfig;
import com.android.billingclient.api.SkuDetailsResponseListener;
import format.PriceFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LifetimeSkuResponseHandler implements SkuDetailsResponseListener {

    public final BillingManager billing;
    public final boolean isLifetime;
    public final Function0 onDone;

    public LifetimeSkuResponseHandler(BillingManager billingManager, boolean lifetime, InAppLoadedCallback done) {
        this.billing = billingManager;
        this.isLifetime = lifetime;
        this.onDone = done;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List skuList) {
        Object productID;
        BillingManager billingManager = this.billing;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        ArrayList<IapConfig> listIapConfig = billingManager.iapConfigs;
        Function0 onDone = this.onDone;
        Intrinsics.checkNotNullParameter(onDone, "$done");
        Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
        // A null or empty reply skips both merging and pricing.
        if (!(skuList == null || skuList.isEmpty())) {
            AbstractCollection skuDetailsList = billingManager.getSkuDetailsList();
            Intrinsics.checkNotNullExpressionValue(skuList, "list");
            // The reply is appended to the shared list only when at least one of its entries is
            // not already in it.
            if (!skuDetailsList.containsAll(skuList)) {
                billingManager.getSkuDetailsList().addAll(skuList);
            }
            if (this.isLifetime) {
                // get(2) throws when fewer than three configs are loaded. The catch turns that
                // case, like a null product ID, into the built-in fallback ID assigned below.
                try {
                    productID = listIapConfig.get(2).getProductID();
                } catch (Throwable error) {
                    productID = null;
                }
                if (productID == null) {
                    productID = "lifetime_2024_erecorder";
                }
                String productId = (String) productID;
                if (productId == null) {
                    productId = "lifetime_2024_erecorder";
                }
                // This linear search stops at the first SkuDetails whose SKU equals productId. If
                // none matches, match stays null.
                Iterator iterator = skuList.iterator();
                Object match;
                while (true) {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = iterator.next();
                    if (Intrinsics.areEqual(((SkuDetails) match).getSku(), productId)) {
                        break;
                    }
                }
                SkuDetails skuDetails3 = (SkuDetails) match;
                // Both guards matter: with fewer than three configs, get(2) below would throw, and
                // without a match there is no price to read. If either guard fails,
                // onQueryCallback keeps whatever value it held before.
                if (listIapConfig.size() >= 3 && skuDetails3 != null) {
                    String introductoryPrice = skuDetails3.getIntroductoryPrice();
                    Intrinsics.checkNotNullExpressionValue(introductoryPrice, "skuDetails3.introductoryPrice");
                    String formattedIntro = PriceFormatter.formatPrice(introductoryPrice);
                    String price = skuDetails3.getPrice();
                    Intrinsics.checkNotNullExpressionValue(price, "skuDetails3.price");
                    String formattedPrice = PriceFormatter.formatPrice(price);
                    String trialPeriod = skuDetails3.getFreeTrialPeriod();
                    Intrinsics.checkNotNullExpressionValue(trialPeriod, "skuDetails3.freeTrialPeriod");
                    String formattedTrial = PriceFormatter.formatTrialPeriod(trialPeriod);
                    IapConfig iapConfig3 = listIapConfig.get(2);
                    Intrinsics.checkNotNullExpressionValue(iapConfig3, "listIapConfig[2]");
                    IapConfig iapConfig = iapConfig3;
                    // An empty formatted introductory price is replaced by the formatted regular
                    // price, so the config shows the normal price when no introductory offer
                    // exists.
                    if (formattedIntro.length() == 0) {
                        formattedIntro = formattedPrice;
                    }
                    PricedConfig subscriptionSkuDetail3 = new PricedConfig(iapConfig, formattedIntro, formattedTrial);
                    billingManager.onQueryCallback = subscriptionSkuDetail3;
                }
                onDone.invoke();
            } else {
                onDone.invoke();
            }
        }
        onDone.invoke();
    }
}
