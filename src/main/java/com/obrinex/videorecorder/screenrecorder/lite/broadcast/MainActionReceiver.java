/*
 * Updates MainActivity's screen in response to local broadcasts: recording timer pause and resume,
 * camera, audio and floating menu icons, the main button's look, and a jump to settings. onReceive
 * dispatches on the intent action. Each branch reads or writes the activity's countDownTimer, view
 * binding, PermissionManager and flags in PrefsUtils.sharedPreferences. Several branches share the
 * timer: the display-time actions call startCountdown, the pause and resume actions flip its
 * paused flag, and LISTENER_CHANGE_VIEW_FAB cancels it and resets the time label. Null or unknown
 * actions do nothing.
 */
package com.obrinex.videorecorder.screenrecorder.lite.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.obrinex.videorecorder.screenrecorder.lite.databinding.ActivityMainBinding;
import app.main.util.MainActivityKt;

import billing2.DateUtils;
import billing2.ImageLoader;
import billing2.PermissionManager;
import billing2.PrefsUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;
import com.obrinex.videorecorder.screenrecorder.lite.screen.setting.SettingActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import timer.IntervalTimer;

public final class MainActionReceiver extends BroadcastReceiver {
    public final MainActivity mainActivity;

    public MainActionReceiver(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");

        this.mainActivity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action != null) {
            // The switch matches the action's hashCode and then confirms with equals, so a
            // different string that shares a hash falls through to break.
            switch (action.hashCode()) {
                case -1938853108:
                    // Pausing only sets the flag under the timer's lock. When no timer exists,
                    // this broadcast has no effect.
                    if (action.equals("LISTENER_DISPLAY_TIME_PAUSE")) {
                        IntervalTimer intervalTimer = this.mainActivity.countDownTimer;
                        if (intervalTimer != null) {
                            synchronized (intervalTimer) {
                                synchronized (intervalTimer) {
                                    intervalTimer.paused = true;
                                }
                            }
                        }
                    }
                    break;
                case -1334009601:
                    if (action.equals("LISTENER_GOTO_SETTING")) {
                        this.mainActivity.getClass();
                        // Starts SettingActivity from the main activity. The null options bundle
                        // means no extra launch options.
                        Intent settingIntent = new Intent(this.mainActivity, (Class<?>) SettingActivity.class);
                        Unit unit = Unit.INSTANCE;
                        this.mainActivity.startActivity(settingIntent, null);
                    }
                    break;
                case -1271844760:
                    // The camera icon follows the saved PREFS_IS_SHOWING_CAMERA value only when
                    // both overlay and camera permissions are granted. The breaks inside that
                    // block skip the reset below.
                    if (action.equals("LISTENER_DISPLAY_SWITCH_CAMERA")) {
                        PermissionManager permissionManager = this.mainActivity.getPermissionManager();
                        MainActivity mainActivity = this.mainActivity;
                        if (permissionManager.canDrawOverlays(mainActivity)) {
                            PermissionManager permissionManager2 = this.mainActivity.getPermissionManager();
                            MainActivity mainActivity2 = this.mainActivity;
                            permissionManager2.getClass();
                            if (PermissionManager.hasCameraPermission(mainActivity2)) {
                                SharedPreferences sharedPreferences = PrefsUtils.sharedPreferences;
                                Intrinsics.checkNotNull(sharedPreferences);
                                boolean z = sharedPreferences.getBoolean("PREFS_IS_SHOWING_CAMERA", false);
                                if (z) {
                                    ((ActivityMainBinding) this.mainActivity.getBinding()).icCamera.setImageResource(R.drawable.ic_camera_selected);
                                    break;
                                } else {
                                    ((ActivityMainBinding) this.mainActivity.getBinding()).icCamera.setImageResource(R.drawable.ic_camera_un_selected);
                                    break;
                                }
                            }
                        }
                        // Reached when either permission is missing. The saved flag is forced to
                        // false and the icon shows unselected, so a later permission grant starts
                        // from the off state.
                        SharedPreferences sharedPreferences2 = PrefsUtils.sharedPreferences;
                        Intrinsics.checkNotNull(sharedPreferences2);
                        SharedPreferences.Editor editor = sharedPreferences2.edit();
                        Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences!!.edit()");
                        SharedPreferences.Editor putBoolean = editor.putBoolean("PREFS_IS_SHOWING_CAMERA", false);
                        putBoolean.apply();
                        ((ActivityMainBinding) this.mainActivity.getBinding()).icCamera.setImageResource(R.drawable.ic_camera_un_selected);
                        break;
                    }
                    break;
                case -396523407:
                    // Returns the main button to its idle look. The receiver is re-registered and
                    // the timer cancelled only when a timer exists; the label and icon resets run
                    // either way.
                    if (action.equals("LISTENER_CHANGE_VIEW_FAB")) {
                        if (this.mainActivity.countDownTimer != null) {
                            // Unregistering first leaves a single registration after the register
                            // call below. Registering the same receiver again without it would add
                            // a second filter record in LocalBroadcastManager and deliver each
                            // later broadcast twice.
                            if (this.mainActivity.actionReceiver != null) {
                                LocalBroadcastManager companion = this.mainActivity.getEventBus();
                                MainActionReceiver mainActionReceiver = this.mainActivity.actionReceiver;
                                Intrinsics.checkNotNull(mainActionReceiver);
                                companion.unregisterReceiver((BroadcastReceiver) mainActionReceiver);
                            }
                            if (this.mainActivity.actionReceiver != null && this.mainActivity.actionFilter != null) {
                                LocalBroadcastManager companion2 = this.mainActivity.getEventBus();
                                MainActionReceiver mainActionReceiver2 = this.mainActivity.actionReceiver;
                                Intrinsics.checkNotNull(mainActionReceiver2);
                                IntentFilter intentFilter = this.mainActivity.actionFilter;
                                Intrinsics.checkNotNull(intentFilter);
                                companion2.registerReceiver(mainActionReceiver2, intentFilter);
                            }
                            IntervalTimer intervalTimer2 = this.mainActivity.countDownTimer;
                            if (intervalTimer2 != null) {
                                intervalTimer2.cancel();
                            }
                        }
                        ((ActivityMainBinding) this.mainActivity.getBinding()).txtTime.setText(R.string.start_time);
                        ((ActivityMainBinding) this.mainActivity.getBinding()).txtTime.setVisibility(View.GONE);
                        ((ActivityMainBinding) this.mainActivity.getBinding()).fab.setImageResource(R.drawable.icon_splash);
                        MainActivityKt.setSelectableState(this.mainActivity, false);
                        break;
                    }
                    break;
                case 85990839:
                    // The extra is read and incremented up front but used only when no timer
                    // exists. An extra of 42 starts a new countdown at 43, while an existing timer
                    // is unpaused and continues from its own state.
                    if (action.equals("LISTENER_DISPLAY_TIME_RESUME")) {
                        long longExtra = intent.getLongExtra("EXTRA_TIME_RECORD_RESUME", 0L) + 1;
                        IntervalTimer intervalTimer3 = this.mainActivity.countDownTimer;
                        if (intervalTimer3 != null) {
                            synchronized (intervalTimer3) {
                                synchronized (intervalTimer3) {
                                    intervalTimer3.paused = false;
                                }
                                Handler handler = intervalTimer3.handler;
                                handler.sendMessage(handler.obtainMessage(1));
                            }
                        } else {
                            this.mainActivity.startCountdown(longExtra);
                        }
                    }
                    break;
                case 264544987:
                    // Shows a frozen elapsed value. EXTRA_TIME_RECORD, default 0, is formatted by
                    // DateUtils.TimeFormatter.formatDuration, and the main button switches to the
                    // stop image.
                    if (action.equals("LISTENER_SHOW_TIME_PAUSE")) {
                        long longExtra2 = intent.getLongExtra("EXTRA_TIME_RECORD", 0L);
                        ActivityMainBinding activityMainBinding = (ActivityMainBinding) this.mainActivity.getBinding();
                        String formatDuration = DateUtils.TimeFormatter.formatDuration(longExtra2);
                        activityMainBinding.txtTime.setText(formatDuration);
                        ((ActivityMainBinding) this.mainActivity.getBinding()).fab.setImageResource(R.drawable.bg_stop_main);
                    }
                    break;
                case 664095053:
                    // Picks the audio icon from PREFS_ENABLE_RECORD_AUDIO, default false. It loads
                    // the icon with Glide using the context held by the activity's lazily created
                    // ImageLoader.
                    if (action.equals("LISTENER_DISPLAY_SWITCH_SETTING")) {
                        this.mainActivity.getClass();
                        SharedPreferences sharedPreferences3 = PrefsUtils.sharedPreferences;
                        Intrinsics.checkNotNull(sharedPreferences3);
                        boolean z2 = sharedPreferences3.getBoolean("PREFS_ENABLE_RECORD_AUDIO", false);
                        if (z2) {
                            ImageLoader value = (ImageLoader) this.mainActivity.imageLoaderLazy.getValue();
                            AppCompatImageView appCompatImageView = ((ActivityMainBinding) this.mainActivity.getBinding()).icAudio;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.icAudio");
                            Glide.with(value.context).load(R.drawable.ic_audio_on).into(appCompatImageView);
                            break;
                        } else {
                            ImageLoader value2 = (ImageLoader) this.mainActivity.imageLoaderLazy.getValue();
                            AppCompatImageView appCompatImageView2 = ((ActivityMainBinding) this.mainActivity.getBinding()).icAudio;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.icAudio");
                            Glide.with(value2.context).load(R.drawable.ic_audio_off).into(appCompatImageView2);
                            break;
                        }
                    }
                    break;
                case 1481733651:
                    if (action.equals("LISTENER_DISPLAY_SWITCH_AUDIO")) {
                        MainActivityKt.updateAudioButton(this.mainActivity, false);
                        break;
                    }
                    break;
                case 1893461493:
                    // A positive EXTRA_TIME_RECORD is passed on plus one and anything else becomes
                    // 0. So 10 starts at 11, while 0 or -5 start at 0. This branch returns instead
                    // of breaking.
                    if (action.equals("LISTENER_DISPLAY_TIME")) {
                        long longExtra3 = intent.getLongExtra("EXTRA_TIME_RECORD", 0L);
                        if (longExtra3 > 0) {
                            this.mainActivity.startCountdown(longExtra3 + 1);
                            return;
                        } else {
                            this.mainActivity.startCountdown(0L);
                            return;
                        }
                    }
                    break;
                case 1990097729:
                    // Passes false to setSelectableState when the extra is absent.
                    if (action.equals("LISTENER_ENABLE_FLOATING_MAIN")) {
                        MainActivityKt.setSelectableState(this.mainActivity, intent.getBooleanExtra("EXTRA_IS_LOAD_VIDE_AND_IMAGE", false));
                        break;
                    }
                    break;
                case 2133992100:
                    // Sets the floating menu icon on only when the extra is true,
                    // PREFS_SHOW_SW_FLOATING_MNU is true and overlays are allowed. Every other
                    // case sets it off.
                    if (action.equals("LISTENER_RETURN_STATUS_FL_MNU")) {
                        boolean booleanExtra = intent.getBooleanExtra("EXTRA_STATUS_FL_MENU_VIEW", false);
                        // A destroyed or finishing activity is left alone, so its binding is not
                        // touched after teardown.
                        if (this.mainActivity.isDestroyed() || this.mainActivity.isFinishing()) {
                            return;
                        }
                        try {
                            PermissionManager permissionManager3 = this.mainActivity.getPermissionManager();
                            MainActivity mainActivity3 = this.mainActivity;
                            if (!permissionManager3.canDrawOverlays(mainActivity3)) {
                                ((ActivityMainBinding) this.mainActivity.getBinding()).icFloating.setImageResource(R.drawable.ic_floating_off);
                                return;
                            }
                            if (booleanExtra) {
                                SharedPreferences sharedPreferences4 = PrefsUtils.sharedPreferences;
                                Intrinsics.checkNotNull(sharedPreferences4);
                                if (sharedPreferences4.getBoolean("PREFS_SHOW_SW_FLOATING_MNU", false) && this.mainActivity.getPermissionManager().canDrawOverlays(this.mainActivity)) {
                                    ((ActivityMainBinding) this.mainActivity.getBinding()).icFloating.setImageResource(R.drawable.ic_floating_on);
                                    break;
                                }
                            }
                            ((ActivityMainBinding) this.mainActivity.getBinding()).icFloating.setImageResource(R.drawable.ic_floating_off);
                            break;
                        } catch (Exception e) {
                            // Any exception from the permission checks or icon updates is reported
                            // to Crashlytics and swallowed, so onReceive returns normally.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            return;
                        }
                    }
                    break;
            }
        }
    }
}
