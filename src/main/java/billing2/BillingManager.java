/*
 * Keeps one shared billing manager that loads the paywall product configuration, connects a Google
 * Play BillingClient and answers purchase checks. loadIapConfig takes the configuration JSON from
 * Firebase Remote Config, the preferences cache or a bundled asset, and fills allIapConfigs and
 * the shown iapConfigs. initBilling then sorts their product ids by type, builds the client and
 * hands connection results to BillingSetupListener. The check methods first require a ready client
 * and answer false at once otherwise. Then they either search a cached purchase list with
 * findPurchase or findPurchaseSkuFirst, or ask the client asynchronously, reporting through
 * callbacks.
 */
package billing2;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model.IapConfig;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.model.PayWallConfig;
import com.android.billingclient.api.BillingClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.core.ConfigFetchFunction;
import billing.PricedConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import com.google.gson.Gson;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.android.billingclient.api.BillingClientStateListener;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

public final class BillingManager {

    /**
     * Singleton slot, filled on first use by Companion.getInstance.
     */
    public static BillingManager instance;

    /**
     * Every product from the loaded paywalls, deduplicated by equals; it is not cleared when the
     * configuration is reloaded.
     */
    public final ArrayList<IapConfig> allIapConfigs;
    public final String defaultProductId;
    /**
     * Lifetime product ids from allIapConfigs; BillingSetupListener merges lifetimeProductIds in
     * before the in-app SKU query, and the subscription handlers fall back to checking purchases
     * against it.
     */
    public final ArrayList<String> inAppProductIds;
    /**
     * Holds the SkuDetails list, created empty by ArrayListFactory on first access and the same
     * list afterwards.
     */
    public final Lazy skuDetailsLazy;
    /**
     * Ids of shown products of type "sub", rebuilt on each initBilling call.
     */
    public final ArrayList<String> subProductIds;
    /**
     * Subscription ids to query and search: seeded with a fixed list here, extended with the "sub"
     * ids of allIapConfigs, then merged with subProductIds during setup.
     */
    public final ArrayList<String> subsProductIds;
    /**
     * Products whose isShow() is true, emptied at the start of each parse and refilled.
     */
    public final ArrayList<IapConfig> iapConfigs;
    /**
     * Set to true by loadIapConfig when a shown product is parsed; it is not set back to false on
     * reload.
     */
    public boolean hasShowProducts = false;
    public BillingClient billingClient;
    /**
     * Set by InAppLoadedCallback; setup reports success only once this and subsLoaded are both
     * true.
     */
    public boolean inAppLoaded = false;
    /**
     * Cached in-app purchases; checkInAppPurchases searches it instead of querying only when it is
     * non-empty and toastMsg is false.
     */
    public List<Purchase> inAppPurchases;
    public PricedConfig onPurchaseCallback;
    public PricedConfig onQueryCallback;
    public PricedConfig onRestoreCallback;
    public kotlin.Triple<String, String, String> pendingResult;
    /**
     * Passed to the BillingClient builder in initBilling to receive purchase updates.
     */
    public final PurchasesUpdatedHandler purchaseListener;
    public boolean subsLoaded = false;
    /**
     * Cached subscription purchases; checkSubscriptions uses it whenever it is non-null, even
     * empty, while checkSubscription needs it non-empty.
     */
    public List<Purchase> subsPurchases;
    public final ArrayList<String> lifetimeProductIds;

    public BillingManager() {
        this.iapConfigs = new ArrayList();
        this.subProductIds = new ArrayList();
        this.lifetimeProductIds = new ArrayList();
        this.allIapConfigs = new ArrayList();
        this.subsProductIds = new ArrayList();
        this.inAppProductIds = new ArrayList();
        this.skuDetailsLazy = LazyKt.lazy(ArrayListFactory.INSTANCE);
        this.defaultProductId = "sub_1week_7days_2024";
        this.subsProductIds.addAll(Arrays.asList(new String[]{"sub_1week_7days_2024", "sub_1week_7days_2024", "sub_1week_7days_199_2024", "sub_1week_7days_299_2024", "sub_1week_7days_399_2024", "sub_1week_7days_499_2024", "sub_1week_7days_599_2024", "sub_1week_7days_699_2024", "sub_1week_7days_799_2024", "sub_1week_7days_899_2024", "sub_1week_7days_999_2024", "sub_1week_7days_1299_2024", "sub_1week_7days_1599_2024"}));
        this.purchaseListener = new PurchasesUpdatedHandler(this);
    }

    /**
     * Reports (true, purchase, id) for the first purchase in list order holding any of the ids,
     * else (false, null, null). Purchases form the outer loop, so list order wins over id order:
     * with purchases [P1 holding "b", P2 holding "a"] and ids ("a", "b") it reports P1 with "b".
     * An empty list or no ids gives false.
     */
    public static void findPurchase(List list, Function3 callback, String... vararg) {
        if (list.isEmpty()) {
            callback.invoke(Boolean.FALSE, null, null);
            return;
        }

        for (Purchase purchase : (List<Purchase>) list) {
            for (String str : vararg) {
                if (purchase.getSkus().contains(str)) {
                    callback.invoke(Boolean.TRUE, purchase, str);
                    return;
                }
            }
        }
        callback.invoke(Boolean.FALSE, null, null);
    }

    /**
     * Same search as findPurchase, but the callback gets (found, sku, purchase), with the sku
     * before the purchase.
     */
    public static void findPurchaseSkuFirst(List list, Function3 callback, String... skus) {
        if (list.isEmpty()) {
            callback.invoke(Boolean.FALSE, null, null);
            return;
        }

        for (Purchase purchase : (List<Purchase>) list) {
            for (String sku : skus) {
                if (purchase.getSkus().contains(sku)) {
                    callback.invoke(Boolean.TRUE, sku, purchase);
                    return;
                }
            }
        }
        callback.invoke(Boolean.FALSE, null, null);
    }

    /**
     * Reads the whole stream as UTF-8 text in 8192-character chunks; the reader, and with it the
     * stream, is closed on both success and failure, and a close error on the failure path is
     * added to the original exception by closeFinally.
     */
    public static String readStream(InputStream stream) throws IOException {
        Charset charset = Charsets.UTF_8;
        InputStreamReader streamReader = new InputStreamReader(stream, charset);
        BufferedReader reader = (Object) streamReader instanceof BufferedReader ?
                (BufferedReader) (Object) streamReader : new BufferedReader(streamReader, 8192);
        String result;
        try {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[8192];
            // read returns -1 at end of stream, which ends the loop; each chunk writes only the
            // len characters actually read.
            for (int len = reader.read(buffer); len >= 0; len = reader.read(buffer)) {
                writer.write(buffer, 0, len);
            }
            result = writer.toString();
            Intrinsics.checkNotNullExpressionValue(result, "buffer.toString()");
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(reader, th);
            }
        }
        // Reached only on success; the failure path closes in its finally and rethrows.
        CloseableKt.closeFinally(reader, null);
        return result;
    }

    /**
     * Uses the first non-empty source among Remote Config key iap_config, the cached
     * JSON_IAP_CONFIG preference and the asset iap_config.txt. If all are empty it returns without
     * touching the lists. The checkNotNull calls throw if PrefsUtils.sharedPreferences is unset
     * when they are reached.
     */
    public final void loadIapConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote Config yields an empty string when the key has no value, which starts the
        // fallbacks.
        String string = remoteConfig.getString("iap_config");
        String str = string;
        // Falls back to the cached config, then to the bundled asset.
        if (!(string.length() != 0)) {
            SharedPreferences prefs = PrefsUtils.sharedPreferences;
            Intrinsics.checkNotNull(prefs);
            str = prefs.getString("JSON_IAP_CONFIG", "");
            if (str == null || str.length() == 0) {
                try {
                    AssetManager assets = context.getAssets();
                    Intrinsics.checkNotNullExpressionValue(assets, "activity.assets");
                    InputStream open = assets.open("iap_config.txt");
                    Intrinsics.checkNotNullExpressionValue(open, "assetManager.open(\"$name.txt\")");
                    str = readStream(open);
                    open.close();
                } catch (Exception unused) {
                    // Any failure opening or reading the asset counts as no configuration.
                    str = "";
                }
            }
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            SharedPreferences prefs2 = PrefsUtils.sharedPreferences;
            Intrinsics.checkNotNull(prefs2);
            SharedPreferences.Editor edit = prefs2.edit();
            Intrinsics.checkNotNullExpressionValue(edit, "sharedPreferences!!.edit()");
            // The chosen text is cached before parsing, so a remote value becomes the fallback for
            // later calls that get no remote value.
            edit.putString("JSON_IAP_CONFIG", str).apply();
            Type parameterized = new TypeToken<List<PayWallConfig>>() {}.getType();
            // Expects a JSON object whose "paywall" member, read as text, is a JSON array that
            // Gson maps to PayWallConfig entries.
            Object fromJson = new Gson().fromJson(new JSONObject(str).getString("paywall"), parameterized);
            Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(listJson, type)");
            List<PayWallConfig> iapConfigsList = (List) fromJson;
            iapConfigs.clear();
            for (PayWallConfig config : iapConfigsList) {
                List<IapConfig> products;
                products = config.getProducts();
                // Paywalls without a product list are skipped.
                if (products == null) {
                    continue;
                }

                for (IapConfig iapConfig : (Iterable<? extends IapConfig>) products) {
                    if (iapConfig != null) {
                        if (!allIapConfigs.contains(iapConfig)) {
                            allIapConfigs.add(iapConfig);
                        }
                        // contains keeps a product listed in several paywalls from being added
                        // twice.
                        if (iapConfig.isShow() && !iapConfigs.contains(iapConfig)) {
                            hasShowProducts = true;
                            iapConfigs.add(iapConfig);
                        }
                    }
                }
            }
        } catch (Exception unused2) {
        }
    }

    /**
     * Linear search for an exact sku match; returns null when the list is empty, nothing matches
     * or iteration throws.
     */
    public final SkuDetails getSkuDetails(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        try {
            if (!getSkuDetailsList().isEmpty()) {
                Iterator<SkuDetails> listIterator = getSkuDetailsList().iterator();
                Intrinsics.checkNotNullExpressionValue(listIterator, "skuDetailsList.iterator()");
                while (listIterator.hasNext()) {
                    Object next = listIterator.next();
                    Intrinsics.checkNotNullExpressionValue(next, "iteratorList.next()");
                    SkuDetails details = (SkuDetails) next;
                    if (Intrinsics.areEqual(details.getSku(), id)) {
                        return details;
                    }
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public final ArrayList<SkuDetails> getSkuDetailsList() {
        return (ArrayList) skuDetailsLazy.getValue();
    }

    /**
     * Answers false at once without a connected client; otherwise the subscription purchase
     * history query reports to SubsStatusCallback, built from onResult and id.
     */
    public final void checkSubscriptionStatus(String id, Function1 onResult) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (billingClient == null || !billingClient.isReady()) {
            onResult.invoke(Boolean.FALSE);
            return;
        }

        BillingClient client = billingClient;
        if (client != null) {
            callbacks.SubsStatusCallback statusCallback = new callbacks.SubsStatusCallback(onResult, id);
            client.queryPurchaseHistoryAsync("subs", statusCallback);
        }
    }

    /**
     * Loads the config only while no shown product is known, rebuilds the id lists, creates the
     * client if needed and starts a connection. onComplete gets true only after both SKU detail
     * queries finish, and false on a failed setup or a disconnect.
     */
    public final void initBilling(final boolean toastMsg, final Application application, final Function1<? super Boolean, Unit> onComplete) {
        if (iapConfigs.isEmpty()) {
            loadIapConfig(application);
        }

        // Only these two lists are cleared; subsProductIds and inAppProductIds are appended to on
        // every call.
        subProductIds.clear();
        lifetimeProductIds.clear();

        for (IapConfig iapConfig : iapConfigs) {
            String productId = iapConfig.getProductID();
            // Products without an id, or with a type other than "sub" or "lifetime", are left out.
            if (productId != null) {
                if (Intrinsics.areEqual(iapConfig.getType(), "sub")) {
                    subProductIds.add(productId);
                } else if (Intrinsics.areEqual(iapConfig.getType(), "lifetime")) {
                    lifetimeProductIds.add(productId);
                }
            }
        }

        for (IapConfig iapConfig : allIapConfigs) {
            String productId = iapConfig.getProductID();
            if (productId != null) {
                if (Intrinsics.areEqual(iapConfig.getType(), "sub")) {
                    subsProductIds.add(productId);
                } else if (Intrinsics.areEqual(iapConfig.getType(), "lifetime")) {
                    inAppProductIds.add(productId);
                }
            }
        }

        // Shared with BillingSetupListener so that only the first of setup-finished or
        // disconnected reports to onComplete.
        final BooleanRef isCompleted = new BooleanRef();
        // The client is built once, with pending purchases enabled; later calls reuse it and only
        // reconnect.
        if (billingClient == null) {
            PurchasesUpdatedHandler updatesListener = purchaseListener;
            if (updatesListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            billingClient = BillingClient.newBuilder(application).setListener(updatesListener).enablePendingPurchases().build();
        }

        BillingClient client = billingClient;
        if (client != null) {
            BillingClientStateListener listener = new BillingSetupListener(isCompleted, this, toastMsg, onComplete);

            client.startConnection(listener);
        }
    }

    /**
     * Reports (found, sku, purchase) for the first purchase holding any of ids. Uses the cached
     * inAppPurchases synchronously when toastMsg is false and the cache is non-empty. Otherwise it
     * queries in-app purchases and hands ids and callback to ConfigFetchFunction.
     */
    public final void checkInAppPurchases(boolean toastMsg, Function3<? super Boolean, ? super String, ? super Purchase, Unit> callback, String... ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        if (billingClient == null || !billingClient.isReady()) {
            callback.invoke(Boolean.FALSE, null, null);
        } else if (!toastMsg && inAppPurchases != null && ((Collection) inAppPurchases).isEmpty() ^ true) {
            List<Purchase> purchases = inAppPurchases;
            Intrinsics.checkNotNull(purchases);
            findPurchaseSkuFirst(purchases, new PurchaseCallbackAdapter(callback), Arrays.copyOf(ids, ids.length));
        } else {
            BillingClient client = billingClient;
            Intrinsics.checkNotNull(client);
            client.queryPurchasesAsync("inapp", new ConfigFetchFunction(this, ids, callback, 2));
        }
    }

    /**
     * With a cache present, a miss, including an empty cache, goes to InAppPurchaseHandler, which
     * reports false and then checks inAppProductIds. Without a cache, the subscription query
     * result goes to SubsPurchasesListener.
     */
    public final void checkSubscriptions(final Function2<? super Boolean, ? super Purchase, Unit> callback) {
        if (billingClient == null || !billingClient.isReady()) {
            callback.invoke(Boolean.FALSE, null);
        } else if (subsPurchases != null) {
            InAppPurchaseHandler handler = new InAppPurchaseHandler(callback, this);
            String[] data = subsProductIds.toArray(new String[0]);
            findPurchase(subsPurchases, handler, Arrays.copyOf(data, data.length));
        } else {
            BillingClient client = billingClient;
            Intrinsics.checkNotNull(client);
            client.queryPurchasesAsync("subs", new SubsPurchasesListener(this, callback));
        }
    }

    /**
     * Single-id subscription check: uses subsPurchases only when toastMsg is false and it is
     * non-empty, else queries the client through ConfigFetchFunction.
     */
    public final void checkSubscription(String id, boolean toastMsg, Function2<? super Boolean, ? super Purchase, Unit> callback) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (billingClient == null || !billingClient.isReady()) {
            callback.invoke(Boolean.FALSE, null);
        } else if (!toastMsg && subsPurchases != null && ((Collection) subsPurchases).isEmpty() ^ true) {
            List<Purchase> purchases = subsPurchases;
            Intrinsics.checkNotNull(purchases);
            findPurchaseSkuFirst(purchases, new PurchaseAdapterH(callback), id);
        } else {
            BillingClient client = billingClient;
            Intrinsics.checkNotNull(client);
            client.queryPurchasesAsync("subs", new ConfigFetchFunction(this, id, callback, 1));
        }
    }

    /**
     * Answers from the stored purchase state, PREFS_PURCHASED.
     */
    public final boolean isPurchased(Context context) {
        // context is not used; the answer is false while the flag has never been stored.
        return PrefsUtils.sharedPreferences.getBoolean("PREFS_PURCHASED", false);
    }

    /**
     * Both getInstance and instance return the object Companion.getInstance keeps.
     */
    public static BillingManager getInstance() {
        return Companion.getInstance();
    }

    public static BillingManager instance() {
        return Companion.getInstance();
    }

    /**
     * The premium subscription id: the one remote config stores under ID_SUB_STRING, or
     * defaultProductId while none is stored.
     */
    public final String getKeyPremium() {
        SharedPreferences prefs = PrefsUtils.sharedPreferences;
        // A missing preferences object is treated like an empty stored id.
        String id = prefs != null ? prefs.getString("ID_SUB_STRING", "") : "";
        return id == null || id.length() == 0 ? defaultProductId : id;
    }

    /**
     * checkInAppPurchases for one id, reporting only whether it is purchased.
     */
    public final void checkInAppPurchase(boolean toastMsg, final Function1<? super Boolean, Unit> onResult, String id) {
        // The sku and purchase are dropped; only the found flag is passed on.
        checkInAppPurchases(toastMsg, (matched, sku, purchase) -> onResult.invoke(matched), id);
    }

    /**
     * Loads the config and connects the client, as initBilling does.
     */
    public final void checkPurchases(boolean toastMsg, Application application, Function1<? super Boolean, Unit> onComplete) {
        initBilling(toastMsg, application, onComplete);
    }

    /**
     * Looks up the SKU details of id and launches the purchase flow for it from activity.
     * onLaunched gets whether the flow was launched; the purchase result arrives through
     * purchaseListener.
     */
    public final void launchPurchase(com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity activity, String id, String type, app.billing.InAppPurchaseCallback onLaunched) {
        BillingClient client = billingClient;
        // Without a connected client no SKU query is made.
        if (client == null || !client.isReady()) {
            onLaunched.invoke(Boolean.FALSE);
            return;
        }
        // Asks for details of this one id under the given product type, such as "inapp" or "subs".
        com.android.billingclient.api.SkuDetailsParams params = com.android.billingclient.api.SkuDetailsParams.newBuilder()
                .setSkusList(Arrays.asList(id)).setType(type).build();
        client.querySkuDetailsAsync(params, new SkuQueryCallback(this, id, activity, onLaunched));
    }

    public static final class Companion {
        /**
         * Creates the manager on the first call and returns that same object afterwards.
         */
        public static BillingManager getInstance() {
            if (BillingManager.instance == null) {
                BillingManager.instance = new BillingManager();
            }
            BillingManager manager = BillingManager.instance;
            Intrinsics.checkNotNull(manager);
            return manager;
        }
    }
}
