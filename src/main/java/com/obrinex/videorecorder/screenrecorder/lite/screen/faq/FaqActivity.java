/*
 * Hosts the FAQ screen. createBinding inflates a bare ConstraintLayout, and observeData gives the
 * window a white status bar with dark icons, then adds the FAQ fragment into faq_container. Back
 * presses either re-show that fragment or finish, depending on the showFaqOnBack flag, which
 * showFaqFragment clears.
 */
package com.obrinex.videorecorder.screenrecorder.lite.screen.faq;

import android.view.WindowManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;

import com.obrinex.videorecorder.screenrecorder.lite.R;

import app.binding.ConstraintLayoutBinding;

import faq.FaqFragment;

import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBinding;

public final class FaqActivity extends BaseActivity {
    /**
     * Read by onBackPressed: when true, back re-shows the FAQ fragment instead of finishing. Both
     * paths of showFaqFragment reset it to false.
     */
    public boolean showFaqOnBack;

    @Override
    public final void initBeforeCreate() {
    }

    @Override
    public final void setupUi() {
    }

    @Override
    public final void bindEvents() {
    }

    @Override
    public final void observeData() {
        Window window = this.getWindow();
        // The window must draw system bar backgrounds and must not be translucent, or
        // setStatusBarColor below has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = this.getWindow().getDecorView();
        // Dark status bar icons keep them readable on the white bar set next.
        // setSystemUiVisibility replaces every other visibility flag on the decor view.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        int systemBarColor = ContextCompat.getColor(this, R.color.white);
        window.setStatusBarColor(systemBarColor);
        this.showFaqFragment();
    }

    @Override
    public final void setupServices() {
    }

    @Override
    public final ViewBinding createBinding() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_faq, null, false);
        // With a null parent, inflate returns the layout root itself, and the cast below requires
        // that root to be a ConstraintLayout.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        return new ConstraintLayoutBinding(constraintLayout);
    }

    @Override
    public final void onNetworkChanged() {
    }

    /**
     * Reuses a fragment already registered under the class's simple name, otherwise creates one,
     * then adds it on the back stack unless it is already added.
     */
    public final void showFaqFragment() {
        // The tag is the fragment class's simple name, so a fragment restored by the manager under
        // that tag is found and reused rather than duplicated.
        FaqFragment fragment = (FaqFragment) this.getSupportFragmentManager().findFragmentByTag(FaqFragment.class.getSimpleName());
        // An already added fragment needs no transaction; only the flag is cleared.
        if (fragment != null && fragment.isAdded()) {
            this.showFaqOnBack = false;
            return;
        }
        FaqFragment faqFragment = fragment == null ? new FaqFragment() : fragment;

        FragmentManager manager = this.getSupportFragmentManager();
        // getClass() acts only as a null check: it throws if the manager is null and otherwise has
        // no effect.
        manager.getClass();
        FragmentTransaction fragTransaction = manager.beginTransaction();
        fragTransaction.add(R.id.faq_container, faqFragment, FaqFragment.class.getSimpleName());
        // addToBackStack itself rejects transactions that disallow the back stack; this check
        // raises the same error before it is attempted.
        if (!fragTransaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }

        fragTransaction.addToBackStack(null);
        fragTransaction.commit();
        this.showFaqOnBack = false;
    }

    @Override
    public final void onBackPressed() {
        if (this.showFaqOnBack) {
            this.showFaqFragment();
        } else {
            this.finish();
        }
    }
}
