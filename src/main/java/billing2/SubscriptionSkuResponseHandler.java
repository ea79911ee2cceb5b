/*
 * Handles the SKU-details reply for two subscriptions. After merging the reply into the
 * BillingManager's shared list, it records price text for the default product in pendingResult. It
 * then prices the monthly and yearly entries named by the first two IapConfigs. An entry without a
 * free trial is stored at once as a PricedConfig: the monthly one in onRestoreCallback, the yearly
 * one in onPurchaseCallback. An entry with a trial goes to checkSubscriptionStatus with a
 * FirstConfigCallback or SecondConfigCallback, which share the handled flag and done. This method
 * calls done when it stores one PricedConfig while the other is already set, and directly on the
 * empty, disabled and some missing-entry paths.
 */
package billing2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model.IapConfig;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import billing.PricedConfig;
import com.android.billingclient.api.SkuDetailsResponseListener;
import format.PriceFormatter;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionSkuResponseHandler implements SkuDetailsResponseListener {

    /**
     * Cast to BillingManager in onSkuDetailsResponse. The track-selector constructor stores a
     * DefaultTrackSelector here instead.
     */
    public final Object owner;

    public final Object onDone;
    /**
     * When false, the reply is merged but no prices are computed, and done runs at once.
     */
    public final boolean finished;

    public SubscriptionSkuResponseHandler(DefaultTrackSelector defaultTrackSelector, DefaultTrackSelector.Parameters parameters, boolean flag) {
        this.owner = defaultTrackSelector;
        this.onDone = parameters;
        this.finished = flag;
    }

    public SubscriptionSkuResponseHandler(BillingManager billingManager, boolean flag, SubsLoadedCallback subsLoadedCallback) {
        this.owner = billingManager;
        this.finished = flag;
        this.onDone = subsLoadedCallback;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List skuList) {
        BillingManager billingManager = (BillingManager) this.owner;
        Function0 onDone = (Function0) this.onDone;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        ArrayList<IapConfig> listIapConfig = billingManager.iapConfigs;
        Intrinsics.checkNotNullParameter(onDone, "$done");
        Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
        // A null or empty reply only signals done.
        if ((skuList == null || skuList.isEmpty() ? 1 : 0) == 0) {
            // Mutable holder passed by reference to the trial callbacks. In this method it becomes
            // true once the monthly side is settled without a pending checkSubscriptionStatus
            // call.
            BooleanRef handled = new BooleanRef();
            AbstractCollection skuDetailsList = billingManager.getSkuDetailsList();
            Intrinsics.checkNotNullExpressionValue(skuList, "list");
            if (!skuDetailsList.containsAll(skuList)) {
                billingManager.getSkuDetailsList().addAll(skuList);
            }
            if (this.finished) {
                Object productID;
                try {
                    // get(0) throws on an empty config list, and that case and a null product ID
                    // both fall back to the built-in monthly ID. The yearly ID below follows the
                    // same rule with index 1.
                    productID = listIapConfig.get(0).getProductID();
                } catch (Throwable error) {
                    productID = null;
                }
                if (productID == null) {
                    productID = "sub_1month_3days_2024";
                }
                String monthlyId = (String) productID;
                if (monthlyId == null) {
                    monthlyId = "sub_1month_3days_2024";
                }
                Object productID2;
                try {
                    productID2 = listIapConfig.get(1).getProductID();
                } catch (Throwable error) {
                    productID2 = null;
                }
                if (productID2 == null) {
                    productID2 = "sub_1year_2024";
                }
                String yearlyId = (String) productID2;
                if (yearlyId == null) {
                    yearlyId = "sub_1year_2024";
                }
                // Price text for defaultProductId is read from the shared list, which now includes
                // this reply. The Triple holds price, introductory price and trial, in that order.
                SkuDetails skuDetailsObj = billingManager.getSkuDetails(billingManager.defaultProductId);
                if (skuDetailsObj != null) {
                    String introductoryPrice = skuDetailsObj.getIntroductoryPrice();
                    Intrinsics.checkNotNullExpressionValue(introductoryPrice, "skuDetails.introductoryPrice");
                    String formattedIntro = PriceFormatter.formatPrice(introductoryPrice);
                    String price = skuDetailsObj.getPrice();
                    Intrinsics.checkNotNullExpressionValue(price, "skuDetails.price");
                    String formattedPrice = PriceFormatter.formatPrice(price);
                    String trialPeriod = skuDetailsObj.getFreeTrialPeriod();
                    Intrinsics.checkNotNullExpressionValue(trialPeriod, "skuDetails.freeTrialPeriod");
                    billingManager.pendingResult = new Triple<>(formattedPrice, formattedIntro, PriceFormatter.formatTrialPeriod(trialPeriod));
                }
                Iterator iterator = skuList.iterator();
                Object monthlyMatch;
                // First-match search, as for the yearly entry below. monthlyMatch stays null when
                // no SKU equals monthlyId.
                while (true) {
                    if (!iterator.hasNext()) {
                        monthlyMatch = null;
                        break;
                    } else {
                        monthlyMatch = iterator.next();
                        if (Intrinsics.areEqual(((SkuDetails) monthlyMatch).getSku(), monthlyId)) {
                            break;
                        }
                    }
                }
                SkuDetails skuDetails1 = (SkuDetails) monthlyMatch;
                if (listIapConfig.size() >= 1) {
                    if (skuDetails1 != null) {
                        String introductoryPrice1 = skuDetails1.getIntroductoryPrice();
                        Intrinsics.checkNotNullExpressionValue(introductoryPrice1, "skuDetails1.introductoryPrice");
                        String formattedIntro1 = PriceFormatter.formatPrice(introductoryPrice1);
                        String price1 = skuDetails1.getPrice();
                        Intrinsics.checkNotNullExpressionValue(price1, "skuDetails1.price");
                        String formattedPrice1 = PriceFormatter.formatPrice(price1);
                        String trialPeriod1 = skuDetails1.getFreeTrialPeriod();
                        Intrinsics.checkNotNullExpressionValue(trialPeriod1, "skuDetails1.freeTrialPeriod");
                        String formattedTrial1 = PriceFormatter.formatTrialPeriod(trialPeriod1);
                        // Empty trial text means no free trial, so the monthly config is priced
                        // here. A non-empty trial goes to checkSubscriptionStatus instead.
                        if (!(formattedTrial1.length() > 0)) {
                            handled.element = true;
                            IapConfig iapConfig = listIapConfig.get(0);
                            Intrinsics.checkNotNullExpressionValue(iapConfig, "listIapConfig[0]");
                            IapConfig iapConfig2 = iapConfig;
                            // Empty introductory text falls back to the regular price, the same
                            // rule as for the yearly entry.
                            if (formattedIntro1.length() == 0) {
                                formattedIntro1 = formattedPrice1;
                            }
                            PricedConfig pricedConfig = new PricedConfig(iapConfig2, formattedIntro1, formattedTrial1);
                            billingManager.onRestoreCallback = pricedConfig;
                            PricedConfig pricedConfig2 = billingManager.onPurchaseCallback;
                            // done runs here only if the yearly config is already stored. For
                            // example, with no trials on either entry and onPurchaseCallback null
                            // at the start, this check fails. The yearly branch then sets
                            // onPurchaseCallback, sees onRestoreCallback set and calls done.
                            if ((pricedConfig2 != null ? pricedConfig2 : null) != null) {
                                onDone.invoke();
                            }
                        } else {
                            // The formatted trial, introductory and regular price text go to the
                            // callback together with the manager, handled and done.
                            FirstConfigCallback responseHandler = new FirstConfigCallback(formattedTrial1, billingManager, formattedIntro1, handled, onDone, formattedPrice1);
                            billingManager.checkSubscriptionStatus(monthlyId, responseHandler);
                        }
                    } else {
                        // A missing monthly entry, or too few configs, still counts as settled, so
                        // a missing yearly entry can then call done.
                        handled.element = true;
                    }
                } else {
                    handled.element = true;
                }
                Iterator iterator2 = skuList.iterator();
                Object yearlyMatch;
                while (true) {
                    if (!iterator2.hasNext()) {
                        yearlyMatch = null;
                        break;
                    } else {
                        yearlyMatch = iterator2.next();
                        if (Intrinsics.areEqual(((SkuDetails) yearlyMatch).getSku(), yearlyId)) {
                            break;
                        }
                    }
                }
                SkuDetails skuDetails2 = (SkuDetails) yearlyMatch;
                if (listIapConfig.size() >= 2) {
                    if (skuDetails2 != null) {
                        String introductoryPrice2 = skuDetails2.getIntroductoryPrice();
                        Intrinsics.checkNotNullExpressionValue(introductoryPrice2, "skuDetails2.introductoryPrice");
                        String formattedIntro2 = PriceFormatter.formatPrice(introductoryPrice2);
                        String price2 = skuDetails2.getPrice();
                        Intrinsics.checkNotNullExpressionValue(price2, "skuDetails2.price");
                        String formattedPrice2 = PriceFormatter.formatPrice(price2);
                        String trialPeriod2 = skuDetails2.getFreeTrialPeriod();
                        Intrinsics.checkNotNullExpressionValue(trialPeriod2, "skuDetails2.freeTrialPeriod");
                        String formattedTrial2 = PriceFormatter.formatTrialPeriod(trialPeriod2);
                        if (formattedTrial2.length() > 0) {
                            SecondConfigCallback yearlyTrialCallback = new SecondConfigCallback(formattedTrial2, billingManager, formattedIntro2, handled, onDone, formattedPrice2);
                            billingManager.checkSubscriptionStatus(yearlyId, yearlyTrialCallback);
                            // Returns straight away, so this method does not call done on this
                            // path.
                            return;
                        } else {
                            IapConfig iapConfig3 = listIapConfig.get(1);
                            Intrinsics.checkNotNullExpressionValue(iapConfig3, "listIapConfig[1]");
                            IapConfig iapConfig4 = iapConfig3;
                            if (formattedIntro2.length() == 0) {
                                formattedIntro2 = formattedPrice2;
                            }
                            PricedConfig pricedConfig3 = new PricedConfig(iapConfig4, formattedIntro2, formattedTrial2);
                            billingManager.onPurchaseCallback = pricedConfig3;
                            handled.element = true;
                            PricedConfig pricedConfig4 = billingManager.onRestoreCallback;
                            // Mirrors the monthly check: done runs only if the monthly config is
                            // already stored.
                            if ((pricedConfig4 != null ? pricedConfig4 : null) != null) {
                                onDone.invoke();
                            }
                        }
                    } else if (handled.element) {
                        onDone.invoke();
                    }
                    handled.element = true;
                } else if (handled.element) {
                    onDone.invoke();
                }
                handled.element = true;
            } else {
                onDone.invoke();
            }
        } else {
            onDone.invoke();
        }
    }
}
