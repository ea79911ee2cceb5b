/*
 * Shows a floating overlay menu in its own window. The menu fans buttons out from a bubble view
 * and folds them back, and it routes the buttons and quick-setting switches to the recorder
 * service, the menu listener, shared preferences and local broadcasts. The caller sets the bubble
 * with setFlMnuView, then the orientation and base size. It calls initLayout once to inflate and
 * bind the views, then showMenu to attach the window and animate it open. toggleMenu closes it
 * again, and the click handler sets a request flag first so the close animation's listener can act
 * on it. The animating, attached and menuOnLeft flags and the offsets computed in showMenu are
 * shared by all the animation methods.
 */
package com.obrinex.videorecorder.screenrecorder.lite.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.request_permission.RequestAudioActivity;
import com.obrinex.videorecorder.screenrecorder.lite.service.RecorderService;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.holder.AnalyticsLogger;

import app.core.PreferenceUtils;
import app.recorder.overlay.MenuAnimatorListener;
import app.recorder.overlay.MenuListener;

import billing2.PermissionManager;
import billing2.PrefsUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class FloatingMenuShow extends RelativeLayout {
    /**
     * Default offsets used only until showMenu recomputes them from the bubble's height.
     */
    private static final int DEFAULT_MENU_SMALLER = 50;
    private static final int DEFAULT_MENU_LARGER = 80;
    private static final int MENU_OFFSET = 85;

    private static final int MENU_OFFSET_Y = 120;

    public final Context context;

    /**
     * Also serves as the AnimationListener, because the constructor assigns the same object to
     * animationListener.
     */
    public final RecorderService recorderService;
    public final WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Raised by showMenu while the menu opens. It is cleared at the start of toggleMenu,
     * collapseMenu and removeFromWindow, by the delayed play/pause task, and by MenuState.reset.
     */
    public boolean animating;
    /**
     * Guards addView and removeView so the window is added at most once and removed only while
     * added. setTime also checks it before touching the timer text.
     */
    public boolean attached;
    public final LocalBroadcastManager broadcastSender;
    /**
     * Chosen in showMenu from the bubble's window x position. It sets the sign of every horizontal
     * offset in the open and close animations, and which side of the settings button the
     * quick-setting card opens on.
     */
    public boolean menuOnLeft;
    @BindView(R.id.layout_bg_menu)
    RelativeLayout layoutBgMenu;
    @BindView(R.id.layout_contains_pause_and_home)
    RelativeLayout layoutContainsPauseAndHome;
    @BindView(R.id.img_floating_setting)
    ImageView imgFloatingSetting;
    @BindView(R.id.img_floating_home)
    ImageView imgFloatingHome;
    @BindView(R.id.txt_time_record)
    TextView txtTimeRecord;
    @BindView(R.id.img_play_pause)
    ImageView imgPlayPause;
    @BindView(R.id.img_record)
    ImageView imgRecord;
    @BindView(R.id.img_floating_capture)
    ImageView imgFloatingCapture;
    @BindView(R.id.layout_start_stop)
    RelativeLayout layoutStartStop;
    @BindView(R.id.img_floating_mnu)
    ImageView imgFloatingMnu;
    @BindView(R.id.layout_stop)
    LinearLayout layoutStop;
    @BindView(R.id.cv_quick_setting)
    CardView cvQuickSetting;
    @BindView(R.id.sw_camera)
    Switch swCamera;
    @BindView(R.id.sw_hide_floating)
    Switch swHideFloating;
    @BindView(R.id.sw_record_audio)
    Switch swRecordAudio;
    public View rootView;
    /**
     * baseWidth, baseHeight and portrait must be set before initLayoutParams and showMenu, which
     * size the window from them.
     */
    public int baseWidth;
    public int baseHeight;
    public boolean portrait;
    /**
     * Measured once after the first layout pass, so all three stay 0 until then. A
     * settingButtonWidth of 0 is replaced by 500 when the card is placed.
     */
    public int settingButtonWidth = 0;
    public int quickSettingHeight = 0;
    public int quickSettingWidth = 0;
    public FloatingMnuView menuView;
    /**
     * showMenu overwrites all five offsets from the bubble height, so these starting values only
     * matter if toggleMenu or collapseMenu runs before the first showMenu.
     */
    public int offsetY = MENU_OFFSET_Y;
    public int offsetX = MENU_OFFSET;
    public int offsetSmallY = DEFAULT_MENU_SMALLER;
    public int offsetLargeX = DEFAULT_MENU_LARGER;
    public int pauseOffsetX = 126;
    /**
     * The click handler only ever sets these flags to true, just before it starts the close
     * animation.
     */
    public boolean recordRequested;
    public boolean stopRequested;
    public boolean captureRequested;
    public boolean homeRequested;
    public boolean moreRequested;
    /**
     * Receives onMenuDismissed and onMenuReset from the camera switch, and onMenuHidden from the
     * home button.
     */
    public final MenuListener recorderController;
    public long timeRecord = 0;
    /**
     * Time of the last accepted click on the elapsedRealtime clock, used to drop taps closer than
     * 500 ms to it.
     */
    public long lastClickTime = 0;
    /**
     * Set while switch states are synced from preferences, so the checked-change handler ignores it.
     */
    private boolean syncingSwitches;
    /**
     * Set while a recording start is pending (countdown), so the bubble is not dragged meanwhile.
     */
    public boolean hasSentRecordStart;
    /**
     * Told when the stop request's close animation is over; the service then stops the recording.
     */
    public final AnimationListener animationListener;

    /**
     * Single callback for the end of the stop request's close animation.
     */
    public interface AnimationListener {
        void onAnimationEnd();
    }

    /**
     * Run 120 ms into a close animation (UiTaskRunner kind 2): the menu stops counting as
     * animating and the bubble re-applies the face of the current state.
     */
    public final MenuState menuState = new MenuState();
    /**
     * Always the same object as menuView, since setFlMnuView assigns both fields.
     */
    public FloatingMnuView bubbleView;

    /**
     * Inner class, so reset can clear the enclosing menu's animating flag.
     */
    public final class MenuState {
        public void reset() {
            animating = false;
        }
    }

    /**
     * Does not inflate anything. The bound views stay null until initLayout runs, so every method
     * that touches them needs initLayout first.
     */
    public FloatingMenuShow(Context context, WindowManager windowManager, RecorderService recorderService, MenuListener recorderController) {
        super(context);
        this.windowManager = windowManager;
        this.context = context;
        this.recorderController = recorderController;
        this.recorderService = recorderService;

        broadcastSender = LocalBroadcastManager.getInstance(context);
        animationListener = recorderService;
    }

    /**
     * Static bridge to the private setEnableView.
     */
    public static void setEnableViewOf(FloatingMenuShow menu, boolean enable) {
        menu.setEnableView(enable);
    }

    /**
     * Binds the menu layout once; later calls keep the bound views.
     */
    public final void initLayout() {
        // rootView is set by initLayoutParams, so this check keeps the layout from being inflated
        // and bound a second time.
        if (rootView == null) {
            initLayoutParams();
        }
    }

    /**
     * End of the play/pause collapse: the recording switches between paused and running.
     */
    public final void showContent() {
        recorderService.togglePause();
    }

    /**
     * The floating camera was closed: its switch goes off.
     */
    public final void hideControls() {
        // The null check lets this run before initLayout has bound the switch.
        if (swCamera != null && swCamera.isChecked()) {
            swCamera.setChecked(false);
        }
    }

    /**
     * Sends an analytics event through the shared analytics holder, creating it on first use.
     */
    private static void logAnalyticsEvent(String event) {
        // Creates the shared logger holder on first use. The event goes out with an empty bundle,
        // and it is dropped without error if the holder has no FirebaseAnalytics instance yet.
        if (AnalyticsLogger.instance == null) {
            AnalyticsLogger.instance = new AnalyticsLogger();
        }
        AnalyticsLogger logger = AnalyticsLogger.instance;
        Bundle bundle = new Bundle();
        FirebaseAnalytics firebaseAnalytics = logger.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }
    }

    /**
     * Enables or disables the five action buttons together. The settings button and the stop
     * layout are not changed.
     */
    private void setEnableView(boolean enable) {
        imgFloatingCapture.setEnabled(enable);
        imgRecord.setEnabled(enable);
        imgFloatingHome.setEnabled(enable);
        imgFloatingMnu.setEnabled(enable);
        imgPlayPause.setEnabled(enable);
    }

    public final void showPauseIcon() {
        imgPlayPause.setImageResource(R.drawable.ic_pause_recorder);
    }

    public final void showResumeIcon() {
        imgPlayPause.setImageResource(R.drawable.ic_resume_recorder);
    }

    /**
     * In portrait the window is baseWidth wide and baseHeight plus the stored status bar height
     * tall; in landscape the base sides swap and both get the status bar height. Example: base
     * 1080 by 2200 with a status bar of 80 gives 1080 by 2280 in portrait and 2280 by 1160 in
     * landscape.
     */
    public final void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        if (portrait) {
            layoutParams.width = baseWidth;
            layoutParams.height = baseHeight + PrefsUtils.sharedPreferences.getInt("PREFS_STATUS_BAR_HEIGHT", 0);

        } else {
            layoutParams.width = baseHeight + PrefsUtils.sharedPreferences.getInt("PREFS_STATUS_BAR_HEIGHT", 0);
            layoutParams.height = baseWidth + PrefsUtils.sharedPreferences.getInt("PREFS_STATUS_BAR_HEIGHT", 0);

        }

        layoutParams.format = PixelFormat.TRANSLUCENT;
        // From Android O on, apps must use TYPE_APPLICATION_OVERLAY for overlays; earlier releases
        // use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable, so key input stays with the app underneath. No-limits lets the window
        // extend past the screen edges.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // View.inflate with this as root adds the layout as children and returns this, so binding
        // rootView fills the annotated fields and hooks up the click and checked-change handlers.
        rootView = View.inflate(context, R.layout.layout_menu_floating, this);
        ButterKnife.bind(rootView);
        swHideFloating.setChecked(PrefsUtils.sharedPreferences.getBoolean("PREFS_HIDE_FLOATING", false));
        swCamera.setChecked(PrefsUtils.sharedPreferences.getBoolean("PREFS_IS_SHOWING_CAMERA", false));

        // Removes itself on the first layout pass, so the card's size is read once, after it has
        // real dimensions.
        cvQuickSetting.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cvQuickSetting.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                quickSettingHeight = cvQuickSetting.getHeight();
                quickSettingWidth = cvQuickSetting.getWidth();
            }
        });
        imgFloatingSetting.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgFloatingSetting.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                settingButtonWidth = imgFloatingSetting.getWidth();
            }
        });


    }


    /**
     * Closes the open menu. It hides the quick-setting card and moves the four button groups back
     * with the opposite offset signs that showMenu used to open them, over 200 ms. Only the
     * pause/home group gets a listener, marked as a close with false, so one callback fires per
     * close. The menu toggle button is not moved.
     */
    public final void toggleMenu() {
        animating = false;
        cvQuickSetting.setVisibility(View.GONE);

        if (menuOnLeft) {
            layoutContainsPauseAndHome.animate()
                    .translationX(layoutContainsPauseAndHome.getX() - offsetLargeX)
                    .translationY(layoutContainsPauseAndHome.getY() + offsetSmallY)
                    .setDuration(200)
                    .setListener(new FloatingMenuAnimatorListener(this, false))
                    .start();

            imgFloatingSetting.animate()
                    .translationX(imgFloatingSetting.getX() - offsetLargeX)
                    .translationY(imgFloatingSetting.getY() - offsetSmallY)
                    .setDuration(200)
                    .start();

            imgFloatingCapture.animate()
                    .translationX(imgFloatingCapture.getX() - offsetX)
                    .translationY(imgFloatingCapture.getY() - offsetY)
                    .setDuration(200)
                    .start();

            layoutStartStop.animate()
                    .translationX(layoutStartStop.getX() - offsetX)
                    .translationY(layoutStartStop.getY() + offsetY)
                    .setDuration(200)
                    .start();


        } else {
            layoutContainsPauseAndHome.animate()
                    .translationX(layoutContainsPauseAndHome.getX() + offsetLargeX)
                    .translationY(layoutContainsPauseAndHome.getY() + offsetSmallY)
                    .setDuration(200)
                    .setListener(new FloatingMenuAnimatorListener(this, false))
                    .start();

            imgFloatingSetting.animate()
                    .translationX(imgFloatingSetting.getX() + offsetLargeX)
                    .translationY(imgFloatingSetting.getY() - offsetSmallY)
                    .setDuration(200)
                    .start();

            imgFloatingCapture.animate()
                    .translationX(imgFloatingCapture.getX() + offsetX)
                    .translationY(imgFloatingCapture.getY() - offsetY)
                    .setDuration(200)
                    .start();

            layoutStartStop.animate()
                    .translationX(layoutStartStop.getX() + offsetX)
                    .translationY(layoutStartStop.getY() + offsetY)
                    .setDuration(200)
                    .start();


        }

    }

    /**
     * Alternate close used after play/pause. The pause/home group slides only horizontally by
     * pauseOffsetX and reports to a MenuAnimatorListener; the settings button is left where it is,
     * and capture and start/stop move as in toggleMenu.
     */
    public final void collapseMenu() {
        animating = false;
        if (menuOnLeft) {

            layoutContainsPauseAndHome.animate()
                    .translationX(layoutContainsPauseAndHome.getX() - pauseOffsetX)
                    .setDuration(200)
                    .setListener(new MenuAnimatorListener(this))
                    .start();

            imgFloatingCapture.animate()
                    .translationX(imgFloatingCapture.getX() - offsetX)
                    .translationY(imgFloatingCapture.getY() - offsetY)
                    .setDuration(200)
                    .start();

            layoutStartStop.animate()
                    .translationX(layoutStartStop.getX() - offsetX)
                    .translationY(layoutStartStop.getY() + offsetY)
                    .setDuration(200)
                    .start();

        } else {

            layoutContainsPauseAndHome.animate()
                    .translationX(layoutContainsPauseAndHome.getX() + pauseOffsetX)
                    .setDuration(200)
                    .setListener(new MenuAnimatorListener(this))
                    .start();

            imgFloatingCapture.animate()
                    .translationX(imgFloatingCapture.getX() + offsetX)
                    .translationY(imgFloatingCapture.getY() - offsetY)
                    .setDuration(200)
                    .start();

            layoutStartStop.animate()
                    .translationX(layoutStartStop.getX() + offsetX)
                    .translationY(layoutStartStop.getY() + offsetY)
                    .setDuration(200)
                    .start();


        }

    }

    /**
     * Remove the Visual Elements from the Window Manager
     */
    public final void removeFromWindow() {
        // Safe to call repeatedly; only the first call while attached removes the window.
        animating = false;
        if (attached) {
            windowManager.removeView(this);
            attached = false;
        }
    }

    /**
     * Opens the menu over the bubble. Requires initLayout, setFlMnuView and a non-null orientation
     * whenever portrait is false.
     */
    public final void showMenu(String orientation, boolean isPaused) {
        // Switch states are refreshed with syncingSwitches raised, so the checked-change handler
        // ignores these programmatic changes.
        syncingSwitches = true;
        swHideFloating.setChecked(PrefsUtils.sharedPreferences.getBoolean("PREFS_HIDE_FLOATING", false));
        swCamera.setChecked(PrefsUtils.sharedPreferences.getBoolean("PREFS_IS_SHOWING_CAMERA", false));
        syncingSwitches = false;
        animating = true;
        // Resizes the window each time so an orientation change since the last show is applied,
        // with the same rule as initLayoutParams.
        if (portrait) {
            layoutParams.width = baseWidth;
            layoutParams.height = baseHeight + PrefsUtils.sharedPreferences.getInt("PREFS_STATUS_BAR_HEIGHT", 0);
        } else {
            layoutParams.width = baseHeight + PrefsUtils.sharedPreferences.getInt("PREFS_STATUS_BAR_HEIGHT", 0);
            layoutParams.height = baseWidth + PrefsUtils.sharedPreferences.getInt("PREFS_STATUS_BAR_HEIGHT", 0);
        }
        if (!attached) {
            windowManager.addView(this, layoutParams);
            attached = true;
        }

        // Offsets scale with the bubble height. Example with height 150: offsetY 270, offsetX 50,
        // pauseOffsetX 297, offsetSmallY 112 (2250/20 truncated) and offsetLargeX 206 (1650/8
        // truncated). A height of 0 makes every offset 0, so nothing fans out.
        offsetY = (menuView.getHeight() * 9) / 5;
        offsetX = menuView.getHeight() / 3;
        pauseOffsetX = (int) ((float) offsetY * 1.1f);
        offsetSmallY = (menuView.getHeight() * 15) / 20;
        offsetLargeX = (menuView.getHeight() * 11) / 8;

        // Get the origin for the menu
        View view = menuView;
        float x = 0.0f, y = 0.0f;
        int viewLocation[] = new int[2];
        view.getLocationOnScreen(viewLocation);
        // The origin is the bubble's screen position. Portrait uses its left edge at mid-height,
        // "landscape" uses its top-left corner, and any other non-portrait value shifts x right by
        // half the bubble height.
        if (portrait) {
            x = viewLocation[0];
            y = viewLocation[1] + view.getHeight() / 2;
        } else {
            if (orientation.equals("landscape")) {
                x = viewLocation[0] ;
                y = viewLocation[1];
            } else {
                x = viewLocation[0] +  view.getHeight() / 2;
                y = viewLocation[1];
            }
        }
        // Move the Menu to Close to the Current Location


        layoutContainsPauseAndHome.setX(x);
        layoutContainsPauseAndHome.setY(y);

        imgFloatingSetting.setX(x);
        imgFloatingSetting.setY(y);

        imgFloatingCapture.setX(x);
        imgFloatingCapture.setY(y);

        layoutStartStop.setX(x);
        layoutStartStop.setY(y);

        imgFloatingMnu.setX(x);
        imgFloatingMnu.setY(y);


        // When isPaused is false the home and record buttons show; when it is true, the play/pause
        // and stop controls show instead.
        if (!isPaused) {
            imgFloatingHome.setVisibility(VISIBLE);
            imgPlayPause.setVisibility(GONE);
            layoutStop.setVisibility(GONE);
            imgRecord.setVisibility(VISIBLE);
        } else {
            imgPlayPause.setVisibility(VISIBLE);
            imgFloatingHome.setVisibility(GONE);
            layoutStop.setVisibility(VISIBLE);
            imgRecord.setVisibility(GONE);
        }

        // Show the Menu
        if ((menuView.getLayoutParams().x < 0)) {
            menuOnLeft = true;

            // The listener is marked with true here, telling it this is an opening animation,
            // unlike the false used by toggleMenu.
            layoutContainsPauseAndHome.animate()
                    .translationX(layoutContainsPauseAndHome.getX() + offsetLargeX)
                    .translationY(layoutContainsPauseAndHome.getY() - offsetSmallY)
                    .setDuration(200)
                    .setListener(new FloatingMenuAnimatorListener(this, true))
                    .start();

            imgFloatingSetting.animate()
                    .translationX(imgFloatingSetting.getX() + offsetLargeX)
                    .translationY(imgFloatingSetting.getY() + offsetSmallY)
                    .setDuration(200)
                    .start();

            imgFloatingCapture.animate()
                    .translationX(imgFloatingCapture.getX() + offsetX)
                    .translationY(imgFloatingCapture.getY() + offsetY)
                    .setDuration(200)
                    .start();

            layoutStartStop.animate()
                    .translationX(layoutStartStop.getX() + offsetX)
                    .translationY(layoutStartStop.getY() - offsetY)
                    .setDuration(200)
                    .start();

        } else {
            menuOnLeft = false;

            layoutContainsPauseAndHome.animate()
                    .translationX(layoutContainsPauseAndHome.getX() - offsetLargeX)
                    .translationY(layoutContainsPauseAndHome.getY() - offsetSmallY)
                    .setDuration(200)
                    .setListener(new FloatingMenuAnimatorListener(this, true))
                    .start();

            imgFloatingSetting.animate()
                    .translationX(imgFloatingSetting.getX() - offsetLargeX)
                    .translationY(imgFloatingSetting.getY() + offsetSmallY)
                    .setDuration(200)
                    .start();

            imgFloatingCapture.animate()
                    .translationX(imgFloatingCapture.getX() - offsetX)
                    .translationY(imgFloatingCapture.getY() + offsetY)
                    .setDuration(200)
                    .start();

            layoutStartStop.animate()
                    .translationX(layoutStartStop.getX() - offsetX)
                    .translationY(layoutStartStop.getY() - offsetY)
                    .setDuration(200)
                    .start();

        }
        // The toggle button is animated to a translation equal to its current position.
        imgFloatingMnu.animate()
                .translationX(imgFloatingMnu.getX())
                .translationY(imgFloatingMnu.getY())
                .setDuration(200)
                .start();


    }

    /**
     * Unlike hideControls there is no null or state check. If the switch was on, the change
     * reaches the handler as a camera-off event.
     */
    public final void uncheckCamera() {
        swCamera.setChecked(false);
    }

    @OnCheckedChanged({R.id.sw_camera, R.id.sw_hide_floating, R.id.sw_record_audio})
    public void switchCheckedChange(CompoundButton switchButton, boolean isChecked) {
        // Skips changes made while switch states are synced from preferences.
        if (syncingSwitches) return;

        switch (switchButton.getId()) {
            case R.id.sw_camera:
                if (isChecked) {
                    logAnalyticsEvent("QuickDlg_Camera_On");
                } else {
                    logAnalyticsEvent("QuickDlg_Camera_Off");
                }
                // The menu closes first. Turning the camera on while the stored camera flag is
                // still false also dismisses through the listener and removes the window; turning
                // it off resets through the listener. The camera broadcast goes out in both cases.
                toggleMenu();
                if (isChecked) {
                    if (!PrefsUtils.sharedPreferences.getBoolean("PREFS_IS_SHOWING_CAMERA", false)) {
                        recorderController.onMenuDismissed();
                        removeFromWindow();
                    }
                } else {
                    recorderController.onMenuReset();
                }
                Intent intent = new Intent();
                intent.setAction("LISTENER_DISPLAY_SWITCH_CAMERA");
                broadcastSender.sendBroadcast(intent);
                break;
            case R.id.sw_hide_floating:
                if (isChecked) {
                    logAnalyticsEvent("QuickDlg_HideFloatingOn_Clicked");
                } else {
                    logAnalyticsEvent("QuickDlg_HideFloatingOff_Clicked");
                }
                // The stored preference changes only while the app is not in the foreground.
                // Otherwise the switch is flipped back and a toast explains that the setting
                // cannot change. The settings broadcast is sent either way.
                if (!recorderService.isAppInForeground()) {
                    if (isChecked) {
                        PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_HIDE_FLOATING", true);
                    } else {
                        PreferenceUtils.putBoolean(PrefsUtils.sharedPreferences, "sharedPreferences!!.edit()", "PREFS_HIDE_FLOATING", false);
                    }
                } else {
                    swHideFloating.setChecked(!isChecked);
                    logAnalyticsEvent("Setting_NotChange_Show");
                    Toast.makeText(recorderService, recorderService.getResources().getString(R.string.setting_not_change), Toast.LENGTH_LONG).show();
                }
                Intent snoIntent = new Intent();
                snoIntent.setAction("LISTENER_DISPLAY_SWITCH_SETTING");
                broadcastSender.sendBroadcast(snoIntent);
                break;
            case R.id.sw_record_audio:
                logAnalyticsEvent("QuickDlg_AudioMicrophone_Clicked");


                // In the foreground the switch is restored from the stored audio preference
                // instead of being changed.
                if (recorderService.isAppInForeground()) {
                    logAnalyticsEvent("Setting_NotChange_Show");
                    Toast.makeText(recorderService, R.string.setting_not_change, Toast.LENGTH_LONG).show();
                    swRecordAudio.setChecked(PrefsUtils.sharedPreferences.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false));

                } else {
                    // Turning audio off, or on with permission already granted, stores the value
                    // and sends the settings broadcast.
                    if (!isChecked) {
                        PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO", false).apply();
                        Intent intent1 = new Intent();
                        intent1.setAction("LISTENER_DISPLAY_SWITCH_SETTING");
                        broadcastSender.sendBroadcast(intent1);

                    } else {
                        PermissionManager permissionManager = new PermissionManager();
                        if (permissionManager.hasAudioPermission(recorderService)) {
                            PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO", true).apply();
                            Intent intent1 = new Intent();
                            intent1.setAction("LISTENER_DISPLAY_SWITCH_SETTING");
                            broadcastSender.sendBroadcast(intent1);

                        } else {
                            // Without permission the preference stays false, the menu closes and
                            // the permission screen opens. NEW_TASK is required because the
                            // activity starts from the service context, and the switch is turned
                            // off again until the preference changes.
                            PrefsUtils.sharedPreferences.edit().putBoolean("PREFS_ENABLE_RECORD_AUDIO", false).apply();
                            toggleMenu();
                            Intent intentRA = new Intent(recorderService, RequestAudioActivity.class);
                            intentRA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // When the stored foreground flag is false, the clear and single-top
                            // flags are added to the launch.
                            if (!PrefsUtils.sharedPreferences.getBoolean("PREFS_APP_IN_FOREGROUND", false)) {
                                intentRA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intentRA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intentRA.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            }
                            recorderService.startActivity(intentRA);

                            swRecordAudio.setChecked(false);

                        }
                    }


                }
                break;
        }

    }


    @OnClick({R.id.img_floating_capture, R.id.img_floating_setting, R.id.img_floating_home, R.id.img_play_pause, R.id.img_record, R.id.layout_bg_menu, R.id.layout_stop, R.id.img_close, R.id.ll_more})
    public void onClick(View v) {
        // Ignore clicks that come within 500 ms of the last accepted one
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
        // Only accepted clicks reset the window. Example: taps at 0, 300 and 600 ms are accepted,
        // dropped and accepted, since 600 minus 0 is at least 500.
        lastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.img_close:
                logAnalyticsEvent("QuickDlg_X_Clicked");
                cvQuickSetting.setVisibility(View.GONE);
                break;
            case R.id.img_floating_setting:
                logAnalyticsEvent("FloatingBT_QuickSetting_Clicked");
                // The audio switch is synced with syncingSwitches raised so the checked-change
                // handler skips it.
                syncingSwitches = true;
                swRecordAudio.setChecked(PrefsUtils.sharedPreferences.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false));
                syncingSwitches = false;
                float yQuickSetting;
                // Keeps the card's bottom on screen by capping its top at the stored screen extent
                // minus the card height. Example: extent 2280, card 600, button at y 1900 gives y
                // 1680. Landscape uses the stored screen width as that vertical extent.
                if (portrait) {
                    if (imgFloatingSetting.getY() > PrefsUtils.sharedPreferences.getInt("PREFS_HEIGHT_SCREEN", 0) - quickSettingHeight) {
                        yQuickSetting = PrefsUtils.sharedPreferences.getInt("PREFS_HEIGHT_SCREEN", 0) - quickSettingHeight;
                    } else {
                        yQuickSetting = imgFloatingSetting.getY();
                    }
                } else {
                    if (imgFloatingSetting.getY() > PrefsUtils.sharedPreferences.getInt("PREFS_WIDTH_SCREEN", 0) - quickSettingHeight) {
                        yQuickSetting = PrefsUtils.sharedPreferences.getInt("PREFS_WIDTH_SCREEN", 0) - quickSettingHeight;
                    } else {
                        yQuickSetting = imgFloatingSetting.getY();
                    }
                }

                if (settingButtonWidth == 0) {
                    settingButtonWidth = 500;
                }
                // The card opens 25 px to the right of the settings button when the menu is on the
                // left; otherwise its right edge sits 25 px to the left of the button.
                if (menuOnLeft) {
                    cvQuickSetting.setX(imgFloatingSetting.getX() + settingButtonWidth + 25);
                } else {
                    cvQuickSetting.setX((imgFloatingSetting.getX() - quickSettingWidth - 25));
                }
                cvQuickSetting.setY(yQuickSetting);

                logAnalyticsEvent("QuickDlg_X_Show");
                cvQuickSetting.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_more:
                logAnalyticsEvent("QuickDlg_More_Clicked");
                moreRequested = true;
                // If the main screen is not resumed according to preferences, it is started in a
                // new cleared task with the go-to-settings extra. Otherwise a broadcast asks it to
                // open settings and the window is detached.
                if (!PrefsUtils.sharedPreferences.getBoolean("PREFS_ACTIVITY_ON_RESUME_MAIN",false)) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("EXTRA_GOTO_SETTING", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("LISTENER_GOTO_SETTING");
                    broadcastSender.sendBroadcast(intent);
                    removeFromWindow();
                }
                toggleMenu();
                break;
            case R.id.img_play_pause:
                toggleMenu();
                // The 250 ms delay outlasts the 200 ms close animation, so collapseMenu starts
                // from the closed positions; its listener then ends the play/pause action.
                new Handler().postDelayed(() -> {
                    collapseMenu();
                    animating = false;
                }, 250);
                break;
            case R.id.img_record:
                logAnalyticsEvent("FloatingBT_RecordButton_Clicked");
                // The record, stop, home and capture buttons each set their request flag before
                // closing the menu, so the flag is already set when the close animation ends.
                recordRequested = true;
                toggleMenu();
                break;
            case R.id.layout_stop:
                logAnalyticsEvent("FloatingBT_StopButton_Clicked");
                stopRequested = true;
                toggleMenu();
                break;
            case R.id.layout_bg_menu:
                logAnalyticsEvent("FloatingBT_Xmini_Clicked");
                toggleMenu();
                break;
            case R.id.img_floating_home:
                logAnalyticsEvent("FloatingBT_HomeButton_Clicked");
                homeRequested = true;
                toggleMenu();
                // Home also tells the menu listener that the menu was hidden.
                recorderController.onMenuHidden();
                break;
            case R.id.img_floating_capture:
                logAnalyticsEvent("FloatingBT_ScreenShoot_Clicked");
                captureRequested = true;
                toggleMenu();
                break;
        }

    }

    /**
     * The menu reads the bubble's size and position through menuView in showMenu.
     */
    public void setFlMnuView(FloatingMnuView fm) {
        menuView = fm;
        bubbleView = fm;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setTime(String time) {
        // Timer updates that arrive before the first showMenu or after the window is removed are
        // dropped.
        if (attached) {
            txtTimeRecord.setText(time);
        }
    }

    public void setTimeRecord(long time) {
        timeRecord = time;
    }
}
