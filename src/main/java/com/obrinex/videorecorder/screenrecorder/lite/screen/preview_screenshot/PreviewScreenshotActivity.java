/*
 * Previews one screenshot. setupUi logs a show event and reads the file path and URI from the
 * launching intent. bindEvents registers a network callback and click handlers for back, share,
 * delete and the image. observeData then loads the image and shows its name or, when no path came
 * in, hides share and delete. observeData depends on imagePath being set by setupUi, so setupUi
 * must run first. The image loader, delete dialog and view model are resolved through Koin only on
 * first use, via lazy delegates, and analytics go through a shared AnalyticsLogger singleton
 * created on demand.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.preview_screenshot;

import app.dialog2.ActionClickHandler;
import app.dialog2.ActionClickListener;
import app.dialog2.ActionClickListener2;

import analytics.holder.AnalyticsLogger;

import android.content.ComponentCallbacks;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseActivity;

import androidx.viewbinding.ViewBindings;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.binding.PreviewControlsBinding;

import events.AnalyticsEvent;

import app.listeners.ScreenClickListener;

import billing2.ImageLoader;
import billing2.MediaFilesKt;

import kotlin.Lazy;
import kotlin.Unit;

import app.billing.ActionRunnable;

import androidx.viewbinding.ViewBinding;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreviewScreenshotActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * With SYNCHRONIZED, the first read resolves the loader from Koin under a lock, and every
     * later read reuses that instance.
     */
    public final Lazy imageLoader$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ImageLoaderInitializer(this));
    /**
     * Holds a DeleteFilesDialog resolved from this activity's Koin scope on first read.
     */
    public final Lazy deleteFilesDialog$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ScreenshotRepositoryInitializer(this));
    public final Lazy viewModel$delegate;
    public String imagePath;
    public Uri imageUri;

    public PreviewScreenshotActivity() {
        ComponentCallbacks callbacks = this;
        ViewModelOwnerInitializer ownerInitializer = new ViewModelOwnerInitializer(callbacks);
        // NONE skips locking, so the view model should be read from one thread only. The
        // ViewModelOwner it uses wraps this activity.
        this.viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(callbacks, ownerInitializer));
    }


    @Override
    public final void initBeforeCreate() {
    }

    @Override
    public final void setupUi() {
        // Creates the shared logger on first use; later calls reuse the stored instance.
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger logger = AnalyticsLogger.instance;
        Intrinsics.checkNotNull(logger);
        // Event names are fixed strings and the bundle is empty, so no parameters are sent with
        // the event.
        logger.logEvent(new AnalyticsEvent("ScreenShootScr_Show", new Bundle()));

        // A missing extra leaves imagePath null; observeData treats null and "" alike.
        this.imagePath = this.getIntent().getStringExtra("EXTRA_PATH_SCREENSHOT");
        // Null when the extra is absent. The cast throws if a different Parcelable type was stored
        // under this key.
        this.imageUri = (Uri) this.getIntent().getParcelableExtra("URI_IMAGE");

    }

    @Override
    public final void bindEvents() {

        // Receives a Boolean and forwards it to ActionRunnable. runOnUiThread makes the action run
        // on the main thread, whichever thread delivered the value.
        final class ResultCallback extends Lambda implements Function1 {

            public ResultCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object p1) {
                boolean value = ((Boolean) p1).booleanValue();
                PreviewScreenshotActivity activity = PreviewScreenshotActivity.this;
                activity.runOnUiThread(new ActionRunnable(value, activity, 1));
                return Unit.INSTANCE;
            }
        }

        Function1 consumer = new ResultCallback();
        // Stored in the inherited networkCallback field, so the base activity can invoke it later
        // with a Boolean.
        this.networkCallback = consumer;

        PreviewControlsBinding backBinding = (PreviewControlsBinding) this.getBinding();
        // Each view gets its own listener instance, built with this activity and a distinct action
        // code from 4 to 7.
        ActionClickHandler backListener = new ActionClickHandler(this, 4);
        backBinding.imgBack.setOnClickListener(backListener);

        PreviewControlsBinding shareBinding = (PreviewControlsBinding) this.getBinding();
        ActionClickListener shareListener = new ActionClickListener(this, 5);
        shareBinding.imgShare.setOnClickListener(shareListener);

        PreviewControlsBinding deleteBinding = (PreviewControlsBinding) this.getBinding();
        ActionClickListener2 deleteListener = new ActionClickListener2(this, 6);
        deleteBinding.imgDelete.setOnClickListener(deleteListener);

        PreviewControlsBinding screenshotBinding = (PreviewControlsBinding) this.getBinding();
        ScreenClickListener screenshotListener = new ScreenClickListener(this, 7);
        screenshotBinding.imgScreenshot.setOnClickListener(screenshotListener);

    }

    @Override
    public final void observeData() {
        String path = this.imagePath;
        // An empty path counts as missing: nothing is loaded, and share and delete are hidden
        // because there is no file to act on.
        if (path != null && !Intrinsics.areEqual(path, "")) {
            ImageLoader imageLoader = (ImageLoader) this.imageLoader$delegate.getValue();
            AppCompatImageView imgScreenshot = ((PreviewControlsBinding) this.getBinding()).imgScreenshot;
            Intrinsics.checkNotNullExpressionValue(imgScreenshot, "binding.imgScreenshot");
            String loadPath = this.imagePath;
            Intrinsics.checkNotNull(loadPath);
            // The loader gets the file path string, not imageUri, so a screen opened with only
            // URI_IMAGE shows no image.
            imageLoader.loadUriIntoImage(imgScreenshot, loadPath);

            PreviewControlsBinding binding = (PreviewControlsBinding) this.getBinding();
            MediaFilesKt mediaFiles = this.getAdManager();
            String namePath = this.imagePath;
            Intrinsics.checkNotNull(namePath);
            // getClass() acts only as a null check on the returned object. The name helper below
            // is static and doesn't use the instance.
            mediaFiles.getClass();
            String fileName = MediaFilesKt.fileNameWithoutExtension(namePath);
            // Shows the result of fileNameWithoutExtension for the path as the screenshot name.
            binding.name.setText(fileName);
        } else {
            ((PreviewControlsBinding) this.getBinding()).imgShare.setVisibility(View.GONE);
            ((PreviewControlsBinding) this.getBinding()).imgDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setupServices() {
    }

    @Override
    public final ViewBinding createBinding() {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_preview_screenshot, null, false);
        // id follows the lookup chain, so the error names the first missing child: cl_toolbar,
        // img_back, img_delete, img_screenshot, img_share, ll_loading, name. ll_loading is
        // required but not kept in the binding.
        int id = R.id.cl_toolbar;
        ConstraintLayout clToolbar = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_toolbar);
        if (clToolbar != null) {
            id = R.id.img_back;
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(root, R.id.img_back);
            if (imgBack != null) {
                id = R.id.img_delete;
                ImageView imgDelete = (ImageView) ViewBindings.findChildViewById(root, R.id.img_delete);
                if (imgDelete != null) {
                    id = R.id.img_screenshot;
                    AppCompatImageView imgScreenshot = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.img_screenshot);
                    if (imgScreenshot != null) {
                        id = R.id.img_share;
                        ImageView imgShare = (ImageView) ViewBindings.findChildViewById(root, R.id.img_share);
                        if (imgShare != null) {
                            id = R.id.ll_loading;
                            LinearLayout llLoading = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_loading);
                            if (llLoading != null) {
                                id = R.id.name;
                                AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.name);
                                if (name != null) {
                                    return new PreviewControlsBinding((ConstraintLayout) root, clToolbar, imgBack, imgDelete, imgScreenshot, imgShare, name);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required child is missing; the message carries that view's resource
        // name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onNetworkChanged() {
    }

    @Override
    public final void onBackPressed() {
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger logger = AnalyticsLogger.instance;
        Intrinsics.checkNotNull(logger);
        // Logs the back event before the default back handling, so it is recorded even when that
        // handling closes the screen.
        logger.logEvent(new AnalyticsEvent("ViewScreenShoot_BackSTButton_Clicked", new Bundle()));
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger logger = AnalyticsLogger.instance;
        Intrinsics.checkNotNull(logger);
        logger.logEvent(new AnalyticsEvent("ViewScreenShoot_Show", new Bundle()));

        // Fullscreen mode is applied again on every resume, before the base onResume runs.
        setFullscreen(this);
        super.onResume();
    }
}
