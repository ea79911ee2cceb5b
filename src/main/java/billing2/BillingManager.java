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
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;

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
import appconfig.ConfigManager;
import billing.PricedConfig;
import events.EventLogger;
import functions.Consumer2;
import functions.Function2;
import functions.Function3;
import json.Gson;
import logging.LazyUtils;
import registry.ListenerRegistry;
import runtime.BooleanRef;
import runtime.KotlinIntrinsics;
import stdlib.LazyValue;
import stdlib.Unit;
import support.BillingCallable;
import support.BillingClientStateListener;
import support.BillingTimeoutRunnable;
import support.CrashReporter;
import support.PurchasesUpdatedReceiver;
import support.ReceiverCompat;
import support.ServiceConnectionImpl;
import text.Charsets;

/**
 * Holds the product id lists, the cached purchases and the billing client. Get it through
 * Companion.getInstance so every caller shares one instance and its cached state.
 */
public final class BillingManager {

    public static BillingManager instance;

    /**
     * Every non-null IapConfig that loadIapConfig has seen, shown or not. It is kept across
     * reloads and de-duplicated with equals.
     */
    public final ArrayList<IapConfig> allIapConfigs;
    public final String defaultProductId;
    /**
     * Ids queried as "inapp". Filled from the "lifetime" entries of allIapConfigs, then topped up
     * with lifetimeProductIds during setup.
     */
    public final ArrayList<String> inAppProductIds;
    public final LazyValue skuDetailsLazy;
    /**
     * Ids of shown "sub" configs, rebuilt from iapConfigs on every initBilling.
     */
    public final ArrayList<String> subProductIds;
    /**
     * Ids queried as "subs" and matched by checkSubscriptions. Starts with the hard-coded list and
     * only grows.
     */
    public final ArrayList<String> subsProductIds;
    /**
     * Only configs whose isShow() is true. Cleared at the start of each parse.
     */
    public final ArrayList<IapConfig> iapConfigs;
    /**
     * loadIapConfig only ever sets this to true.
     */
    public boolean hasShowProducts = false;
    public com.android.billingclient.api.a_2 billingClient;
    public boolean inAppLoaded = false;
    public List<Purchase> inAppPurchases;
    public PricedConfig onPurchaseCallback;
    public PricedConfig onQueryCallback;
    public PricedConfig onRestoreCallback;
    public stdlib.Triple<String, String, String> pendingResult;
    public final com.google.android.exoplayer2.analytics.f_2 purchaseListener;
    public boolean subsLoaded = false;
    public List<Purchase> subsPurchases;
    /**
     * Ids of shown "lifetime" configs, rebuilt on every initBilling.
     */
    public final ArrayList<String> lifetimeProductIds;

    public BillingManager() {
        this.iapConfigs = new ArrayList();
        this.subProductIds = new ArrayList();
        this.lifetimeProductIds = new ArrayList();
        this.allIapConfigs = new ArrayList();
        this.subsProductIds = new ArrayList();
        this.inAppProductIds = new ArrayList();
        this.skuDetailsLazy = new LazyValue<>(ArrayListFactory.INSTANCE);
        this.defaultProductId = "sub_1week_7days_2024";
        // The first id appears twice and equals defaultProductId. These seeds are queried even
        // when no config has loaded.
        this.subsProductIds.addAll(util.ProjectionHolder.asList(new String[]{"sub_1week_7days_2024", "sub_1week_7days_2024", "sub_1week_7days_199_2024", "sub_1week_7days_299_2024", "sub_1week_7days_399_2024", "sub_1week_7days_499_2024", "sub_1week_7days_599_2024", "sub_1week_7days_699_2024", "sub_1week_7days_799_2024", "sub_1week_7days_899_2024", "sub_1week_7days_999_2024", "sub_1week_7days_1299_2024", "sub_1week_7days_1599_2024"}));
        this.purchaseListener = new com.google.android.exoplayer2.analytics.f_2(this, 5);
    }

    /**
     * Reports the first purchase, in list order, whose a() contains one of the ids, trying ids in
     * the order given. Callback arguments are (matched, purchase, id). An empty list or no ids
     * gives (false, null, null).
     */
    public static void findPurchase(List list, Function3 callback, String... vararg) {
        if (list.isEmpty()) {
            callback.invoke(Boolean.FALSE, null, null);
            return;
        }

        for (Purchase purchase : (List<Purchase>) list) {
            for (String str : vararg) {
                if (purchase.a().contains(str)) {
                    callback.invoke(Boolean.TRUE, purchase, str);
                    return;
                }
            }
        }
        callback.invoke(Boolean.FALSE, null, null);
    }

    /**
     * Same search as findPurchase, but the callback arguments are (matched, id, purchase). The
     * adapter passed in must expect this order, or its casts fail.
     */
    public static void findPurchaseSkuFirst(List list, Function3 callback, String... skus) {
        if (list.isEmpty()) {
            callback.invoke(Boolean.FALSE, null, null);
            return;
        }

        for (Purchase purchase : (List<Purchase>) list) {
            for (String sku : skus) {
                if (purchase.a().contains(sku)) {
                    callback.invoke(Boolean.TRUE, sku, purchase);
                    return;
                }
            }
        }
        callback.invoke(Boolean.FALSE, null, null);
    }

    /**
     * Reads the whole stream as UTF-8 into a string, then closes the reader and with it the
     * stream.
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
            // read returns -1 at end of stream. A 0-length read just loops again.
            for (int len = reader.read(buffer); len >= 0; len = reader.read(buffer)) {
                writer.write(buffer, 0, len);
            }
            result = writer.toString();
            KotlinIntrinsics.checkNotNullExpressionValue(result, "buffer.toString()");
        } catch (Throwable th) {
            // The reader is closed with the pending Throwable before it propagates, so the
            // original failure is the one rethrown.
            try {
                throw th;
            } finally {
                CrashReporter.closeQuietly(reader, th);
            }
        }
        CrashReporter.closeQuietly(reader, null);
        return result;
    }

    /**
     * Uses the first non-empty source in this order: remote config "iap_config", the cached
     * "JSON_IAP_CONFIG" preference, then the bundled "iap_config.txt" asset.
     * PrefsUtils.sharedPreferences must be set before this runs.
     */
    public final void loadIapConfig(Context context) {
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        ConfigManager configManager = ConfigManager.getInstance();
        configManager.ensureInitialized();
        String string = configManager.components.get(remoteconfig.RemoteConfig.class).get().getString("iap_config");
        String str = string;
        // Falls back to the cached config, then to the bundled asset.
        if (!(string.length() != 0)) {
            SharedPreferences prefs = PrefsUtils.sharedPreferences;
            KotlinIntrinsics.checkNotNull(prefs);
            str = prefs.getString("JSON_IAP_CONFIG", "");
            if (str == null || str.length() == 0) {
                try {
                    AssetManager assets = context.getAssets();
                    KotlinIntrinsics.checkNotNullExpressionValue(assets, "activity.assets");
                    InputStream open = assets.open("iap_config.txt");
                    KotlinIntrinsics.checkNotNullExpressionValue(open, "assetManager.open(\"$name.txt\")");
                    str = readStream(open);
                    open.close();
                } catch (Exception unused) {
                    // Any asset error leaves str empty, so the method returns below without
                    // touching the lists.
                    str = "";
                }
            }
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Any parse or cast failure is swallowed. Configs added before the failure stay in the
        // lists.
        try {
            SharedPreferences prefs2 = PrefsUtils.sharedPreferences;
            KotlinIntrinsics.checkNotNull(prefs2);
            SharedPreferences.Editor edit = prefs2.edit();
            KotlinIntrinsics.checkNotNullExpressionValue(edit, "sharedPreferences!!.edit()");
            // The chosen string is cached before parsing. A string that fails to parse is still
            // stored and is read back whenever remote config is empty.
            edit.putString("JSON_IAP_CONFIG", str).apply();
            Type parameterized = com.google.gson.reflect.TypeToken.getParameterized(List.class, PayWallConfig.class).getType();
            // Expects a JSON object whose "paywall" entry holds a list of PayWallConfig. Each
            // config's products are flattened below.
            Object fromJson = new Gson().fromJson(new JSONObject(str).getString("paywall"), parameterized);
            KotlinIntrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(listJson, type)");
            List<PayWallConfig> iapConfigsList = (List) fromJson;
            // Only iapConfigs is cleared; allIapConfigs keeps entries from earlier loads.
            iapConfigs.clear();
            for (PayWallConfig config : iapConfigsList) {
                List<IapConfig> products;
                products = config.getProducts();
                if (products == null) {
                    // Paywalls without products are skipped, and null product entries are skipped
                    // below.
                    continue;
                }

                for (IapConfig iapConfig : (Iterable<? extends IapConfig>) products) {
                    if (iapConfig != null) {
                        if (!allIapConfigs.contains(iapConfig)) {
                            allIapConfigs.add(iapConfig);
                        }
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
     * Linear search for the SkuDetails whose d() equals id. Returns null if the list is empty,
     * nothing matches or anything throws.
     */
    public final SkuDetails getSkuDetails(String id) {
        KotlinIntrinsics.checkNotNullParameter(id, "id");
        try {
            if (!getSkuDetailsList().isEmpty()) {
                Iterator<SkuDetails> listIterator = getSkuDetailsList().iterator();
                KotlinIntrinsics.checkNotNullExpressionValue(listIterator, "skuDetailsList.iterator()");
                while (listIterator.hasNext()) {
                    Object next = listIterator.next();
                    KotlinIntrinsics.checkNotNullExpressionValue(next, "iteratorList.next()");
                    SkuDetails details = (SkuDetails) next;
                    if (KotlinIntrinsics.areEqual(details.d(), id)) {
                        return details;
                    }
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Created empty on first access and shared after that, so callers fill and read the same list.
     */
    public final ArrayList<SkuDetails> getSkuDetailsList() {
        return (ArrayList) skuDetailsLazy.getValue();
    }

    /**
     * onResult gets false at once if there is no client or d() is false. Otherwise the answer
     * comes through SubsStatusCallback.
     */
    public final void checkSubscriptionStatus(String id, Consumer2<? super Boolean, Unit> onResult) {
        KotlinIntrinsics.checkNotNullParameter(id, "id");
        if (billingClient == null || !billingClient.d()) {
            onResult.invoke(Boolean.FALSE);
            return;
        }

        com.android.billingclient.api.a_2 client = billingClient;
        if (client != null) {
            callbacks.SubsStatusCallback statusCallback = new callbacks.SubsStatusCallback(3, onResult, id);
            if (!client.d()) {
                EventLogger logger = client.f;
                com.android.billingclient.api.c_2 notReady = com.android.billingclient.api.e_2.l;
                logger.logEvent(LazyUtils.createLogEvent(2, 11, notReady));
                statusCallback.onPurchaseHistoryResponse(notReady, null);
            } else if (client.l(new BillingCallable(client, "subs", statusCallback, 1), 30000L, new BillingTimeoutRunnable(0, client, statusCallback), client.h()) == null) {
                // l() returned null, so the callback gets j()'s result straight away instead of
                // waiting for a response.
                com.android.billingclient.api.c_2 failure = client.j();
                client.f.logEvent(LazyUtils.createLogEvent(25, 11, failure));
                statusCallback.onPurchaseHistoryResponse(failure, null);
            }
        }
    }

    /**
     * Loads config if needed, rebuilds the id lists and connects the client. onComplete gets true
     * once both the in-app and subs queries report, and false on a setup failure or a disconnect.
     */
    public final void initBilling(final boolean toastMsg, final Application application, final Consumer2<? super Boolean, Unit> onComplete) {
        // Config is parsed only while no shown product is held, so a config with no shown products
        // is reloaded on every call.
        if (iapConfigs.isEmpty()) {
            loadIapConfig(application);
        }

        // The shown-config lists are rebuilt from scratch. Null ids and types other than "sub" and
        // "lifetime" are ignored.
        subProductIds.clear();
        lifetimeProductIds.clear();

        for (IapConfig iapConfig : iapConfigs) {
            String productId = iapConfig.getProductID();
            if (productId != null) {
                if (KotlinIntrinsics.areEqual(iapConfig.getType(), "sub")) {
                    subProductIds.add(productId);
                } else if (KotlinIntrinsics.areEqual(iapConfig.getType(), "lifetime")) {
                    lifetimeProductIds.add(productId);
                }
            }
        }

        // These two lists are appended to without clearing, so each call adds the ids from
        // allIapConfigs again.
        for (IapConfig iapConfig : allIapConfigs) {
            String productId = iapConfig.getProductID();
            if (productId != null) {
                if (KotlinIntrinsics.areEqual(iapConfig.getType(), "sub")) {
                    subsProductIds.add(productId);
                } else if (KotlinIntrinsics.areEqual(iapConfig.getType(), "lifetime")) {
                    inAppProductIds.add(productId);
                }
            }
        }

        // Shared with the listener so only the first setup or disconnect event reaches onComplete.
        final BooleanRef isCompleted = new BooleanRef();
        // The client is created once and reused by later calls.
        if (billingClient == null) {
            com.google.android.exoplayer2.analytics.f_2 updatesListener = purchaseListener;
            if (updatesListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            billingClient = new com.android.billingclient.api.a_2(application, updatesListener);
        }

        com.android.billingclient.api.a_2 client = billingClient;
        if (client != null) {
            BillingClientStateListener listener = new BillingSetupListener(isCompleted, this, toastMsg, onComplete);

            // An already connected client reports success straight away without binding again.
            if (client.d()) {
                zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
                EventLogger logger = client.f;
                zzfe builder = zzff.zzv();
                builder.zzj(6);
                logger.logEventProto((zzff) builder.zzc());
                listener.onBillingSetupFinished(com.android.billingclient.api.e_2.k);
            } else {
                int state = client.a;
                // Error codes: 39 means the bind was refused, 40 means the wrong package or no
                // class name, 41 means no service resolved. The code stays 1 when the entry has no
                // serviceInfo.
                int errorCode = 1;
                // Per their log messages, state 1 means a connection is in progress and 3 means
                // the client is closed. Both report at once and start no new connection.
                if (state == 1) {
                    zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
                    EventLogger logger = client.f;
                    com.android.billingclient.api.c_2 alreadyConnecting = com.android.billingclient.api.e_2.d;
                    logger.logEvent(LazyUtils.createLogEvent(37, 6, alreadyConnecting));
                    listener.onBillingSetupFinished(alreadyConnecting);
                } else if (client.a == 3) {
                    zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    EventLogger logger = client.f;
                    com.android.billingclient.api.c_2 closed = com.android.billingclient.api.e_2.l;
                    logger.logEvent(LazyUtils.createLogEvent(38, 6, closed));
                    listener.onBillingSetupFinished(closed);
                } else {
                    // Marked as connecting before binding, so a repeat call made before the bind
                    // result takes the state 1 branch.
                    client.a = 1;
                    ListenerRegistry registry = client.d;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                    PurchasesUpdatedReceiver receiver = (PurchasesUpdatedReceiver) registry.receiver;
                    Context context = (Context) registry.context;
                    // The flag keeps the receiver from being registered a second time on retries.
                    if (!receiver.registered) {
                        // API 33 and later go through ReceiverCompat; older releases use the plain
                        // registerReceiver.
                        if (Build.VERSION.SDK_INT >= 33) {
                            ReceiverCompat.registerReceiver(context, (PurchasesUpdatedReceiver) receiver.registry.receiver, filter);
                        } else {
                            context.registerReceiver((PurchasesUpdatedReceiver) receiver.registry.receiver, filter);
                        }
                        receiver.registered = true;
                    }

                    zzb.zzi("BillingClient", "Starting in-app billing setup.");
                    // After a successful bind, the setup result arrives later through this
                    // connection, which holds the listener.
                    client.h = new ServiceConnectionImpl(client, listener);
                    Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    serviceIntent.setPackage("com.android.vending");
                    // Only the first resolved service is used, and only if it belongs to the Play
                    // Store package.
                    List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(serviceIntent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo info = services.get(0).serviceInfo;
                        if (info != null) {
                            String packageName = info.packageName;
                            String name = info.name;
                            if ("com.android.vending".equals(packageName) && name != null) {
                                ComponentName component = new ComponentName(packageName, name);
                                Intent intent = new Intent(serviceIntent);
                                intent.setComponent(component);
                                intent.putExtra("playBillingLibraryVersion", client.b);
                                // Flag 1 is Context.BIND_AUTO_CREATE. Returning here leaves the
                                // state at connecting until the connection reports.
                                if (client.e.bindService(intent, client.h, 1)) {
                                    zzb.zzi("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                                errorCode = 39;
                            } else {
                                zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                                errorCode = 40;
                            }
                        }
                    } else {
                        errorCode = 41;
                    }

                    // Reset so that a later initBilling can try to connect again.
                    client.a = 0;
                    zzb.zzi("BillingClient", "Billing service unavailable on device.");
                    EventLogger logger = client.f;
                    com.android.billingclient.api.c_2 unavailable = com.android.billingclient.api.e_2.c;
                    logger.logEvent(LazyUtils.createLogEvent(errorCode, 6, unavailable));
                    listener.onBillingSetupFinished(unavailable);
                }
            }
        }
    }

    /**
     * With toastMsg false and a non-empty cached inAppPurchases, answers from the cache; otherwise
     * queries "inapp" through the client. The callback sees (matched, id, purchase).
     */
    public final void checkInAppPurchases(boolean toastMsg, Function3<? super Boolean, ? super String, ? super Purchase, Unit> callback, String... ids) {
        KotlinIntrinsics.checkNotNullParameter(ids, "ids");
        if (billingClient == null || !billingClient.d()) {
            callback.invoke(Boolean.FALSE, null, null);
        } else if (!toastMsg && inAppPurchases != null && ((Collection) inAppPurchases).isEmpty() ^ true) {
            List<Purchase> purchases = inAppPurchases;
            KotlinIntrinsics.checkNotNull(purchases);
            findPurchaseSkuFirst(purchases, new PurchaseCallbackAdapter(callback), Arrays.copyOf(ids, ids.length));
        } else {
            com.android.billingclient.api.a_2 client = billingClient;
            KotlinIntrinsics.checkNotNull(client);
            client.f("inapp", new ConfigFetchFunction(this, ids, callback, 2));
        }
    }

    /**
     * A non-null cache is used even when empty, so only a null cache triggers a "subs" query.
     * Matches against subsProductIds; when nothing matches, InAppPurchaseHandler falls back to the
     * in-app ids.
     */
    public final void checkSubscriptions(final Function2<? super Boolean, ? super Purchase, Unit> callback) {
        if (billingClient == null || !billingClient.d()) {
            callback.invoke(Boolean.FALSE, null);
        } else if (subsPurchases != null) {
            InAppPurchaseHandler handler = new InAppPurchaseHandler(callback, this);
            String[] data = subsProductIds.toArray(new String[0]);
            findPurchase(subsPurchases, handler, Arrays.copyOf(data, data.length));
        } else {
            com.android.billingclient.api.a_2 client = billingClient;
            KotlinIntrinsics.checkNotNull(client);
            client.f("subs", new androidx.camera.view.o_2(2, this, callback));
        }
    }

    /**
     * Same cache rule as checkInAppPurchases, for a single subscription id. PurchaseAdapterH drops
     * the id before calling back.
     */
    public final void checkSubscription(String id, boolean toastMsg, Function2<? super Boolean, ? super Purchase, Unit> callback) {
        KotlinIntrinsics.checkNotNullParameter(id, "id");
        if (billingClient == null || !billingClient.d()) {
            callback.invoke(Boolean.FALSE, null);
        } else if (!toastMsg && subsPurchases != null && ((Collection) subsPurchases).isEmpty() ^ true) {
            List<Purchase> purchases = subsPurchases;
            KotlinIntrinsics.checkNotNull(purchases);
            findPurchaseSkuFirst(purchases, new PurchaseAdapterH(callback), id);
        } else {
            com.android.billingclient.api.a_2 client = billingClient;
            KotlinIntrinsics.checkNotNull(client);
            client.f("subs", new ConfigFetchFunction(this, id, callback, 1));
        }
    }

    /**
     * Answers from the stored purchase state, PREFS_PURCHASED.
     */
    public final boolean isPurchased(Context context) {
        return PrefsUtils.sharedPreferences.getBoolean("PREFS_PURCHASED", false);
    }

    public static final class Companion {
        /**
         * Created on first call and reused after that.
         */
        public static BillingManager getInstance() {
            if (BillingManager.instance == null) {
                BillingManager.instance = new BillingManager();
            }
            BillingManager manager = BillingManager.instance;
            KotlinIntrinsics.checkNotNull(manager);
            return manager;
        }
    }
}
