/*
 * Builds a two-step instruction screen from a fixed layout that holds three Lottie animations and
 * several HTML-formatted text blocks. createBinding inflates the layout, checks each required
 * child view and packs the found views into a ClientInfo. bindEvents attaches click listeners to
 * the back image and both step rows. observeData styles the status bar, starts the animations and
 * fills the texts. Both later methods cast getBinding() to ClientInfo, the type createBinding
 * returns, and the remaining lifecycle hooks are left empty.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.show_touch;

import android.view.WindowManager;
import android.content.ComponentCallbacks;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseActivity;
import binding.ClientInfo;
import app.dialog2.ActionClickHandler;
import app.listeners.ActionClickListener;

import billing2.ImageLoader;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.videorecorder.screenrecorder.lite.R;

public final class ShowTouchActivity extends BaseActivity {
    /**
     * With SYNCHRONIZED mode, the first read of value from any thread runs DependencyProvider
     * under a lock, at most once. Every later read returns the cached ImageLoader.
     */
    public final kotlin.Lazy<ImageLoader> injectedLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ShowTouchActivity.DependencyProvider(this));
    public boolean isReady;
    public boolean isAnimating;
    public boolean tutorialOpen;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // The layout is inflated with a null parent and attachToRoot false, so its root is
        // returned detached. The root is later cast to ConstraintLayout, which means the layout's
        // top element must be one, or a ClassCastException follows.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_show_touch, null, false);
        // viewId is reassigned just before each lookup, so when a lookup fails it still holds the
        // id of the first view that was missing. For example, if img_back is absent, viewId equals
        // R.id.img_back when control falls through to the error below.
        int viewId = R.id.cl_step1;
        ConstraintLayout clStep1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_step1);
        if (clStep1 != null) {
            viewId = R.id.cl_step_2;
            ConstraintLayout clStep2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_step_2);
            if (clStep2 != null) {
                viewId = R.id.cl_toolbar;
                // Five views are only checked for presence and never passed on: cl_toolbar here,
                // plus img_one, img_two, txt_setting_show_touch and txt_title further down.
                // Removing any of them from the layout still makes createBinding throw.
                if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_toolbar) != null) {
                    viewId = R.id.img_back;
                    ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_back);
                    if (imgBack != null) {
                        viewId = R.id.img_one;
                        if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_one) != null) {
                            viewId = R.id.img_open_close;
                            AppCompatImageView imgOpenClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_open_close);
                            if (imgOpenClose != null) {
                                viewId = R.id.img_open_close_show_touch;
                                AppCompatImageView imgOpenCloseShowTouch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_open_close_show_touch);
                                if (imgOpenCloseShowTouch != null) {
                                    viewId = R.id.img_two;
                                    if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_two) != null) {
                                        viewId = R.id.lav_show_touch;
                                        LottieAnimationView lavShowTouch = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lav_show_touch);
                                        if (lavShowTouch != null) {
                                            viewId = R.id.lav_step_1;
                                            LottieAnimationView lavStep1 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lav_step_1);
                                            if (lavStep1 != null) {
                                                viewId = R.id.lav_step_2;
                                                LottieAnimationView lavStep2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lav_step_2);
                                                if (lavStep2 != null) {
                                                    viewId = R.id.ll_step_1;
                                                    LinearLayout llStep1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_step_1);
                                                    if (llStep1 != null) {
                                                        viewId = R.id.ll_step_2;
                                                        LinearLayout llStep2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_step_2);
                                                        if (llStep2 != null) {
                                                            viewId = R.id.txt_enable_show_touch;
                                                            TextView txtEnableShowTouch = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_enable_show_touch);
                                                            if (txtEnableShowTouch != null) {
                                                                viewId = R.id.txt_notify;
                                                                TextView txtNotify = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_notify);
                                                                if (txtNotify != null) {
                                                                    viewId = R.id.txt_open_dev;
                                                                    TextView txtOpenDev = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_open_dev);
                                                                    if (txtOpenDev != null) {
                                                                        viewId = R.id.txt_open_show_touch;
                                                                        TextView txtOpenShowTouch = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_open_show_touch);
                                                                        if (txtOpenShowTouch != null) {
                                                                            viewId = R.id.txt_path_detail;
                                                                            TextView txtPathDetail = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_path_detail);
                                                                            if (txtPathDetail != null) {
                                                                                viewId = R.id.txt_setting_show_touch;
                                                                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.txt_setting_show_touch) != null) {
                                                                                    viewId = R.id.txt_title;
                                                                                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.txt_title) != null) {
                                                                                        viewId = R.id.txt_top;
                                                                                        TextView txtTop = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_top);
                                                                                        if (txtTop != null) {
                                                                                            viewId = R.id.txt_tutorial_open_dev;
                                                                                            TextView txtTutorialOpenDev = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_tutorial_open_dev);
                                                                                            if (txtTutorialOpenDev != null) {
                                                                                                // These arguments are positional. Their order must
                                                                                                // match the ClientInfo constructor exactly, since
                                                                                                // several of them share a type such as TextView or
                                                                                                // AppCompatImageView and a swap would not fail to
                                                                                                // compile.
                                                                                                return new ClientInfo((ConstraintLayout) rootView, clStep1, clStep2, imgBack, imgOpenClose, imgOpenCloseShowTouch, lavShowTouch, lavStep1, lavStep2, llStep1, llStep2, txtEnableShowTouch, txtNotify, txtOpenDev, txtOpenShowTouch, txtPathDetail, txtTop, txtTutorialOpenDev);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when one of the nested lookups returned null. getResourceName
        // turns the failed id into its full package:type/entry name for the message.
        String resourceName = rootView.getResources().getResourceName(viewId);
        // The exception is thrown rather than returning a partial binding, so no caller ever
        // receives a ClientInfo with null views.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Left empty, so no work happens before creation here. All the visible setup lives in
     * bindEvents and observeData.
     */
    @Override
    public final void initBeforeCreate() {
    }

    /**
     * Network changes are ignored by this screen.
     */
    @Override
    public final void onNetworkChanged() {
    }

    /**
     * Left empty. The status bar styling and the text setup that might be expected here happen in
     * observeData instead.
     */
    @Override
    public final void setupUi() {
    }

    @Override
    public final void bindEvents() {
        // Each listener receives this activity plus an integer code, and the action each code
        // selects lives in those listener classes. The back image uses code 8, while both step
        // rows use code 6, but through two different classes.
        ClientInfo binding = (ClientInfo) this.getBinding();
        ActionClickListener listener = new ActionClickListener(this, 8);
        binding.imgBack.setOnClickListener(listener);
        ClientInfo stepBinding = (ClientInfo) this.getBinding();
        // The row listeners come from two different classes that both take code 6. Swapping them
        // between llStep1 and llStep2 changes behaviour even though the code is the same.
        ActionClickHandler listener1 = new ActionClickHandler(this, 6);
        stepBinding.llStep1.setOnClickListener(listener1);
        stepBinding = (ClientInfo) this.getBinding();
        // Written fully qualified because the simple name ActionClickListener is already imported
        // from app.listeners. Java cannot import two types with the same simple name.
        app.dialog2.ActionClickListener listener2 = new app.dialog2.ActionClickListener(this, 6);
        stepBinding.llStep2.setOnClickListener(listener2);
    }

    @Override
    public final void observeData() {
        // Despite its name, this method observes no data. It performs one-time styling and content
        // setup: window flags, the status bar, the animations and the texts.
        Window window = this.getWindow();
        // Draw the system bar background and drop the translucent status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The light status bar flag gives dark status icons over the bg_fragment
        // colour. This call sets the whole visibility value, replacing any other system UI flags
        // on the decor view.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared. That is why the two flag calls above must stay
        // before this line.
        window.setStatusBarColor(this.getResources().getColor(R.color.bg_fragment));
        ((ClientInfo) this.getBinding()).lavShowTouch.playAnimation();
        ((ClientInfo) this.getBinding()).lavStep1.playAnimation();
        ((ClientInfo) this.getBinding()).lavStep2.playAnimation();
        ((ClientInfo) this.getBinding()).txtOpenDev.setText(R.string.open_dev);
        ((ClientInfo) this.getBinding()).txtOpenShowTouch.setText(R.string.open_show_touch);
        // These five strings are read as HTML source rather than shown as plain text. Markup
        // inside them becomes styled spans, and the literal tags disappear from the screen.
        String contentShowTouch = this.getString(R.string.content_show_touch);
        String notifyShowTouch = this.getString(R.string.notify_show_touch);
        String tutorialOpenDev = this.getString(R.string.tutorial_open_dev);
        String pathDetailShowTouch = this.getString(R.string.path_detail_show_touch);
        String enableShowTouch = this.getString(R.string.enable_show_touch);
        ClientInfo binding = (ClientInfo) this.getBinding();
        // FROM_HTML_MODE_COMPACT separates block-level elements such as paragraphs with a single
        // newline instead of a blank line. The two-argument fromHtml overload exists from API 24
        // onward.
        Spanned content = Html.fromHtml(contentShowTouch, Html.FROM_HTML_MODE_COMPACT);
        // txtTop shows the content string, while the four following views each get their own
        // string through the same HTML conversion.
        binding.txtTop.setText(content);
        ((ClientInfo) this.getBinding()).txtNotify.setText(Html.fromHtml(notifyShowTouch, Html.FROM_HTML_MODE_COMPACT));
        ((ClientInfo) this.getBinding()).txtTutorialOpenDev.setText(Html.fromHtml(tutorialOpenDev, Html.FROM_HTML_MODE_COMPACT));
        ((ClientInfo) this.getBinding()).txtPathDetail.setText(Html.fromHtml(pathDetailShowTouch, Html.FROM_HTML_MODE_COMPACT));
        ((ClientInfo) this.getBinding()).txtEnableShowTouch.setText(Html.fromHtml(enableShowTouch, Html.FROM_HTML_MODE_COMPACT));
    }

    /**
     * Left empty, so no services are started by this screen.
     */
    @Override
    public final void setupServices() {
    }

    // Resolves the ImageLoader from the component's dependency scope on first access
    public static final class DependencyProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        /**
         * The activity is stored as a ComponentCallbacks because Koin's Android getKoinScope
         * extension takes that type and resolves the scope tied to the component.
         */
        public final ComponentCallbacks callbacks;

        /**
         * super(0) declares an arity of zero to the Kotlin Lambda base, which matches Function0's
         * invoke taking no arguments.
         */
        public DependencyProvider(ComponentCallbacks callbacks) {
            super(0);
            this.callbacks = callbacks;
        }

        @Override
        public final Object invoke() {
            // The request passes the ImageLoader class, a null qualifier and null parameters, so
            // Koin looks up the default, unnamed definition. The call fails if the scope has no
            // ImageLoader definition.
            return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        }
    }
}
