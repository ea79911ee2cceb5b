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
import common.BillingResponseListener;
import common.CrashReporter;
import format.PriceFormatter;
import ktcore.ResultBox;
import ktcore.ValueTriple;
import ktfunctions.NoArgFunction;
import ktjvm.BooleanHolder;
import ktjvm.KotlinIntrinsics;

/**
 * This class has two roles picked by constructor: billing SKU handler or track-selector TrackInfo
 * factory. The fields are Object so both fit. Each method casts back to its own role's types, so
 * calling the other role's method throws ClassCastException.
 */
public final class SubscriptionSkuResponseHandler implements BillingResponseListener, DefaultTrackSelector.TrackInfo.Factory {

    public final Object owner;

    /**
     * Holds Parameters in the track-selector role and the done callback in the billing role.
     */
    public final Object onDone;
    /**
     * In the billing role, this decides whether subscription prices are loaded. In the other role,
     * it is passed unchanged to DefaultTrackSelector.e.
     */
    public final boolean finished;

    public SubscriptionSkuResponseHandler(DefaultTrackSelector defaultTrackSelector, DefaultTrackSelector.Parameters parameters, boolean flag) {
        this.owner = defaultTrackSelector;
        this.onDone = parameters;
        this.finished = flag;
    }

    public SubscriptionSkuResponseHandler(BillingManager billingManager, boolean flag, BillingManager.PriceLoader.SubsLoadedCallback subsLoadedCallback) {
        this.owner = billingManager;
        this.finished = flag;
        this.onDone = subsLoadedCallback;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, ArrayList skuList) {
        BillingManager billingManager = (BillingManager) this.owner;
        NoArgFunction onDone = (NoArgFunction) this.onDone;
        KotlinIntrinsics.checkParameter(billingManager, "this$0");
        ArrayList<IapConfig> listIapConfig = billingManager.iapConfigs;
        KotlinIntrinsics.checkParameter(onDone, "$done");
        KotlinIntrinsics.checkParameter(result, "<anonymous parameter 0>");
        // With a null or empty list, only onDone runs.
        if ((skuList == null || skuList.isEmpty() ? 1 : 0) == 0) {
            BooleanHolder handled = new BooleanHolder();
            AbstractCollection skuDetailsList = billingManager.getSkuDetailsList();
            KotlinIntrinsics.checkExpression(skuList, "list");
            if (!skuDetailsList.containsAll(skuList)) {
                billingManager.getSkuDetailsList().addAll(skuList);
            }
            // When the flag is false, the list is only merged and onDone runs.
            if (this.finished) {
                Object productID;
                // Index 0 is the monthly plan and index 1 the yearly plan. A missing entry or null
                // id falls back to the built-in id.
                try {
                    productID = listIapConfig.get(0).getProductID();
                } catch (Throwable error) {
                    productID = CrashReporter.createFailure(error);
                }
                if (ResultBox.exceptionOrNull(productID) != null) {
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
                    productID2 = CrashReporter.createFailure(error);
                }
                if (ResultBox.exceptionOrNull(productID2) != null) {
                    productID2 = "sub_1year_2024";
                }
                String yearlyId = (String) productID2;
                if (yearlyId == null) {
                    yearlyId = "sub_1year_2024";
                }
                // pendingResult is ordered as (price, intro, trial). This differs from
                // PricedConfig, which takes (config, intro-or-price, trial). It is left unchanged
                // when defaultProductId has no details.
                SkuDetails skuDetailsObj = billingManager.getSkuDetails(billingManager.defaultProductId);
                if (skuDetailsObj != null) {
                    String introductoryPrice = skuDetailsObj.getIntroductoryPrice();
                    KotlinIntrinsics.checkExpression(introductoryPrice, "skuDetails.introductoryPrice");
                    String formattedIntro = PriceFormatter.formatPrice(introductoryPrice);
                    String price = skuDetailsObj.getPrice();
                    KotlinIntrinsics.checkExpression(price, "skuDetails.price");
                    String formattedPrice = PriceFormatter.formatPrice(price);
                    String trialPeriod = skuDetailsObj.getFreeTrialPeriod();
                    KotlinIntrinsics.checkExpression(trialPeriod, "skuDetails.freeTrialPeriod");
                    billingManager.pendingResult = new ValueTriple<>(formattedPrice, formattedIntro, PriceFormatter.formatTrialPeriod(trialPeriod));
                }
                Iterator iterator = skuList.iterator();
                Object monthlyMatch;
                while (true) {
                    if (!iterator.hasNext()) {
                        monthlyMatch = null;
                        break;
                    } else {
                        monthlyMatch = iterator.next();
                        if (KotlinIntrinsics.areEqual(((SkuDetails) monthlyMatch).getSku(), monthlyId)) {
                            break;
                        }
                    }
                }
                SkuDetails skuDetails1 = (SkuDetails) monthlyMatch;
                // handled becomes true whenever the monthly plan settles here: no config, no
                // matching SKU, or no trial.
                if (listIapConfig.size() >= 1) {
                    if (skuDetails1 != null) {
                        String introductoryPrice1 = skuDetails1.getIntroductoryPrice();
                        KotlinIntrinsics.checkExpression(introductoryPrice1, "skuDetails1.introductoryPrice");
                        String formattedIntro1 = PriceFormatter.formatPrice(introductoryPrice1);
                        String price1 = skuDetails1.getPrice();
                        KotlinIntrinsics.checkExpression(price1, "skuDetails1.price");
                        String formattedPrice1 = PriceFormatter.formatPrice(price1);
                        String trialPeriod1 = skuDetails1.getFreeTrialPeriod();
                        KotlinIntrinsics.checkExpression(trialPeriod1, "skuDetails1.freeTrialPeriod");
                        String formattedTrial1 = PriceFormatter.formatTrialPeriod(trialPeriod1);
                        // With no trial, the monthly plan is priced into onRestoreCallback. onDone
                        // runs only if onPurchaseCallback is already set.
                        if (!(formattedTrial1.length() > 0)) {
                            handled.value = true;
                            IapConfig iapConfig = listIapConfig.get(0);
                            KotlinIntrinsics.checkExpression(iapConfig, "listIapConfig[0]");
                            IapConfig iapConfig2 = iapConfig;
                            if (formattedIntro1.length() == 0) {
                                formattedIntro1 = formattedPrice1;
                            }
                            PricedConfig pricedConfig = new PricedConfig(iapConfig2, formattedIntro1, formattedTrial1);
                            billingManager.onRestoreCallback = pricedConfig;
                            PricedConfig pricedConfig2 = billingManager.onPurchaseCallback;
                            if ((pricedConfig2 != null ? pricedConfig2 : null) != null) {
                                onDone.invoke();
                            }
                        } else {
                            // With a trial, the outcome is left to checkSubscriptionStatus.
                            // handled stays false here and is passed on together with onDone.
                            MonthlyTrialCallback responseHandler = new MonthlyTrialCallback(formattedTrial1, billingManager, formattedIntro1, handled, onDone, formattedPrice1);
                            billingManager.checkSubscriptionStatus(monthlyId, responseHandler);
                        }
                    } else {
                        handled.value = true;
                    }
                } else {
                    handled.value = true;
                }
                // The yearly search scans the same list again from the start.
                Iterator iterator2 = skuList.iterator();
                Object yearlyMatch;
                while (true) {
                    if (!iterator2.hasNext()) {
                        yearlyMatch = null;
                        break;
                    } else {
                        yearlyMatch = iterator2.next();
                        if (KotlinIntrinsics.areEqual(((SkuDetails) yearlyMatch).getSku(), yearlyId)) {
                            break;
                        }
                    }
                }
                SkuDetails skuDetails2 = (SkuDetails) yearlyMatch;
                // Mirrors the monthly step for index 1, writing to onPurchaseCallback. It
                // completes only once a monthly PricedConfig exists.
                if (listIapConfig.size() >= 2) {
                    if (skuDetails2 != null) {
                        String introductoryPrice2 = skuDetails2.getIntroductoryPrice();
                        KotlinIntrinsics.checkExpression(introductoryPrice2, "skuDetails2.introductoryPrice");
                        String formattedIntro2 = PriceFormatter.formatPrice(introductoryPrice2);
                        String price2 = skuDetails2.getPrice();
                        KotlinIntrinsics.checkExpression(price2, "skuDetails2.price");
                        String formattedPrice2 = PriceFormatter.formatPrice(price2);
                        String trialPeriod2 = skuDetails2.getFreeTrialPeriod();
                        KotlinIntrinsics.checkExpression(trialPeriod2, "skuDetails2.freeTrialPeriod");
                        String formattedTrial2 = PriceFormatter.formatTrialPeriod(trialPeriod2);
                        // With a trial, this returns at once, leaving completion to
                        // YearlyTrialCallback.
                        if (formattedTrial2.length() > 0) {
                            YearlyTrialCallback yearlyTrialCallback = new YearlyTrialCallback(formattedTrial2, billingManager, formattedIntro2, handled, onDone, formattedPrice2);
                            billingManager.checkSubscriptionStatus(yearlyId, yearlyTrialCallback);
                            return;
                        } else {
                            IapConfig iapConfig3 = listIapConfig.get(1);
                            KotlinIntrinsics.checkExpression(iapConfig3, "listIapConfig[1]");
                            IapConfig iapConfig4 = iapConfig3;
                            if (formattedIntro2.length() == 0) {
                                formattedIntro2 = formattedPrice2;
                            }
                            PricedConfig pricedConfig3 = new PricedConfig(iapConfig4, formattedIntro2, formattedTrial2);
                            billingManager.onPurchaseCallback = pricedConfig3;
                            handled.value = true;
                            PricedConfig pricedConfig4 = billingManager.onRestoreCallback;
                            // onDone runs here only if onRestoreCallback is already set, whether
                            // by the monthly step above or by an earlier load.
                            if ((pricedConfig4 != null ? pricedConfig4 : null) != null) {
                                onDone.invoke();
                            }
                        }
                    } else if (handled.value) {
                        onDone.invoke();
                    }
                    handled.value = true;
                } else if (handled.value) {
                    onDone.invoke();
                }
                handled.value = true;
            } else {
                onDone.invoke();
            }
        } else {
            onDone.invoke();
        }
    }

    /**
     * Track-selector role: the stored selector, parameters and flag go unchanged to
     * DefaultTrackSelector.e.
     */
    @Override
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] support) {
        return DefaultTrackSelector.e((DefaultTrackSelector) this.owner, (DefaultTrackSelector.Parameters) this.onDone, this.finished, rendererIndex, trackGroup, support);
    }
}
