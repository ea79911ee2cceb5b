/*
 * Zero-argument action for the install button. It logs an analytics event through the shared
 * AnalyticsLogger, then opens a fixed store page address with an ACTION_VIEW intent started from
 * the activity given at construction.
 */
package app.main.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;
import app.videolist.VideoListFragment;
import billing2.ViewAnimUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OpenStorePageAction extends Lambda implements Function0 {
    public final MainActivity activity;
    public final VideoListFragment fragment;

    public OpenStorePageAction(VideoListFragment videoListFragment, MainActivity mainActivity) {
        super(0);
        this.fragment = videoListFragment;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger analyticsLogger = AnalyticsLogger.instance;
        Bundle bundle = utils.AnalyticsBundles.createBundle(analyticsLogger);
        FirebaseAnalytics firebaseAnalytics = analyticsLogger.analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("CrossERecorderDlg_InstallButton_Clicked", bundle);
        }
        // The ViewAnimUtils value is only null-checked through getClass; the intent is built here,
        // not through that object.
        ViewAnimUtils value = (ViewAnimUtils) this.fragment.videoModelHolder.getValue();
        MainActivity mainActivity = this.activity;
        value.getClass();
        // Throws if the activity passed at construction is null.
        Intrinsics.checkNotNullParameter(mainActivity, "context");
        // Any exception from startActivity, such as no app being able to open the address, is
        // swallowed. Both outcomes return Unit, so a failed launch gives no feedback.
        try {
            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.vtool.screenrecorder.screenrecording.videoeditor&referrer=utm_source%3DeRecordLite%26utm_medium%3DeRecordLite")));
            return Unit.INSTANCE;
        } catch (Exception unused) {
            return Unit.INSTANCE;
        }
    }
}
