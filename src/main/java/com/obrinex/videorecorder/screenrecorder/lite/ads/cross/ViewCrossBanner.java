/*
 * Shows an in-app banner for the app whose package name is in R.string.package_eRecorder, with a
 * button whose label and action depend on whether that package is installed. The constructor
 * creates the binding lazily, probes the PackageManager, sets the button label, hides the info
 * tooltip, and then attaches click listeners. handleAdsInfoClick runs a two-step info flow.
 * handleOpenAdsClick either offers to launch the installed app through an OpenAppDialog or sends
 * the user to its Play Store page. Both handlers are static and take the banner as a parameter
 * instead of using this.
 */
package com.obrinex.videorecorder.screenrecorder.lite.ads.cross;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obrinex.videorecorder.screenrecorder.lite.databinding.AdsCrossBannerBinding;
import app.dialog2.OpenAppDialog;
import app.listeners.ActionClickListener;
import app.listeners.CrossBannerBindingFactory;
import app.listeners.ScreenClickListener;
import app.listeners.ViewModelInitializer;

import billing2.LaunchAppAction;
import billing2.ViewAnimUtils;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ViewCrossBanner extends FrameLayout {
    public final Lazy bindingLazy;
    public final Lazy actionViewUtilsLazy;

    public ViewCrossBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNull(context);

        // Khởi tạo các depen
        this.bindingLazy = LazyKt.lazy(new CrossBannerBindingFactory(this));
        // ViewAnimUtils comes from ViewModelInitializer.INSTANCE on the first getValue, and the
        // next line reads it at once, so this lazy is resolved during construction anyway.
        this.actionViewUtilsLazy = LazyKt.lazy(ViewModelInitializer.INSTANCE);
        ViewAnimUtils companion = getActionViewUtils();
        String string = getContext().getResources().getString(R.string.package_eRecorder);
        PackageManager packageManager = getContext().getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
        companion.getClass();
        boolean isPackageInstalled = false;
        // getPackageInfo throws NameNotFoundException when the package is absent or not visible to
        // this app, so reaching the next line is the proof of installation. Flags 0 asks for no
        // extra package details.
        try {
            Intrinsics.checkNotNull(string);
            packageManager.getPackageInfo(string, 0);
            isPackageInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isPackageInstalled = false;
        }

        // Installed shows the open label and anything else shows the install label, matching the
        // two branches of handleOpenAdsClick.
        if (isPackageInstalled){
            getBinding().btOpenAds.setText(getResources().getString(R.string.open));
        }
        else {
            getBinding().btOpenAds.setText(getResources().getString(R.string.install));
        }
        // INVISIBLE rather than GONE keeps the tooltip's layout space. handleAdsInfoClick reads
        // this state to treat the first tap as a reveal.
        getBinding().tvAdsInfo.setVisibility(INVISIBLE);

        // thêm view gốc của binding vào banner
        addView(getBinding().getRoot());

        // Both listeners are built with this banner, which the static handlers below need as their
        // parameter.
        getBinding().btOpenAds.setOnClickListener(new ActionClickListener(this, 0));
        getBinding().ivAdsInfo.setOnClickListener(new ScreenClickListener(this, 0));
    }

    /**
     * A tap while the tooltip is hidden only reveals it. A tap while it is visible opens the
     * policy page through whatever app handles ACTION_VIEW for that link. Nothing here hides the
     * tooltip again, so every later tap opens the page.
     */
    public static void handleAdsInfoClick(ViewCrossBanner banner) {
        Intrinsics.checkNotNullParameter(banner, "this$0");
        boolean isVisible = banner.getBinding().tvAdsInfo.getVisibility() == View.VISIBLE;
        if (isVisible){
            // mở đến link policy
            ViewAnimUtils companion = banner.getActionViewUtils();
            Context context = banner.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            companion.getClass();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://policy.example/inhouse-ads"));
            context.startActivity(intent);
        }
        // else là đang ẩn tooltip ads_info, vì thế chỉ việc mở nó ra mà ko cần làm gì khác
        else{
            banner.getBinding().tvAdsInfo.setVisibility(VISIBLE);
        }

    }

    /**
     * Checks installation again at click time instead of reusing the constructor's result, so the
     * branch follows the current state even if the package was installed or removed after the
     * banner was built.
     */
    public static void handleOpenAdsClick(ViewCrossBanner banner) {
        Intrinsics.checkNotNullParameter(banner, "this$0");
        ViewAnimUtils companion = banner.getActionViewUtils();
        Context context = banner.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        companion.getClass();

        // packageApp feeds the dialog's launch action and the store links. str2 below is a second
        // read of the same resource, used only for the install check.
        String packageApp = context.getResources().getString(R.string.package_eRecorder);
        Intrinsics.checkNotNullExpressionValue(packageApp, "context.resources.getStr\u2026string.package_eRecorder)");

        // nếu app đã có -> chuyển đến app
        String str2 = context.getResources().getString(R.string.package_eRecorder);
        PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
        boolean z = true;
        try {
            Intrinsics.checkNotNull(str2);
            packageManager.getPackageInfo(str2, 0);
        } catch (PackageManager.NameNotFoundException e) {
            z = false;
        }

        // In the installed case, builds a confirmation dialog and stores it in companion.host. It
        // then gives that dialog a LaunchAppAction for packageApp as onConfirm and shows it.
        if (z) {
            OpenAppDialog dialog = new OpenAppDialog(context);
            companion.host = dialog;

            String string = context.getString(R.string.redirects);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.redirects)");

            String string2 = context.getString(R.string.content_redirect_eRecorder);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026ntent_redirect_eRecorder)");

            // Thiết lập dữ liệu cho dialog
            dialog.getBinding().txtTitle.setText(string); // Tiêu đề
            dialog.getBinding().txtContent.setText(string2); // Nội dung

            // The dialog is read back through companion.host, so whatever that field holds at this
            // point is what receives the action and is shown.
            OpenAppDialog activeDialog = companion.host;
            if (activeDialog != null) {
                activeDialog.onConfirm = new LaunchAppAction(context, packageApp);
            }

            if (activeDialog != null) {
                activeDialog.show();
            }
        }

        // -> ngược lại thì mở trang Google Play, lỗi thì thử market://
        else{
            // In the not-installed case, tries the https store page first and then the market
            // scheme. startActivity throws ActivityNotFoundException when nothing can handle a
            // link, and that moves control to the next attempt.
            try {
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageApp))));
            } catch (ActivityNotFoundException e3) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=".concat(packageApp))));
                } catch (ActivityNotFoundException e4) {
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=".concat(packageApp))));
                    } catch (ActivityNotFoundException e5) {
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageApp))));
                        } catch (ActivityNotFoundException e6) {
                            // No activity can open either store link; nothing more to try.
                        }
                    }
                }
            }

        }

    }

    /**
     * Returns the ViewAnimUtils held by the lazy, creating it on the first call.
     */
    private final ViewAnimUtils getActionViewUtils() {
        return (ViewAnimUtils) this.actionViewUtilsLazy.getValue();
    }

    /**
     * Returns the binding, creating it through CrossBannerBindingFactory on the first call. The
     * constructor's first use is what creates it.
     */
    private final AdsCrossBannerBinding getBinding() {
        return (AdsCrossBannerBinding) this.bindingLazy.getValue();
    }
}
