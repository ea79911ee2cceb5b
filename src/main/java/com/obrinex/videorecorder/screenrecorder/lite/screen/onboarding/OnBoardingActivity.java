/*
 * Drives an onboarding flow that moves only through its buttons. setupUi attaches an
 * OnBoardingAdapter to a pager that cannot be swiped, bindEvents wires the Continue and Skip
 * buttons, and createBinding inflates the layout and checks that its required children exist.
 * Continue moves forward one page per click until a page limit, set by a shared-preference flag,
 * is reached; on the way it logs a per-page analytics event and shows or hides the two buttons. At
 * that limit Continue hands off to BillActivity, and Skip hands off from any page; both hand-offs
 * pass the same extras and finish this activity.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.onboarding;

import utils.AnalyticsBundles;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.billing.BillActivity;
import com.obrinex.videorecorder.screenrecorder.lite.widget.CustomViewPager;
import com.google.firebase.analytics.FirebaseAnalytics;

import billing2.PrefsUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import analytics.holder.AnalyticsLogger;

import app.base.BaseActivity;

import adapters.OnBoardingAdapter;

import com.obrinex.videorecorder.screenrecorder.lite.databinding.ActivityOnboardingBinding;

import androidx.viewbinding.ViewBindings;

import events.AnalyticsEvent;

public final class OnBoardingActivity extends BaseActivity {
    /**
     * Left empty, like observeData and setupServices: this screen needs no work before creation,
     * no data observers and no services.
     */
    @Override
    public final void initBeforeCreate() {
    }

    @Override
    public final void observeData() {
    }

    @Override
    public final void setupServices() {
    }

    /**
     * Continue handler, bound in bindEvents. Each click reads the current page and either moves
     * forward one page or, at the last allowed page, opens billing.
     */
    public final class ContinueClickAction extends Lambda<Unit> implements Function0<Unit> {
        public ContinueClickAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
            // Throws NullPointerException if the shared preferences were never assigned, so they
            // must be set up before the button can be clicked.
            Intrinsics.checkNotNull(sharedPreferences);
            // Page limit: 3 when is_show_ob_selected is set, otherwise 2. With the flag off,
            // clicks on pages 0 and 1 advance and a click on page 2 opens billing; with it on,
            // page 2 also advances, to page 3, and a click there opens billing.
            int iconRes = sharedPreferences.getBoolean("is_show_ob_selected", false) ? 3 : 2;
            OnBoardingActivity onBoardingActivity = OnBoardingActivity.this;
            int currentItem = ((ActivityOnboardingBinding) onBoardingActivity.getBinding()).viewPager.getCurrentItem();
            if (currentItem < iconRes) {
                // Logs a page-specific continue event. The logger singleton is created on first
                // use, and the event is dropped when it has no FirebaseAnalytics instance. Page 2
                // only reaches this branch when the limit is 3.
                if (currentItem == 0) {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsManager = AnalyticsLogger.instance;
                    Bundle bundle = AnalyticsBundles.createBundle(analyticsManager);
                    FirebaseAnalytics firebaseAnalytics = analyticsManager.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("OB1SCr_Continue_Clicked", bundle);
                    }
                } else if (currentItem == 1) {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsManager = AnalyticsLogger.instance;
                    Bundle bundle = AnalyticsBundles.createBundle(analyticsManager);
                    FirebaseAnalytics firebaseAnalytics = analyticsManager.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("OB2SCr_Continue_Clicked", bundle);
                    }
                } else if (currentItem == 2) {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsManager = AnalyticsLogger.instance;
                    Bundle bundle = AnalyticsBundles.createBundle(analyticsManager);
                    FirebaseAnalytics firebaseAnalytics = analyticsManager.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("OB3SCr_Continue_Clicked", bundle);
                    }
                }
                // Visibility is decided from the page being left, before advancing: leaving page 0
                // or 1 hides Skip, and leaving page 2 shows it for page 3.
                if (currentItem < 2) {
                    AppCompatImageView btnSkip = ((ActivityOnboardingBinding) onBoardingActivity.getBinding()).btnSkip;
                    Intrinsics.checkNotNullExpressionValue(btnSkip, "binding.btnSkip");
                    btnSkip.setVisibility(View.GONE);
                } else {
                    AppCompatImageView btnSkip2 = ((ActivityOnboardingBinding) onBoardingActivity.getBinding()).btnSkip;
                    Intrinsics.checkNotNullExpressionValue(btnSkip2, "binding.btnSkip");
                    btnSkip2.setVisibility(View.VISIBLE);
                }
                // Moving from page 2 to page 3 hides Continue here, so on page 3 this handler
                // leaves only Skip visible.
                if (currentItem == 2) {
                    AppCompatTextView btnContinue = ((ActivityOnboardingBinding) onBoardingActivity.getBinding()).btnContinue;
                    Intrinsics.checkNotNullExpressionValue(btnContinue, "binding.btnContinue");
                    btnContinue.setVisibility(View.GONE);
                }
                ((ActivityOnboardingBinding) onBoardingActivity.getBinding()).viewPager.setCurrentItem(((ActivityOnboardingBinding) onBoardingActivity.getBinding()).viewPager.getCurrentItem() + 1);
            } else {
                // At the limit. The survey event is logged only when the limit is 3, that is, when
                // the click came from page 3.
                if (iconRes == 3) {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsManager = AnalyticsLogger.instance;
                    Bundle bundle = AnalyticsBundles.createBundle(analyticsManager);
                    FirebaseAnalytics firebaseAnalytics = analyticsManager.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("SurveyScr_Continue_Clicked", bundle);
                    }
                }
                Intent intent = new Intent(onBoardingActivity, BillActivity.class);
                // These are the same extras the Skip path sends, so BillActivity cannot tell the
                // two exits apart by them.
                intent.putExtra("EXTRA_FROM_START", true);
                intent.putExtra("FROM_SCREEN", "Onboard");
                Unit unit = Unit.INSTANCE;
                onBoardingActivity.startActivity(intent, null);
                // Finishing removes onboarding, so going back from billing does not return to this
                // screen.
                onBoardingActivity.finish();
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void bindEvents() {
        AppCompatTextView btnContinue = ((ActivityOnboardingBinding) getBinding()).btnContinue;
        Intrinsics.checkNotNullExpressionValue(btnContinue, "binding.btnContinue");
        // Each button gets its own handler object, and both exit paths end in BillActivity.
        bindClick(btnContinue, new ContinueClickAction());
        // Captured by the local Skip handler class so it can reach the binding and start
        // activities.
        final OnBoardingActivity context = this;
        AppCompatImageView btnSkip = ((ActivityOnboardingBinding) getBinding()).btnSkip;
        Intrinsics.checkNotNullExpressionValue(btnSkip, "binding.btnSkip");
        final class SkipClickAction extends Lambda<Unit> implements Function0<Unit> {
            SkipClickAction() {
                super(0);
            }

            @Override
            public final Unit invoke() {
                // Logs an X event only on page 2 or page 3; on pages 0 and 1 nothing is logged,
                // yet billing still opens.
                if (((ActivityOnboardingBinding) context.getBinding()).viewPager.getCurrentItem() == 2) {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsManager = AnalyticsLogger.instance;
                    Intrinsics.checkNotNull(analyticsManager);
                    // Goes through AnalyticsLogger.logEvent with an empty bundle, whereas Continue
                    // calls FirebaseAnalytics directly with the bundle from AnalyticsBundles.
                    analyticsManager.logEvent(new AnalyticsEvent("OB3SCr_X_Clicked", new Bundle()));
                } else if (((ActivityOnboardingBinding) context.getBinding()).viewPager.getCurrentItem() == 3) {
                    if (AnalyticsLogger.instance == null) {
                        AnalyticsLogger.instance = new AnalyticsLogger();
                    }
                    AnalyticsLogger analyticsManager2 = AnalyticsLogger.instance;
                    Intrinsics.checkNotNull(analyticsManager2);
                    analyticsManager2.logEvent(new AnalyticsEvent("SurveyScr_X_Clicked", new Bundle()));
                }
                // Unlike Continue, Skip leaves from any page without checking the page limit.
                Intent intent = new Intent(context, BillActivity.class);
                intent.putExtra("EXTRA_FROM_START", true);
                intent.putExtra("FROM_SCREEN", "Onboard");
                Unit unit = Unit.INSTANCE;
                context.startActivity(intent, null);
                context.finish();
                return Unit.INSTANCE;
            }
        }
        bindClick(btnSkip, new SkipClickAction());
    }

    @Override
    public final void setupUi() {
        OnBoardingActivity onBoardingActivity = OnBoardingActivity.this;
        setLightStatusBar(onBoardingActivity, false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // Paging is disabled, so pages change only through the Continue handler. Saving is
        // disabled, so the pager does not restore an earlier page and starts from 0. An offscreen
        // limit of 3 keeps pages 0 to 3, every page the handlers refer to, alive together.
        OnBoardingAdapter onBoardingAdapter = new OnBoardingAdapter(supportFragmentManager);
        ((ActivityOnboardingBinding) getBinding()).viewPager.setAdapter(onBoardingAdapter);
        ((ActivityOnboardingBinding) getBinding()).viewPager.setSaveEnabled(false);
        ((ActivityOnboardingBinding) getBinding()).viewPager.setPagingEnabled(false);
        ((ActivityOnboardingBinding) getBinding()).viewPager.setOffscreenPageLimit(3);
        ((ActivityOnboardingBinding) getBinding()).viewPager.setCurrentItem(0);
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates the layout without a parent, then looks up each required child in turn. The id
        // variable is updated before each lookup, so the exception names the first child that is
        // missing.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_onboarding, null, false);
        int id = R.id.btnContinue;
        AppCompatTextView btnContinue = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btnContinue);
        if (btnContinue != null) {
            id = R.id.btnSkip;
            AppCompatImageView btnSkip = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btnSkip);
            if (btnSkip != null) {
                // The cast assumes the layout root is a ConstraintLayout; any other root fails
                // here with ClassCastException.
                ConstraintLayout root = (ConstraintLayout) view;
                id = R.id.v;
                View v = ViewBindings.findChildViewById(view, R.id.v);
                if (v != null) {
                    id = R.id.view_pager;
                    CustomViewPager viewPager = (CustomViewPager) ViewBindings.findChildViewById(view, R.id.view_pager);
                    if (viewPager != null) {
                        // All four children exist, so the binding is built from the root.
                        return ActivityOnboardingBinding.bind(root);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Example: if btnContinue is found but btnSkip is not, id still holds R.id.btnSkip and the
        // message carries that full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
