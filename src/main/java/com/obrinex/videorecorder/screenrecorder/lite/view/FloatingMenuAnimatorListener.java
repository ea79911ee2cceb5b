/*
 * Drives the floating menu around its open or close animation, chosen by the expanded flag fixed
 * at construction. On start it disables the menu's views, reinitialises the service's floating
 * timer when a record, home or more request is pending, and either hides the other views or
 * schedules the close work. On end it re-enables the views, sets the icon, and then consumes the
 * pending record, stop and capture flags in that order. It logs events and notifies the menu
 * listener. All request flags live on the shared FloatingMenuShow, so the two callbacks talk to
 * each other through that object.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.view.View;
import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;


import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;

import app.base.UiTaskRunner;

import app.core.ViewActionRunnable;

import app.recorder.overlay.MenuListener;

import billing2.DateUtils;

public final class FloatingMenuAnimatorListener implements Animator.AnimatorListener {
    public final boolean expanded;
    public final FloatingMenuShow menu;

    public FloatingMenuAnimatorListener(FloatingMenuShow floatingMenuShow, boolean expanded) {
        this.menu = floatingMenuShow;
        this.expanded = expanded;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        FloatingMenuShow menu = this.menu;
        // Undoes the disabling done in onAnimationStart, so taps stay blocked for the whole
        // animation.
        FloatingMenuShow.setEnableViewOf(menu, true);
        boolean expanded = this.expanded;
        MenuListener menuListener = menu.recorderController;
        // Expanded shows the elapsed time formatted by DateUtils and the exit icon, while
        // collapsed detaches the menu from the window.
        if (expanded) {
            menu.txtTimeRecord.setText(DateUtils.TimeFormatter.formatDuration(menu.timeRecord));
            menu.imgFloatingMnu.setImageResource(R.drawable.bg_floating_exit);
        } else {
            menu.removeFromWindow();
            menu.imgFloatingMnu.setImageResource(R.drawable.bg_floating_menu);
            // Only a plain collapse with no record or stop pending reports onMenuOpened; this
            // check must run before the blocks below clear those flags.
            if (!menu.recordRequested && !menu.stopRequested) {
                menuListener.onMenuOpened();
            }
        }
        // A pending record is logged as Record_START, creating the logger singleton on first use;
        // the event is skipped when the logger has no FirebaseAnalytics instance.
        if (menu.recordRequested) {
            if (AnalyticsLogger.instance == null) {
                AnalyticsLogger.instance = new AnalyticsLogger();
            }
            AnalyticsLogger logger = AnalyticsLogger.instance;
            Bundle bundle = new Bundle();
            FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("Record_START", bundle);
            }
            menuListener.onMenuClosing();
            // Cleared so the next animation does not start recording again.
            menu.recordRequested = false;
        }
        if (menu.stopRequested) {
            menu.menuView.setVisibility(View.GONE);
            if (AnalyticsLogger.instance == null) {
                AnalyticsLogger.instance = new AnalyticsLogger();
            }
            AnalyticsLogger logger = AnalyticsLogger.instance;
            Bundle bundle = new Bundle();
            FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("Record_STOP", bundle);
            }
            menu.stopRequested = false;
            // new Handler() binds to the calling thread's Looper; the follow-up task runs there
            // 150 ms later.
            new Handler().postDelayed(new ViewActionRunnable(this, 9), 150L);
        }
        if (menu.captureRequested) {
            menu.captureRequested = false;
            menuListener.setAnimating(false);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        FloatingMenuShow menu = this.menu;
        FloatingMenuShow.setEnableViewOf(menu, false);
        // homeRequested and moreRequested are cleared here at start, but recordRequested stays set
        // so onAnimationEnd can still act on it.
        if (menu.recordRequested || menu.homeRequested || menu.moreRequested) {
            RecorderService recorderService = menu.recorderService;
            recorderService.initFloatingTimer(recorderService.hasOverlayPermission());
            menu.homeRequested = false;
            menu.moreRequested = false;
        }
        // Opening notifies the controller and hides the service's views at once; closing defers
        // its work 120 ms through a UiTaskRunner.
        if (this.expanded) {
            menu.recorderController.onMenuOpening();
            menu.recorderService.hideAllViews();
        } else {
            new Handler().postDelayed(new UiTaskRunner(this, 2), 120L);
        }
    }
}
